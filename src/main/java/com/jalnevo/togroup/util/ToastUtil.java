package com.jalnevo.togroup.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.jalnevo.togroup.ui.application.ToGroupApplication;

public class ToastUtil {
	public static void toast(String msg) {
		showToast(ToGroupApplication.context, msg, 0);
	}

	public static void toastLong(String msg) {
		showToast(ToGroupApplication.context, msg, 1);
	}

	public static void toasts(String msg) {
		showToasts(ToGroupApplication.context, msg, 0);
	}

	/**
	 * Shared by showToast and showToasts, so a repeat is detected across both.
	 */
	private static String oldMsg;
	private static long time;

	/**
	 * Displays the number itself as text, e.g. 42 shows "42".
	 */
	public static void toast(int msgId) {
		showToast(ToGroupApplication.context, String.valueOf(msgId), 0);
	}

	/**
	 * A different message shows at once. The same message again shows only after more than 2000
	 * ms. time is the duration flag: 0 short, 1 long. message must be non-null.
	 */
	public static void showToast(Context context, String message, int time) {
		if (!message.equals(oldMsg)) {
			Toast.makeText(context, message, time).show();
			ToastUtil.time = System.currentTimeMillis();
		} else {
			if (System.currentTimeMillis() - ToastUtil.time > 2000) {
				Toast.makeText(context, message, time).show();
				ToastUtil.time = System.currentTimeMillis();
			}
		}
		oldMsg = message;
	}

	@SuppressLint("ShowToast")
	public static void showToasts(Context context, String message, int time) {
		Toast toast = Toast.makeText(context, message, time);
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
	/**
	 * Reuses one Toast, so quick calls replace its text rather than queueing.
	 */
	public static void toastShow(CharSequence text){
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
