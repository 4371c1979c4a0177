/*
 * Collects the remaining profile data for a new account and submits the registration. The request
 * object arrives from intentMe with the password already set. The list adapter reports row taps
 * through onPersonageEditTouchClickListener, which stores gender and birthday and opens an avatar
 * dialog for row 1. Submitting requires gender and birthday. With an avatar picked, the images are
 * uploaded first and register runs from the upload callback with the first returned value;
 * otherwise register runs at once with an empty avatar. The install channel name becomes a numeric
 * fromCType sent with the request. On success it opens HomeActivity and posts
 * LOGIN_LOADER_SUCCESS, and it finishes itself when that event is received.
 */
package com.jalnevo.togroup.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.Event;
import com.jalnevo.togroup.biz.login.UserRegisterPresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqRegister;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnPersonageEditTouchClickListener;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.login.adapter.UserRegisterAdapter;
import com.jalnevo.togroup.ui.publish.ImageActivity;
import com.jalnevo.togroup.ui.publish.vediolist.imageloader.ImageAdapter;
import com.jalnevo.togroup.util.ChannelUtil;
import com.jalnevo.togroup.util.DeviceUtil;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.UploadQiNiuUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserRegisterActivity extends BaseActivity implements IUserRegisterView {

    //通用布局
    private TextView allCommonTextView;
    /**
     * Carries the earlier sign-up data, including nickname, visitCode and the password set by
     * intentMe; it is passed as the first register argument.
     */
    private ReqRegister reqRegister;
    //通用布局
    private RecyclerView recyclerViewCommon;
    private UserRegisterAdapter adapter;
    //Presnter
    private UserRegisterPresenter mUserRegisterPresenter;

    /**
     * Local avatar paths; only the first entry is displayed, and only the first upload result is
     * sent to register.
     */
    private List<String> imgs = new ArrayList<>();

    private Dialog mCameraDialog;
    private String appMetaData;

    //【渠道】- 1 百度 2 360 3 应用宝 4 华为 5 小米 6 91助手 7 豌豆荚 8 乐视 9 锤子 10 vivo 11 OPPO 12 魅族 13 联想 14 应用汇 15 pp 16 海报 17 官网 18 goolgleplay
    //【渠道】- 20 麦当劳 21 机场 22 海关
    private int fromCType;

    //用户选择的性别
    private String gender;
    //生日
    private String birthday;

    /**
     * Row callbacks from UserRegisterAdapter: position 1 opens the avatar dialog, 4 stores the
     * chosen gender text and 6 the birthday text; other positions are ignored.
     */
    private OnPersonageEditTouchClickListener onPersonageEditTouchClickListener = new OnPersonageEditTouchClickListener() {
        @Override
        public void onItemClick(int pos, String text) {
            switch (pos) {
                case 1:
                    show();
                    break;
                case 4:
                    //选择性别的回调
                    gender = text;
                    break;
                case 6:
                    //选择生日的回调
                    birthday = text;
                    break;

            }
        }
    };

    public static void intentMe(Activity activity, ReqRegister reqRegister, String password) {
        Intent intent = new Intent(activity, UserRegisterActivity.class);
        Bundle bundle = new Bundle();
        // Changes the caller's ReqRegister by setting its password before it is serialized into
        // the extras under "baseReq".
        reqRegister.password = password;
        bundle.putSerializable("baseReq", reqRegister);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void init() {
        super.init();
        // Requires the extras written by intentMe; a launch without them fails here because
        // getExtras() then returns null.
        reqRegister = (ReqRegister) getIntent().getExtras().getSerializable("baseReq");
        // Stored in the base presenter field and in a typed field; it is attached before any click
        // can call register.
        this.presenter = mUserRegisterPresenter = new UserRegisterPresenter();
        mUserRegisterPresenter.attachView(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_register;
    }

    @Override
    public void initViews() {
        recyclerViewCommon = ((RecyclerView) findViewById(R.id.recyclerViewCommon));
        allCommonTextView = ((TextView) findViewById(R.id.allCommonTextView));
    }

    @Override
    protected void initData() {
        // The adapter is kept because onActivityResult draws the avatar into
        // adapter.avaterView.headImageView.
        recyclerViewCommon = CommonRecyclerView.create(this, recyclerViewCommon, false, adapter = new UserRegisterAdapter(this, onPersonageEditTouchClickListener));
        allCommonTextView.setText("注册");
        //【渠道】- 1 百度 2 360 3 应用宝 4 华为 5 小米 6 91助手 7 豌豆荚 8 乐视 9 锤子 10 vivo 11 OPPO 12 魅族 13 联想 14 应用汇 15 pp 16 海报 17 官网 18 goolgleplay
        //【渠道】- 20 麦当劳 21 机场 22 海关
        appMetaData = ChannelUtil.getAppMetaData(this);
        // Each known channel name maps to one code: "huawei" gives 4 and "customs" gives 22, while
        // unknown names leave fromCType at 0.
        if (!appMetaData.isEmpty()) {
            if (appMetaData.equals("baidu")) fromCType = 1;
            else if (appMetaData.equals("qihu360")) fromCType = 2;
            else if (appMetaData.equals("yingyongbao")) fromCType = 3;
            else if (appMetaData.equals("huawei")) fromCType = 4;
            else if (appMetaData.equals("xiaomi")) fromCType = 5;
            else if (appMetaData.equals("zhushou91")) fromCType = 6;
            else if (appMetaData.equals("wandoujia")) fromCType = 7;
            else if (appMetaData.equals("leshi")) fromCType = 8;
            else if (appMetaData.equals("chuizi")) fromCType = 9;
            else if (appMetaData.equals("vivo")) fromCType = 10;
            else if (appMetaData.equals("oppo")) fromCType = 11;
            else if (appMetaData.equals("meizu")) fromCType = 12;
            else if (appMetaData.equals("lianxiang")) fromCType = 13;
            else if (appMetaData.equals("yingyonghui")) fromCType = 14;
            else if (appMetaData.equals("pp")) fromCType = 15;
            else if (appMetaData.equals("poster")) fromCType = 16;
            else if (appMetaData.equals("website")) fromCType = 17;
            else if (appMetaData.equals("goolgleplay")) fromCType = 18;
            else if (appMetaData.equals("mcdonald")) fromCType = 20;
            else if (appMetaData.equals("airport")) fromCType = 21;
            else if (appMetaData.equals("customs")) fromCType = 22;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        allCommonTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Validation runs gender first, then birthday; the first missing value shows its
                // toast and nothing is sent.
                if (TextUtils.isEmpty(gender)) {
                    ToastUtil.toast("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtil.toast("请选择生日");
                    return;
                }
                // With an image, the request waits for mScheduleInterface.onSuccess; without one,
                // register runs now with "" where the avatar value would go.
                if (imgs.size() > 0) {
                    UploadQiNiuUtil.Create(UserRegisterActivity.this, imgs, mScheduleInterface);
                } else {
                    mUserRegisterPresenter.register(reqRegister, reqRegister.nickname, birthday, gender, "", fromCType, DeviceUtil.getIMEI(), reqRegister.visitCode, "", "");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so imgs keeps its previous contents.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 48:
                    // The camera result's data is not read. The path is rebuilt from the current
                    // time, appended to imgs and added to the shared ImageAdapter.mSelectedImage
                    // list, and the avatar view shows the first entry of imgs.
                    String path = "/sdcard/Image/" + TimeUtil.getNowTime() + ".jpg";
                    imgs.add(path);
                    ImageGlideUtil.loadingCircleImage(imgs.get(0), adapter.avaterView.headImageView);
                    ImageAdapter.mSelectedImage.add(path);
                    break;
                case 1000:
                    // The picker's list replaces imgs entirely and must hold at least one path for
                    // get(0); the first entry of the shared selection list is then removed.
                    imgs = data.getStringArrayListExtra("selected_photo");//得到选择的图片
                    ImageGlideUtil.loadingCircleImage(imgs.get(0), adapter.avaterView.headImageView);
                    ImageAdapter.mSelectedImage.remove(0);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String url, BaseBean data) {
        super.onSuccess(url, data);

        // When LOGIN_LOADER_SUCCESS comes back through onEventMainThread this screen finishes,
        // leaving HomeActivity in front.
        HomeActivity.intentMe(this);
        EventBus.getDefault().post(Event.LOGIN_LOADER_SUCCESS);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        switch (event) {
            case LOGIN_LOADER_SUCCESS:
                finish();
                break;
        }
    }

    /**
     * Builds a new bottom-aligned dialog on each call, with the camera, album and cancel buttons
     * all routed to btnlistener. Its width is the full screen width and its height is the layout's
     * natural height from measure(0, 0), which places no limit on the size.
     */
    public void show() {
        // 首先创建一个dialog，setContentView中填充xml文件
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
        root.findViewById(R.id.btn_open_camera).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_choose_img).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //添加动画
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //获取dialog布局
        lp.x = 0;// 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // Navigation is hidden when the dialog opens, and the listener below reapplies full-screen
        // flags on every visibility change, so the bar is hidden again whenever the system reveals
        // it.
        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions;
                // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, so older versions use
                // SYSTEM_UI_FLAG_LOW_PROFILE with the same hiding flags instead.
                if (Build.VERSION.SDK_INT >= 19) {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; // hide status bar
                }

                mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
        mCameraDialog.show();
    }

    /**
     * The camera button needs CAMERA and then READ_EXTERNAL_STORAGE, checked in that nested order,
     * before CameraActivity opens with request 48. The album button needs only storage and passes
     * the current imgs to ImageActivity.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_open_camera:
                    accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    startActivityForResult(new Intent(getActivity(), CameraActivity.class), 48);
                                }
                            });
                        }
                    });
                    break;
                case R.id.btn_choose_img:
                    // 从相册中选
                    accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            ImageActivity.intentMe(getActivity(), imgs);
                        }
                    });
                    break;
            }
            // Runs after any button, cancel included, once the switch has made its accessThrough
            // call.
            closeDialog();
        }
    };

    /**
     * Does nothing until show() has created a dialog; after dismissing, it hides navigation on the
     * dialog's decor view again.
     */
    private void closeDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Upload callbacks for the avatar. A loading dialog covers the upload and is closed on either
     * outcome, and an error only shows a toast, so the user must submit again.
     */
    private ScheduleInterface mScheduleInterface = new ScheduleInterface() {

        @Override
        public void onStart() {
            dialogStartLoad(60, "上传中");
        }

        @Override
        public void onError() {
            ToastUtil.toast("异常");
            dialogEndLoad();
        }

        @Override
        public void onSuccess(String[] result) {
            dialogEndLoad();
            // Only result[0] is used as the avatar value; the other arguments match the no-image
            // call in initListeners.
            mUserRegisterPresenter.register(reqRegister, reqRegister.nickname, birthday, gender, result[0], fromCType, DeviceUtil.getIMEI(), reqRegister.visitCode, "", "");
        }
    };


}
