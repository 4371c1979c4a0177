/*
 * Binds a phone number to an account, optionally carrying a third-party login's openid, name, icon
 * and gender passed in the launching Intent. Three inputs (phone, code, password) feed one shared
 * TextWatcher, and it, with the agreement checkbox, decides when the send-code and Next buttons
 * are enabled. Next stores the trimmed inputs in fields and asks the presenter whether the number
 * is registered. The answer either sends the code for verification, leading to
 * InformationActivity, or opens a dialog that binds the third-party login and then opens
 * HomeActivity. A successful send starts a 60-second countdown on the send-code button.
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

public class PhoneBindingActivity extends BaseActivity implements IUserMobileRegisterView {
    /**
     * These defaults are overwritten in init by getStringExtra, which yields null when the short
     * intentMe launched the screen.
     */
    private  String opid="";
    private  String name="";
    private  String iconUrl="";
    private  String gender="";
    private MobileRegisterPresenter mMobileRegisterPresenter;
    private ToolbarView toolbarView;
    private EditText et_phone, et_pwd, et_code;
    private CheckBox rb_btn;
    private Button btn_next;
    /**
     * Read from the Intent; the value 2 makes onAllVerifyCode pass the third-party fields on to
     * InformationActivity.
     */
    private int type;
    private String from;
    private String phoneNumber;
    private CountDownTimer countDownTimer;
    private Button tv_code;
    /**
     * phone, code and pwd hold the trimmed inputs captured when Next is clicked, and every later
     * presenter callback and the dialog reads these rather than the live fields.
     */
    private String phone;
    private String code;
    private String pwd;
    private AlertDialog show;
    private TextView tv_protocol;
    private int thirdtype;

    /**
     * Puts no third-party extras, so opid, name, iconUrl and gender end up null and thirdtype 0.
     */
    public static void intentMe(int type, Context context, String from) {
        Intent intent = new Intent(context, PhoneBindingActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * The extra keys here must match those read in init, or the values arrive as null or 0.
     */
    public static void intentMe(int type, Context context, String from, int thirdType, String opid, String name, String iconUrl, String gender) {
        Intent intent = new Intent(context, PhoneBindingActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("thirdType", thirdType);
        intent.putExtra("openid", opid);
        intent.putExtra("name", name);
        intent.putExtra("iconurl", iconUrl);
        intent.putExtra("gender", gender);
        intent.putExtra("type", type);
        context.startActivity(intent);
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
        mMobileRegisterPresenter = new MobileRegisterPresenter();
        // Also stored in the inherited presenter field, besides the typed reference kept for
        // calls.
        presenter = mMobileRegisterPresenter;
        mMobileRegisterPresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("绑定手机号");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_phone_binding;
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
        // Checked before the listener is attached, so no callback fires, and isCheckeds already
        // starts as true to match.
        rb_btn.setChecked(true);
        rb_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckeds = isChecked;
                if (!isChecked) {
                    btn_next.setEnabled(false);
                } else {
                    // Re-applies the watcher's rule, because ticking the box again changes no text
                    // and so fires no watcher.
                    btn_next.setEnabled(et_phone.length() == 11 && et_code.length() == 4 && et_pwd.length() >= 6);
                }
            }
        });
        // One watcher serves all three inputs, and each edit re-checks every field, not just the
        // one that changed.
        TextChange textChange = new TextChange();
        btn_next.setEnabled(false);
        tv_code.setEnabled(false);
        et_phone.addTextChangedListener(textChange);
        et_code.addTextChangedListener(textChange);
        et_pwd.addTextChangedListener(textChange);

    }
    /**
     * Mirrors the checkbox so the watcher can read it without querying the view.
     */
    private boolean isCheckeds = true;

    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Next needs exactly 11 phone characters, exactly 4 code characters and at least 6
            // password characters; with 11, 4 and 5 the else branch disables it.
            if (et_phone.length() == 11 && et_code.length() == 4&&et_pwd.length()>=6) {
                // While the agreement is unticked, each edit that completes the fields shows this
                // toast, and the return skips the send-code logic below.
                if (!isCheckeds) {
                    btn_next.setEnabled(false);
                    ToastUtil.toast("请选择用户协议");
                    return;
                }
                btn_next.setEnabled(true);
            } else {
                btn_next.setEnabled(false);
                // The phone check below may turn the send-code button back on, e.g. a valid
                // 11-digit phone with only 2 code digits.
                tv_code.setEnabled(false);
            }
            if (et_phone.length() == 11) {
                if (!PhoneRegisterBindingActivity.isPhoneNumber(et_phone.getText().toString())) {
                    ToastUtil.toast("请输入正确的手机号");
                    tv_code.setEnabled(false);
                } else if (tv_code.getText().toString().length() < 6) {
                    tv_code.setEnabled(true);
                }
            } else if (et_phone.length() < 11) {
                tv_code.setEnabled(false);
            }

        }
    }
private void dialog (){
    // Dismisses any earlier dialog so that repeated Next clicks do not stack windows.
    if (show != null) {
        show.dismiss();
    }
    show = new AlertDialog.Builder(PhoneBindingActivity.this).setContentView(R.layout.dialog_isbinding).fullWidth().show();
    show.setOnclickListener(R.id.tv_else, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // opid is null after the short intentMe, so binding is only attempted when third-party
            // data was passed.
            if (opid != null && !opid.isEmpty()){
                mMobileRegisterPresenter.bindThirdLogin(thirdtype, opid,phone,pwd,code);
            }

        }
    });
    show.setOnclickListener(R.id.tv_pass, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only hides the dialog; the next call to dialog() or onDestroy dismisses it.
            show.hide();
        }
    });
}

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.tv_user_protocol:
                UserAgreementActivity.intentMe(PhoneBindingActivity.this);
                break;
            case R.id.btn_next:
                phone = et_phone.getText().toString().trim();
                code = et_code.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                // The password length is not checked here; the enable rule already required at
                // least 6 characters.
                if (phone.length() != 11) {
                    ToastUtil.toast("手机号输入不正确");
                    break;
                }
                if (code.length() != 4) {
                    ToastUtil.toast("验证码输入不正确");
                    break;
                }
                // The answer arrives asynchronously in onIsRegister.
                mMobileRegisterPresenter.isRegister(phone);


                break;
            case R.id.tv_code:
                phoneNumber = et_phone.getText().toString().trim();
                // Checked with StringUtil rather than the isPhoneNumber test the watcher uses.
                if (StringUtil.isScreenPhone(phoneNumber)) {
                    mMobileRegisterPresenter.sendVerifyCode(phoneNumber, from);
                } else {
                    showToast("手机号输入有误");
                }
                break;
        }
    }

    @Override
    public void onVerifyCode(String tag, BaseReq req) {

    }

    @Override
    public void onCodeLoginResult(CodeLoginBean result) {

    }

    @Override
    public void onResetPwd(String tag, BaseReq req) {

    }

    @Override
    public void onThirdLogin(ThirdLoginBean login) {

    }

    @Override
    public void onSuccess(String tag, BaseBean data) {
        // The tag is not examined, so every success delivered here shows the toast and restarts
        // the countdown.
        super.onSuccess(tag, data);
        ToastUtil.toast("发送成功");
        startTimer();
    }

    /**
     * 启动计时
     */
    private void startTimer() {
        // 先判空, 只实例化一次
        if (countDownTimer == null) {
            // Runs for 60 000 ms and ticks every 1000 ms.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // 毫秒转换成秒显示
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
        // 需要重复使用，所以使用cancel停止计时
        countDownTimer.cancel();
        // 启用定时器
        countDownTimer.start();
    }

    @Override
    public void onAllVerifyCode(VerifyCode result) {
        // The phone number, code and pwd keep the values captured when Next was clicked.
        phoneNumber = phone;
        // Only a zero code opens the next screen; other codes do nothing here.
        if (result.getCode() == 0) {

            if (type == 2) {
                InformationActivity.intentMe(PhoneBindingActivity.this, phoneNumber, code, pwd, thirdtype, opid, name, iconUrl, gender);
            } else {
                InformationActivity.intentMe(PhoneBindingActivity.this, phoneNumber, code, pwd);
            }
        }
    }

    @Override
    public void onIsRegister(IsRegisterBean result) {
        // An isReg of 0 leads to code verification with purpose "5"; any other value shows the
        // binding dialog.
        if(result.getIsReg()==0){
            if(!code.isEmpty()){
                mMobileRegisterPresenter.verifyCode(phone,code,"5");
            }
        }else
        {
         dialog();
        }
    }

    @Override
    public void onThirdLoginAndBinding(ThirdLoginBean result) {
        // Any non-zero code leaves the user on this screen with no message.
        if(result.getCode()==0){
            HomeActivity.intentMe(PhoneBindingActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and dismissing the dialog before destruction keeps callbacks from
        // touching dead views and keeps the dialog window from leaking.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (show != null) {
            show.dismiss();
        }
        super.onDestroy();
    }
}
