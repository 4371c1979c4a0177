/*
 * Splash gate that opens the guide while first_open is true. Otherwise it waits ANIM_TIME (2000
 * ms) on a Timer, then opens phone login when no user token is stored or home when one is,
 * finishing itself either way. onDestroy cancels the timer so a destroyed screen does not navigate
 * later.
 */
package com.jalnevo.togroup.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.login.NewPhoneLoginActivity;
import com.jalnevo.togroup.util.SharedPreferencesUtil;
import com.zy.sio.conn.ZApplication;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomesActivity extends AppCompatActivity {
    private ImageView mIVEntry;
    private static final float SCALE_END = 1.15F;
    private static final int ANIM_TIME = 2000;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ZApplication) ZApplication.app).bindMyServer();
        // The default is true, so a missing flag counts as a first launch.
        if (SharedPreferencesUtil.getBoolean
                (this, "first_open", true)) {
            Intent i = new Intent(this, WelcomeGuideActivity.class);
            startActivity(i);
            finish();
            return;
        }
        timer = new Timer();
        startMainActivity();
    }

    private void startMainActivity() {
        // The TimerTask runs on the Timer's own background thread after the delay, not on the main
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (UserManager.getUserToken() == null) {
                    NewPhoneLoginActivity.intentMe(WelcomesActivity.this);
                    finish();
                    return;
                }
                HomeActivity.intentMe(WelcomesActivity.this);
                finish();
            }
        }, ANIM_TIME);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes back, so the splash cannot be left before the timer
                // fires.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // timer stays null when onCreate returned early to open the guide.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
