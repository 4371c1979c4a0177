/*
 * Runs a registration screen that collects a phone number, a verification code and a password, and
 * can carry a third-party identity for binding. init reads the intent extras, where type 2 selects
 * the binding path. A shared text watcher enables Next only for an 11-character phone, a
 * 4-character code, a password of 6 or more characters and a ticked agreement. The code button
 * sends a code through MobileRegisterPresenter, and onSuccess starts a 60-second countdown. Next
 * calls isRegister, onIsRegister calls verifyCode, and onAllVerifyCode opens InformationActivity.
 */
package com.jalnevo.togroup.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.regex.Pattern;

public class PhoneRegisterBindingActivity extends BaseActivity implements IUserMobileRegisterView{
    private ToolbarView toolbarView;
    //手机号
    private EditText et_phone;
    //密码
    private EditText et_pwd;
    //验证码
    private EditText et_code;
    //获取验证码
    private Button tv_code;
    //阅读并同意
    private CheckBox rb_btn;
    //获取手机号
    private String phoneNumber;
    //下一步
    private Button btn_next;
    private AlertDialog show;
    //同意按钮
    private boolean isCheckeds = true;
    //倒计时
    private CountDownTimer countDownTimer;
    private MobileRegisterPresenter mMobileRegisterPresenter;
    private String from;
    //用户协议
    private TextView tv_protocol;
    //登陆方式
    private int thirdtype;
    /**
     * A value of 2 sends the third-party fields on to InformationActivity; it defaults to 0 when
     * the extra is absent.
     */
    private int type;
    /**
     * These three are captured at the Next click and read later in the async callbacks, so the
     * values verified are the values that were checked.
     */
    private String pwd;
    private String phone;
    private String code;

    /**
     * The "" defaults are replaced in init by getStringExtra, which gives null when the short
     * intentMe overload was used.
     */
    private String opid="";
    private String name="";
    private String iconUrl="";
    private String gender="";

    /**
     * Sends only from and type, with no third-party extras.
     */
    public static void intentMe(int type,Context context, String from) {
        Intent intent = new Intent(context, PhoneRegisterBindingActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * Also sends the third-party identity; note the keys "thirdType", "openid" and "iconurl",
     * which init must read with the same spelling.
     */
    public static void intentMe(int type,Context context, String from,int thirdType,String openid,String name,String iconUrl,String gender) {
        Intent intent = new Intent(context, PhoneRegisterBindingActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("thirdType", thirdType);
        intent.putExtra("openid", openid);
        intent.putExtra("name", name);
        intent.putExtra("iconurl", iconUrl);
        intent.putExtra("gender", gender);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_phone_binding;
    }


    @Override
    protected void init() {
        super.init();
        from = getIntent().getStringExtra("from");
        thirdtype = getIntent().getIntExtra("thirdType", 0);
        type = getIntent().getIntExtra("type", 0);
        opid = getIntent().getStringExtra("openid");
        name = getIntent().getStringExtra("name");
        iconUrl = getIntent().getStringExtra("iconurl");
        gender = getIntent().getStringExtra("gender");
        presenter = mMobileRegisterPresenter = new MobileRegisterPresenter();
        mMobileRegisterPresenter.attachView(this);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("注册");
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_code = (Button) findViewById(R.id.tv_code);
        rb_btn = (CheckBox) findViewById(R.id.rb_btn);
        btn_next = (Button) findViewById(R.id.btn_next);
        tv_protocol = (TextView) findViewById(R.id.tv_user_protocol);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tv_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        // The box is ticked before the listener is attached, so this first change does not fire
        // it; isCheckeds is already true.
        rb_btn.setChecked(true);
        rb_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckeds = isChecked;
                if (!isChecked) {
                    btn_next.setEnabled(false);
                } else {
                    // Re-ticking applies the watcher's rule again: for example, a phone of 11
                    // characters, a code of 4 and a password of 6 enables Next.
                    btn_next.setEnabled(et_phone.length() == 11 && et_code.length() == 4 && et_pwd.length() >= 6);
                }
            }
        });
        TextChange textChange = new TextChange();
        // Both buttons start disabled until the watcher sees valid input.
        btn_next.setEnabled(false);
        tv_code.setEnabled(false);
        et_phone.addTextChangedListener(textChange);
        et_code.addTextChangedListener(textChange);
        et_pwd.addTextChangedListener(textChange);

    }


    /**
     * One instance watches all three fields, and after any edit it recomputes button state from
     * all of them.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: with an 11-character phone, code "123" and password "abcdef", the code
            // length of 3 disables both buttons here.
            if (et_phone.length() != 11 || et_code.length() != 4 || et_pwd.length() < 6) {
                btn_next.setEnabled(false);
                tv_code.setEnabled(false);
            } else {
                if (!isCheckeds) {
                    btn_next.setEnabled(false);
                    ToastUtil.toast("请选择用户协议");
                    // Returning skips the code-button block below, so tv_code keeps whatever state
                    // it had.
                    return;
                } else {
                    btn_next.setEnabled(true);
                }
            }
            if (et_phone.length() == 11) {
                isPhoneNumber(et_phone.getText().toString());
                // Re-enables the code button when the phone is complete, except while the
                // countdown label (e.g. "重新获取(59s)", 9 characters) is shown.
                if (tv_code.getText().toString().length() < 6) {
                    tv_code.setEnabled(true);
                }
            } else if (et_phone.length() < 11) {
                tv_code.setEnabled(false);
            }
        }
    }

    /**
     * Returns true only for 11 digits whose first three match the listed prefixes: for example,
     * "13812345678" matches and "12012345678" does not.
     */
    public static boolean isPhoneNumber(String str) {
        Pattern p1 = Pattern.compile("^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$");//手机号正则表达式
        if (!p1.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.tv_code:
                phoneNumber = et_phone.getText().toString().trim();
                // Validity here comes from StringUtil.isScreenPhone.
                boolean phoneNum = StringUtil.isScreenPhone(phoneNumber);
                if (phoneNum) {
                    // A successful send comes back through onSuccess, which starts the countdown.
                    mMobileRegisterPresenter.sendVerifyCode(phoneNumber, from);
                } else {
                    mMobileRegisterPresenter.getClass();
                    showToast("手机号输入有误");
                }
                break;
            case R.id.btn_next:
                // Kept in fields because onIsRegister and onAllVerifyCode read them after the
                // server replies.
                phone = et_phone.getText().toString().trim();
                code = et_code.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                //先判断手机号在服务器中是否存在
                mMobileRegisterPresenter.isRegister(phone);
                break;
            case R.id.tv_user_protocol:
                UserAgreementActivity.intentMe(this);
                break;
        }
    }

    @Override
    public void onThirdLogin(ThirdLoginBean baseBean) {

    }

    @Override
    public void onVerifyCode(String tag, BaseReq returnData) {

    }

    @Override
    public void onResetPwd(String tag, BaseReq returnData) {

    }

    @Override
    public void onSuccess(String tag, BaseBean result) {
        super.onSuccess(tag, result);
        ToastUtil.toast("发送成功");
        startTimer();
    }

    /**
     * The timer is reused; cancel then start restarts the full 60 seconds. Ticks come every 1000
     * ms and the label shows whole seconds, e.g. 59500 ms shows as "59s".
     */
    private void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_code.setText("重新获取(" + String.format(millisUntilFinished / 1000 + "s)"));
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
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so ticks stop updating the views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onAllVerifyCode(VerifyCode verifyCode) {
        // Code 0 means the code was verified; type 2 also passes the third-party identity read in
        // init.
        if (verifyCode.getCode() == 0) {
            phoneNumber = phone;
            if(type == 2){
                InformationActivity.intentMe(this,phoneNumber,code,pwd,thirdtype,opid,name,iconUrl,gender);
            }else{
                InformationActivity.intentMe(this,phoneNumber,code,pwd);
            }

        }
    }

    @Override
    public void onCodeLoginResult(CodeLoginBean bean) {

    }

    @Override
    public void onIsRegister(IsRegisterBean bean) {
        int isReg = bean.getIsReg();
        // isReg 0 means the number is not yet registered, so the code is verified with mode "1";
        // any other value shows an already-registered toast.
        if (isReg == 0) {
            if (!code.isEmpty()) {
                mMobileRegisterPresenter.verifyCode(phone, code, "1");
            }

        } else {
            ToastUtil.toast("该手机号已注册");
        }

    }

    @Override
    public void onThirdLoginAndBinding(ThirdLoginBean baseBean) {
        // Code 0 opens HomeActivity; this screen is not finished here.
        int code1 = baseBean.getCode();
        if(code1 == 0){
            HomeActivity.intentMe(this);
        }

    }
}
