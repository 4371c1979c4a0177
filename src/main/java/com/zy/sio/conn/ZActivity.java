/*
 * Base activity that, while in the foreground, registers itself with ZApplication under its
 * getChatTag value so that pushed socket data reaches resIO. When paused, it lowers the
 * application's foreground count.
 */
package com.zy.sio.conn;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.sio.GGData;

public class ZActivity extends AppCompatActivity {

    public boolean zAlive = false;

    /**
     * Empty hook, called by ZApplication's SCA callback with each GGData the service pushes;
     * subclasses override it to react.
     */
    public void resIO(GGData data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before reConnect and registration, so resIO calls arriving right after resume see
        // the activity as alive.
        zAlive = true;
        ((ZApplication) getApplication()).reConnect();
        ((ZApplication) getApplication()).setZActivity(this, getChatTag());
    }

    @Override
    protected void onPause() {
        super.onPause();
        zAlive = false;
        ((ZApplication) getApplication()).cancelZActivity();
    }

    public void disConnect() {
        ((ZApplication) getApplication()).disConnect();
    }

    /**
     * Returned value becomes ZApplication.chatTag on every resume; cancelZActivity resets it to
     * empty on pause.
     */
    public String getChatTag() {
        return "";
    }

}
