/*
 * Shows toasts through the application context. showToast and showToasts share oldMsg and time,
 * which hold back a repeat of the same text for 2000 ms. toastShow reuses one Toast and replaces
 * its text, and toastStop cancels that Toast.
 */
package com.jalnevo.togroup.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.jalnevo.togroup.ui.application.ToGroupApplication;

public class ToastUtil {
	public static void toast(String msg) {
		showToast(ToGroupApplication.context, msg, Toast.LENGTH_SHORT);
	}

	public static void toastLong(String msg) {
		showToast(ToGroupApplication.context, msg, Toast.LENGTH_LONG);
	}

	public static void toasts(String msg) {
		showToasts(ToGroupApplication.context, msg, Toast.LENGTH_SHORT);
	}

	private static String oldMsg;
	private static long time;

	/**
	 * Shows the id's digits as text, e.g. 42 shows "42".
	 */
	public static void toast(int msgId) {
		showToast(ToGroupApplication.context, String.valueOf(msgId), Toast.LENGTH_SHORT);
	}

	/**
	 * A different message shows at once. The same message again shows only after more than 2000
	 * ms. message must be non-null.
	 */
	public static void showToast(Context context, String message, int duration) {
		if (!message.equals(oldMsg)) {
			Toast.makeText(context, message, duration).show();
			ToastUtil.time = System.currentTimeMillis();
		} else {
			if (System.currentTimeMillis() - ToastUtil.time > 2000) {
				Toast.makeText(context, message, duration).show();
				ToastUtil.time = System.currentTimeMillis();
			}
		}
		// Recorded even when the toast was held back, while time still marks the last one actually
		// shown.
		oldMsg = message;
	}

	@SuppressLint("ShowToast")
	public static void showToasts(Context context, String message, int duration) {
		// Applies the same throttle as showToast but centres the toast; the Toast is built even
		// when it ends up not shown.
		Toast toast = Toast.makeText(context, message, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		if (!message.equals(oldMsg)) {
			ToastUtil.time = System.currentTimeMillis();
			toast.show();
		} else {
			if (System.currentTimeMillis() - ToastUtil.time > 2000) {
				toast.show();
				ToastUtil.time = System.currentTimeMillis();
			}
		}
		oldMsg = message;
	}


	private static Toast mToast;
	public static void toastShow(CharSequence text){
		// Reusing the one instance replaces the text on screen instead of queueing a new toast for
		// each call.
		if(mToast == null){
			mToast = Toast.makeText(ToGroupApplication.context, text, Toast.LENGTH_SHORT);
		}else{
			mToast.setText(text);
		}
		mToast.show();
	}

	public static void toastStop() {
		if(mToast != null)
			mToast.cancel();
	}
}
