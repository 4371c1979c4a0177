/*
 * Edits one profile field, chosen by the integer "type" extra that intentMe passes in and that
 * also becomes the field code of the save request. PersonageEditAdapter draws the rows and reports
 * row taps and typed text to onPersonageEditTouchClickListener, which keeps the text in content;
 * the Save button builds its request from getContent(). For the avatar, tapping row 1 opens a
 * bottom dialog whose camera or gallery button leads back to onActivityResult, where the image is
 * shown, uploaded through UploadQiNiuUtil, and mScheduleInterface sends the first uploaded URL as
 * the new value. A successful save returns RESULT_OK to the caller and closes the page.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.me.PersonageChooseCityPresenter;
import com.jalnevo.togroup.biz.me.reqb.ReqPersonageChooseCity;
import com.jalnevo.togroup.listener.OnPersonageEditTouchClickListener;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.me.adapter.PersonageEditAdapter;
import com.jalnevo.togroup.ui.publish.ImageActivity;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.ui.publish.vediolist.imageloader.ImageAdapter;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.UploadQiNiuUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块：我的—页面
 */
public class PersonageEditActivity extends BaseActivity implements IMyPersonageChooseCityView {

    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private PersonageChooseCityPresenter personageChooseCityPresenter;
    /**
     * 弹窗
     */
    private Dialog mCameraDialog;
    /**
     * Value to save: set by the row listener while the user edits, and refreshed by getContent
     * when Save is pressed.
     */
    private String content;
    public PersonageEditAdapter adapter;
    /**
     * Field code from the launching intent, 0 if the extra is absent; it is given to the adapter
     * and sent with every save.
     */
    private int type;

    /**
     * Paths of the image currently chosen for the avatar; replaced on each camera or gallery
     * result and passed to ImageActivity as the existing selection.
     */
    private List<String> imgs = new ArrayList<>();

    /**
     * 入口
     *
     * @param activity
     */
    public static void intentMe(Activity activity, int type) {
        Intent intent = new Intent(activity, PersonageEditActivity.class);
        intent.putExtra("type", type);
        // Request code 97 lets the caller recognise this page's result when it finishes with
        // RESULT_OK.
        activity.startActivityForResult(intent, 97);
    }

    @Override
    protected void init() {
        super.init();
        presenter = personageChooseCityPresenter = new PersonageChooseCityPresenter();
        personageChooseCityPresenter.attachView(this);
        // Read here because initData builds the adapter from type.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("编辑个人信息");
        toolbarView.setRightTextColor(getResources().getColor(R.color.white));
        toolbarView.setRightOnClickListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContent reads the current text or image path for the field, so the value sent
                // is what the screen holds at the moment of the tap.
                personageChooseCityPresenter.setProfile(ReqPersonageChooseCity.create(type, getContent()));
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerViewCommon);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new PersonageEditAdapter(this, type, onPersonageEditTouchClickListener);
        recyclerView = CommonRecyclerView.create(this, recyclerView,
                true, adapter);
    }


    @Override
    public void onSuccess(String tag, BaseBean bean) {
        super.onSuccess(tag, bean);
        ToastUtil.toast("上传成功");
        // The incoming intent is returned unchanged as the result data.
        setResult(RESULT_OK, getIntent());
        finish();
    }


    /**
     * 上传回调
     */
    private ScheduleInterface mScheduleInterface = new ScheduleInterface() {

        @Override
        public void onSuccess(String[] imgUrls) {
            // Only the first uploaded URL becomes the profile value, matching the first image
            // shown in the avatar view.
            personageChooseCityPresenter.setProfile(ReqPersonageChooseCity.create(type, imgUrls[0]));
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError() {
            // An upload failure only shows a toast; no profile request is sent.
            ToastUtil.toast("异常");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 48 is the request code the camera button uses. The path is built from the
                // current time and becomes the only entry of imgs, which is then shown as the
                // avatar, recorded in ImageAdapter's shared selection and uploaded.
                case 48:
                    String str = "/sdcard/Image/" + TimeUtil.getNowTime() + ".jpg";
                    imgs = new ArrayList<>();
                    imgs.add(str);
                    ImageGlideUtil.loadingCircleImage(imgs.get(0), adapter.avaterView.headImageView);
                    ImageAdapter.mSelectedImage.add(str);
                    UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);

                    break;
                case 1000:
                    // Gallery result: the list of selected paths replaces imgs, the first one is
                    // shown as the avatar, and the first entry of ImageAdapter's shared selection
                    // is removed before the upload starts.
                    imgs = intent.getStringArrayListExtra("selected_photo");
                    ImageGlideUtil.loadingCircleImage(imgs.get(0), adapter.avaterView.headImageView);
                    ImageAdapter.mSelectedImage.remove(0);
                    UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);
                    break;
            }


        } else if (resultCode == 101) {
            LogUtils.i("CJT", "picture");
            String imgPath = intent.getStringExtra("path");
            imgs = new ArrayList<>();
            imgs.add(imgPath);
            UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);
            ResourceActivity.mSelectedImage.add(imgPath);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 103) {
            ToastUtil.toast("请检查相机权限~");
        }


    }


    /**
     * 底下弹窗控件监听
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        // Each permission check runs its callback through pass(); the storage check starts from
        // inside the camera check's pass(), so the camera page opens only after both pass.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_open_camera:
                    accessThrough("android.permission.CAMERA", new OnAccessThrough() {
                        @Override
                        public void pass() {
                            accessThrough("android.permission.READ_EXTERNAL_STORAGE", new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    // Request code 48 is the one onActivityResult handles for
                                    // camera pictures.
                                    startActivityForResult(new Intent(getActivity(), CameraActivity.class)
                                            .putExtra("state",
                                                    257), 48);
                                }
                            });
                        }
                    });
                    break;
                case R.id.btn_choose_img:
                    accessThrough("android.permission.READ_EXTERNAL_STORAGE", new OnAccessThrough() {
                        @Override
                        public void pass() {
                            ImageActivity.intentMe(getActivity(), imgs);

                        }
                    });
                    break;
            }
            // Runs after every button, which is how the cancel button, having no case of its own,
            // closes the dialog.
            closeDialog();
        }
    };

    /**
     * 点击头部图片进行上传操作
     */
    private OnPersonageEditTouchClickListener onPersonageEditTouchClickListener = new OnPersonageEditTouchClickListener() {
        @Override
        public void onItemClick(int pos, String edContent) {
            // Row 1 is the avatar and opens the picture dialog; rows 3 to 9 all store the reported
            // text in content, and any other position is ignored.
            switch (pos) {
                case 1:
                    show();
                    break;
                case 3:
                    //昵称
                    content = edContent;
                    break;
                case 4:
                    content = edContent;
                    break;
                case 5:
                    content = edContent;
                    break;
                case 6:
                    content = edContent;
                    //年龄
                    break;
                case 7:
                    content = edContent;
                    break;
                case 8:
                    //职业
                    content = edContent;
                    break;
                case 9:
                    content = edContent;
                    break;
            }


        }
    };

    /**
     * 弹窗
     */
    public void show() {
        // A new dialog is built on each call and kept in mCameraDialog so closeDialog can dismiss
        // the latest one.
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
        root.findViewById(R.id.btn_open_camera).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_choose_img).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        mCameraDialog.setCanceledOnTouchOutside(true);// 点击外部，dialog消失

        mCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        mCameraDialog.setContentView(root);

        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // The window sits at the bottom, 20 pixels lower by this offset, spans the full screen
        // width and takes its content's height.
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        // The navigation bar is hidden when the dialog opens; the listener below reapplies
        // immersive flags whenever system UI visibility changes, using sticky immersive mode from
        // API 19 and low-profile mode before that.
        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int options) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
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

    /**
     * 关闭
     */
    private void closeDialog() {
        // mCameraDialog is null until show() has run once.
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Types 3, 5 and 8 read the edit text, type 1 the first image path, and type 6 the birthday
     * text. Any other type returns whatever the item listener last stored, or null if it stored
     * nothing. For type 1, the first path if one was chosen.
     */
    private String getContent() {
        if (type == 3) {
            content = adapter.contentView.getEditTextString();
        } else if (type == 5) {
            content = adapter.contentView.getEditTextString();
        } else if (type == 8) {
            content = adapter.contentView.getEditTextString();
        } else if (type == 1) {
            if (!imgs.isEmpty()) content = imgs.get(0);
        } else if (type == 6) {
            content = adapter.birthdayView.getTextString();
        }
        return content;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_personageedit;
    }
}
