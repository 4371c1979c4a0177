package com.jalnevo.togroup.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalnevo.togroup.R;

/**
 * 居中的确认对话框：标题、内容、取消和确定两个按钮。点任一按钮先回调 OnCloseListener 再关闭。
 */
public class CommonDialog extends Dialog {

    private final TextView titleTextView;
    private final TextView contentTextView;
    private final TextView negativeButton;
    private final TextView positiveButton;
    private final OnCloseListener listener;

    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);

        titleTextView = findViewById(R.id.titleTextView);
        contentTextView = findViewById(R.id.contentTextView);
        contentTextView.setText(content);
        negativeButton = findViewById(R.id.negativeTextView);
        positiveButton = findViewById(R.id.positiveTextView);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(false);
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(true);
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void close(boolean confirm) {
        if (listener != null) {
            listener.onClick(this, confirm);
        }
        dismiss();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public CommonDialog setTitle(String title) {
        titleTextView.setText(title);
        titleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 只显示标题，不显示内容（标题可以多行）
     */
    public CommonDialog setTitleOnly(String title) {
        setTitle(title);
        titleTextView.setPadding(dp(20), dp(24), dp(20), dp(24));
        contentTextView.setVisibility(View.GONE);
        return this;
    }

    public CommonDialog setPositiveButton(String text) {
        positiveButton.setText(text);
        return this;
    }

    public CommonDialog setNegativeButton(String text) {
        negativeButton.setText(text);
        return this;
    }

    public interface OnCloseListener {
        /**
         * @param confirm true 点了确定，false 点了取消
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
