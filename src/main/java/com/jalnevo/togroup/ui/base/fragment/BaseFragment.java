/*
 * Base fragment that drives view setup, a loading dialog with a timeout, EventBus registration and
 * the link to the ZApplication connection. onCreateView inflates the subclass layout and then
 * calls the setup hooks in a fixed order, ending with zinit. All loading calls funnel into
 * dialogStartLoad(tag, showLength, msg), which replaces any dialog already showing and arms a
 * countdown that closes it. dialogEndLoad cancels that countdown and closes the dialog after a
 * short delay. Between onResume and onPause the fragment marks itself alive and registers with the
 * application under getChatTag.
 */
package com.jalnevo.togroup.ui.base.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.base.CreateFragmentInit;
import com.jalnevo.togroup.ui.base.PresentationLayerFuncHelper;
import com.jalnevo.togroup.view.LoadingView;
import com.jalnevo.togroup.view.dialog.LoadingDialog;
import com.zy.sio.GGData;
import com.zy.sio.conn.ZApplication;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends BaseNDFragment implements IMvpView, CreateFragmentInit {
    /**
     * Simple name of the runtime subclass, not of BaseFragment.
     */
    public final String TAG = this.getClass().getSimpleName();
    public BasePresenter presenter;
    /**
     * Countdown that auto-closes loadingDialog; at most one is kept, since each start or end
     * cancels the previous one.
     */
    private CountDownTimer timer;
    protected AlertDialog loadingDialog;
    private PresentationLayerFuncHelper presentationLayerFuncHelper;
    /**
     * True from onResume until onPause, that is, while the fragment is in the foreground.
     */
    public boolean zAlive = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutResID();
        View view = inflater.inflate(layout, container, false);
        // Created before the hooks run, so subclass code in init or initViews can already use the
        // soft keyboard helpers.
        presentationLayerFuncHelper = new PresentationLayerFuncHelper(getActivity());
        // Hook order is init, initViews with the inflated root, initToolbar, initListeners,
        // initData, then zinit, so initData can rely on views found in initViews.
        init();

        initViews(view);
        initToolbar();
        initListeners();
        initData();
        zinit(view);
        return view;
    }

    /**
     * 关闭Loading
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Dismissal errors are swallowed, because the window may be gone by the time this runs.
            try {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            } catch (Exception e) {

            }

        }
    };

    /**
     * 是否开启Loading
     */
    @Override
    public void showLoading() {
        // Uses the fragment's tag and the default 8-second timeout.
        dialogStartLoad(getTag());
    }

    @Override
    public void showLoading(String tag, int showLength) {
        dialogStartLoad(tag, showLength);
    }

    @Override
    public void showLoading(String tag, int showLength, String msg) {
        dialogStartLoad(tag, showLength, msg);
    }

    /**
     * 是否关闭Loading
     */
    @Override
    public void hideLoading() {
        dialogEndLoad();
    }


    /**
     * Last setup hook, given the same inflated root as initViews; empty by default.
     */
    protected void zinit(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart, so userEventBus receives events only while the fragment is started.
        EventBus.getDefault().unregister(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the application to reconnect and makes this fragment its current target
        // under getChatTag(); requireNonNull fails fast if the fragment is detached.
        zAlive = true;
        ((ZApplication) Objects.requireNonNull(getActivity()).getApplication()).reConnect();
        ((ZApplication) getActivity().getApplication()).setZFragment(this, getChatTag());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears the alive flag and tells the application to drop its current target.
        zAlive = false;
        ((ZApplication) Objects.requireNonNull(getActivity()).getApplication()).cancelZActivity();
    }


    @Override
    public void resIO(GGData resData) {

    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus eventBus) {

    }

    @Override
    public void disConnect() {
        ((ZApplication) Objects.requireNonNull(getActivity()).getApplication()).disConnect();
    }

    @Override
    public String getChatTag() {
        // Empty by default; subclasses return their own tag to identify themselves to the
        // application.
        return "";
    }

    public boolean dialogStartLoad(String tag) {
        // The default timeout is 8 seconds.
        return dialogStartLoad(tag, 8);
    }

    public boolean dialogStartLoad(String tag, int showLength) {
        return dialogStartLoad(tag, showLength, "");
    }

    public boolean dialogStartLoad(int showLength, String msg) {


        return dialogStartLoad(getTag(), showLength, msg);
    }


    public boolean dialogStartLoad(String tag, int showLength, String msg) {

        // The pending countdown is cancelled first so an older timer cannot close the new dialog.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Only one loading dialog stays on screen; the previous one is closed before a new one is
        // shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        try {
            // Throws when the activity is gone or the fragment is detached; that case is caught
            // below and reported as false.
            loadingDialog = LoadingDialog.show(getActivity(), new LoadingView(getActivity()).setText(getResources().getString(R.string.loading)));

            // A zero or negative showLength shows the dialog with no automatic timeout.
            if (showLength>0) {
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
        // Captures the dialog showing now, so one opened by a later dialogStartLoad within the
        // delay is not closed by this call.
        final AlertDialog dialog = loadingDialog;
        Thread t = new Thread() {
            @Override
            public void run() {
                // The worker thread only posts. The dismissal runs on the main thread 300 ms later
                // and closes the dialog that was showing when dialogEndLoad was called.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (dialog != null)
                                dialog.dismiss();
                        } catch (Exception e) {

                        }
                    }
                }, 300);
            }
        };
        t.start();
    }

    private void startCountDownTime(final long time) {
        // showLength is in seconds, so 8 becomes an 8000 ms countdown that ticks each second; only
        // onFinish does anything.
        timer = new CountDownTimer(time * 1000,
                1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                LogUtils.e("请求超时，时长为：" + time);
                try {
                    // Closes whatever loadingDialog holds when the time runs out, after logging
                    // the timeout length.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                } catch (Exception e) {

                }
            }
        };
        timer.start();// 开始计时
    }

    @Override
    public void onSuccess(String tag, BaseBean entity) {

    }

    @Override
    public void onError(String tag, String errorMsg) {

    }



    protected void initData() {
    }

    protected void init() {
    }

    protected void initToolbar() {
    }

    @Override
    protected void onNoDoubleClick(View v) {

    }

    protected void initListeners() {
    }

    @Override
    public abstract int getLayoutResID();

    /**
     * initViews
     * <p>
     * 初始化 id
     *
     * @param root 填充的view
     */
    @Override
    public abstract void initViews(View root);

    /**
     * 显示软键盘
     */
    public void showSoftKeyboard(EditText editText) {
        // Uses the helper created in onCreateView, so call this only once the view has been
        // created.
        presentationLayerFuncHelper.showSoftKeyboard(editText);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard(EditText editText) {
        presentationLayerFuncHelper.hideSoftKeyboard(editText);

    }

}
