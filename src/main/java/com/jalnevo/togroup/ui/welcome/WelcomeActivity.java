/*
 * Launch screen that uses the welcome presenter to decide whether to show the guide, or to locate
 * the user and then open the login or home screen. onCreate attaches the presenter, queues a
 * fallback runnable two seconds out and calls isFirstOpen. An error tagged 4001 sends the user to
 * the guide, while success inflates the layout and asks for coarse location. A granted permission
 * starts an AMap location whose coordinates go to the presenter's city request. A denial, a failed
 * fix, onCityInfoEnd or the fallback all lead to intentActivity, which every caller shown here
 * guards with onlyOne.
 */
package com.jalnevo.togroup.ui.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.explore.ExploreDetailsPresenter;
import com.jalnevo.togroup.biz.welcome.WelcomePresenter;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.login.NewPhoneLoginActivity;
import com.jalnevo.togroup.ui.welcome.imvpview.WelcomeIMvpView;
import com.jalnevo.togroup.util.LocationAMAPUtils;
import com.jalnevo.togroup.util.MPermissionUtils;
import com.jalnevo.togroup.util.ToastUtil;
import com.zy.sio.conn.ZApplication;

public class WelcomeActivity extends BaseActivity implements WelcomeIMvpView {
    /**
     * Kept so the anonymous permission listener can pass this activity to
     * ActivityCompat.requestPermissions.
     */
    private Activity activity;

    private ImageView imageView;
    /**
     * Replaced on each startLocation call, so onStop and onDestroy act only on the latest helper.
     */
    private LocationAMAPUtils locationUtils;
    private WelcomePresenter welcomePresenter;
    /**
     * Stays true until intentActivity runs, so the delayed jump to login or home is queued once
     * even if location failure, the city result and the fallback timer all arrive.
     */
    private boolean onlyOne = true;

    private ExploreDetailsPresenter exploreDetailsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ZApplication) ZApplication.app).bindMyServer();
        activity=this;
        welcomePresenter=new WelcomePresenter();
        welcomePresenter.attachView(this);

        if (handler!=null) {
            // This is the fallback: even if location or the city lookup never finishes,
            // runnableIntent calls intentActivity, so navigation happens about 2000 + 2000 = 4000
            // ms after launch at the latest.
            handler.postDelayed(runnableIntent, 2000);//2秒后跳转下个界面
        }

        // The presenter answers through onError or onSuccess, and the layout is set only in
        // onSuccess.
        welcomePresenter.isFirstOpen();
    }

    @Override
    public int getLayoutResID() {
        // No layout resource here; onSuccess calls setContentView once the first-open check
        // succeeds.
        return 0;
    }

    /**
     * The loading callbacks are left empty because this screen shows no progress indicator.
     */
    @Override
    public void showLoading(String msg, int what, String url) {

    }

    @Override
    public void showLoading(String msg, int what) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String tag, String msg) {
        // Only tag 4001 is acted on; any other error leaves the fallback timer to move on to login
        // or home.
        if (TextUtils.equals(tag,"4001")) {//返回4001时跳转引导页
            WelcomeGuideActivity.intentMe(this);
            finish();
            return;
        }
    }

    @Override
    public void onSuccess(String tag, BaseBean object) {
        // The tag and bean are ignored, so any success shows the welcome layout and starts the
        // permission request.
        setContentView(R.layout.activity_welcome);

        initView();
    }

    private void initView() {
        // Request code 1 links this request to the matching branch in onRequestPermissionsResult.
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION}
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startLocation();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        // Denied permissions are asked for again with the same code 1, so the
                        // user's answer comes back through onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(activity, deniedPermissions, 1);
                    }
                });
    }

    @Override
    public void onCityInfoEnd() {
        // Guarded by onlyOne like the other exits, so it cannot queue a second navigation.
        if (onlyOne)
            intentActivity();
    }

    protected void intentActivity() {
        // Cleared before posting so later callers see false; handler is null after onDestroy, so a
        // late location or timer callback posts nothing.
        onlyOne = false;
        if (handler!=null) {
            handler.postDelayed(runnable, 2000);//延迟2秒跳转
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            // Each result is handled on its own: a denial leads to guarded navigation and a grant
            // starts location. With the single permission requested in initView, this loop runs
            // once.
            for (int i = 0; i < permissions.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    if (onlyOne)
                        intentActivity();
                } else {
                        startLocation();

                }
            }

        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates when the screen leaves view.
        if (locationUtils != null)
            locationUtils.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationUtils != null)
            locationUtils.onDestroy();
        // Only the navigation runnable is removed. Nulling handler afterwards makes
        // intentActivity's null check skip any later post.
        handler.removeCallbacks(runnable);
        handler=null;
        runnable=null;
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        // A new helper is created on every call and overwrites the field.
        locationUtils = new LocationAMAPUtils();
        locationUtils.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.e(aMapLocation.getErrorCode());
                // Error code 0 means success; any other code counts as a failed fix and goes
                // straight to the guarded navigation.
                if (aMapLocation.getErrorCode() != 0) //定位失败
                {
                    if (onlyOne)
                        intentActivity();
                } else {
                    // On success the coordinates go to the presenter's city request, and then the
                    // helper's onDestroy is called.
                    welcomePresenter.requestCityByLocation(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                    locationUtils.onDestroy();
                }
            }
        });
    }
    /**
     * 跳转下一个界面
     */
    Handler handler =new Handler();
    Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            // A null token means not logged in, so the phone login screen opens with a
            // please-log-in toast; otherwise home opens. The activity finishes in both cases.
            if (UserManager.getUserToken() == null) {
                NewPhoneLoginActivity.intentMe(WelcomeActivity.this);
                finish();
                ToastUtil.toast("请先登录");
                return;
            }
            HomeActivity.intentMe(WelcomeActivity.this);
            finish();
        }
    };
    Runnable runnableIntent = new Runnable()
    {
        @Override
        public void run()
        {
            if (onlyOne)
                intentActivity();
        }
    };
}
