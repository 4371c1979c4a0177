package com.jalnevo.togroup.ui.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.Event;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.bridge.AppManager;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.PresentationLayerFuncHelper;
import com.jalnevo.togroup.util.LruJsonCache;
import com.jalnevo.togroup.util.MPermissionUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.LoadingView;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.dialog.LoadingDialog;
import com.jalnevo.togroup.view.progressbar.RateTextCircularProgressBar;
import com.zy.sio.conn.ZActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 基类。onCreate 里依次：注册 EventBus、setContentView(getLayoutResID())（为 0 时不设置）、
 * init（init 里已 finish 时到此为止）、initViews、initToolbar、initData、initListeners（CollectActivity 等在 initListeners 里用 initData 建好的控制器）。onDestroy 时注销 EventBus。
 */
public abstract class BaseActivity extends ZActivity implements IMvpView, View.OnClickListener {
    public final String TAG = this.getClass().getSimpleName();
    public BasePresenter presenter;
    protected AlertDialog loadingDialog;
    private CountDownTimer timer;
    private PresentationLayerFuncHelper presentationLayerFuncHelper;
    /**
     * 与 GGLApplication.lruJsonCache 是同一份缓存
     */
    public LruJsonCache lruJsonCache;
    /**
     * 为 true 时，加载框超时（见 dialogStartLoad 的 showLength）会同时关闭本界面
     */
    protected boolean overTimeForActivity = false;
    /**
     * 上传进度圆环，由子类在 initViews 里找到；mHandler 收到的 what 即进度（千分之一）
     */
    protected RateTextCircularProgressBar mRateTextCircularProgressBar;
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mRateTextCircularProgressBar != null) {
                mRateTextCircularProgressBar.setProgress(msg.what);
            }
        }
    };

    // 使用一个变量保存上一次点击事件的时间
    private long lastClickTime = 0;
    // 设置一个不允许点击的时间段，我们设置 600ms
    public static final int MIN_CLICK_DELAY_TIME = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lruJsonCache = LruJsonCache.get(this);
        presentationLayerFuncHelper = new PresentationLayerFuncHelper(this);
        int layout = getLayoutResID();
        if (layout != 0) {
            setContentView(layout);
        }
        init();
        if (isFinishing()) {
            return;
        }
        initViews();
        initToolbar();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeCallbacks(runnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 结束所有界面
     */
    public static void finishAllActivity() {
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 结束除 cls 类型以外的所有界面
     */
    public static void finishAllActivityExceptOne(Class<?> cls) {
        AppManager.getAppManager().finishAllActivityExceptOne(cls);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 请求标记，即类名
     */
    public String getTag() {
        return TAG;
    }

    /**
     * 布局 id；返回 0 时不调用 setContentView，由子类自己设置
     */
    public int getLayoutResID() {
        return 0;
    }

    protected void init() {
    }

    public void initViews() {
    }

    protected void initToolbar() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // 600 ms 内的重复点击被丢弃
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected void onNoDoubleClick(View v) {
    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus eventBus) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
    }

    public void showToast(String msg) {
        ToastUtil.toast(msg);
    }

    // ================================================== IMvpView

    @Override
    public void showLoading() {
        dialogStartLoad(TAG);
    }

    @Override
    public void showLoading(String tag, int showLength) {
        dialogStartLoad(tag, showLength);
    }

    @Override
    public void showLoading(String tag, int showLength, String msg) {
        dialogStartLoad(tag, showLength, msg);
    }

    @Override
    public void hideLoading() {
        dialogEndLoad();
    }

    @Override
    public void onSuccess(String tag, BaseBean entity) {
    }

    @Override
    public void onError(String tag, String errorMsg) {
        hideLoading();
        ToastUtil.toast(errorMsg);
    }

    // ================================================== loading

    /**
     * 关闭Loading
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            } catch (Exception e) {

            }
        }
    };

    public boolean dialogStartLoad(String tag) {
        // 默认 8 秒超时
        return dialogStartLoad(tag, 8);
    }

    public boolean dialogStartLoad(String tag, int showLength) {
        return dialogStartLoad(tag, showLength, "");
    }

    public boolean dialogStartLoad(int showLength, String msg) {
        return dialogStartLoad(TAG, showLength, msg);
    }

    /**
     * showLength 为秒数，大于 0 时到时自动关闭；小于等于 0 时一直显示到 dialogEndLoad
     */
    public boolean dialogStartLoad(String tag, int showLength, String msg) {
        mHandler.removeCallbacks(runnable);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        try {
            loadingDialog = LoadingDialog.show(this, new LoadingView(this).setText(StringUtil.isEmpty(msg) ? getResources().getString(R.string.loading) : msg));
            if (showLength > 0) {
                startCountDownTime(showLength);
            }
            return true;
        } catch (Exception e) {
            LogUtils.e("当前Activity 已经被销毁");
            return false;
        }
    }

    public void dialogEndLoad() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.postDelayed(runnable, 300);
    }

    private void startCountDownTime(final long time) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                LogUtils.e("请求超时，时长为：" + time);
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                if (overTimeForActivity) {
                    finish();
                }
            }
        };
        timer.start();
    }

    // ================================================== 软键盘

    public void showSoftKeyboard(EditText editText) {
        presentationLayerFuncHelper.showSoftKeyboard(editText);
    }

    public void hideSoftKeyboard(EditText editText) {
        presentationLayerFuncHelper.hideSoftKeyboard(editText);
    }

    // ================================================== 权限

    /**
     * 申请一个权限，授予后回调 pass()；被拒绝时提示去系统设置开启
     */
    public void accessThrough(String permission, final OnAccessThrough onAccessThrough) {
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{permission},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        onAccessThrough.pass();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        new CommonDialog(BaseActivity.this, R.style.commonDialog,
                                "设置-应用-谷谷乐-权限中开启相关权限", new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    Intent localIntent = new Intent();
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(localIntent);
                                }
                            }
                        }).setTitle("权限申请").setPositiveButton("去设置").show();
                    }
                });
    }

    /**
     * 申请一个权限，授予后回调 pass()；被拒绝时直接再次申请
     */
    public void accessThroughMust(String permission, final OnAccessThrough onAccessThrough) {
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{permission},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        onAccessThrough.pass();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        ActivityCompat.requestPermissions(BaseActivity.this, deniedPermissions, 1);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
