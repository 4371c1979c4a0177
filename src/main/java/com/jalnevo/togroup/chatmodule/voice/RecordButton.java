package com.jalnevo.togroup.chatmodule.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;
import java.io.IOException;

/**
 * Hold-to-talk button: pressing starts recording, releasing stops it and hands the file to the
 * RecordListener. Recordings under one second are dropped.
 */
public class RecordButton extends AppCompatButton {

    private static final long MIN_RECORD_TIME = 1000;

    private AudioRecorder audioRecorder;
    private RecordListener recordListener;
    private String recordPath;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAudioRecord(AudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (audioRecorder == null || recordListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordPath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
                try {
                    audioRecorder.start(recordPath);
                    startTime = System.currentTimeMillis();
                    setText("松开 结束");
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    recordPath = null;
                    Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recordPath != null) {
                    setText("按住 说话");
                    boolean ok = audioRecorder.stop();
                    long time = System.currentTimeMillis() - startTime;
                    if (event.getAction() == MotionEvent.ACTION_UP && ok && time >= MIN_RECORD_TIME) {
                        recordListener.recordEnd(recordPath);
                    } else {
                        new File(recordPath).delete();
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                        }
                    }
                    recordPath = null;
                }
                break;
        }
        return true;
    }

    public interface RecordListener {
        void recordEnd(String recordPath);
    }
}
