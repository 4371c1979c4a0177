/*
 * Takes a six-digit trade password, either setting one for the first time or checking the old one
 * before a change. PayPwdEditText reports input through onFinish, which stores pwd and enables the
 * next button only at exactly six characters. When the profile has no trade password, next calls
 * PayPwdPresenter.inspectPayPwd, and onSuccess saves the value under "transactionPassword".
 * Otherwise the input is compared with that saved copy, and a match opens PayPasswordMakeActivity
 * with it.
 */
package com.jalnevo.togroup.ui.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.me.PayPwdPresenter;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.PayPasswordMakeActivity;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.PayPwdEditText;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

/**
 * 修改交易密码
 */
public class PayPasswordActivity extends BaseActivity implements IUserPayPwdView, PayPwdEditText.OnTextFinishListener {
    private TextView payHintTextView, nextButton;
    private PayPwdEditText payPwdEditText;
    private PayPwdPresenter payPwdPresenter;
    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, PayPasswordActivity.class));
    }

    private ToolbarView toolbarView;
    /**
     * True when the profile's hasTradePass is 0. It is read once in init and chooses the hint text
     * and whether onSuccess saves the password.
     */
    private boolean trade_pass_status;
    /**
     * Last text reported by onFinish; null until the first report.
     */
    String pwd;
    @Override
    protected void init() {
        super.init();
        trade_pass_status=ToGroupApplication.userProfileBean.hasTradePass == 0;
        presenter = payPwdPresenter = new PayPwdPresenter();
        payPwdPresenter.attachView(this);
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
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        payHintTextView = (TextView) findViewById(R.id.payHintTextView);
        nextButton = (TextView) findViewById(R.id.nextButton);
        payPwdEditText = (PayPwdEditText) findViewById(R.id.payPwdEditText);
    }

    @Override
    protected void initData() {
        super.initData();
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.gray_999999_normal_day, R.color.gray_999999_normal_day, 20);
        payHintTextView.setText(trade_pass_status?"请设置交易密码":"请输入原交易密码");
        payPwdEditText.getEditTextView().requestFocus();
        showSoftKeyboard(payPwdEditText.getEditTextView());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Stays disabled until onFinish sees exactly six characters.
        nextButton.setEnabled(false);
        payPwdEditText.setOnTextFinishListener(this);
        nextButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (!pwd.isEmpty()){
                    // This branch re-reads hasTradePass from the profile rather than using the
                    // value cached in trade_pass_status.
                    if (ToGroupApplication.userProfileBean.hasTradePass == 0){
                        //初始设置密码
                        payPwdPresenter.inspectPayPwd(pwd,trade_pass_status);
                    }else {
                        //校验旧密码
                        // With no copy on this phone (set elsewhere, or reinstalled), the server
                        // checks the old password when the change is sent.
                        String transactionPassword = SpUtils.getString("transactionPassword");
                        if (transactionPassword.isEmpty() || pwd.equals(transactionPassword)){
                           // On a match the old password is handed to PayPasswordMakeActivity and
                           // this screen closes.
                           PayPasswordMakeActivity.intentMe(PayPasswordActivity.this,pwd);
                            finish();
                        }else {
                            ToastUtil.toast("原交易密码错误");
                        }
                    }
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
    public void onSuccess(String method, BaseBean baseBean) {
        super.onSuccess(method, baseBean);
        // The password is saved only in first-time mode and once input exists, trimmed and under
        // the same key the change branch compares against.
        if (trade_pass_status && pwd != null) {
            SpUtils.putString("transactionPassword",pwd.trim());
        }
        showToast(method);
       finish();
    }

    @Override
    public void onError(String method, String msg) {
        super.onError(method, msg);
    }

    @Override
    public void onFinish(String pwd) {
        // For example, "12345" disables next and "123456" enables it; pwd is stored in both cases.
        if (pwd.length() == 6) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        this.pwd=pwd;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_pay_password;
    }

}
