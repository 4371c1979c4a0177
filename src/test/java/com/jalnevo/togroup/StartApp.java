package com.jalnevo.togroup;

import android.app.Activity;

import com.jalnevo.togroup.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;

/**
 * Starts the app as a phone does, from its launcher activity, against the backend stand-in,
 * lets the splash run its course and prints the screen it reaches. Run it with
 * mvn -q test -Dtest=StartApp (its name keeps it out of the plain test run).
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Device.bindServices();
        Activity screen = Device.launch(WelcomeActivity.class);
        for (Activity next = screen; next != null; next = Device.follow(30000)) {
            screen = next;
        }
        System.out.println(Device.screen(screen));
    }
}
