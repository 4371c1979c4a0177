/*
 * Signs a user in either with a phone number and an SMS code, or with a WeChat, QQ or Weibo
 * profile fetched through UMShareAPI. For code login, tv_code asks MobileRegisterPresenter whether
 * the number is registered, onIsRegister requests a code, and onSuccess starts a 60-second resend
 * countdown. btn_login then verifies the code, onAllVerifyCode requests the final login, and
 * onCodeLoginResult opens HomeActivity or shows the server message. For third-party login,
 * umAuthListener saves the profile and asks whether the account is bound, and onThirdLogin opens
 * HomeActivity or passes the profile to PhoneBindingActivity. Fields set by clicks are read later
 * by these callbacks.
 */
package com.jalnevo.togroup.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 使用验证码登录
 * <p>
 * 1、进入就做微信、QQ、微博的初始化工作
 */

public class CodePhoneLoginActivity extends BaseActivity implements IUserMobileRegisterView {

    /**
     * Read from the launching intent in init and passed as the code type whenever an SMS code is
     * requested.
     */
    private String from;
    private EditText etCode;
    private EditText etPhone;
    private Button tv_code;
    private Button btn_login;
    private TextView pwdLogin;
    private ImageView ll_wxlogin, ll_qqlogin, ll_wxweibo;
    private UMShareAPI mShareAPI;
    private MobileRegisterPresenter mMobileRegisterPresenter;
    private String pwd;
    private TextView tv_register;
    /**
     * Stays 0 until a third-party profile arrives. umAuthListener sets it to 1, 2 or 3, and
     * onThirdLogin opens the binding screen only while it is non-zero.
     */
    private int thirdType;
    private String uid;
    private String name;
    private String iconurl;
    private String gender;
    private CountDownTimer countDownTimer;
    /**
     * Set by a tv_code click and read by onIsRegister when the registration answer comes back.
     */
    private String phoneNumber;
    private String code;
    /**
     * Set by a btn_login click and read by onAllVerifyCode for the final login. It is kept apart
     * from phoneNumber, so each flow uses the number typed when its own button was pressed.
     */
    private String phone;

    public static void intentMe(Context context, String from) {
        Intent intent = new Intent(context, CodePhoneLoginActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        this.from = getIntent().getStringExtra("from");
        mMobileRegisterPresenter = new MobileRegisterPresenter();
        presenter = mMobileRegisterPresenter;
        mMobileRegisterPresenter.attachView(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_phone_login_code;
    }


    @Override
    public void initViews() {
        super.initViews();
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tv_code = findViewById(R.id.tv_code);
        btn_login = findViewById(R.id.btn_login);
        pwdLogin = findViewById(R.id.pwdlogin);
        tv_register = findViewById(R.id.tv_register);
        ll_wxlogin = findViewById(R.id.iv_login_wx);
        ll_qqlogin = findViewById(R.id.iv_login_qq);
        ll_wxweibo = findViewById(R.id.iv_login_wb);

        // Obtained once here and shared by the three third-party buttons.
        mShareAPI = UMShareAPI.get(this);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        tv_code.setEnabled(false);
        btn_login.setEnabled(false);
        etCode.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        pwdLogin.setOnClickListener(this);
        ll_wxlogin.setOnClickListener(this);
        ll_qqlogin.setOnClickListener(this);
        ll_wxweibo.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        TextChange textChange = new TextChange();
        etPhone.addTextChangedListener(textChange);
        etCode.addTextChangedListener(textChange);
    }

    /**
     * 判断手机号是否合法
     */
    public static boolean isPhoneNumber(String phone) {
        // The first group accepts 1 followed by any two digits, and eight more digits must follow,
        // giving 11 in all. Pattern.matches needs the whole string to match, so 12345678901
        // passes, while a 10-digit string or one containing a letter fails.
        String telRegex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}"; //Java的正则表达式特殊字符　需要双斜杠
        return Pattern.matches(telRegex, phone);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.pwdlogin:
                // Closes this screen, which returns to whatever launched it.
                finish();
                break;
            case R.id.tv_code:
                phoneNumber = etPhone.getText().toString().trim();
                if (StringUtil.isScreenPhone(phoneNumber)) {
                    mMobileRegisterPresenter.isRegister(phoneNumber);
                } else {
                    showToast("手机号输入有误");
                }
                break;
            case R.id.btn_login:
                phone = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                // Both checks must pass before the presenter is called. A failure shows a toast
                // and returns without sending a request.
                if (!StringUtil.isScreenPhone(phone)) {
                    showToast("手机号输入有误");
                    return;
                }
                if (code.length() != 4) {
                    ToastUtil.toast("验证码输入不正确");
                    return;
                }
                // Checks the code with type "5". A good result arrives in onAllVerifyCode, which
                // then performs the actual login.
                mMobileRegisterPresenter.verifyCode(phone, code, "5");
                break;
            case R.id.tv_register:
                PhoneBindingActivity.intentMe(1, this, "1");
                break;
            case R.id.iv_login_wx:
                // Each third-party button asks UMShareAPI for that platform's profile, and the
                // answer arrives in umAuthListener.
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.iv_login_qq:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.iv_login_wb:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
        }
    }


    @Override
    public void onSuccess(String msg, BaseBean baseReq) {
        // Called once the presenter reports the code was sent. The countdown keeps tv_code
        // disabled for 60 seconds.
        showToast(msg);
        startTimer();
    }

    //验证码定时操作
    private void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long l) {
                    tv_code.setText("重新获取" + "(" + String.format((l / 1000) + "s)"));
                    tv_code.setBackgroundResource(R.drawable.circle_shapes);
                    tv_code.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    tv_code.setBackgroundResource(R.drawable.circle_shapes);
                    tv_code.setEnabled(true);
                    tv_code.setText("重新获取");
                }
            };
        }
        // Cancelling first makes a repeated success restart the countdown from 60 seconds.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops pending ticks so they cannot update tv_code after the activity is destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onVerifyCode(String msg, BaseReq baseBean) {

    }

    @Override
    public void onAllVerifyCode(VerifyCode verifyCode) {
        // The local int code shadows the field, so this.code is the four-digit string typed before
        // btn_login. Only a result code of 0 moves on to verifyLoginfinal; any other value is
        // ignored and no message is shown.
        int code = verifyCode.getCode();
        if (code == 0) {//验证码正确才可以验证登陆
            mMobileRegisterPresenter.verifyLoginfinal(phone, this.code);
        }

    }

    @Override
    public void onIsRegister(IsRegisterBean isRegisterBean) {
        if (isRegisterBean.getIsReg() == 1) {//已注册
            // Only a registered number gets a code, using from as the code type. An unregistered
            // number stops here with a toast.
            mMobileRegisterPresenter.sendVerifyCode(phoneNumber, from);
        } else {//未注册
            ToastUtil.toast("该手机号尚未注册");
        }
    }

    @Override
    public void onCodeLoginResult(CodeLoginBean codeLoginBean) {
        // A result code of 0 opens HomeActivity; otherwise the message is shown. The empty-string
        // prefix turns a null message into the text "null".
        if (codeLoginBean.getCode() == 0) {
            HomeActivity.intentMe(this);
        } else {
            ToastUtil.toast("" + codeLoginBean.getMsg());
        }
    }

    @Override
    public void onThirdLogin(ThirdLoginBean thirdLoginBean) {
        int isReg = thirdLoginBean.getIsReg();
        // isReg 1 marks an unbound account, so the saved profile goes to PhoneBindingActivity with
        // type "6". isReg 0 goes straight to HomeActivity, and any other value does nothing.
        if (isReg == 1) {//未绑定
            if (thirdType != 0) {
                PhoneBindingActivity.intentMe(2, this, "6", thirdType, uid, name, iconurl, gender);
            }
        } else if (isReg == 0) {//已绑定（直接三方登陆）
            HomeActivity.intentMe(this);
        }
    }

    @Override
    public void onThirdLoginAndBinding(ThirdLoginBean thirdLoginBean) {

    }

    @Override
    public void onResetPwd(String msg, BaseReq baseReq) {

    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Each branch records the platform type plus the uid, name, iconurl and gender from
            // the profile map, then asks the presenter whether the account is bound.
            // PhoneBindingActivity later reuses these fields. Keys missing from the map are stored
            // as null.
            if (share_media == SHARE_MEDIA.WEIXIN) {
                thirdType = 1;
                uid = map.get("uid");
                name = map.get("name");
                iconurl = map.get("iconurl");
                gender = map.get("gender");
                mMobileRegisterPresenter.thirdLogin(1, uid);//先判断是否绑定
            } else if (share_media == SHARE_MEDIA.QQ) {
                thirdType = 2;
                uid = map.get("uid");
                name = map.get("name");
                iconurl = map.get("iconurl");
                gender = map.get("gender");
                mMobileRegisterPresenter.thirdLogin(2, uid);//先判断是否绑定
            } else if (share_media == SHARE_MEDIA.SINA) {
                thirdType = 3;
                uid = map.get("uid");
                name = map.get("name");
                iconurl = map.get("iconurl");
                gender = map.get("gender");
                mMobileRegisterPresenter.thirdLogin(2, uid);//先判断是否绑定
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // btn_login needs an 11-character number and a 4-character code. When both hold,
            // tv_code is also turned on unless a countdown label is showing.
            if (etPhone.length() != 11 || etCode.length() != 4) {
                btn_login.setEnabled(false);
                tv_code.setEnabled(false);
            } else {
                btn_login.setEnabled(true);
                if (tv_code.getText().toString().length() < 6) {
                    tv_code.setEnabled(true);
                }
            }
            //验证码和手机号判断开始
            if (etPhone.length() == 11) {
                if (isPhoneNumber(etPhone.getText().toString())) {
                    // The countdown label is at least 8 characters long, and the text set in
                    // onFinish is 4, so this re-enables tv_code only when no countdown is running.
                    // With a valid number and an empty code, the first block disables tv_code and
                    // this line turns it back on.
                    if (tv_code.getText().toString().length() < 6) {
                        tv_code.setEnabled(true);
                    }
                } else {
                    // This toast fires on every edit of either field while the 11-character number
                    // fails isPhoneNumber.
                    ToastUtil.toast("请输入正确的手机号");
                    tv_code.setEnabled(false);
                }
            } else if (etPhone.length() < 11) {
                tv_code.setEnabled(false);
            }

        }
    }
}
