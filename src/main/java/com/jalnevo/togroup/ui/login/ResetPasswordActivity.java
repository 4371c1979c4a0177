/*
 * Lets the user choose a new password after phone verification and submits it through
 * PwdSetPresenter, using the phone number and code read from the intent in init. A shared
 * TextWatcher enables the next button only while both fields hold at least six characters. The
 * click handler trims both values, requires them to match and to be at least six long, then calls
 * resetPwd. onResetpwdResult opens NewPhoneLoginActivity on code 0 and otherwise toasts the server
 * message, and each checkbox shows or masks its own field.
 */
package com.jalnevo.togroup.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ResetPwdBean;
import com.jalnevo.togroup.biz.login.PwdSetPresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class ResetPasswordActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, IUserPwdSetView {

    private ToolbarView toolbarView;
    private EditText etFirstPwd, etSecondPwd;
    private Button btnNext;
    private PwdSetPresenter pwdSetPresenter;
    /**
     * Read from the intent extras; either one is null if the caller left it out, and both go to
     * resetPwd unchanged.
     */
    private String phoneNumber, code;
    private CheckBox cbOne, cbTwo;

    /**
     * Starts the screen without finishing the caller.
     */
    public static void intentMe(Context context, String phone, String code) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }



    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("重置密码");
    }

    @Override
    protected void init() {
        super.init();
        phoneNumber = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        pwdSetPresenter = new PwdSetPresenter();
        presenter = pwdSetPresenter;
        pwdSetPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        etFirstPwd = (EditText) findViewById(R.id.et_firstPwd);
        etSecondPwd = (EditText) findViewById(R.id.et_secondPwd);
        btnNext = (Button) findViewById(R.id.btn_next);
        cbOne = (CheckBox) findViewById(R.id.cb_pwd_one);
        cbTwo = (CheckBox) findViewById(R.id.cb_pwd_two);

        // One watcher instance serves both fields, because its check reads both fields rather than
        // the text that just changed.
        TextChange textChange =new TextChange();
        etFirstPwd.addTextChangedListener(textChange);
        etSecondPwd.addTextChangedListener(textChange);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed values are compared, but the watcher counts untrimmed length: "  abcd  "
                // has 8 characters and enables the button, then trims to 4 and fails the length
                // check.
                String firstPwd = etFirstPwd.getText().toString().trim();
                String secondPwd = etSecondPwd.getText().toString().trim();
                // The mismatch check runs before the length check, so two different short
                // passwords get the mismatch message.
                if (!TextUtils.equals(firstPwd, secondPwd))
                    ToastUtil.toast("两次输入的密码不一致，请正确输入");
                else if (firstPwd.length() < 6 || secondPwd.length() < 6)
                    ToastUtil.toast("请输入正确的密码");
                else
                    pwdSetPresenter.resetPwd(phoneNumber, secondPwd, code, "2");
            }
        });

        cbOne.setOnCheckedChangeListener(this);
        cbTwo.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_phone_resetpsw;
    }

    @Override
    public void onResetpwdResult(ResetPwdBean resetPwdBean) {
        // Only code 0 counts as success; any other code shows the message, and string
        // concatenation turns a null message into the text "null".
        if (resetPwdBean.getCode() == 0)
            NewPhoneLoginActivity.intentMe(this);
        else
            ToastUtil.toast("" + resetPwdBean.getMsg());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means visible: each box switches only its own field between plain and masked
        // text and changes its own background.
        switch (buttonView.getId()) {
            case R.id.cb_pwd_one:
                if (isChecked) {
                    cbOne.setBackgroundResource(R.drawable.resetpwd_select);
                    etFirstPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    cbOne.setBackgroundResource(R.drawable.resetpwd_normal);
                    etFirstPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            case R.id.cb_pwd_two:
                if (isChecked) {
                    cbTwo.setBackgroundResource(R.drawable.resetpwd_select);
                    etSecondPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    cbTwo.setBackgroundResource(R.drawable.resetpwd_normal);
                    etSecondPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }


    /**
     * A non-static inner class, so it can read both fields and the button of the enclosing
     * activity.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: lengths 6 and 5 keep the button disabled, while 6 and 6 enable it even if
            // the two passwords differ.
            if (etFirstPwd.getText().toString().length()>=6&&etSecondPwd.getText().toString().length()>=6){
                btnNext.setEnabled(true);
            }else {
                btnNext.setEnabled(false);
            }
        }
    }
}
