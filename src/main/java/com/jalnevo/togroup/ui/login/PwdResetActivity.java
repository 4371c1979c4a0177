/*
 * Screen for changing the login password: the user types the current password and a new one, and
 * both are handed to PwdResetPresenter. initViews looks up the views, initData sets the hints and
 * the submit label, and initListeners makes this activity the click listener for the two eye icons
 * and the submit text. initToolbar reads toolbarView, so it depends on initViews having run first.
 * The presenter reports back through onSuccess, which shows the returned tag and closes the
 * screen.
 */
package com.jalnevo.togroup.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.login.PwdResetPresenter;
import com.jalnevo.togroup.constant.TitleConstans;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class PwdResetActivity extends BaseActivity implements IUserPwdResetView{

    private ToolbarView toolbarView;
    private EditText passwordEdit;
    private ImageView passwordEditShowselector;
    private EditText passwordTooEdit;
    private ImageView passwordTooEditShowselector;
    private TextView allCommonTextView;
    /**
     * True while passwordEdit is masked, which is how it starts; each tap on its eye icon flips
     * it.
     */
    private boolean isCheckedPassword=true;
    /**
     * Same masking flag, but for passwordTooEdit.
     */
    private boolean isCheckedClause=true;

    private PwdResetPresenter pwdResetPresenter;

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void intentMe(Activity activity){
        activity.startActivity(new Intent(activity, PwdResetActivity.class));
    }



    @Override
    protected void init() {
        super.init();
        // The one presenter instance goes both into the inherited presenter field and into the
        // typed field that calls resetPwd. attachView makes this activity the presenter's view, so
        // results come back through onSuccess.
        presenter = pwdResetPresenter = new PwdResetPresenter();
        pwdResetPresenter.attachView(PwdResetActivity.this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // toolbarView is only assigned in initViews, so this throws a NullPointerException if it
        // runs before initViews.
        toolbarView.setTitle(TitleConstans.ME_MODIFY_LOGIN_PASSWORD);
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        passwordEdit = findViewById(R.id.passwordEdit);
        passwordEditShowselector = findViewById(R.id.passwordEditShowselector);
        passwordTooEdit = findViewById(R.id.passwordTooEdit);
        passwordTooEditShowselector = findViewById(R.id.passwordTooEditShowselector);
        allCommonTextView = findViewById(R.id.allCommonTextView);

    }

    @Override
    protected void initData() {
        passwordEdit.setHint("请输入原密码");
        passwordTooEdit.setHint("请输入新密码");
        allCommonTextView.setText("提  交");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        passwordEditShowselector.setOnClickListener(this);
        passwordTooEditShowselector.setOnClickListener(this);
        allCommonTextView.setOnClickListener(this);
    }


    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()){
            case R.id.allCommonTextView:

                // Sends both texts untrimmed, the current password first and the new one second.
                // No length or emptiness check is made here before the call.
                pwdResetPresenter.resetPwd(passwordEdit.getText().toString(),passwordTooEdit.getText().toString());
                break;
        }
    }

    @Override
    public void onSuccess(String tag, BaseBean result) {
        super.onSuccess(tag, result);
        // Shows the tag string as is, then closes the activity.
        ToastUtil.toast(tag);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.passwordEditShowselector:
                // Masked to plain: switch to the selected icon and show the text; otherwise
                // restore masking and the normal icon. Example: the first tap on a fresh screen
                // reveals the text and sets the flag to false, and a second tap masks it again.
                if (isCheckedPassword) {
                    isCheckedPassword = false;
                    passwordEditShowselector.setBackgroundResource(R.mipmap.img_pwd_visible_bukejian_sel);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isCheckedPassword = true;
                    passwordEditShowselector.setBackgroundResource(R.mipmap.img_pwd_visible_bukejian_nor);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                passwordEdit.setSelection(passwordEdit.getText().length());
                break;
            // Same toggle for the second field, using isCheckedClause as its own flag.
            case R.id.passwordTooEditShowselector:
                if (isCheckedClause) {
                    isCheckedClause = false;
                    passwordTooEditShowselector.setBackgroundResource(R.mipmap.img_pwd_visible_bukejian_sel);
                    passwordTooEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isCheckedClause = true;
                    passwordTooEditShowselector.setBackgroundResource(R.mipmap.img_pwd_visible_bukejian_nor);
                    passwordTooEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordTooEdit.setSelection(passwordTooEdit.getText().length());
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        // Layout that must contain every id looked up in initViews.
        return R.layout.activity_me_reset_password;
    }


}
