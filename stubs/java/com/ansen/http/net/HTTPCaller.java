/*
 * Stand-in for the ansen HTTP library (com.ansen.http.net, not served by Maven): downloadFile
 * really downloads with java.net.HttpURLConnection on a background thread, writes the body to the
 * given path and reports progress on the main thread through the ProgressUIListener. A failed
 * download is logged (tag "HTTPCaller"), the partial file is deleted, and onUIProgressFinish is
 * not called.
 */
package com.ansen.http.net;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HTTPCaller {

    private static final String TAG = "HTTPCaller";
    private static HTTPCaller instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HTTPCaller() {
    }

    public static synchronized HTTPCaller getInstance() {
        if (instance == null) {
            instance = new HTTPCaller();
        }
        return instance;
    }

    /**
     * @param headers request headers to send, or null
     */
    public void downloadFile(final String url, final String saveFilePath, final Map<String, String> headers,
                             final ProgressUIListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, saveFilePath, headers, listener);
            }
        }, "HTTPCaller-download").start();
    }

    private void download(String url, String saveFilePath, Map<String, String> headers,
                          final ProgressUIListener listener) {
        File file = new File(saveFilePath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final long total = connection.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUIProgressStart(total);
                }
            });
            long start = SystemClock.elapsedRealtime();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long numBytes = done;
                    long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                    final float speed = numBytes * 1000f / elapsed;
                    final float percent = total > 0 ? (float) numBytes / total : 0f;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUIProgressChanged(numBytes, total, percent, speed);
                        }
                    });
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUIProgressFinish();
                }
            });
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + url, e);
            if (file.exists() && !file.delete()) {
                Log.e(TAG, "could not delete " + file);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
