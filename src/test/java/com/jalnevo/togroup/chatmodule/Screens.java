package com.jalnevo.togroup.chatmodule;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.setting.SettingActivity;

import org.robolectric.shadows.ShadowDialog;

/** Touches a person makes: on list rows that react to touch rather than to clicks, on texts without ids. */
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

    /** Opens 我的好友 from the me tab and waits until it lists count friends; returns the list. */
    public static RecyclerView myFriends(HomeActivity home, int count) {
        home.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.tv_myfriend).performClick();
        RecyclerView list = Device.follow(1000).findViewById(R.id.recyclerView);
        if (!Device.idleUntil(() -> list.getChildCount() == count && list.getChildAt(0).findViewById(R.id.ll_fri) != null, 5000)) {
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

    /** Clicks the visible view showing exactly this text; fails when there is none. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        v.performClick();
    }

    /** Whether a visible view shows exactly this text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
