package com.jalnevo.togroup.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.ui.me.Api;


/** What a person does on the account screens (types, taps), and what the backend stand-in then accepts. */
public final class Taps {

    private static long lastTap;

    private Taps() {
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Lets the app run a second, taps once the screens' double-tap guard (600 ms of wall clock) has passed, lets the tap take effect. */
    public static void tap(View view) {
        Device.idle(1000);
        long wait = lastTap + 650 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        Device.idle(200);
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Whether the backend stand-in signs phone in with password. */
    public static boolean signsIn(String phone, String password) throws Exception {
        return Api.post(null, "/api/users/login", "account=" + phone + "&region=86&password=" + password).startsWith("{\"code\":0");
    }
}
