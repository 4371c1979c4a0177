/*
 * Lets the user enter a new six-digit transaction password as part of changing it. The old
 * password arrives as the pwd extra set by intentMe and is handed to PayPwdPresenter as
 * successValue before any input. Each change in PayPwdEditText reaches onFinish, which stores the
 * entry in pwd and enables the confirm button only at six characters. A tap then sends pwd to
 * inspectPayPwd. On success the trimmed password is saved under transactionPassword and the
 * activity closes; clearText also closes it, after a toast.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.me.PayPwdPresenter;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.setting.IUserPayPwdView;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.PayPwdEditText;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class PayPasswordMakeActivity extends BaseActivity implements IUserPayPwdView, PayPwdEditText.OnTextFinishListener {


    private ToolbarView toolbarView;
    private TextView payHintTextView;
    private TextView nextButton;

    private PayPwdPresenter payPwdPresenter;
    private PayPwdEditText payPwdEditText;
    /**
     * Null if the launching intent carried no pwd extra.
     */
    private String oldPwd;

    public static void intentMe(Activity activity,String pwd){
        Intent intent = new Intent(activity,PayPasswordMakeActivity.class);
        intent.putExtra("pwd",pwd);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        oldPwd = getIntent().getStringExtra("pwd");
        presenter = payPwdPresenter = new PayPwdPresenter();
        payPwdPresenter.attachView(this);
        // the old password, checked on the screen before, is the first entry of the change
        payPwdPresenter.successValue = oldPwd;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("修改交易密码");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView =  findViewById(R.id.toolbarView);
        payHintTextView = findViewById(R.id.payHintTextView);
        nextButton = findViewById(R.id.nextButton);
        payPwdEditText = findViewById(R.id.payPwdEditText);
    }

    @Override
    protected void initData() {
        super.initData();
        payPwdEditText.initStyle(R.drawable.edit_num_bg,6,0.33f, R.color.gray_999999_normal_day,
                R.color.gray_999999_normal_day,20);
        payHintTextView.setText("请输入新的交易密码");
        // The inner edit text gets focus before showSoftKeyboard, so the keyboard opens for it
        // right away.
        payPwdEditText.getEditTextView().requestFocus();
        showSoftKeyboard(payPwdEditText.getEditTextView());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Starts disabled, so a tap can only happen after onFinish has seen six characters, which
        // also means pwd is non-null when the click handler runs.
        nextButton.setEnabled(false);
        nextButton.setText("确认");

        payPwdEditText.setOnTextFinishListener(this);
        nextButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!pwd.isEmpty()) {
                    // Sends the new entry to the presenter, whose successValue already holds the
                    // old password; a success reply comes back through onSuccess.
                    payPwdPresenter.inspectPayPwd(pwd, false);
                }
            }
        });
    }

    @Override
    public void clearText() {
        ToastUtil.toast("设置新密码成功");
        finish();
    }

    @Override
    public void onSuccess(String url, BaseBean model) {
        super.onSuccess(url, model);
        // Saves the trimmed new password through SpUtils under the transactionPassword key, then
        // shows the url string as the toast and closes the screen.
        SpUtils.putString("transactionPassword", pwd.trim());
        showToast(url);
        finish();
    }

    @Override
    public void onError(String url, String message) {
        super.onError(url, message);

    }

    @Override
    public void onFinish(String pwd) {
        // A shorter entry, such as 5 digits after a delete, disables the button again, so confirm
        // works only with exactly six characters.
        if (pwd.length() == 6) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        this.pwd = pwd;
    }

    /**
     * Latest entry from onFinish; it is null until the first text event.
     */
    String pwd;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_pay_password;
    }
}
