/*
 * Runs the login screen: phone-and-password login, plus sign-in through WeChat, QQ and Sina
 * authorization. onCreate sends a user who already holds a token to HomeActivity and a first
 * launch to WelcomeGuideActivity. Otherwise it attaches a PhoneCommonPresenter, which reports back
 * through onSuccess, onError and onThirdLogin. initViews requests runtime permissions, and once
 * they are granted a single AMap location fix is stored in SpUtils and sent to the presenter for a
 * city lookup. A login whose isFullInfo is 1 logs into the chat server and opens HomeActivity; any
 * other value opens WebUserRegisterActivity with the saved account and password.
 */
package com.jalnevo.togroup.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.Event;
import com.jalnevo.togroup.bean.IsRegisterBean;
import com.jalnevo.togroup.bean.ThirdLoginBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.login.PhoneCommonPresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqRegister;
import com.jalnevo.togroup.biz.login.resb.ResLogin;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.welcome.WelcomeGuideActivity;
import com.jalnevo.togroup.util.LocationAMAPUtils;
import com.jalnevo.togroup.util.MPermissionUtils;
import com.jalnevo.togroup.util.SharedPreferencesUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommonEditText;
import com.jalnevo.togroup.view.dialog.SetViewDialog;
import com.jalnevo.togroup.view.rule.EmptyValidator;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zy.sio.conn.ZApplication;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登陆入口
 */
public class PhoneLoginActivity extends BaseActivity implements IUserPhoneLoginView{
    /**
     * Also stored in the inherited presenter field; it handles password login, third-party login
     * and the city lookup, and calls back into this activity's view methods.
     */
    private PhoneCommonPresenter mPhoneLoginPresenter;
    private CommonEditText commonEditText;
    private CommonEditText pwdCommonEditText;
    private ScrollView loginScrollView;
    private LinearLayout rl_login_touchLayout;
    private LinearLayout ll_wxlogin,ll_qqlogin,ll_wxweibo;
    private TextView register_new_account, forgetPwdTextView;
    private Button loginButton;
    private String[] perms = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private boolean onlyOne = true;
    private boolean isNew = false;
    /**
     * Assigned only on the branch where there is no token and the guide is skipped, so it can
     * still be null in later callbacks.
     */
    private UMShareAPI mShareAPI;
    private LinearLayout rl_phoneView;
    private RelativeLayout rl_wx;
    /**
     * Kept in a field so the location listener can stop this same instance after its first
     * callback.
     */
    private LocationAMAPUtils locationUtils;

    /**
     * Starts this screen with no extras, so initData reads loginError as 0 and shows no warning.
     */
    public static void intentMe(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ZApplication) ZApplication.app).bindMyServer();

        // A non-null token means a session already exists; finishing here skips all setup below,
        // which leaves mPhoneLoginPresenter and mShareAPI null.
        if (UserManager.getUserToken() != null) {
            HomeActivity.intentMe(this);
            finish();
        }
        else {
            // The flag defaults to true when it was never stored, so a fresh install sees the
            // guide first; the return skips presenter and share setup.
            if (SharedPreferencesUtil.getBoolean(this, "first_open", true)) {
                startActivity(new Intent(this, WelcomeGuideActivity.class));
                finish();
                return;
            }
            presenter = mPhoneLoginPresenter = new PhoneCommonPresenter();
            mPhoneLoginPresenter.attachView(this);
            // Passes loginScrollView, which is assigned in initViews, so the views must already be
            // bound at this point.
            mPhoneLoginPresenter.setKeyboardStateListener(this, loginScrollView);
            initEvent();
            mShareAPI = UMShareAPI.get(this);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login;
    }


    @Override
    public void initViews() {
        super.initViews();
        commonEditText = (CommonEditText) findViewById(R.id.commonEditText);
        pwdCommonEditText = (CommonEditText) findViewById(R.id.pwdCommonEditText);
        loginScrollView = (ScrollView) findViewById(R.id.loginScrollView);
        rl_login_touchLayout = (LinearLayout) findViewById(R.id.rl_login_touchLayout);
        ll_wxlogin = (LinearLayout) findViewById(R.id.ll_wxlogin);
        ll_qqlogin = (LinearLayout) findViewById(R.id.ll_qqlogin);
        ll_wxweibo = (LinearLayout) findViewById(R.id.ll_wxweibo);
        register_new_account = (TextView) findViewById(R.id.register_new_account);
        forgetPwdTextView = (TextView) findViewById(R.id.forgetPwdTextView);
        loginButton = (Button) findViewById(R.id.loginButton);

        // Asks for six permissions under request code 1; if all are granted a location fix starts,
        // otherwise only the denied ones are requested again with the same code.
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                startLocation();

            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                ActivityCompat.requestPermissions(PhoneLoginActivity.this, deniedPermissions, 1);
            }

            @Override
            protected Object clone() throws CloneNotSupportedException {

                return super.clone();


            }
        });
    }

    /**
     * Each call makes a new LocationAMAPUtils and replaces the field; the listener stops it on the
     * first callback, whether that callback succeeds or fails.
     */
    public void startLocation() {
        locationUtils = new LocationAMAPUtils();
        locationUtils.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.e(aMapLocation.getErrorCode());
                // A non-zero error code is treated as failure: a toast is shown and the utility is
                // stopped, with no coordinates stored and no city request.
                if (aMapLocation.getErrorCode() != 0) {
                    ToastUtil.toast("定位失败,请重新定位");
                    locationUtils.onDestroy();
                    return;
                }
                mPhoneLoginPresenter.requestCityByLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The coordinates are stored as strings by concatenation, e.g. a longitude of
                // 116.4 is saved as "116.4".
                SpUtils.putString("lon", aMapLocation.getLongitude() + "");
                SpUtils.putString("lat", aMapLocation.getLatitude() + "");
                locationUtils.onDestroy();

            }
        });

    }


    @Override
    public void initListeners() {
        super.initListeners();
        commonEditText.addTextChangedListener(11, getBaseContext());
        // Every clickable view uses this activity as its listener, and clicks are handled in
        // onNoDoubleClick.
        rl_login_touchLayout.setOnClickListener(this);
        ll_wxlogin.setOnClickListener(this);
        ll_qqlogin.setOnClickListener(this);
        ll_wxweibo.setOnClickListener(this);
        register_new_account.setOnClickListener(this);
        forgetPwdTextView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    public void initEvent() {
        commonEditText.setValidator(new EmptyValidator("手机号码不能为空"));
        commonEditText.setHint("请输入手机号");
        commonEditText.setText(UserManager.getLoginUser() + "");
        // Moves the cursor to the end of the prefilled number so typing continues after it.
        commonEditText.setSelection(commonEditText.getText().length());
        commonEditText.setEditTextClearnListener();
        pwdCommonEditText.setValidator(new EmptyValidator("密码不能为空"));
        pwdCommonEditText.setHint("请输入密码");
        pwdCommonEditText.setEditTextClearnListener();
        // Blocks long-press, text selection and the selection action mode on the password field,
        // and masks what is typed.
        pwdCommonEditText.setLongClickableForEditText(false);
        pwdCommonEditText.setTextIsSelectableForEditText(false);
        pwdCommonEditText.setCustomSelectionActionModeCallbackForEditText();
        pwdCommonEditText.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void initData() {
        // When a stored login user exists the phone field is already filled, so the keyboard opens
        // on the password field.
        if (!StringUtil.isEmpty(UserManager.getLoginUser())) {
            showSoftKeyboard(pwdCommonEditText.getEditText());
        }

        // loginError defaults to 0 (no action). Values 1 and 2 both clear the user and close every
        // other activity; 1 then shows a toast and 2 shows the warning dialog.
        switch (getIntent().getIntExtra("loginError", 0)) {
            case 1:
                showToast("登陆异常，请重新登陆");
                UserManager.exit();
                finishAllActivityExceptOne(PhoneLoginActivity.class);
                break;
            case 2:
                UserManager.exit();
                finishAllActivityExceptOne(PhoneLoginActivity.class);
                SetViewDialog.setWarningView(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.forgetPwdTextView:
                MobileRegisterActivity.intentMe(this, "verifyForgetPwdCode");
                break;
            //注册
            case R.id.register_new_account:
                MobileRegisterActivity.intentMe(this, "verifyCode");
                break;
            case R.id.ll_wxlogin:
                // The result comes back in umAuthListener.onComplete, which depends on
                // onActivityResult being forwarded to mShareAPI.
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);

                break;
            case R.id.ll_qqlogin:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.ll_wxweibo:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.loginButton:
                mPhoneLoginPresenter.login(commonEditText.getText(), pwdCommonEditText.getText());
                break;
            case R.id.rl_login_touchLayout:
                hideSoftKeyboard(commonEditText.getEditText());
                hideSoftKeyboard(pwdCommonEditText.getEditText());
                break;
            default:
                break;
        }
    }

    /**
     * Maps the platform to a thirdLogin type, WeChat 1 and QQ 2, using the "uid" entry of the
     * returned map; for Sina the uid is only shown in a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            if (share_media == SHARE_MEDIA.WEIXIN) {
                String uid = map.get("uid");
                mPhoneLoginPresenter.thirdLogin(1, uid);
            }
            if (share_media == SHARE_MEDIA.QQ) {
                String uid = map.get("uid");
                mPhoneLoginPresenter.thirdLogin(2, uid);
            }
            if (share_media == SHARE_MEDIA.SINA) {
                ToastUtil.toast("===="+map.get("uid"));
            }


        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            ToastUtil.toast("onError=" + throwable + "-----" + share_media);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.toast("onCancel=" + i + "～～～～～" + share_media);

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can finish the authorization started by
        // getPlatformInfo.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because onCreate leaves this null on the token and first-open
        // branches.
        if (mShareAPI != null) {
            mShareAPI.release(); //释放第三方授权登录
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes this screen and returns true, so the default back handling does
        // not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog left over from a login that had moved on to another screen.
        dialogEndLoad();
    }

    @Override
    public void onSuccess(String tag, BaseBean result) {
        super.onSuccess(tag, result);
        //判断是否注册完整，1 为完整
        if (((ResLogin) result).isFullInfo == 1) {
            toProfileActivity();
            hideLoading();
        } else {
            ReqRegister baseReq = new ReqRegister();
            // Rebuilds the register request from the account and password saved in SpUtils; an
            // empty value leaves that request field unset.
            String password = SpUtils.getString("password");
            String account = SpUtils.getString("account");
            if (!account.isEmpty()) {
                baseReq.account = account;
            }
            if (!password.isEmpty()) {
                baseReq.password = password;
            }
            WebUserRegisterActivity.intentMe(this, baseReq, password);
        }

    }

    @Override
    public void onError(String tag, String errorMsg) {
        super.onError(tag, errorMsg);
        hideLoading();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event object) {
        // Only LOGIN_LOADER_SUCCESS closes this screen; other events get only the base handling.
        super.onEventMainThread(object);
        switch (object) {
            case LOGIN_LOADER_SUCCESS:
                finish();
                break;
        }
    }

    /**
     * 登录聊天服务器并跳转首页
     */
    private void toProfileActivity() {
        // Uses the token saved in SpUtils under "userToken", then clears loading and opens
        // HomeActivity with CLEAR_TOP before finishing.
        ChatUtils.loginChatServer(SpUtils.getString("userToken"));
        dialogEndLoad();
        Intent mainIntent = new Intent(PhoneLoginActivity.this, HomeActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onThirdLogin(ThirdLoginBean baseBean) {
        // isReg 1 and 0 each show a toast; any other value does nothing.
        int isReg = baseBean.getIsReg();
        if (isReg == 1) {
            ToastUtil.toast("跳转注册");
        } else if (isReg == 0) {
            ToastUtil.toast("无须注册");
        }

    }

    @Override
    public void onIsRegister(IsRegisterBean baseBean) {

    }
}
