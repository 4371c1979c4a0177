package com.jalnevo.togroup.ui.video;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnevo.togroup.R;

/**
 * Plays the video at the "urlVideo" extra (a URL or a local path) full screen, with the standard
 * playback controls. The player carries the "IMG_TRANSITION" name the opening thumbnail animates to.
 */
public class PlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("urlVideo");

        setContentView(R.layout.activity_play);
        VideoView videoView = findViewById(R.id.videoView);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(url);
        videoView.start();
    }
}
