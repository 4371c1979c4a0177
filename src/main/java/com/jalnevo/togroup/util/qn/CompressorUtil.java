package com.jalnevo.togroup.util.qn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用 ffmpeg 可执行文件转码视频。可执行文件放在应用的 files 目录下，名为 "ffmpeg"；
 * 没有时 loadBinary 回调 onLoadFail。命令行参数按空格拆分，不含 "ffmpeg" 本身。
 * 回调都在主线程。
 */
public class CompressorUtil {

    private static final String BINARY_NAME = "ffmpeg";

    private final File binary;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CompressorUtil(Context context) {
        binary = new File(context.getFilesDir(), BINARY_NAME);
    }

    public void loadBinary(final InitListener listener) {
        if (binary.isFile() && (binary.canExecute() || binary.setExecutable(true))) {
            listener.onLoadSuccess();
        } else {
            listener.onLoadFail("ffmpeg 不可用：" + binary.getAbsolutePath());
        }
    }

    /**
     * 在后台线程执行一条命令，例如 "-y -i in.mp4 -s 720x1280 out.mp4"。
     * 每行输出回调 onExecProgress，退出码为 0 时 onExecSuccess，否则 onExecFail。
     */
    public void execCommand(final String cmd, final CompressListener listener) {
        new Thread() {
            @Override
            public void run() {
                List<String> command = new ArrayList<>();
                command.add(binary.getAbsolutePath());
                for (String arg : Arrays.asList(cmd.trim().split("\\s+"))) {
                    if (arg.length() > 0) {
                        command.add(arg);
                    }
                }
                final StringBuilder output = new StringBuilder();
                int exitCode;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String progress = line;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onExecProgress(progress);
                            }
                        });
                    }
                    reader.close();
                    exitCode = process.waitFor();
                } catch (IOException e) {
                    output.append(e.toString());
                    exitCode = -1;
                } catch (InterruptedException e) {
                    output.append(e.toString());
                    exitCode = -1;
                }
                final boolean success = exitCode == 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onExecSuccess(output.toString());
                        } else {
                            listener.onExecFail(output.toString());
                        }
                    }
                });
            }
        }.start();
    }
}
