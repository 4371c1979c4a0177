package com.jalnevo.togroup.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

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
        setContentView(R.layout.dialog_transaction);

        payPwdEditText = findViewById(R.id.payPwdEditText);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, PWD_LENGTH, 0.33f, R.color.gray_999999_normal_day,
                R.color.gray_999999_normal_day, 20);

        findViewById(R.id.closeTextView).setOnClickListener(new View.OnClickListener() {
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
        findViewById(R.id.forgetTextView).setOnClickListener(new View.OnClickListener() {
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
}
