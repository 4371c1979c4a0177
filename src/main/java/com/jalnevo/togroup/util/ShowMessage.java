/*
 * Shows a full-screen overlay window with a message's nickname, content and time, and hides it
 * after three seconds. A single shared instance keeps the attached view, the window manager and
 * the timer. A second message that arrives while the overlay is visible only refreshes the text
 * and restarts the countdown. The overlay closes on the timer, a touch outside the popup area, the
 * back key, or a click that opens the app's launch activity; all of these paths end in hideView.
 */
package com.jalnevo.togroup.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.InformationSystemBean;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 显示未读消息的视图
 */
public class ShowMessage {

    private View mView = null;
    private WindowManager mWindowManager = null;

    private HideTask hideTask;
    private Timer hideTimer;
    private static ShowMessage manager;

    /**
     * True while mView is attached to the window manager; it decides between adding a new window
     * and refreshing the existing one.
     */
    public Boolean isShown = false;

    /**
     * Lazily creates the shared instance; its Handler binds to the looper of the thread that makes
     * this first call.
     */
    public static ShowMessage getInstance() {
        if (manager == null) {
            manager = new ShowMessage();
        }
        return manager;
    }

    public void showPopupWindow(Context context, InformationSystemBean obj) {
        // 获取WindowManager
        if (!isShown) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mView = createView(context.getApplicationContext(), obj);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            params.format = PixelFormat.TRANSLUCENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            mWindowManager.addView(mView, params);
            isShown = true;
        } else {
            setView(context, mView, obj);
        }
        // Runs for both branches, so each new message restarts the three-second countdown.
        delayHideWindow();

    }

    private void delayHideWindow() {
        // Cancelling the old timer and task first leaves only the latest schedule live, so an
        // earlier message cannot close the overlay early.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
        hideTimer = new Timer();
        hideTask = new HideTask();
        hideTimer.schedule(hideTask, 3000);
    }

    public void hideView() {
        // The flag guard lets the timer, touch, back key and click all call this without removing
        // the view twice.
        if (isShown && null != mView) {
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }

    class HideTask extends TimerTask {
        @Override
        public void run() {
            // The task runs on the Timer's background thread, so it posts message 10086 to the
            // handler, which removes the view on the handler's own thread.
            mHandler.sendEmptyMessage(10086);
        }
    }

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10086) {
                hideView();
            }
        }
    };

    private View createView(final Context ctx, InformationSystemBean obj) {

        View view = LayoutInflater.from(ctx).inflate(R.layout.popupwindow321, null);
        final View popupWindowView = view.findViewById(R.id.popup_window);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX(); // 这里获取坐标是相对于整个屏幕的
                int y = (int) event.getY();
                Rect rect = new Rect();
                popupWindowView.getGlobalVisibleRect(rect); // 获取控件在屏幕的区域
                if (!rect.contains(x, y)) { //不包含控件上的触摸点
                    hideView();
                }
                // Returning false leaves the touch unconsumed, so views inside the popup still
                // receive it.
                return false;
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideView();
                    return true;
                }
                return false;
            }
        });
        setView(ctx, view, obj);
        return view;
    }

    private void setView(final Context ctx, View v, InformationSystemBean obj) {
        ImageView iv = v.findViewById(R.id.iv);
        TextView tv_nick = v.findViewById(R.id.tv_nick);
        TextView tv_content = v.findViewById(R.id.tv_content);
        TextView tv_time = v.findViewById(R.id.tv_time);

        // A null message only logs, and the view keeps whatever text it already shows.
        if (obj != null) {
            tv_nick.setText(obj.getNickName());
            tv_content.setText(obj.getContent());
            tv_time.setText(TimeUtil.getTime(obj.getTime(), "MM-dd HH:mm"));
        } else {
            LogUtils.e("obj == null");
        }

        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String packageName = "com.jalnevo.togroup";
                PackageManager packageManager = ctx.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                // NEW_TASK is needed because the context may not be an Activity, as with the
                // application context passed from createView.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                mHandler.sendEmptyMessage(10086);
            }
        });

    }

}
