package com.jalnevo.togroup.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnTransactionInput;
import com.jalnevo.togroup.view.PayPwdEditText;

/**
 * 支付/提现时输入6位交易密码的底部对话框。
 * 输满6位后关闭并回调 inputFinish；点“忘记密码”回调 forgetFinish；点关闭或返回键回调 cancelFinish。
 */
public class TransactionDialog extends Dialog {

    private static final int PWD_LENGTH = 6;

    private OnTransactionInput onTransactionInput;
    private final PayPwdEditText payPwdEditText;

    private TransactionDialog(Context context) {
        super(context, R.style.my_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(16), 0, dp(16), dp(24));

        FrameLayout titleBar = new FrameLayout(context);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        close.setTextColor(Color.parseColor("#999999"));
        close.setGravity(Gravity.CENTER);
        titleBar.addView(close, new FrameLayout.LayoutParams(dp(40), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        TextView title = new TextView(context);
        title.setText("请输入交易密码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        titleBar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));

        payPwdEditText = new PayPwdEditText(context);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, PWD_LENGTH, 0.33f, R.color.gray_999999_normal_day,
                R.color.gray_999999_normal_day, 20);
        LinearLayout.LayoutParams pwdParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        pwdParams.topMargin = dp(12);
        root.addView(payPwdEditText, pwdParams);

        TextView forget = new TextView(context);
        forget.setText("忘记密码？");
        forget.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        forget.setTextColor(Color.parseColor("#576B95"));
        forget.setPadding(0, dp(12), 0, dp(12));
        LinearLayout.LayoutParams forgetParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        forgetParams.gravity = Gravity.END;
        root.addView(forget, forgetParams);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onTransactionInput != null) {
                    onTransactionInput.cancelFinish();
                }
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onTransactionInput != null) {
                    onTransactionInput.forgetFinish();
                }
            }
        });
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String pwd) {
                dismiss();
                if (onTransactionInput != null) {
                    onTransactionInput.inputFinish(pwd);
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static TransactionDialog create(Context context) {
        return new TransactionDialog(context);
    }

    /**
     * 显示密码输入框并弹出数字键盘
     */
    public void showPassword(OnTransactionInput onTransactionInput) {
        this.onTransactionInput = onTransactionInput;
        show();
        payPwdEditText.getEditTextView().requestFocus();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
