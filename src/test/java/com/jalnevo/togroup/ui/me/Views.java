package com.jalnevo.togroup.ui.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.publish.vediolist.imageloader.ImageAdapter;
import com.jalnevo.togroup.view.PayPwdEditText;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Finding and touching what a screen shows, as a person would; the gallery handing back a picture. */
public final class Views {

    private Views() {
    }

    /** The first shown view of a type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown text view under root that says text, or null. */
    public static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown text view of a screen that says text, or null. */
    public static View text(Activity screen, String text) {
        return text(screen.getWindow().getDecorView(), text);
    }

    public static void clickText(View root, String text) {
        text(root, text).performClick();
    }

    /** The view id in the list row that shows text. */
    public static View inRow(View root, String text, int id) {
        View v = text(root, text);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** A finger tap, given to root, on the middle of where target shows (a list's row, a toolbar's picture). */
    public static void tap(ViewGroup root, View target) {
        int[] from = new int[2], at = new int[2];
        root.getLocationInWindow(from);
        target.getLocationInWindow(at);
        float x = at[0] - from[0] + target.getWidth() / 2f, y = at[1] - from[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The home screen the app opens after sign-in, on its me tab. */
    public static Activity meTab() {
        Activity home = Device.follow(5000);
        home.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        return home;
    }

    /** The gallery (the picker's shared selection, then its result) hands back one picture file. */
    public static void pickPicture(Activity from) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
        Intent pick = shadowOf(Device.app()).getNextStartedActivity();
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        ImageAdapter.mSelectedImage.add(picture.getPath());
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_photo", chosen));
    }

    /** A second tap on the same button counts only a second later (wall clock: the app reads Calendar). */
    public static void later() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** Types a pay password into the password dialog that is showing. */
    public static void typePayPassword(String password) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PayPwdEditText.class).getEditTextView().setText(password);
        Device.idle(1000);
    }
}
