/*
 * Lets the user switch the account to a new phone number that is verified with a four-digit SMS
 * code. A tap on tv_code checks the number's format and asks ChangeTelPresenter whether the number
 * is registered. onIsRegister requests a code only for an unregistered number, and the presenter's
 * onSuccess then starts a 60-second resend countdown. btn_next sends the number and code through
 * changeTel, and onAlterPhone closes the screen. One shared TextWatcher keeps both buttons off
 * until the inputs and the countdown allow them.
 */
package com.jalnevo.togroup.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.VerifyCode;
import com.jalnevo.togroup.biz.login.ChangeTelPresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

/**
 * 修改手机号页面
 */

public class ChangeTelActivity extends BaseActivity implements IUserChangeTelView {

    private EditText et_phone;
    private TextView tv_code;
    private TextView et_code;
    private ToolbarView toolbarView;
    private Button btn_next;
    private String from;
    private String phoneNumber,code;
    /**
     * Created lazily by startTimer and then reused, so only one countdown drives tv_code.
     */
    private CountDownTimer countDownTimer;

    private ChangeTelPresenter changeTelPresenter;

    public static void intentMe(Activity activity, String from) {
        Intent intent = new Intent(activity, ChangeTelActivity.class);
        intent.putExtra("from",from);
        activity.startActivity(intent);
    }


    @Override
    protected void init() {
        super.init();
        changeTelPresenter = new ChangeTelPresenter();
        // The presenter is also stored in the inherited presenter field, and attachView registers
        // this activity as the IUserChangeTelView that receives the callbacks below.
        presenter = changeTelPresenter;
        changeTelPresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("修改手机号");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home_mobile_change;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_code = findViewById(R.id.tv_code);
        btn_next = findViewById(R.id.btn_next);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btn_next.setEnabled(false);
        tv_code.setEnabled(false);
        TextChange textChange = new TextChange();
        et_phone.addTextChangedListener(textChange);
        et_code.addTextChangedListener(textChange);
        tv_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.tv_code:
                // The number is trimmed before the format check. If StringUtil.isScreenPhone
                // rejects it, no request is sent and only a toast appears.
                phoneNumber = et_phone.getText().toString().trim();
                if (StringUtil.isScreenPhone(phoneNumber)) {
                    changeTelPresenter.isRegister(phoneNumber);
                } else {
                    showToast("手机号输入有误");
                }
                break;
            case R.id.btn_next:
                phoneNumber = et_phone.getText().toString().trim();
                code = et_code.getText().toString().trim();
                // Only the length is checked here; whether the code is right is left to the
                // presenter's changeTel.
                if (code.length()!=4){
                    ToastUtil.toast("验证码输入不正确");
                    return;
                }
                changeTelPresenter.changeTel(phoneNumber,code);
                break;
        }


    }

    @Override
    public void onAllVerifyCode(VerifyCode verifyCode) {

    }

    @Override
    public void onSuccess(String msg, BaseBean baseReq) {
        super.onSuccess(msg, baseReq);
        showToast(msg);
        startTimer();
        hideLoading();
    }

    @Override
    public void onChangeTelVertify() {
        // Relaunches this same screen with from set to "change" and closes the current instance.
        Intent intent = new Intent(this, ChangeTelActivity.class);
        intent.putExtra("from", "change");
        startActivity(intent);
        finish();
    }

    @Override
    public void onAlterPhone() {
        finish();
        showToast("修改成功");
    }

    @Override
    public void startVerify() {
        startTimer();
    }

    @Override
    public void onIsRegister(IsRegisterBean isRegisterBean) {
        // A registered number gets no code and no message. An unregistered, non-empty number gets
        // a code request of type "4". The untrimmed field text is sent here, not the trimmed
        // phoneNumber.
        if (isRegisterBean.getIsReg() == 1) {//已注册
        } else {//未注册
            String phone = et_phone.getText().toString();
            if (!phone.isEmpty()) {
                changeTelPresenter.sendVerifyCode(phone, "4");
            }
        }
    }

    //验证码定时操作
    private void startTimer() {
        if (countDownTimer == null) {
            // The timer runs 60,000 ms and ticks every 1,000 ms. With 59,400 ms left, l / 1000 is
            // 59, so the label shows 59s.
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
        // Cancelling before start makes a repeated call restart from 60 seconds rather than run
        // two countdowns.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of either field. btn_next needs exactly 11 phone characters
            // and 4 code characters. tv_code is turned off here, but the block below may turn it
            // back on.
            if (et_phone.length() != 11 || et_code.length() != 4) {
                btn_next.setEnabled(false);
                tv_code.setEnabled(false);
            } else {
                btn_next.setEnabled(true);
            }
            //验证码和手机号判断开始
            if (et_phone.length() == 11) {
                if (PhoneRegisterBindingActivity.isPhoneNumber(et_phone.getText().toString())) {
                    // During the countdown the label is at least 8 characters long, so tv_code
                    // stays off until onFinish sets the 4-character text. With a valid number and
                    // an empty code field, the first block disables tv_code and this line
                    // re-enables it.
                    if (tv_code.getText().toString().length() < 6) {
                        tv_code.setEnabled(true);
                    }
                } else {
                    // This toast repeats on every edit of either field while the 11-character
                    // number fails the check.
                    ToastUtil.toast("请输入正确的手机号");
                    tv_code.setEnabled(false);
                }
            } else if (et_phone.length() < 11) {
                tv_code.setEnabled(false);
            }

        }
    }

}
