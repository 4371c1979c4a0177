/*
 * Edits a photo wall of up to eight pictures and saves it to the profile. imgs holds the real
 * paths or URLs, seeded from ToGroupApplication.userProfileBean.pictures, while imageList is the
 * grid's copy with a "camera" add tile appended below eight entries. Additions arrive in
 * onActivityResult from the gallery, camera or video pickers, and deletions come from the adapter
 * callback. The upload action either sends the comma-joined list to
 * personageChooseCityPresenter.setProfile at once, or first uploads local files and sends the
 * result from mScheduleInterface.onSuccess. After a save, onSuccess returns RESULT_OK and
 * finishes.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.me.PersonageChooseCityPresenter;
import com.jalnevo.togroup.biz.me.reqb.ReqPersonageChooseCity;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.ui.publish.adapter.AddPictureListAdapter;
import com.jalnevo.togroup.util.ArrayUtil;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.ImageUploadController;
import com.jalnevo.togroup.util.qn.UploadQiNiuVideoUtil;
import com.jalnevo.togroup.view.progressbar.RateTextCircularProgressBar;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonageEditPictureActivity extends BaseActivity implements IMyPersonageChooseCityView {

    private ToolbarView toolbarView;
    private TextView allCommonTextView;
    private RecyclerView recyclerView;
    private RelativeLayout progressbarLayout;
    private TextView progressbarTextView;
    /**
     * Created in initRecyclerView; resetImageList calls notifyDataSetChanged on it, so the grid
     * must be set up before the first reset, as initListeners does.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Grid contents: the entries of imgs followed by a "camera" add tile while fewer than eight
     * are present. resetImageList clears and refills it in place instead of reassigning it, and
     * authenticationData strips the tile before an upload.
     */
    private List<String> imageList = new ArrayList<>();
    private PersonageChooseCityPresenter personageChooseCityPresenter;
    private Dialog mCameraDialog;
    /**
     * Picture paths or URLs in display order. authenticationData treats an entry containing "http"
     * as already uploaded and any other entry as a local file to upload; the gallery result
     * replaces the whole list.
     */
    private List<String> imgs = new ArrayList<>();

    /**
     * Uses request code 2; this screen hands RESULT_OK back only after a successful save or when a
     * request 17 result arrives.
     */
    public static void intentMe(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PersonageEditPictureActivity.class), 2);
    }

    @Override
    protected void init() {
        super.init();
        personageChooseCityPresenter = new PersonageChooseCityPresenter();
        // Also stored in the inherited presenter field; the typed field is used for the setProfile
        // calls.
        presenter = personageChooseCityPresenter;
        personageChooseCityPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        allCommonTextView = (TextView) findViewById(R.id.allCommonTextView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressbarLayout = (RelativeLayout) findViewById(R.id.progressbarLayout);
        progressbarTextView = (TextView) findViewById(R.id.progressbarTextView);
        mRateTextCircularProgressBar = (RateTextCircularProgressBar) findViewById(R.id.rate_progress_bar);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("设置照片墙");
        allCommonTextView.setText("上传");
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeds imgs from the saved profile pictures; nothing is drawn until initListeners calls
        // resetImageList.
        imgs.addAll(ConvertUtil.stringToList(ToGroupApplication.userProfileBean.pictures));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        allCommonTextView.setOnClickListener(onNoDoubleClickListener);

        // Order matters: resetImageList needs the adapter that initRecyclerView creates.
        initRecyclerView();
        resetImageList(imgs);
    }

    @Override
    public void onSuccess(String tag, BaseBean bean) {
        super.onSuccess(tag, bean);

        ToastUtil.toast("上传成功");

        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Copies all of the given entries, then appends the "camera" add tile only when fewer than
     * eight are present. For example, 3 pictures give 4 tiles, 8 give exactly 8 with no add tile,
     * and an empty list gives the add tile alone. Positions before the tile therefore match
     * positions in imgs.
     */
    public void resetImageList(List<String> imgs) {
        imageList.clear();
        if (!ListUtil.isEmpty(imgs)) {
            imageList.addAll(imgs);
        }
        if (imageList.size() < 8) {
            imageList.add("camera");
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        // Four columns, so the eight-entry limit fills two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // onShowAddImg gives the adapter a way to open the add dialog and to delete an entry by
        // position.
        adapter = new AddPictureListAdapter().getAdapter(this, imageList, onShowAddImg);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // Replaces imgs instead of appending to it; the picker was started with the
                    // current list in its "picture" extra and a size of 8.
                    imgs = data.getStringArrayListExtra("selected_photo");
                    resetImageList(imgs);
                    // A second notifyDataSetChanged runs one second later, on top of the immediate
                    // one inside resetImageList; the other branches repeat this pattern.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                    break;
                case 1001:
                    Uri contentUri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    // The picked item is read with the video media columns. A null cursor skips
                    // the update, while an empty cursor adds nothing but still refreshes the grid.
                    Cursor cursor = cr.query(contentUri, null, null, null,
                            null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor
                                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String v_title = cursor
                                    .getString(cursor
                                            .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            String v_path = cursor
                                    .getString(cursor
                                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            // StringUtil.videoOrImg sorts the path. A result of 0 is rejected with
                            // a toast and an early return, and 1 is added as is. Any other value
                            // reads duration, size and thumbnails for logging, and the path is
                            // then added as well.
                            if (StringUtil.videoOrImg(v_path) == 0) {
                                ToastUtil.toast("暂不支持该格式");
                                cursor.close();
                                return;
                            } else if (StringUtil.videoOrImg(v_path) == 1) {
                                //图片
                            } else {
                                int v_duration = cursor
                                        .getInt(cursor
                                                .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                                long v_size = cursor
                                        .getLong(cursor
                                                .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                                String v_bin = cursor
                                        .getString(cursor
                                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                Bitmap v_bitmap = MediaStore.Video.Thumbnails
                                        .getThumbnail(
                                                cr,
                                                cursor.getInt(cursor
                                                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID)),
                                                MediaStore.Video.Thumbnails.MICRO_KIND,
                                                null);
                                Bitmap bitmap = ThumbnailUtils
                                        .createVideoThumbnail(
                                                v_bin,
                                                MediaStore.Video.Thumbnails.MICRO_KIND);

                                LogUtils.e("v_path=" + v_path);
                                LogUtils.e("v_size=" + v_size);
                                LogUtils.e("v_name=" + v_title);
                            }

                            // Also appended to the static ResourceActivity.mSelectedImage list,
                            // which is shared with the gallery screen.
                            imgs.add(v_path);
                            ResourceActivity.mSelectedImage.add(v_path);
                        }
                        resetImageList(imgs);
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        }, 1000);
                        cursor.close();
                    }
                    break;
                case 17:
                    // Passes success straight to this screen's caller without saving.
                    setResult(RESULT_OK, new Intent());
                    finish();
                    break;
                case 48:
                    // The path is built from the current time, not read from data. The pattern
                    // yyyyMMdd_hhmmss uses the 12-hour hour field, so a result at 14:05:09 ends in
                    // _020509.jpg under /sdcard/Image/.
                    Calendar c = Calendar.getInstance(Locale.CHINA);
                    String time = DateFormat.format("yyyyMMdd_hhmmss", c).toString();
                    String path = "/sdcard/Image/" + time + ".jpg";
                    imgs.add(path);
                    resetImageList(imgs);
                    ResourceActivity.mSelectedImage.add(path);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                    break;
            }
        } else if (resultCode == 101) {
            LogUtils.i("CJT", "picture");
            String path = data.getStringExtra("path");
            imgs.add(path);
            resetImageList(imgs);
            ResourceActivity.mSelectedImage.add(path);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 102) {
            LogUtils.i("CJT", "video");
            String path = data.getStringExtra("path");
            imgs.add(path);
            ResourceActivity.mSelectedImage.add(path);
            resetImageList(imgs);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 103) {
            // Nothing is added for 103.
            ToastUtil.toast("请检查相机权限~");
        }
        // Base handling runs afterwards, except when an unsupported format returns early above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus messageEvent) {
        switch (messageEvent.getType()) {
            case 1: {
                finish();
            }
            break;
        }
    }

    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.allCommonTextView:
                    authenticationData();
                    break;
            }
        }
    };

    /**
     * Runs on the upload action and first drops the "camera" tile from imageList. It then scans
     * imgs from the end; the first entry without "http" means a local file exists, so imageList
     * goes to UploadQiNiuVideoUtil.Create and mScheduleInterface finishes the save. When every
     * entry contains "http", the entries are joined with commas and saved at once, so entries A
     * and B become "A,B". If the upload fails, onError restores the add tile.
     */
    private void authenticationData() {
        for (int i = 0; i < imageList.size(); i++) {
            if (TextUtils.equals(imageList.get(i), "camera")) {
                imageList.remove(i);
                break;
            }
        }
        for (int i = imgs.size() - 1; i >= 0; i--) {
            if (!imgs.get(i).contains("http")) {
                // Kept in the field so mScheduleInterface.onSuccess can read dontNeedUploadList
                // from it.
                uploadQiNiuVideoUtil = UploadQiNiuVideoUtil.Create(getActivity(), imageList, mScheduleInterface, onUpdataRate);
                return;
            }
        }

        String imgArr = "";

        for (int i = 0; i < imgs.size(); i++) {
            if (i == 0) {
                imgArr = imgs.get(i);
            } else {
                imgArr += "," + imgs.get(i);
            }
        }

        // The same ReqPersonageChooseCity.create(11, ...) request is sent after an upload in
        // mScheduleInterface.onSuccess.
        personageChooseCityPresenter.setProfile(ReqPersonageChooseCity.create(11, imgArr));
    }

    /**
     * Adapter callbacks: the add tile opens the picker dialog, and deleteImg removes from imgs by
     * index. That index lines up with imageList because the add tile is always last; url is not
     * used.
     */
    private OnShowAddImg onShowAddImg = new OnShowAddImg() {
        @Override
        public void showAddImgDialog() {
            show();
        }

        @Override
        public void deleteImg(int index, String url) {
            imgs.remove(index);
            resetImageList(imgs);
        }
    };

    /**
     * 弹出选择图片方式的dialog
     */
    public void show() {
        // Each call builds a fresh dialog from dialog_alert; mCameraDialog keeps only the latest
        // one for closeDialog.
        mCameraDialog = new Dialog(this, R.style.my_dialog);

        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_alert, null);
        root.findViewById(R.id.btn_open_camera).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_choose_img).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // The window spans the full display width while its height wraps the inflated content.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // 隐藏虚拟按键
        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Level 19 and above reapply immersive sticky layout flags; older versions, which lack
        // IMMERSIVE_STICKY, fall back to LOW_PROFILE.
        mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // 系统栏状态变化后重新设置全屏布局标志
                int uiOptions = Build.VERSION.SDK_INT >= 19 ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View
                        .SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
        mCameraDialog.show();
    }

    /**
     * 弹出菜单监听器
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        // Every click ends in closeDialog, cancel included. The camera button asks for CAMERA and
        // then READ_EXTERNAL_STORAGE before starting CameraActivity with request 100.
        // onActivityResult checks result codes 101 to 103 whatever the request.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_open_camera:
                    accessThrough("android.permission.CAMERA", new OnAccessThrough() {
                        @Override
                        public void pass() {
                            accessThrough("android.permission.READ_EXTERNAL_STORAGE", new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    startActivityForResult(new Intent(getActivity(), CameraActivity.class), 100);
                                }
                            });
                        }
                    });
                    break;
                case R.id.btn_choose_img:
                    accessThrough("android.permission.READ_EXTERNAL_STORAGE", new OnAccessThrough() {
                        @Override
                        public void pass() {
                            Bundle bundle = new Bundle();
                            // The gallery gets the eight-picture cap and the current list; imgs is
                            // only ever assigned ArrayList values, so the cast succeeds.
                            bundle.putInt("size", 8);
                            bundle.putStringArrayList("picture", (ArrayList<String>) imgs);
                            startActivityForResult(new Intent(getActivity(), ResourceActivity.class).putExtras(bundle), 1000);
                        }
                    });
                    break;
                case R.id.btn_choose_video: {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1001);
                }
                case R.id.btn_cancel:
                    break;
            }
            closeDialog();
        }
    };

    /**
     * Does nothing before show has run. Afterwards it dismisses the latest dialog and hides the
     * navigation bar again on that dialog's decor view.
     */
    private void closeDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Set false at the first progress report and reset when compression fails, so a later upload
     * switches the progress views on again.
     */
    boolean progressBarisFirst = true;

    /**
     * Upload callbacks handed to UploadQiNiuVideoUtil.Create by authenticationData.
     */
    public ScheduleInterface mScheduleInterface = new ScheduleInterface() {

        @Override
        public void onStart() {
            // A loading dialog covers the start; the first progress report in onUpdataRate ends it
            // and shows the progress ring.
            showLoading(getTag(), 60, "上传中");
        }

        @Override
        public void onSuccess(String[] listJson) {

            List<String> listJsons = new ArrayList<>();
            if (uploadQiNiuVideoUtil != null) {
                listJsons.addAll(uploadQiNiuVideoUtil.dontNeedUploadList);
            }

            if (!ArrayUtil.isEmpty(listJson)) {
                for (String aListJson : listJson) {
                    listJsons.add(aListJson);
                }
            }

            String imgArr = "";

            for (int i = 0; i < listJsons.size(); i++) {
                if (i == 0) {
                    imgArr = listJsons.get(i);
                } else {
                    imgArr = imgArr + "," + listJsons.get(i);
                }
            }

            personageChooseCityPresenter.setProfile(ReqPersonageChooseCity.create(11, imgArr));

        }

        @Override
        public void onError() {
            ToastUtil.toast("异常");
            dialogEndLoad();
            mRateTextCircularProgressBar.setVisibility(View.GONE);
            progressbarLayout.setVisibility(View.GONE);
            progressbarTextView.setVisibility(View.GONE);
            resetImageList(imgs);
        }
    };

    private UploadQiNiuVideoUtil uploadQiNiuVideoUtil;
    private ImageUploadController.OnUpdataRate onUpdataRate = new ImageUploadController.OnUpdataRate() {
        @Override
        public void onProgress(double m, boolean isError) {
            if (!isError) {
                if (progressBarisFirst) {
                    progressBarisFirst = false;
                    dialogEndLoad();
                    mRateTextCircularProgressBar.setVisibility(View.VISIBLE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressbarTextView.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessageDelayed((int) (m * 1000), 1000);
                LogUtils.e("上传进度：" + ((int) (m * 1000)) + "/1000");
            }
        }

        @Override
        public void CompressFail(String msg) {
            ToastUtil.toast(msg);
            progressBarisFirst = true;
            dialogEndLoad();
            mRateTextCircularProgressBar.setVisibility(View.GONE);
            progressbarLayout.setVisibility(View.GONE);
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.activity_picture;
    }

}
