/*
 * Lets the user edit one profile field, chosen by an integer type passed in the launching intent,
 * and saves it through PersonageChooseCityPresenter. PersonageEditAdapter shows the row for that
 * type, and its row views or the item listener supply the text that Save sends. For the avatar, a
 * bottom dialog offers camera or gallery. The chosen local path goes into imgs, is drawn in the
 * head image and uploaded with UploadQiNiuUtil, and the returned URL is saved at once. Either save
 * path ends in onSuccess, which returns RESULT_OK and finishes.
 */
package com.jalnevo.togroup.ui.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class PersonageEditNewActivity extends BaseActivity implements IMyPersonageChooseCityView {
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    /**
     * Its contentView, birthdayView and avaterView are read by getContent and onActivityResult, so
     * they are only usable after initData has built the adapter.
     */
    public PersonageEditAdapter adapter;
    /**
     * Read in init and 0 when the extra is absent. It picks the adapter row, the getContent branch
     * and the field id sent in each save request.
     */
    private int type;
    /**
     * Latest value reported by the row or read by getContent. It stays null until one of them sets
     * it.
     */
    private String content;
    private Dialog mCameraDialog;
    /**
     * Local image paths awaiting upload. The camera and photo-result paths clear it and add one
     * path, while the gallery path replaces the whole list.
     */
    private List<String> imgs = new ArrayList<>();
    private PersonageChooseCityPresenter personageChooseCityPresenter;
    private OnPersonageEditTouchClickListener onPersonageEditTouchClickListener = new OnPersonageEditTouchClickListener() {
        @Override
        public void onItemClick(int position, String content) {
            // Position 1 opens the photo dialog and positions 3 to 9 cache the row's text for
            // Save. Any other position, such as 2, is ignored.
            switch (position) {
                case 1:
                    show();
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    PersonageEditNewActivity.this.content = content;
                    break;
            }
        }
    };

    /**
     * @param mActivity
     * @param type      编辑项类型
     */
    public static void intentMe(Activity mActivity, int type) {

        Intent mIntent = new Intent(mActivity, PersonageEditNewActivity.class);
        mIntent.putExtra("type", type);


        // Request code 97, so the caller must match 97 in its own onActivityResult to see the
        // RESULT_OK set in onSuccess.
        mActivity.startActivityForResult(mIntent, 97);
    }

    @Override
    protected void init() {
        super.init();
        personageChooseCityPresenter = new PersonageChooseCityPresenter();

        // Also stored in the inherited presenter field; attachView routes the presenter's results
        // back to this activity's onSuccess.
        presenter = personageChooseCityPresenter;
        personageChooseCityPresenter.attachView(this);
        // Must be read here, before initData passes it to the adapter.
        type = getIntent().getIntExtra("type", 0);


    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_personageedit;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Relies on initViews having already assigned toolbarView, or this call fails on null.
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("编辑个人信息");
        toolbarView.setRightTextColor(getResources().getColor(R.color.white));
        toolbarView.setRightOnClickListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Sends the typed value now. The content can be null when no row reported text and
                // the type has no branch in getContent.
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
        // The view returned by CommonRecyclerView.create replaces the found one and is the one
        // later used for postDelayed.
        recyclerView = CommonRecyclerView.create(this, recyclerView, true, adapter);


    }

    /**
     * Receives the upload outcome started in onActivityResult. onStart does nothing, and onError
     * only shows a toast, so a failed upload saves nothing.
     */
    private ScheduleInterface scheduleInterface = new ScheduleInterface() {

        @Override
        public void onSuccess(String[] url) {


            // Every path in imgs is uploaded and the last URL is saved; the save starts
            // here without pressing the Save button.
            personageChooseCityPresenter.setProfile(ReqPersonageChooseCity.create(type, url[url.length - 1]));

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError() {
            ToastUtil.toast("异常");
        }
    };

    @Override
    public void onSuccess(String msg, BaseBean baseBean) {
        super.onSuccess(msg, baseBean);
        ToastUtil.toast("上传成功");
        setResult(RESULT_OK, getIntent());
        finish();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first. Request codes are only examined under RESULT_OK, while
        // 101 and 103 are handled as result codes whatever the request was.
        switch (resultCode) {

            case Activity.RESULT_OK:
                switch (requestCode) {

                    // Camera request from the dialog. The path is rebuilt from the current time
                    // rather than read from data, for example "/sdcard/Image/" + getNowTime() +
                    // ".jpg".
                    case 48:

                        String path1 = "/sdcard/Image" + "/" + TimeUtil.getNowTime() + ".jpg";

                        imgs.clear();
                        imgs.add(path1);
                        ImageGlideUtil.loadingCircleImage(imgs.get(0), adapter.avaterView.headImageView);

                        // Records the path in the static selection list shared with ImageAdapter.
                        ImageAdapter.mSelectedImage.add(path1);

                        UploadQiNiuUtil.Create(this, imgs, scheduleInterface);
                        break;
                    // Takes the whole "selected_photo" list. It needs at least one entry for
                    // get(0) and at least one entry in ImageAdapter.mSelectedImage for remove(0).
                    case 1000:

                        imgs = data.getStringArrayListExtra("selected_photo");


                        ImageGlideUtil.loadingCircleImage(imgs.get(0), adapter.avaterView.headImageView);

                        ImageAdapter.mSelectedImage.remove(0);


                        UploadQiNiuUtil.Create(this, imgs, scheduleInterface);
                        break;
                }
                break;


            // Result code 101 carries the picture in the "path" extra. That path is uploaded and
            // added to ResourceActivity's static selection.
            case 101:
                LogUtils.i("CJT", "picture");
                String path = data.getStringExtra("path");
                imgs.clear();
                imgs.add(path);

                UploadQiNiuUtil.Create(this, imgs, scheduleInterface);
                ResourceActivity.mSelectedImage.add(path);

                // The adapter refresh waits 1000 ms after the upload starts rather than running at
                // once.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);

                break;
            // Result code 103 only shows a toast asking the user to check camera permission;
            // nothing is uploaded.
            case 103:
                ToastUtil.toast("请检查相机权限~");
                break;
        }

    }


    /**
     * Builds a new dialog on every call and overwrites mCameraDialog, so closeDialog only reaches
     * the latest one.
     */
    public void show() {
        // 加载底部布局
        mCameraDialog = new Dialog(this, R.style.my_dialog);//theme
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_alert, null);
        // 初始化视图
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
        // The dialog sits at the bottom, spans the full screen width in pixels and wraps its
        // content height.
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
        // Hides the navigation bar at first. The listener below reapplies flags on every
        // visibility change: immersive sticky on API 19 and above, low profile below.
        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions;
                if (Build.VERSION.SDK_INT >= 19) {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

                } else {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }

                mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });


        mCameraDialog.show();
    }

    /**
     * Does nothing before show has run. Otherwise it dismisses the dialog and hides the navigation
     * bar again.
     */
    private void closeDialog() {
        if (null != mCameraDialog) {
            mCameraDialog.dismiss();
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every button, cancel included, falls through to closeDialog after its case, so the
            // dialog shuts as soon as a choice is made.
            switch (v.getId()) {
                case R.id.btn_open_camera:
                    // The checks are nested, so the camera starts with request 48 and state 257
                    // only after both CAMERA and READ_EXTERNAL_STORAGE pass.
                    accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    //调用相机
                                    startActivityForResult(new Intent(getActivity(), CameraActivity.class)
                                            .putExtra("state", 257), 48);
                                }
                            });
                        }
                    });
                    break;
                case R.id.btn_choose_img:

                    // The gallery needs only read storage and receives the current imgs list.
                    accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            //跳转到ImageActivity
                            ImageActivity.intentMe(getActivity(), imgs);
                        }
                    });


                    break;
                case R.id.btn_cancel:
                    break;
            }
            closeDialog();
        }
    };

    /**
     * Types 3, 5 and 8 read the edit text, 6 the birthday text and 1 the first local image path,
     * if one was chosen. Any other type returns the last value cached by the item
     * listener, or null if none was reported.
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


}
