/*
 * Runs a screen that asks for a phone number and a verification code, then hands the check to
 * MobileRegisterPresenter in one of three modes chosen by the "from" intent extra: login-password
 * recovery, code registration or login, and transaction-password recovery. The presenter reports
 * back through the IUserMobileRegisterView callbacks, so this activity must be attached to it in
 * init before any click. Requesting a code disables "next" until onSuccess or onError answers;
 * onSuccess starts a 60-second resend countdown. Certain event-bus events then close the screen.
 */
package com.jalnevo.togroup.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.bean.CodeLoginBean;
import com.jalnevo.togroup.bean.Event;
import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.ThirdLoginBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.VerifyCode;
import com.jalnevo.togroup.biz.login.MobileRegisterPresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqPayResetPwd;
import com.jalnevo.togroup.biz.login.reqb.ReqRegister;
import com.jalnevo.togroup.constant.TitleConstans;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.setting.PayResetPasswordActivity;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.CommonEditText;
import com.jalnevo.togroup.view.rule.LengthValidator;
import com.jalnevo.togroup.view.rule.PhoneValidator;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class MobileRegisterActivity extends BaseActivity implements IUserMobileRegisterView {

    private ToolbarView toolbarView;
    private CommonEditText mobileCommonEditText;
    private CommonEditText verifyCodeCommonEditText;
    private TextView tipsTextView;
    private Button resendButton;
    private TextView allCommonTextView;

    private MobileRegisterPresenter mMobileRegisterPresenter;
    /**
     * Mode key read from the intent; initData turns null or empty into "", because both switches
     * on it would throw on null.
     */
    private String from;
    /**
     * Created on the first successful send and reused afterwards; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * 进入注册界面，例如：忘记密码
     *
     */
    public static void intentMe(Context context, String from) {
        Intent intent = new Intent(context, MobileRegisterActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    public void init() {
        super.init();
        from = getIntent().getStringExtra("from");
        mMobileRegisterPresenter = new MobileRegisterPresenter();
        // Also stored in the base class's presenter field, besides the typed reference kept here
        // for mode-specific calls.
        presenter = mMobileRegisterPresenter;
        // 绑定视图
        mMobileRegisterPresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        mobileCommonEditText = (CommonEditText) findViewById(R.id.mobileCommonEditText);
        verifyCodeCommonEditText = (CommonEditText) findViewById(R.id.verifyCodeCommonEditText);
        tipsTextView = (TextView) findViewById(R.id.tipsTextView);
        resendButton = (Button) findViewById(R.id.resendButton);
        allCommonTextView = (TextView) findViewById(R.id.allCommonTextView);

        verifyCodeCommonEditText.getEditText().requestFocus();
        verifyCodeCommonEditText.setValidator(new LengthValidator("4位验证码", 4));
        verifyCodeCommonEditText.setHint("请输入验证码");
        verifyCodeCommonEditText.setHintColor(ContextCompat.getColor(this, R.color.gray_dddddd));
        verifyCodeCommonEditText.setInputType();
        verifyCodeCommonEditText.setEditTextSize(16);

        // The mobile field requests focus after the code field, so it is the one that ends up
        // focused.
        mobileCommonEditText.getEditText().requestFocus();
        mobileCommonEditText.setValidator(new PhoneValidator("手机号码不合法"));
        mobileCommonEditText.setHint("手机号");
        mobileCommonEditText.setHintColor(ContextCompat.getColor(this, R.color.gray_dddddd));
        mobileCommonEditText.setInputType();
        mobileCommonEditText.setEditTextSize(16);
    }

    @Override
    protected void initData() {
        // Normalising null to "" is required before the switch, since switching on a null String
        // throws NullPointerException.
        if (StringUtil.isEmpty(from)) {
            from = "";
        }
        switch (from) {
            // 忘记登陆密码
            case "verifyForgetPwdCode":
                toolbarView.setTitle(TitleConstans.LOGIN_FORGET_PWD);
                tipsTextView.setVisibility(View.GONE);
                break;
            // 验证码注册登陆
            case "verifyCode":
                toolbarView.setTitle(TitleConstans.LOGIN_REGISTER);
                break;
            // 忘记交易密码
            case "verifyForgetTransaction":
                toolbarView.setTitle(TitleConstans.LOGIN_FORGET_TRA_PWD);
                mobileCommonEditText.setHint("手机号");
                // In transaction-password recovery, the number comes from the logged-in user and
                // cannot be edited, so the code goes to the account's own phone.
                mobileCommonEditText.setText(UserManager.getLoginUser());
                mobileCommonEditText.setEnabled(false);
                tipsTextView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        mobileCommonEditText.addTextChangedListener(11, getBaseContext());
        verifyCodeCommonEditText.addTextChangedListener(6, getBaseContext());

        allCommonTextView.setText("下一步");
        // "Next" starts disabled and is enabled only by onSuccess or onError, so a code must be
        // requested first.
        change(false);
    }

    @Override
    protected void initListeners() {
        resendButton.setOnClickListener(this);
        allCommonTextView.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        // 手机号
        String mobile = mobileCommonEditText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.allCommonTextView:// 下一步
                if (!StringUtil.isScreenPhone(mobileCommonEditText.getText())) {
                    showToast("手机号输入有误");
                    return;
                }
                if (verifyCodeCommonEditText.isValid()) {
                    // 验证验证码是否成功
                    switch (from) {
                        case "verifyForgetPwdCode":
                            mMobileRegisterPresenter.verifyForgetPwdCode(mobile, verifyCodeCommonEditText.getText());
                            break;
                        case "verifyCode":
                            mMobileRegisterPresenter.verifyCode(mobile, verifyCodeCommonEditText.getText());
                            break;
                        case "verifyForgetTransaction":
                            mMobileRegisterPresenter.verifyForgetResetPwdCode(mobile, verifyCodeCommonEditText.getText());
                            break;
                        default:
                            break;
                    }
                } else {
                    showToast("验证码输入有误");
                }
                break;
            case R.id.resendButton:// 重新获取验证码
                // Disabling "next" first stops a code check while a send is pending; onSuccess or
                // onError enables it again.
                allCommonTextView.setEnabled(false);
                // If the number is invalid, only a toast appears and no request is made.
                if (StringUtil.isScreenPhone(mobileCommonEditText.getText())) {
                    mMobileRegisterPresenter.sendVerifyCode(mobile, from);
                } else {
                    showToast("手机号输入有误");
                }
                break;
            default:
        }
    }

    @Override
    public void onResetPwd(String url, BaseReq mReqBase) {
        // 忘记交易密码
        PayResetPasswordActivity.intentMe(this, (ReqPayResetPwd) mReqBase);
    }

    @Override
    public void onIsRegister(IsRegisterBean mIsRegisterBean) {

    }

    @Override
    public void onSuccess(String url, BaseBean mBaseBean) {
        hideLoading();
        showToast(url);
        startTimer();
        change(true);
    }

    @Override
    public void onVerifyCode(String url, BaseReq mReqBase) {
    }

    @Override
    public void onAllVerifyCode(VerifyCode mVerifyCode) {
    }

    @Override
    public void onCodeLoginResult(CodeLoginBean mCodeLoginBean) {
    }

    @Override
    public void onThirdLogin(ThirdLoginBean mBaseBean) {
    }

    @Override
    public void onThirdLoginAndBinding(ThirdLoginBean mBaseBean) {
    }

    @Override
    public void onError(String url, String messageStr) {
        super.onError(url, messageStr);
        // Re-enables "next" so the user can retry after a failed send or check.
        allCommonTextView.setEnabled(true);
        hideLoading();
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        switch (event) {
            // Any of these three results ends the flow, so the screen finishes no matter which
            // mode it was opened in.
            case LOGIN_LOADER_SUCCESS:
            case FORGET_PWD_SUCCESS:
            case FORGET_TRA_PWD:
                // 接收到注册成功的信息后 就结束此界面
                finish();
                break;
            default:
                break;
        }
    }

    public void change(boolean is) {
        if (is) {
            allCommonTextView.setEnabled(true);
        } else {
            allCommonTextView.setEnabled(false);
        }
    }

    //倒计时控件
    private void startTimer() {
        // The timer is built once; calling cancel then start makes each later send restart the
        // full 60 seconds.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left are shown by integer division, e.g. 59500 ms / 1000 = 59.
                    resendButton.setText(String.format(getString(R.string.home_seconds), (millisUntilFinished / 1000)));
                    resendButton.setBackgroundResource(R.drawable.img_circular_zuoyou_blue_cc0077e6);

                    // The resend button stays locked during the countdown and is unlocked only in
                    // onFinish.
                    resendButton.setEnabled(false);

                }

                @Override
                public void onFinish() {
                    resendButton.setBackgroundResource(R.drawable.img_circular_bead_blue_oo77e6_selector);
                    resendButton.setEnabled(true);
                    resendButton.setText(R.string.home_resend);
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void toProfileActivity(ReqRegister mReqRegister) {
        PwdSetActivity.intentMe(this, mReqRegister, from);
    }

}
