package com.jalnevo.togroup.chatmodule.voice;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records the microphone to an AMR file through MediaRecorder.
 */
public class AudioRecorder {

    private MediaRecorder recorder;

    public void start(String path) throws IOException {
        stop();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            throw e;
        }
    }

    /**
     * @return false when nothing usable was recorded
     */
    public boolean stop() {
        if (recorder == null) {
            return false;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        return ok;
    }
}
