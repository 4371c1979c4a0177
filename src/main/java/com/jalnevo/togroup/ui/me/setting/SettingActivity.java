/*
 * Settings menu of the personal page, where each row click is routed through onNoDoubleClick to
 * another screen or action. Changing the login password, phone number or transaction password is
 * open only to non-visitor users. A visitor instead gets a toast and is sent to
 * MobileRegisterActivity with "addsign". Blacklist and About open without that check, and logging
 * out goes through a confirmation dialog.
 */
package com.jalnevo.togroup.ui.me.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.constant.TitleConstans;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.login.MobileRegisterActivity;
import com.jalnevo.togroup.ui.login.PwdResetOldActivity;
import com.jalnevo.togroup.ui.login.VerifyTelActivity;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

/**
 * 我-设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * toolbarView
     */
    private ToolbarView toolbarView;

    /**
     * 修改密码
     */
    private RelativeLayout me_UserProfile_revampPWD;

    /**
     * 修改手机号码
     */
    private RelativeLayout me_UserProfile_revampMobile;

    /**
     * 交易密码
     */
    private RelativeLayout me_UserProfile_PayPassword;

    /**
     * 黑名单
     */
    private RelativeLayout me_UserProfile_blacklist;

    /**
     * 关于
     */
    private RelativeLayout me_UserProfile_about;

    /**
     * 退出登录
     */
    private RelativeLayout me_UserProfile_ExitLogin;

    /**
     * Starts the screen with no extras.
     */
    public static void intentMe(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_setting;
    }

    /**
     * 设置主题
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle(TitleConstans.ME_SETTING);
        toolbarView.setBackImageView(getActivity());
    }

    /**
     * 绑定资源id
     */
    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        me_UserProfile_revampPWD = findViewById(R.id.me_UserProfile_revampPWD);
        me_UserProfile_revampMobile = findViewById(R.id.me_UserProfile_revampMobile);
        me_UserProfile_PayPassword = findViewById(R.id.me_UserProfile_PayPassword);
        me_UserProfile_about = findViewById(R.id.me_UserProfile_about);
        me_UserProfile_blacklist = findViewById(R.id.me_UserProfile_blacklist);
        me_UserProfile_ExitLogin = findViewById(R.id.me_UserProfile_ExitLogin);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        toolbarView.setOnClickListener(this);
        me_UserProfile_revampPWD.setOnClickListener(this);
        me_UserProfile_revampMobile.setOnClickListener(this);
        me_UserProfile_PayPassword.setOnClickListener(this);
        me_UserProfile_blacklist.setOnClickListener(this);
        me_UserProfile_about.setOnClickListener(this);
        me_UserProfile_ExitLogin.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        // Base handling runs first; the switch then matches the clicked view's id, and an id with
        // no case does nothing here.
        super.onNoDoubleClick(view);

        switch (view.getId()) {
            case R.id.me_UserProfile_revampPWD:
                //修改登录密码
                if (!StringUtil.isVisitorUser(UserManager.getLoginUser())) {
                    PwdResetOldActivity.intentMe(this);
                } else {
                    // Visitors are sent to registration with the "addsign" mode string instead of
                    // the password screen.
                    showToast("注册帐号方可修改密码");
                    MobileRegisterActivity.intentMe(this, "addsign");
                }
                break;
            case R.id.me_UserProfile_revampMobile:
                //更换手机
                if (!StringUtil.isVisitorUser(UserManager.getLoginUser())) {
                    // Registered users open phone verification in "change" mode.
                    VerifyTelActivity.intentMe(this, "change");
                } else {
                    showToast("注册帐号方可修改手机号");
                    MobileRegisterActivity.intentMe(this, "addsign");
                }
                break;
            case R.id.me_UserProfile_PayPassword:
                //交易密码
                if (! StringUtil.isVisitorUser(UserManager.getLoginUser())) {
                    // Same visitor gate as the two rows above, here guarding the transaction
                    // password screen.
                    PayPasswordActivity.intentMe(this);
                } else {
                    showToast("注册帐号方可修改交易密码");
                    MobileRegisterActivity.intentMe(this, "addsign");
                }
                break;
            case R.id.me_UserProfile_blacklist:
                //黑名单
                BlacklistActivity.intentMe(this);
                break;
            case R.id.me_UserProfile_about:
                //关于
                AboutActivity.intentMe(this);
                break;
            case R.id.me_UserProfile_ExitLogin:
                //退出登录
                new CommonDialog(this, R.style.commonDialog, "确认退出登录？", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // When the dialog reports confirm as false, nothing is done in this
                        // callback.
                        if (confirm) {
                            // The order is to clear user state through UserManager, then call
                            // disConnect, and only then finish this screen, so the activity is
                            // still alive during both calls.
                            UserManager.exitApplication(getActivity());
                            disConnect();
                            finish();
                        }
                    }
                }).setTitle("提示").show();
                break;
        }
    }

}
