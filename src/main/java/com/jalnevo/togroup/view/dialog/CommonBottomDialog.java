package com.jalnevo.togroup.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;

/**
 * 底部操作菜单：一个红色的操作项和一个取消按钮，创建后立即显示。
 * 点操作项回调 onClick(true)，点取消回调 onClick(false)，然后关闭。
 */
public class CommonBottomDialog extends Dialog {

    private final OnCloseListener listener;

    public CommonBottomDialog(Context context, OnCloseListener listener) {
        this(context, listener, "删除并退出");
    }

    public CommonBottomDialog(Context context, OnCloseListener listener, String actionText) {
        super(context, R.style.my_dialog);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(10);
        root.setPadding(margin, 0, margin, margin);

        TextView action = item(context, actionText, Color.parseColor("#FF3B30"));
        TextView cancel = item(context, "取消", Color.parseColor("#333333"));
        root.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52));
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(true);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(false);
            }
        });

        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialogstyle);
        }
        show();
    }

    private TextView item(Context context, String text, int color) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(color);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        item.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        item.setBackground(background);
        return item;
    }

    private void close(boolean confirm) {
        dismiss();
        if (listener != null) {
            listener.onClick(confirm);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public interface OnCloseListener {
        void onClick(boolean confirm);
    }
}
