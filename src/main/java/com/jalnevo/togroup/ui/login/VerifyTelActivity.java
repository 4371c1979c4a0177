/*
 * Lets the logged-in user prove they own their current phone number with a four-digit SMS code
 * before going on to ChangeTelActivity. init reads the "from" extra and attaches a
 * ChangeTelPresenter to this view. initViews looks up the widgets that initToolbar and
 * initListeners later use. A TextWatcher enables the send-code link and the next button based on
 * input lengths. A send-code click asks the presenter for a code; the presenter's callbacks then
 * either start a shared 60-second countdown or, once the code is accepted, open the next screen
 * and finish this one.
 */
package com.jalnevo.togroup.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.VerifyCode;
import com.jalnevo.togroup.biz.login.ChangeTelPresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

/**
 * Description 验证手机号
 */
public class VerifyTelActivity extends BaseActivity implements IUserChangeTelView {

    private ToolbarView toolbarView;
    private EditText et_phone;
    private TextView et_code;
    private Button btn_next;
    private TextView tv_code;
    private String from;
    private CountDownTimer countDownTimer;
    private ChangeTelPresenter changeTelPresenter;

    /**
     * Callers pass "change" as from to get the change-number title and a confirm button; any other
     * value, including null, keeps the verify title.
     */
    public static void intentMe(Activity activity, String from) {
        Intent intent = new Intent(activity, VerifyTelActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        from = getIntent().getStringExtra("from");
        //请求获取验证码接口
        changeTelPresenter = new ChangeTelPresenter();
        // Also stores the presenter in the inherited presenter field, so the base class holds the
        // same instance that this screen calls directly.
        presenter = changeTelPresenter;
        changeTelPresenter.attachView(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home_verify_mobile;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Uses toolbarView and btn_next, which are only set in initViews, so initViews must
        // already have run.
        toolbarView.setBackImageView(getActivity());
        if (!TextUtils.isEmpty(from) && from.equals("change")) {
            toolbarView.setTitle("修改手机号");
            btn_next.setText("确认");
        } else {
            toolbarView.setTitle("验证手机号");
        }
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
        TextChange textChange = new TextChange();
        // Both controls start disabled; only TextChange turns them on once the user has typed
        // enough.
        btn_next.setEnabled(false);
        tv_code.setEnabled(false);
        et_phone.addTextChangedListener(textChange);
        et_code.addTextChangedListener(textChange);
        tv_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    /**
     * Hold the values from the most recent click; each branch of onNoDoubleClick re-reads them
     * from the fields before using them.
     */
    private String phoneNumber;
    private String code;

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                phoneNumber = et_phone.getText().toString().trim();
                code = et_code.getText().toString().trim();
                // Anything other than exactly four characters is rejected here, so the presenter
                // is never asked to check a wrong-length code.
                if (code.length() != 4) {
                    ToastUtil.toast("验证码输入不正确");
                    return;
                }
                changeTelPresenter.verifyCode(phoneNumber, code, "7");
                break;
            case R.id.tv_code:
                phoneNumber = et_phone.getText().toString().trim();
                String loginUser = UserManager.getLoginUser();
                // A code is sent only when the typed number equals the logged-in user's stored
                // account, because this screen confirms the current number, not a new one.
                if (phoneNumber.equals(loginUser)) {
                    changeTelPresenter.sendVerifyCode(phoneNumber, "7");
                } else {
                    showToast("手机号输入有误");
                }
                break;
        }
    }

    @Override
    public void onAlterPhone() {

    }

    @Override
    public void onSuccess(String message, BaseBean baseBean) {
        // Shows the server message and restarts the countdown, then hides the loading indicator.
        super.onSuccess(message, baseBean);
        showToast(message);
        startTimer();
        hideLoading();
    }

    @Override
    public void onChangeTelVertify() {

    }

    @Override
    public void startVerify() {
        startTimer();
    }

    @Override
    public void onIsRegister(IsRegisterBean bean) {

    }

    @Override
    public void onAllVerifyCode(VerifyCode verifyCode) {
        // After a successful check this screen is replaced by ChangeTelActivity; finish removes it
        // from the back stack.
        ChangeTelActivity.intentMe(this, "4");
        finish();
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
            // Runs after every edit to either field. Next is enabled only with an 11-character
            // number and a 4-character code. Any other combination disables both buttons, and the
            // phone checks below may turn the send-code link back on.
            if (et_phone.length() == 11 && et_code.length() == 4) {
                btn_next.setEnabled(true);
            } else {
                btn_next.setEnabled(false);
                tv_code.setEnabled(false);
            }
            if (et_phone.length() == 11) {
                if (!PhoneRegisterBindingActivity.isPhoneNumber(et_phone.getText().toString())) {
                    ToastUtil.toast("请输入正确的手机号");
                    tv_code.setEnabled(false);
                } else {
                    // The label length tells idle from counting down. Every countdown label, such
                    // as "重新获取(59s)", has at least eight characters, while the idle "重新获取" has
                    // four. So typing during a countdown cannot re-enable the link.
                    if (tv_code.getText().toString().length() < 6) {
                        tv_code.setEnabled(true);
                    }
                }
            } else if (et_phone.length() < 11) {
                tv_code.setEnabled(false);
            }
        }
    }

    /**
     * 获取验证码按钮倒计时
     */
    private void startTimer() {
        // One timer is created lazily and then reused. Calling cancel and then start restarts it
        // at the full 60 seconds, even if a countdown is already running.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left: 59400 ms / 1000 = 59 gives "重新获取(59s)". The link
                    // is disabled again on every tick.
                    tv_code.setText("重新获取(" + String.format(millisUntilFinished / 1000 + "s)"));
                    tv_code.setBackgroundResource(R.drawable.circle_shapes);
                    tv_code.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    tv_code.setBackgroundResource(R.drawable.circle_shapes);
                    // The link is re-enabled when the countdown ends, whatever the phone field
                    // holds at that point.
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
        // Stops pending ticks so they cannot update the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
