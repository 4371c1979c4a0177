package com.jalnevo.togroup.chatmodule;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.ui.me.setting.SettingActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;


/**
 * What the chat, friends and groups tests do on the app as a person would (taps on rows that react
 * to touch, texts without ids, a person's pace, signing out), and what the phone does around it (its
 * own network for each socket, the socket going away when a test ends).
 */
public final class Screens {

    private Screens() {
    }

    /** A finger down and up on the middle of a list's row. */
    public static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the app until its chat socket is signed in at the stand-in (pushes reach it from then on). */
    public static void online() throws IOException {
        BackendServer server = BackendServer.shared();
        if (!Device.idleUntil(() -> server.isOnline(UserManager.getUserToken().userId), 60000)) {
            throw new IllegalStateException("the app's chat socket did not sign in");
        }
    }

    /** Opens 我的好友 from the me tab and waits until it lists count friends; returns the list. */
    public static RecyclerView myFriends(HomeActivity home, int count) {
        home.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.tv_myfriend).performClick();
        RecyclerView list = Device.follow(1000).findViewById(R.id.recyclerView);
        if (!Device.idleUntil(() -> rows(list, R.id.ll_fri) == count, 30000)) {
            throw new AssertionError("my friends do not list " + count);
        }
        return list;
    }

    /** Signs out as the settings screen does (退出登录, confirmed), so that another account can sign in. */
    public static void signOut() {
        Device.launch(SettingActivity.class).findViewById(R.id.me_UserProfile_ExitLogin).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        if (!Device.idleUntil(() -> UserManager.getUserToken() == null, 5000)) {
            throw new IllegalStateException("still signed in");
        }
    }

    /** How many rows now shown in a list hold a view with this id (headers, footers and empty views do not). */
    public static int rows(RecyclerView list, int id) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                n++;
            }
        }
        return n;
    }

    /** Clicks the visible view showing exactly this text; fails when there is none. */
    public static void click(View root, String text) {
        View v = Views.text(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        v.performClick();
    }

    /** Whether a visible view shows exactly this text. */
    public static boolean shows(View root, String text) {
        return Views.text(root, text) != null;
    }
}
