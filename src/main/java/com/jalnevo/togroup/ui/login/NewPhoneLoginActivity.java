/*
 * Runs the phone-and-password sign-in screen and also offers third-party authorization plus links
 * to code login, registration and password recovery. init sends a user who already has a token to
 * the home screen, and a first-time user to the welcome guide, before it attaches a
 * PhoneCommonPresenter. A login click saves the trimmed phone and password in fields and asks the
 * presenter whether the number is registered. onIsRegister then logs in with those saved fields,
 * and onSuccess either goes home or opens web registration. Third-party sign-in fills the uid,
 * name, iconurl, gender and thirdType fields in the auth callback, and onThirdLogin reads them
 * later.
 */
package com.jalnevo.togroup.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.welcome.WelcomeGuideActivity;
import com.jalnevo.togroup.util.LocationAMAPUtils;
import com.jalnevo.togroup.util.MPermissionUtils;
import com.jalnevo.togroup.util.MyToast;
import com.jalnevo.togroup.util.NetUtil;
import com.jalnevo.togroup.util.SharedPreferencesUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.ClearEditText;
import com.jalnevo.togroup.view.dialog.SetViewDialog;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.img.MaskableImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zy.sio.conn.ZApplication;

import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号，密码登录
 *
 */
public class NewPhoneLoginActivity extends BaseActivity implements IUserPhoneLoginView {


    private MaskableImageView ll_wxlogin, ll_qqlogin, ll_wxweibo;
    private TextView register_new_account, forgetPwdTextView;
    private TextView codeLogin;
    private Button loginButton;
    /**
     * The presenter is also stored in the inherited presenter field. This typed reference is the
     * one the class calls for location lookup, registration checks and logins.
     */
    private PhoneCommonPresenter mPhoneLoginPresenter;
    private LocationAMAPUtils locationUtils;
    private ClearEditText pwdCommonEditText, commonEditText;
    /**
     * phone and pwd are captured when the login button is clicked and read again in onIsRegister.
     * The registration answer therefore uses the values from the click, not whatever is in the
     * fields when the answer arrives.
     */
    private String phone;
    private String pwd;

    public static void intentMe(Context context) {
        Intent intent = new Intent(context, NewPhoneLoginActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        super.init();
        // The share API is obtained before the early returns below, so onActivityResult and
        // onDestroy can use it even when init finishes the activity at once.
        mShareAPI = UMShareAPI.get(this);
        ((ZApplication) ZApplication.app).bindMyServer();
        // Any non-null token counts as logged in. The home screen opens and this screen closes
        // without a presenter ever being attached.
        if (UserManager.getUserToken() != null) {//如果登陆过
            HomeActivity.intentMe(this);
            finish();
            return;
        } else {
            // The preference defaults to true, so a missing "first_open" entry also routes to the
            // welcome guide.
            if (SharedPreferencesUtil.getBoolean(this, "first_open", true)) {//欢迎页面
                Intent intent = new Intent(this, WelcomeGuideActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }
        // Presenter creation happens only after both redirects are ruled out, and the view must be
        // attached before any callback such as onIsRegister can reach this activity.
        presenter = mPhoneLoginPresenter = new PhoneCommonPresenter();
        mPhoneLoginPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        commonEditText = (ClearEditText) findViewById(R.id.commonEditText);
        pwdCommonEditText = (ClearEditText) findViewById(R.id.pwdCommonEditText);
        ll_wxlogin = (MaskableImageView) findViewById(R.id.iv_login_wx);
        ll_qqlogin = (MaskableImageView) findViewById(R.id.iv_login_qq);
        ll_wxweibo = (MaskableImageView) findViewById(R.id.iv_login_wb);
        codeLogin = (TextView) findViewById(R.id.code_login);
        register_new_account = (TextView) findViewById(R.id.register_new_account);
        loginButton = (Button) findViewById(R.id.loginButton);
        forgetPwdTextView = (TextView) findViewById(R.id.tv_forgetPwd);
        //权限判断
        MPermissionUtils.requestPermissionsResult(this, 1,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                }
                , new MPermissionUtils.OnPermissionListener() {
                    // Location starts only from this granted callback. A denial shows the tips
                    // dialog instead, and no location request is made.
                    @Override
                    public void onPermissionGranted() {
                        startLocation();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        MPermissionUtils.showTipsDialog(NewPhoneLoginActivity.this);
                    }

                    @Override
                    protected Object clone() throws CloneNotSupportedException {
                        return super.clone();
                    }
                });
        // The network check is independent of the permission result. The no-network dialog can
        // appear alongside the permission prompts.
        if (!NetUtil.isNetAvailable(this)) {
            showToNetDialog();
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The same permission request is repeated on every restart, for example after returning
        // from the settings screen opened by the tips dialog. Each grant calls startLocation
        // again, which creates a new locator.
        MPermissionUtils.requestPermissionsResult(this, 1,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                }
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startLocation();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        MPermissionUtils.showTipsDialog(NewPhoneLoginActivity.this);
                    }

                    @Override
                    protected Object clone() throws CloneNotSupportedException {
                        return super.clone();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing loginError extra reads as 0, so a normal launch matches neither case. Both
        // cases clear the user before closing every other activity. Case 1 also toasts a relogin
        // message, and case 2 also shows a warning dialog.
        switch (getIntent().getIntExtra("loginError", 0)) {
            case 1:
                showToast("登陆异常，请重新登陆");
                UserManager.exit();
                finishAllActivityExceptOne(NewPhoneLoginActivity.class);
                break;
            case 2:
                UserManager.exit();
                finishAllActivityExceptOne(NewPhoneLoginActivity.class);
                SetViewDialog.setWarningView(this);
                break;

        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ll_wxlogin.setOnClickListener(this);
        ll_qqlogin.setOnClickListener(this);
        ll_wxweibo.setOnClickListener(this);
        codeLogin.setOnClickListener(this);
        register_new_account.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        codeLogin.setOnClickListener(this);
        forgetPwdTextView.setOnClickListener(this);
        // The saved login user is turned into text by concatenation before it fills the phone
        // field.
        commonEditText.setText("" + UserManager.getLoginUser());
        TextChange change = new TextChange();
        // The watcher is attached after setText, so the prefilled phone does not enable the
        // button. The button stays disabled until either field is edited and TextChange rechecks
        // both lengths.
        loginButton.setEnabled(false);
        commonEditText.addTextChangedListener(change);
        pwdCommonEditText.addTextChangedListener(change);
    }

    /**
     * Cancel dismisses the dialog. Confirm opens the wireless settings screen but does not
     * dismiss, so the dialog is still showing when the user returns.
     */
    private void showToNetDialog() {
        final AlertDialog addDialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_no_net).fullWidth().show();
        //手动关闭
        addDialog.setOnclickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        //设置网络
        addDialog.setOnclickListener(R.id.tv_makesure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent wifiSettingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
                startActivity(wifiSettingsIntent);
            }
        });
    }

    /**
     * 判断是否是正确手机号
     *
     * @param number 手机号码
     * @return true 是，false 不是
     */
    public static boolean isPhoneNumber(String number) {
        // Accepts exactly eleven digits starting with 1. For example, 13812345678 matches, but
        // 1381234567 (ten digits) and 23812345678 do not.
        return Pattern.matches("(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}", number);
    }

    /**
     * A new locator is created on each call and destroyed after its first callback, so each call
     * yields at most one fix.
     */
    public void startLocation() {
        locationUtils = new LocationAMAPUtils();
        locationUtils.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.e(aMapLocation.getErrorCode());
                // A non-zero error code means the fix failed. A toast is shown and the locator is
                // released without contacting the presenter or changing the stored coordinates.
                if (aMapLocation.getErrorCode() != 0) {
                    ToastUtil.toast("定位失败,请重新定位");
                    locationUtils.onDestroy();
                    return;
                }
                // The presenter resolves the city from the coordinates. They are also saved as
                // strings, so a longitude of 116.39 is stored under "lon" as "116.39".
                mPhoneLoginPresenter.requestCityByLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                SpUtils.putString("lon", "" + aMapLocation.getLongitude());
                SpUtils.putString("lat", "" + aMapLocation.getLatitude());
                locationUtils.onDestroy();
            }
        });
    }


    /**
     * Each third-party button follows the same steps: check the network, check by package name
     * that the client app is installed, then request platform info with umAuthListener. The result
     * returns through onActivityResult.
     */
    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.iv_login_wx:////微信授权
                if (NetUtil.isNetAvailable(this)) {
                    boolean wx = isAppInstalled(this, "com.tencent.mm");//是否安装微信
                    if (wx) {
                        mShareAPI.getPlatformInfo(NewPhoneLoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    } else {
                        ToastApplication();
                    }
                } else {
                    // Offline, a centered long toast is shown instead of starting authorization.
                    // The QQ and Weibo branches repeat this.
                    MyToast toast = MyToast.makeText(ToGroupApplication.context, "当前网络不给力，请稍后再试", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.iv_login_qq://QQ授权
                if (NetUtil.isNetAvailable(this)) {
                    boolean qq = isAppInstalled(this, "com.tencent.mobileqq");//是否安装QQ
                    if (qq) {
                        mShareAPI.getPlatformInfo(NewPhoneLoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                    } else {
                        ToastApplication();
                    }
                } else {
                    MyToast toast = MyToast.makeText(ToGroupApplication.context, "当前网络不给力，请稍后再试", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.iv_login_wb://微博授权
                if (NetUtil.isNetAvailable(this)) {
                    boolean xl = isAppInstalled(this, "com.sina.weibo");//是否安装微博客户端
                    if (xl) {
                        mShareAPI.getPlatformInfo(NewPhoneLoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                    } else {
                        ToastApplication();
                    }
                } else {
                    MyToast toast = MyToast.makeText(ToGroupApplication.context, "当前网络不给力，请稍后再试", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.code_login:////验证码登录
                CodePhoneLoginActivity.intentMe(this, "5");
                break;
            case R.id.register_new_account://注册新账号,进入验证码输入页面
                PhoneRegisterBindingActivity.intentMe(1, NewPhoneLoginActivity.this, "1");
                break;
            // The phone and password are trimmed before being saved for onIsRegister. The length
            // check below only shows a toast, and isRegister is called in either case.
            case R.id.loginButton:
                phone = commonEditText.getText().toString().trim();
                pwd = pwdCommonEditText.getText().toString().trim();

                if (commonEditText.getText().toString().length() == 11) {
                } else {
                    ToastUtil.toast("手机号输入不正确");
                }
                mPhoneLoginPresenter.isRegister(phone);
                break;
            case R.id.tv_forgetPwd://忘记密码
                RetrievePasswordActivity.intentMe(this, "");
                break;
            default:
                break;


        }
    }

    public void ToastApplication() {
        ToastUtil.toast("没有安装该应用");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to the share API lets it finish the authorization and call
        // umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API, which init obtains before any early return.
        mShareAPI.release();
    }

    /**
     * Installation is judged by whether the package manager knows the package name.
     * NameNotFoundException is caught and leads to false.
     */
    private static boolean isAppInstalled(Context context, @NonNull String packageName) {
        try {
            if (context.getPackageManager().getApplicationInfo(packageName, 0) != null) {
                return true; // 已安装
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    private UMShareAPI mShareAPI;
    /**
     * 请求用户信息回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // The profile fields are stored before thirdLogin is called because onThirdLogin reads
        // them once the server answers. thirdType is set to 1 for WeChat, 2 for QQ and 3 for
        // Weibo.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media == SHARE_MEDIA.WEIXIN) {
                thirdType = 1;
                uid = map.get("uid");
                name = map.get("name");
                iconurl = map.get("iconurl");
                gender = map.get("gender");
                mPhoneLoginPresenter.thirdLogin(1, uid);
            } else if (share_media == SHARE_MEDIA.QQ) {
                thirdType = 2;
                uid = map.get("uid");
                name = map.get("name");
                iconurl = map.get("iconurl");
                gender = map.get("gender");
                mPhoneLoginPresenter.thirdLogin(2, uid);
            } else if (share_media == SHARE_MEDIA.SINA) {
                thirdType = 3;
                uid = map.get("uid");
                name = map.get("name");
                iconurl = map.get("iconurl");
                gender = map.get("gender");
                mPhoneLoginPresenter.thirdLogin(2, uid);
            }
        }

        // Authorization errors are ignored, so the user sees no message and no login request is
        // sent.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            //授权错误
        }

        // A cancelled authorization also leaves the screen unchanged.
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            //取消授权
        }
    };
    /**
     * thirdType stays 0 until an authorization completes. onThirdLogin checks it before opening
     * the binding screen.
     */
    private int thirdType;
    private String uid;
    private String name;
    private String iconurl;
    private String gender;

    @Override
    protected void onResume() {
        super.onResume();
        // Any loading dialog is closed whenever the screen returns to the foreground, for example
        // after coming back from another activity.
        dialogEndLoad();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back simply finishes this activity and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void onSuccess(String action, BaseBean bean) {
        super.onSuccess(action, bean);
        // The bean is cast to ResLogin regardless of the action name. With isFullInfo equal to 1
        // the user goes home. Any other value sends the user to web registration with the saved
        // account and password.
        final ResLogin resLogin = (ResLogin) bean;
        if (resLogin.isFullInfo == 1) {
            toProfileActivity();
            hideLoading();
        } else {
            ReqRegister register = new ReqRegister();
            String password = SpUtils.getString("password");
            String account = SpUtils.getString("account");
            // The saved account and password are copied into the request only when non-empty, so
            // empty values leave the request's own defaults in place.
            if (!account.isEmpty()) {
                register.account = account;
            }
            if (!password.isEmpty()) {
                register.password = password;
            }
            WebUserRegisterActivity.intentMe(this, register, password);

        }
    }

    @Override
    public void onError(String action, String errorEvent) {
        super.onError(action, errorEvent);
        hideLoading();
    }

    /**
     * login  to  toProfileActivity
     */
    private void toProfileActivity() {
        // The chat server login uses the token saved under "userToken". CLEAR_TOP removes
        // activities above an existing home screen before this screen finishes.
        String token = SpUtils.getString("userToken");
        ChatUtils.loginChatServer(token);
        dialogEndLoad();

        Intent intent = new Intent(NewPhoneLoginActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NewPhoneLoginActivity.this.startActivity(intent);
        this.finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // LOGIN_LOADER_SUCCESS closes this screen. Other events are left to the base class.
        if (event == Event.LOGIN_LOADER_SUCCESS) {
            this.finish();
        }
    }

    @Override
    public void onThirdLogin(final ThirdLoginBean thirdLoginBean) {

        //0 已经绑定,1未绑定
        int bang = thirdLoginBean.getIsReg();
        // isReg 1 means the third-party account is not yet bound. The binding screen opens with
        // the stored profile fields, but only if an authorization has set thirdType. isReg 0 opens
        // the home screen without finishing this one. Other values do nothing.
        if (bang == 1) {
            if (thirdType != 0) {
                PhoneBindingActivity.intentMe(2, NewPhoneLoginActivity.this, "6", thirdType, uid, name, iconurl, gender);
            }
        } else if (bang == 0) {
            HomeActivity.intentMe(NewPhoneLoginActivity.this);
        }

    }

    @Override
    public void onIsRegister(IsRegisterBean isRegisterBean) {
        // Only a registered number (isReg 1) leads to login, using the phone and password captured
        // at the click. Any other value shows the not-registered toast.
        if (isRegisterBean.getIsReg() == 1) {
            mPhoneLoginPresenter.login(phone, pwd);
        } else {
            ToastUtil.toast("该账号未注册，请立即注册");
        }
    }

    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The button is enabled only for an 11-character phone and a password of at least 6
            // characters. For example, lengths 11 and 5 keep it disabled. Lengths count untrimmed
            // text, so spaces are included.
            if (commonEditText.length() == 11 && pwdCommonEditText.length() >= 6) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    }
}
