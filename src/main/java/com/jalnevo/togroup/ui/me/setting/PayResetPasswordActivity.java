/*
 * Screen for setting a new transaction password after the old one is forgotten. It reads a
 * ReqPayResetPwd request from the launching intent and hands it to a PayResetPwdPresenter,
 * together with each password typed into the PayPwdEditText. The hint switches between "set new
 * password" and "confirm new password" as clearText and onError are called. On success it shows a
 * toast and posts Event.FORGET_TRA_PWD on the default EventBus. When that same event arrives in
 * onEventMainThread, this screen finishes.
 */
package com.jalnevo.togroup.ui.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.Event;
import com.jalnevo.togroup.biz.login.reqb.ReqPayResetPwd;
import com.jalnevo.togroup.biz.me.PayResetPwdPresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.PayPwdEditText;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记支付密码
 */
public class PayResetPasswordActivity extends BaseActivity implements IUserPayPesetPwdView, PayPwdEditText.OnTextFinishListener {

    /**
     * toolbarView
     */
    private ToolbarView toolbarView;
    private PayPwdEditText payPwdEditText;
    private ReqPayResetPwd reqPayResetPwd;
    private PayResetPwdPresenter payPwdPresenter;
    private TextView payHintTextView;
    private TextView tvMePayPasswordFor;

    /**
     * This launch path puts the "reqPayResetPwd" extra that init reads back; the request object
     * travels as a Serializable inside the bundle.
     */
    public static void intentMe(Activity activity, ReqPayResetPwd payResetPwd) {
        Intent intent = new Intent(activity, PayResetPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("reqPayResetPwd", payResetPwd);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();

        // getExtras() returns null when the intent carries no extras, so this screen expects to be
        // started through intentMe.
        this.reqPayResetPwd = (ReqPayResetPwd) getIntent().getExtras().getSerializable("reqPayResetPwd");

        this.payPwdPresenter = new PayResetPwdPresenter();
        // The presenter is also stored in the base class's presenter field, so base-class code
        // sees the same instance; attachView then registers this activity with the presenter as
        // its view.
        this.presenter = payPwdPresenter;
        payPwdPresenter.attachView(this);
    }

    /**
     * 设置主题
     */
    @Override
    protected void initToolbar() {
        // This uses toolbarView, which initViews assigns, so initViews has to have run before this
        // method.
        super.initToolbar();
        toolbarView.setTitle("忘记交易密码");
        toolbarView.setBackImageView(getActivity());
    }

    /**
     * 绑定资源id
     */
    @Override
    public void initViews() {
        super.initViews();

        toolbarView = findViewById(R.id.toolbarView);
        payHintTextView = findViewById(R.id.payHintTextView);
        payPwdEditText = findViewById(R.id.payPwdEditText);
        tvMePayPasswordFor = findViewById(R.id.tvMePayPasswordFors);
    }

    @Override
    protected void initData() {
        super.initData();

        tvMePayPasswordFor.setVisibility(View.GONE);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.gray_999999_normal_day, R.color.gray_999999_normal_day, 20);
        payHintTextView.setText("设置新密码");
        // Focuses the inner edit field and opens the soft keyboard so the user can type right
        // away.
        payPwdEditText.getEditTextView().requestFocus();
        showSoftKeyboard(payPwdEditText.getEditTextView());
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        tvMePayPasswordFor.setOnClickListener(this);
        payPwdEditText.setOnTextFinishListener(this);
    }

    @Override
    public void clearText() {
        // Empties the entry and switches the hint to "confirm new password" for the second entry
        // of the same password.
        payPwdEditText.clearText();
        payHintTextView.setText("确认新密码");
    }

    /**
     * 成功回调
     *
     * @param method
     * @param baseBean
     */
    @Override
    public void onSuccess(String method, BaseBean baseBean) {
        super.onSuccess(method, baseBean);

        showToast(method);
        // Posting on EventBus reaches every subscriber, including this activity, which finishes
        // when the event comes back in onEventMainThread.
        EventBus.getDefault().post(Event.FORGET_TRA_PWD);

    }

    // ================================================== onFinish
    @Override
    public void onFinish(String pwd) {
        // Called by the PayPwdEditText once input is complete; the typed password goes to the
        // presenter together with the request taken from the intent.
        payPwdPresenter.inspectPayResetPwd(pwd, reqPayResetPwd);
    }

    // ================================================== onError
    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);

        ToastUtil.toast(msg);
        // Clears the entry and restores the first hint, so after an error the user starts again
        // from setting the new password.
        payPwdEditText.clearText();
        payHintTextView.setText("设置新密码");
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        switch (event) {
            // Finishes on the event this screen itself posts in onSuccess; any other event passes
            // through with no action here.
            case FORGET_TRA_PWD:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_pay_passwords;
    }

}
