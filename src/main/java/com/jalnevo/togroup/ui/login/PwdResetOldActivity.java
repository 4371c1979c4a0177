/*
 * Change-password screen that checks the typed current password against the value stored under
 * "password" in SpUtils before asking PwdResetPresenter to set a new one. It has three fields:
 * current, new and confirmation. A shared TextChange watcher enables the confirm button only when
 * all three hold at least six characters, and two check boxes toggle masking of the new and
 * confirmation fields. On confirm, the stored password, the new password and its confirmation go
 * to the presenter's three-argument resetPwd. Success shows the returned tag and closes the
 * screen, and a type-10 event also closes it.
 */
package com.jalnevo.togroup.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.login.PwdResetPresenter;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.constant.TitleConstans;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdResetOldActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
                                                                 IUserPwdResetView {

    private ToolbarView toolbarView;
    private EditText passwordEdit;
    private TextView allCommonTextView;
    private EditText newPasswordEdit;
    private EditText makesurePasswordEdit;
    private Button btnMakeSure;
    private CheckBox cbOne;
    private CheckBox cbTwo;
    private boolean isCheckedPassword = true;
    private boolean isCheckedClause = true;
    private PwdResetPresenter pwdResetPresenter;


    public static void intentMe(Activity activity){
        activity.startActivity(new Intent(activity, PwdResetOldActivity.class));
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle(TitleConstans.ME_MODIFY_LOGIN_PASSWORD);
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        // The presenter is created here in initViews, not in init. The same instance goes to the
        // inherited field and to the typed field used on submit, and attachView routes results to
        // onSuccess.
        presenter = pwdResetPresenter =new PwdResetPresenter();
        pwdResetPresenter.attachView(this);
        toolbarView = findViewById(R.id.toolbarView);
        passwordEdit = findViewById(R.id.passwordEdit);
        newPasswordEdit = findViewById(R.id.newPasswordEdit);
        makesurePasswordEdit = findViewById(R.id.makesurePasswordEdit);
        btnMakeSure = findViewById(R.id.btn_makesure);
        cbOne = findViewById(R.id.cb_pwd_one);
        cbTwo = findViewById(R.id.cb_pwd_twp);
    }

    @Override
    protected void initData() {
        // Only the current-password field gets a hint.
        passwordEdit.setHint("密码不能少于6位数");
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        cbOne.setOnCheckedChangeListener(this);
        cbTwo.setOnCheckedChangeListener(this);
        btnMakeSure.setOnClickListener(this);
        // One watcher is shared by all three fields because its check reads every field, whichever
        // one changed.
        TextChange textChange = new TextChange();
        passwordEdit.addTextChangedListener(textChange);
        newPasswordEdit.addTextChangedListener(textChange);
        makesurePasswordEdit.addTextChangedListener(textChange);
        // Starts disabled, so the button stays off until the watcher first sees all three fields
        // long enough.
        btnMakeSure.setEnabled(false);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        if(v.getId()==R.id.btn_makesure){
            // The stored value is compared with the trimmed current-password input; a mismatch
            // shows the error toast.
            String oPassword = SpUtils.getString("password");
            if(oPassword.equals(passwordEdit.getText().toString().trim())){
                String nPwd = newPasswordEdit.getText().toString().trim();
                String nmPwd = makesurePasswordEdit.getText().toString().trim();
                // If the stored password is empty, nothing is sent and no toast is shown.
                if(!oPassword.isEmpty()) {
                    // A new password equal to the current one gets the same error toast. Otherwise
                    // the stored value, not the typed one, is sent as the current password,
                    // together with the trimmed new password and confirmation. Whether the new
                    // password and its confirmation match is not checked here.
                    if(!nPwd.equals(oPassword)){
                        pwdResetPresenter.resetPwd(oPassword, nPwd, nmPwd);
                    }else{
                        ToastUtil.toast("密码输入错误，请重试");
                    }
                }
            }else{
                ToastUtil.toast("密码输入错误，请重试");
            }

        }
    }

    @Override
    public void onSuccess(String tag, BaseBean result) {
        super.onSuccess(tag, result);
        // Shows the returned tag, then closes the screen.
        ToastUtil.toast(tag);
        finish();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus messageEventBus) {
        // Only type 10 is acted on, the same event PwdResetNewActivity posts after a success. It
        // runs on the main thread as annotated.
        switch (messageEventBus.getType()){
            case 10:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.cb_pwd_one:
                // A checked box reveals the new-password field and uses the selected background;
                // unchecking masks the field again with the normal background.
                if (isChecked) {
                    cbOne.setBackgroundResource(R.drawable.resetpwd_select);
                    newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    cbOne.setBackgroundResource(R.drawable.resetpwd_normal);
                    newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // Same toggle for the confirmation field.
            case R.id.cb_pwd_twp:
                if (isChecked) {
                    cbTwo.setBackgroundResource(R.drawable.resetpwd_select);
                    makesurePasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    cbTwo.setBackgroundResource(R.drawable.resetpwd_normal);
                    makesurePasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_resetpassword_new;
    }

    /**
     * Watcher attached to all three password fields that gates the confirm button.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Lengths are counted before trimming, and each must exceed 5. Example: lengths 6, 6
            // and 5 leave the button disabled, and one more character in the third field enables
            // it. Spaces count toward the length.
            if (passwordEdit.getText().toString().length() >5
                    && newPasswordEdit.getText().toString().length() >5
                    && makesurePasswordEdit.getText().toString().length() >5) {
                btnMakeSure.setEnabled(true);
            } else {
                btnMakeSure.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
