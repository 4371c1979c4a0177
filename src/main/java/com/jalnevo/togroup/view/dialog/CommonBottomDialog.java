package com.jalnevo.togroup.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
        setContentView(R.layout.dialog_common_bottom);

        TextView action = findViewById(R.id.actionTextView);
        action.setText(actionText);
        TextView cancel = findViewById(R.id.cancelTextView);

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

    private void close(boolean confirm) {
        dismiss();
        if (listener != null) {
            listener.onClick(confirm);
        }
    }

    public interface OnCloseListener {
        void onClick(boolean confirm);
    }
}
