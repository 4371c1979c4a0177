package com.jalnevo.togroup.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义样式的 Toast：深色圆角背景、白色文字，视图在代码里生成
 */
public class MyToast extends Toast {

    public MyToast(Context context) {
        super(context);
    }

    /**
     * 用法同 Toast.makeText，返回的对象可再 setGravity 后 show
     */
    public static MyToast makeText(Context context, CharSequence text, int duration) {
        MyToast toast = new MyToast(context);
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(6 * density);
        textView.setBackground(background);
        toast.setView(textView);
        toast.setDuration(duration);
        return toast;
    }
}
