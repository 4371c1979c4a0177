/*
 * Lets the user supply a verification photo and submit it. A tap on the list row opens a bottom
 * dialog that, after permission checks, launches the in-app camera or the image picker.
 * onActivityResult collects the returned paths into imgs, shows the first in the adapter's approve
 * view and also appends to ResourceActivity.mSelectedImage, a static list shared with other
 * screens. The submit button uploads imgs through UploadQiNiuUtil; on success the returned keys go
 * to MyApprovePresenter.uploadImgAuth, and onSuccess shows a toast and closes the screen.
 */
package com.jalnevo.togroup.ui.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.me.MyApprovePresenter;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTouchItemClickListener;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.me.adapter.ApproveAdapter;
import com.jalnevo.togroup.ui.publish.ImageActivity;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.UploadQiNiuUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ApproveActivity extends BaseActivity implements IMyApproveView{
    private RecyclerView recyclerView;
    private ToolbarView toolbarView;
    private TextView allCommonTextView;

    /**
     * Recreated on every show(), so it holds only the latest dialog, which closeDialog dismisses.
     */
    private Dialog mCameraDialog;
    /**
     * Paths are held in the order they were added; setImg shows only index 0, while the upload
     * sends the whole list.
     */
    private List<String> imgs = new ArrayList<>();//要上传的信息

    private ApproveAdapter adapter;
    private MyApprovePresenter myApprovePresenter;

    /**
     * Passed into the adapter so that a tap on its row opens the photo source dialog.
     */
    private OnTouchItemClickListener onTouchItemClickListener = new OnTouchItemClickListener() {
        @Override
        public void onItemClick(View view) {
            show();
        }
    };

    @Override
    protected void init() {
        super.init();
        // The same object goes into the base field presenter and the typed field, so both refer to
        // one instance; attachView registers this activity as its view.
        presenter=myApprovePresenter=new MyApprovePresenter();
        myApprovePresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的认证");
        toolbarView.setBackImageView(getActivity());
    }

    public static void intentMe(Activity activity) {
        // Opens the screen only for users whose verification has not succeeded; for anyone else
        // the call does nothing.
        if(!ToGroupApplication.userProfileBean.isAuthSuccess()){
            activity.startActivity(new Intent(activity,ApproveActivity.class));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
        allCommonTextView = (TextView) findViewById(R.id.allCommonTextView);
    }

    @Override
    protected void initData() {
        super.initData();
        allCommonTextView.setText("提交认证");
        // The adapter is created with the click listener and kept in adapter so later results can
        // refresh it, and the value returned by CommonRecyclerView.create replaces recyclerView.
        recyclerView = CommonRecyclerView.create(this, recyclerView, true, adapter = new ApproveAdapter(this,onTouchItemClickListener));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        allCommonTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The upload starts only when at least one path is held; with none, a toast asks
                // the user to pick a picture.
                if(imgs.size()>0){
                    UploadQiNiuUtil.Create(ApproveActivity.this,imgs, mScheduleInterface);
                }else {
                    ToastUtil.toast("请选择图片后上传");
                }
            }
        });
    }

    /**
     * Callbacks from UploadQiNiuUtil. A loading dialog shows from onStart until onError or
     * onSuccess closes it.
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
        public void onSuccess(String[] key) {
            // The storage keys returned by the upload are handed to the presenter to submit the
            // verification.
            myApprovePresenter.uploadImgAuth(key);
            dialogEndLoad();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK result codes are handled here: 101 returns a picture path and 102 a video path,
        // both in the extra "path", so data must be non-null for them; 103 shows a toast asking
        // the user to check the camera permission.
        if(resultCode != Activity.RESULT_OK){
            if(resultCode==101){
                LogUtils.i("CJT","picture");
                String path = data.getStringExtra("path");
                imgs.add(path);
                setImg();
                // Also appended to the static ResourceActivity.mSelectedImage, which this class
                // only adds to.
                ResourceActivity.mSelectedImage.add(path);
                // The list is redrawn after a 1000 ms delay rather than at once, so the row can
                // show its old state for a second.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                },1000);
            }else if(resultCode == 102){//拍摄视频
                LogUtils.i("CJT","video");
                String stringExtra = data.getStringExtra("path");
                imgs.add(stringExtra);
                ResourceActivity.mSelectedImage.add(stringExtra);
                setImg();
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                },1000);
            }else if(resultCode == 103){//检查权限
                ToastUtil.toast("请检查相机权限~");
            }
            // The base handling still runs, and the return keeps the switch below from reading
            // these results as request codes.
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case 48:        // 拍照
                // For request 48 the path is built from the current time instead of being read
                // from data, giving a name of the form yyyyMMdd_hhmmss.jpg under /sdcard/Image; hh
                // is the hour on a 12-hour clock.
                String path = "/sdcard/Image/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                imgs.add(path);
                setImg();
                ResourceActivity.mSelectedImage.add(path);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                },1000);
                break;
            case 1000:      // 图片文件
                // Replaces imgs with the picker's full list instead of appending, so earlier
                // camera paths remain only if that list contains them.
                imgs = data.getStringArrayListExtra("selected_photo");
                setImg();
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                },1000);
                break;
        }
       super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String type, BaseBean datas) {
        super.onSuccess(type, datas);
        ToastUtil.toast("申请成功");
        finish();
    }

    public void show() {
        // Built fresh on each call from the dialog_alert layout, whose three buttons all share
        // btnlistener.
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        RelativeLayout root = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
        View btn_open_camera = root.findViewById(R.id.btn_open_camera);
        btn_open_camera.setOnClickListener(btnlistener);
        View btn_choose_img = root.findViewById(R.id.btn_choose_img);
        btn_choose_img.setOnClickListener(btnlistener);
        View btn_cancel = root.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(btnlistener);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        // Pinned to the bottom of the screen, at full screen width and content height.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // Hides the navigation bar on show. The listener below reapplies the layout-stable,
        // hide-navigation and fullscreen flags whenever system UI visibility changes, such as when
        // the bar comes back after a touch.
        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mCameraDialog
                .getWindow()
                .getDecorView()
                .setOnSystemUiVisibilityChangeListener(
                        new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                                // Immersive sticky mode exists from API 19; older versions fall
                                // back to low profile, which only dims the bar.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                                } else {
                                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                                }
                                mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                            }
                        });
        mCameraDialog.show();
    }

    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_open_camera:
                    // The camera needs CAMERA and then READ_EXTERNAL_STORAGE, and the second is
                    // asked only after the first passes. CameraActivity opens with request code
                    // 48, which the switch in onActivityResult handles.
                    accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    startActivityForResult(
                                            new Intent(getActivity(), CameraActivity.class).putExtra("state", 257),
                                            48);
                                }
                            });
                        }
                    });
                    // 启动相机程序
                    break;
                case R.id.btn_choose_img:
                    // Opens the picker with the current imgs list once storage read permission
                    // passes.
                    accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            ImageActivity.intentMe(getActivity(),imgs);
                        }
                    });
                    break;
            }
            // Runs for every button, including cancel, which has no case of its own; the dialog
            // closes at once while any permission prompts are still pending.
            closeDialog();
        }
    };

    private void closeDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            // Hides the navigation bar again after the dismiss.
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public void setImg(){
        if(imgs.size()>0){
            // Only the first path is shown, even when several are held.
            adapter.aboutApproveView.setPicture(imgs.get(0));
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_approve;
    }
}
