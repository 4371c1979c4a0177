/*
 * Runs the forgot-password screen. A phone number is first checked locally, then the presenter is
 * asked whether it is registered, and only a registered number gets a verification code sent with
 * type "2". A successful send starts a 60-second countdown on the get-code label, which stays
 * disabled while the countdown runs. The next button sends the phone and a 4-character code to
 * verifyCode, and a result code of 0 opens ResetPasswordActivity with both values. One TextWatcher
 * on both inputs decides which controls are enabled, using the length of the label's text to tell
 * whether a countdown is showing.
 */
package com.jalnevo.togroup.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.BaseReq;
import com.jalnevo.togroup.bean.CodeLoginBean;
import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.ThirdLoginBean;
import com.jalnevo.togroup.bean.VerifyCode;
import com.jalnevo.togroup.biz.login.MobileRegisterPresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

//找回密码
public class RetrievePasswordActivity extends BaseActivity implements IUserMobileRegisterView {

    private ToolbarView toolbarView;
    private String from;
    private EditText et_phone;

    private TextView et_code;
    private TextView tv_code;
    private Button btn_next;

    /**
     * Set from the phone field on each click and read later by onIsRegister and onAllVerifyCode,
     * so those callbacks use the number from the most recent click.
     */
    private String phoneNumber;
    private String code;
    private CountDownTimer countDownTimer;
    private MobileRegisterPresenter mMobileRegisterPresenter;

    public static void intentMe(Context context, String from) {
        Intent intent = new Intent(context, RetrievePasswordActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_phone_retrieverpsw;
    }

    @Override
    protected void init() {
        super.init();
        from = getIntent().getStringExtra("from");
        // The presenter is stored in the base class field and in a typed field, and attachView
        // runs before any click can reach the presenter.
        this.presenter = mMobileRegisterPresenter = new MobileRegisterPresenter();
        mMobileRegisterPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = ((ToolbarView) findViewById(R.id.toolbarView));
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (TextView) findViewById(R.id.et_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        btn_next = (Button) findViewById(R.id.btn_next);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("找回密码");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tv_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        // Both actions start disabled and are enabled only by TextChange once the input lengths
        // allow it.
        this.btn_next.setEnabled(false);
        this.tv_code.setEnabled(false);
        // One watcher instance serves both fields, so every edit re-evaluates both lengths
        // together.
        TextChange textChange = new TextChange();
        this.et_phone.addTextChangedListener(textChange);
        this.et_code.addTextChangedListener(textChange);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId())
        {
            case R.id.tv_code:
                this.phoneNumber = this.et_phone.getText().toString().trim();
                // A code is never requested from here directly; it is requested only from
                // onIsRegister once the number proves registered.
                if (StringUtil.isScreenPhone(this.phoneNumber)) {
                    mMobileRegisterPresenter.isRegister(phoneNumber);
                } else {
                    showToast("手机号输入有误");
                }
            break;

            case R.id.btn_next:
                phoneNumber = et_phone.getText().toString().trim();
                code = et_code.getText().toString().trim();
                if (StringUtil.isScreenPhone(this.phoneNumber)) {
                    // Only the length is checked locally; whether the code is right is decided by
                    // verifyCode, whose answer arrives in onAllVerifyCode.
                    if (code.length() != 4) {
                        ToastUtil.toast("验证码输入不正确");
                        return;
                    }
                    mMobileRegisterPresenter.verifyCode(this.phoneNumber,this.code,"2");
                } else {
                    showToast("手机号输入有误");
                }
            break;
        }
    }

    @Override
    public void onSuccess(String url, BaseBean data) {
        super.onSuccess(url, data);
        com.jalnevo.togroup.util.ToastUtil.toast("发送成功");
        startTimer();
    }

    @Override
    public void onVerifyCode(String url, BaseReq data) {
    }

    @Override
    public void onAllVerifyCode(VerifyCode code) {
        // Any other code leaves the user on this screen, and this method shows no message.
        if (code.getCode()==0)
        {
            ResetPasswordActivity.intentMe(this, this.phoneNumber,this.code);
        }
    }

    @Override
    public void onIsRegister(IsRegisterBean bean) {
        // Only 1 counts as registered; any other value shows the not-registered toast and sends
        // nothing.
        if (bean.getIsReg() == 1) {
            mMobileRegisterPresenter.sendVerifyCode(this.phoneNumber, "2");

        } else {
            ToastUtil.toast("该手机号尚未注册");
        }
    }

    @Override
    public void onResetPwd(String url, BaseReq data) {
    }

    @Override
    public void onThirdLogin(ThirdLoginBean bean) {

    }

    @Override
    public void onThirdLoginAndBinding(ThirdLoginBean bean) {

    }

    @Override
    public void onCodeLoginResult(CodeLoginBean bean) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls that would update tv_code after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The timer is built once and reused; cancel before start makes a repeated send restart the
     * count from the full 60 seconds instead of running two timers.
     */
    private void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(6 * 10000 /* 60秒 */, 1000) {

                @Override
                public void onTick(long until) {
                    // With until at 59000 ms the label reads 重新获取(59s), which has 9 characters;
                    // any label of 6 or more characters is what TextChange treats as a running
                    // countdown.
                    RetrievePasswordActivity.this.tv_code.setText("重新获取(" + String.format(until / 1000 + "s)"));
                    RetrievePasswordActivity.this.tv_code.setBackgroundResource(R.drawable.circle_shapes);
                    RetrievePasswordActivity.this.tv_code.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    RetrievePasswordActivity.this.tv_code.setBackgroundResource(R.drawable.circle_shapes);
                    // After the count ends the label is 重新获取, four characters, so TextChange may
                    // enable it again on later edits.
                    RetrievePasswordActivity.this.tv_code.setEnabled(true);
                    RetrievePasswordActivity.this.tv_code.setText("重新获取");
                }

            };
        }
        countDownTimer.cancel();
        countDownTimer.start();
    }

    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The next button needs exactly 11 phone characters and 4 code characters; in that
            // case the get-code label is enabled only if its text is shorter than 6 characters,
            // meaning no countdown text is showing.
            if (et_phone.length() == 11 && et_code.length() == 4) {
                btn_next.setEnabled(true);
                if (tv_code.getText().toString().length() < 6) {
                    RetrievePasswordActivity.this.tv_code.setEnabled(true);
                }
            } else {
                btn_next.setEnabled(false);
                RetrievePasswordActivity.this.tv_code.setEnabled(false);
            }
            // This second check overrides the first for the get-code label. With 11 characters it
            // follows isPhoneNumber and the countdown rule, and under 11 it is always disabled.
            // Over 11 characters the label keeps the disabled state set above.
            if (et_phone.length() == 11) {
                if (!NewPhoneLoginActivity.isPhoneNumber(et_phone.getText().toString())) {
                    ToastUtil.toast("请输入正确的手机号");
                    RetrievePasswordActivity.this.tv_code.setEnabled(false);
                } else {
                    if (tv_code.getText().toString().length() < 6) {
                        RetrievePasswordActivity.this.tv_code.setEnabled(true);
                    }
                }
            }
            else if (et_phone.length() < 11)
            {
                RetrievePasswordActivity.this.tv_code.setEnabled(false);
            }

        }
    }
}
