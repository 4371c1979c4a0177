package com.jalnevo.togroup.view.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalnevo.togroup.R;

/**
 * 通用对话框：内容是任意布局，通过 Builder 设置内容、宽度、位置和动画后创建。
 * 显示后用 getView / setText / setOnclickListener 操作内容里的控件。
 */
public class AlertDialog extends Dialog {

    private final DialogViewHelper viewHelper;

    private AlertDialog(Context context, DialogViewHelper viewHelper) {
        super(context, R.style.my_dialog);
        this.viewHelper = viewHelper;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(viewHelper.getContentView());
    }

    public void setText(int viewId, CharSequence text) {
        viewHelper.setText(viewId, text);
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        viewHelper.setOnclickListener(viewId, listener);
    }

    public <T extends View> T getView(int viewId) {
        return viewHelper.getView(viewId);
    }

    public static class Builder {

        private final Context context;
        private int layoutId = 0;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        private int animations = 0;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The layout is inflated anew for every dialog this builder creates.
         */
        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            this.contentView = null;
            return this;
        }

        /**
         * A view can sit in only one dialog at a time, so a builder given a view creates one
         * dialog.
         */
        public Builder setContentView(View view) {
            this.contentView = view;
            this.layoutId = 0;
            return this;
        }

        /**
         * 宽度铺满屏幕
         */
        public Builder fullWidth() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 显示在屏幕底部，isAnimation 为 true 时从底部滑入滑出
         */
        public Builder formBottom(boolean isAnimation) {
            if (isAnimation) {
                animations = R.style.dialogstyle;
            }
            gravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * 使用默认的进出动画
         */
        public Builder addDefaultAnimation() {
            animations = R.style.dialogstyle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        private AlertDialog create() {
            DialogViewHelper viewHelper;
            if (layoutId != 0) {
                viewHelper = new DialogViewHelper(context, layoutId);
            } else {
                viewHelper = new DialogViewHelper();
                viewHelper.setContentView(contentView);
            }
            AlertDialog dialog = new AlertDialog(context, viewHelper);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(gravity);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (animations != 0) {
                    window.setWindowAnimations(animations);
                }
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
