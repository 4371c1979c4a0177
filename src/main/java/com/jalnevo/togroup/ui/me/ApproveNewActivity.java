/*
 * Verification screen where the user supplies a front and a back image, taken with the camera or
 * picked in an image chooser, and submits them. Tapping a side frame records the side in isOne and
 * opens a picker dialog. The picture comes back through onActivityResult, is shown in that side's
 * ImageView, and is stored in imgs by putImg. The approve button uploads imgs through
 * UploadQiNiuUtil. Its callback passes the returned keys to MyApprovePresenter, which is attached
 * to this view, and onSuccess then shows a toast and closes the screen.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.me.MyApprovePresenter;
import com.jalnevo.togroup.listener.OnTouchItemClickListener;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.me.adapter.ApproveAdapter;
import com.jalnevo.togroup.ui.publish.ImageActivity;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.UploadQiNiuUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ApproveNewActivity extends BaseActivity implements View.OnClickListener, IMyApproveView {
    /**
     * Created in init and also handed to the base class's presenter field; the upload callback
     * calls uploadImgAuth on it.
     */
    private MyApprovePresenter myApprovePresenter;
    /**
     * Paths to upload, in upload order. putImg keeps the front at index 0 and the back last, while
     * the case 48 and result code 102 branches simply append.
     */
    private List<String> imgs = new ArrayList<>();

    /**
     * Opens the same picker dialog as the side frames but leaves isOne unchanged, so a result goes
     * to the side chosen last, or to the back while isOne is still 0.
     */
    private OnTouchItemClickListener onTouchItemClickListener = new OnTouchItemClickListener() {
        @Override
        public void onItemClick(View v) {
            show();
        }
    };
    private ApproveAdapter adapter;
    private TextView allCommonTextView;
    private Dialog mCameraDialog;
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private FrameLayout oneSide;
    private FrameLayout twoSide;
    private Button btnApprove;
    private ImageView idCard;
    private ImageView idCards;

    public static void intentMe(Activity activity) {
        // Starts the screen only while isAuthSuccess() is false; otherwise the call does nothing.
        if (!ToGroupApplication.userProfileBean.isAuthSuccess()) {
            activity.startActivity(new Intent(activity, ApproveNewActivity.class));
        }
    }

    @Override
    protected void init() {
        super.init();
        // The presenter is bound to this view in init, before any click can start an upload whose
        // callback needs it.
        myApprovePresenter = new MyApprovePresenter();
        presenter = myApprovePresenter;
        myApprovePresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("认证");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        oneSide = findViewById(R.id.fr_bg_one);
        twoSide = findViewById(R.id.fr_bg_two);
        btnApprove = findViewById(R.id.btn_approve);
        idCard = findViewById(R.id.iv_idcard);
        idCards = findViewById(R.id.iv_idcards);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        oneSide.setOnClickListener(this);
        twoSide.setOnClickListener(this);
        btnApprove.setOnClickListener(this);
    }

    // 1 = front side selected, 2 = back side selected
    private int isOne = 0;

    /**
     * Images arrive four ways: request 48 with RESULT_OK (the camera started from the dialog),
     * request 1000 with RESULT_OK carrying a selected list, and result codes 101 and 102 whatever
     * the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 48:
                    // No path is read from data here. The name is built from the current time with
                    // a 12-hour hour field, and it is appended without putImg, so it fills neither
                    // side slot.
                    String pathName = "/sdcard/Image/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    imgs.add(pathName);
                    setImg();
                    break;
                case 1000:
                    // Only the first selected path is used, so data must be non-null and the list
                    // non-empty.
                    ArrayList<String> selected = data.getStringArrayListExtra("selected_photo");
                    // The front image is kept at index 0 and the back image after it, so the
                    // upload sends the front first and the back second. A side picked again
                    // replaces its earlier entry.
                    if (isOne == 1) {
                        ImageGlideUtil.loadingImage(selected.get(0), idCard);
                        // putImg runs before the frame is hidden because it reads that frame's
                        // visibility to tell a first pick (insert) from a repeat (replace).
                        putImg(true, selected.get(0));
                        oneSide.setVisibility(View.GONE);
                    } else {
                        ImageGlideUtil.loadingImage(selected.get(0), idCards);
                        putImg(false, selected.get(0));
                        twoSide.setVisibility(View.GONE);
                    }
                    break;
            }
        } else if (resultCode == 101) {
            // Result code 101 carries a single path in the "path" extra and is routed to the side
            // in isOne exactly like a chosen image.
            LogUtils.i("CJT", "picture");
            String path = data.getStringExtra("path");
            if (isOne == 1) {
                ImageGlideUtil.loadingImage(path, idCard);
                putImg(true, path);
                oneSide.setVisibility(View.GONE);
            } else {
                ImageGlideUtil.loadingImage(path, idCards);
                putImg(false, path);
                twoSide.setVisibility(View.GONE);
            }
        } else if (resultCode == 102) {
            LogUtils.i("CJT", "video");
            String path = data.getStringExtra("path");
            // Result code 102 adds its path to imgs and to the static
            // ResourceActivity.mSelectedImage list without going through putImg; the adapter
            // refresh is posted one second later and only when recyclerView is set.
            imgs.add(path);
            ResourceActivity.mSelectedImage.add(path);
            setImg();
            if (recyclerView != null) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
        } else if (resultCode == 103) {
            ToastUtil.toast("请检查相机权限~");
        }
        // Runs after the handling above for every result code, including unmatched ones.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_approve;
    }

    @Override
    public void onSuccess(String url, BaseBean bean) {
        // The base handling runs first, then the toast, then the screen closes.
        super.onSuccess(url, bean);
        ToastUtil.toast("申请成功");
        finish();
    }


    /**
     * Replaced on every show(); onDestroy dismisses and clears only the latest one.
     */
    private AlertDialog imgDialog;

    public void show() {
        imgDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_alert)
                .fullWidth()
                .show();
        // Not cancelable, so the dialog closes only through one of its three buttons.
        imgDialog.setCancelable(false);
        imgDialog.setOnclickListener(R.id.btn_open_camera, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera starts only after CAMERA and then READ_EXTERNAL_STORAGE both pass,
                // and the dialog stays open until then. Request code 48 routes the result to the
                // case 48 branch.
                accessThrough("android.permission.CAMERA", new OnAccessThrough() {
                    @Override
                    public void pass() {
                        accessThrough("android.permission.READ_EXTERNAL_STORAGE", new OnAccessThrough() {
                            @Override
                            public void pass() {
                                startActivityForResult(new Intent(getActivity(), CameraActivity.class).putExtra("state", 257), 48);
                                imgDialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
        imgDialog.setOnclickListener(R.id.btn_choose_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessThrough("android.permission.READ_EXTERNAL_STORAGE", new OnAccessThrough() {
                    @Override
                    public void pass() {
                        // The dialog closes only once the storage permission passes; imgs and 2
                        // are handed to the chooser as they stand.
                        ImageActivity.intentMe(getActivity(), imgs, 2);
                        imgDialog.dismiss();
                    }
                });
            }
        });
        imgDialog.setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the last dialog together with the activity so no reference to it remains.
        if (imgDialog != null) {
            imgDialog.dismiss();
            imgDialog.cancel();
            imgDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_bg_one:
                // isOne has to be set before show() because onActivityResult reads it later to
                // choose the target side.
                isOne = 1;
                show();
                break;
            case R.id.fr_bg_two:
                isOne = 2;
                show();
                break;
            case R.id.btn_approve:
                // Only checks that imgs is non-empty, so a single side is enough to start the
                // upload.
                if (imgs.size() > 0) {
                    UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);
                } else {
                    ToastUtil.toast("请选择图片后上传");
                }
                break;
        }
    }

    //七牛上传
    private ScheduleInterface mScheduleInterface = new ScheduleInterface() {
        @Override
        public void onStart() {
            // Shows a loading dialog for the whole upload; onError and onSuccess both close it.
            dialogStartLoad(60, "上传中");
        }

        @Override
        public void onError() {
            ToastUtil.toast("异常");
            dialogEndLoad();
        }

        @Override
        public void onSuccess(String[] keys) {
            // An empty key array sends no submit request; the loading dialog is closed either way.
            if (keys.length > 0) {
                //上传接口
                myApprovePresenter.uploadImgAuth(keys);
            }
            dialogEndLoad();
        }
    };

    public void setImg() {
        // Acts only with at least two paths and an adapter, and then shows the first path in the
        // adapter's view.
        if (imgs.size() > 1 && adapter != null) {
            adapter.aboutApproveView.setPicture(imgs.get(0));
        }
    }

    /**
     * Example starting from empty imgs: front gives add(0) → [F]; back gives add → [F, B]; front
     * again gives set(0) → [F2, B]; back again gives set(size-1) → [F2, B2]. set(size-1) always
     * replaces whatever element is last.
     */
    private void putImg(boolean front, String path) {
        if (front) {
            if (oneSide.getVisibility() == View.GONE) {
                imgs.set(0, path);
            } else {
                imgs.add(0, path);
            }
        } else if (twoSide.getVisibility() == View.GONE) {
            imgs.set(imgs.size() - 1, path);
        } else {
            imgs.add(path);
        }
    }
}
