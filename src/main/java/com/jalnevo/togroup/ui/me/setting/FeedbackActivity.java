/*
 * Collects either a platform feedback or a complaint about an activity, chosen by the boolean
 * "key" extra, together with up to eight picked images or videos. The text fields live in
 * FeedbackAdapter rows, and the picked media arrive in onActivityResult. Each picked path is added
 * to imgs, and resetImageList then rebuilds imageList from imgs with a trailing "camera"
 * placeholder that the adapter shows as the add tile. Submitting sends the trimmed fields to
 * FeedbackPresenter.getAllContent. onVerify strips the placeholder and passes imageList to
 * disposePic, while onUpdataRate drives the progress views; onSuccess shows a toast and closes the
 * screen.
 */
package com.jalnevo.togroup.ui.me.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.me.FeedbackPresenter;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.me.adapter.FeedbackAdapter;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.ImageUploadController;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.progressbar.RateTextCircularProgressBar;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 意见反馈与申诉
 */
public class FeedbackActivity extends BaseActivity implements IUserFeedbackView {
    /**
     * Puts isComplaint under the extra key "key", which init reads back through getExtras(). Any
     * other launcher must supply the same extra.
     */
    public static void intentMe(Context context, boolean isComplaint) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key", isComplaint);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private FeedbackPresenter feedbackPresenter;
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private Button allCommonTextView;
    private RelativeLayout progressbarLayout;
    private TextView progressbarTextView;
    private FeedbackAdapter adapter;
    /**
     * When true, the screen runs in complaint mode. It sets the title and button text, is passed
     * to the adapter, and decides whether a title and actId are read on submit.
     */
    protected boolean isComplaint;

    /*
     * decription: 动态的内容
     * */
    public ArrayList<String> imageList = new ArrayList<>();
    /*
     * decription: 选的图片data
     * */
    public List<String> imgs = new ArrayList<>();
    /**
     * 图片选择回调接口
     */
    private OnShowAddImg onShowAddImg = new OnShowAddImg() {
        @Override
        public void showAddImgDialog() {
            show();
        }

        @Override
        public void deleteImg(int position, String url) {
            imgs.remove(position);
            resetImageList(imgs);
        }
    };
    /**
     * Activity chosen for a complaint, filled from the request-10 result; 0 when nothing was
     * chosen.
     */
    private long actId=0;

    @Override
    protected void init() {
        super.init();
        // The same presenter instance is stored in the inherited presenter field and in the typed
        // field used for the feedback calls.
        presenter = feedbackPresenter = new FeedbackPresenter();
        feedbackPresenter.attachView(this);
        isComplaint = getIntent().getExtras().getBoolean("key");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle(isComplaint ? "活动投诉" : "平台反馈");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCommon);
        allCommonTextView = (Button) findViewById(R.id.allCommonTextView);
        progressbarLayout = (RelativeLayout) findViewById(R.id.progressbarLayout);
        progressbarTextView = (TextView) findViewById(R.id.progressbarTextView);
        mRateTextCircularProgressBar = (RateTextCircularProgressBar) findViewById(R.id.rate_progress_bar);
    }

    @Override
    protected void initData() {
        super.initData();
        allCommonTextView.setText(isComplaint ? "提交申诉" : "提交反馈");
        adapter = new FeedbackAdapter(FeedbackActivity.this, isComplaint, imageList, imgs, onShowAddImg);
        recyclerView = CommonRecyclerView.create(FeedbackActivity.this, recyclerView, false, adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        allCommonTextView.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.allCommonTextView://提交
                String actTitle="";
                String content;
                String contact;
                // This local shadows the field; only the complaint branch copies the chosen
                // this.actId into it.
                long actId;
                if (isComplaint) {
                    actTitle = adapter.titleView.feedbackHeadLine.getText().toString().trim();
                    content=adapter.contentView.feedbackContent.getText().toString().trim();
                    actId=this.actId;
                    contact=adapter.contactView.feedbackInformation.getText().toString().trim();
                }else {
                    // Feedback mode always sends actId 0 and an empty title, whatever is stored.
                    actId= 0;
                    actTitle= "";
                    content = adapter.contentView.feedbackContent.getText().toString().trim();
                    contact = adapter.contactView.feedbackInformation.getText().toString().trim();
                }
                feedbackPresenter.getAllContent(isComplaint,actTitle,actId,content,contact);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String method, BaseBean baseBean) {
        super.onSuccess(method, baseBean);
        showToast(method);
        finish();
    }

    @Override
    public void onError(String method, String msg) {
        super.onError(method, msg);
    }

    @Override
    public void onVerify() {
        for (int i = 0; i < imageList.size(); i++) {
            if (TextUtils.equals(imageList.get(i), "camera")) {
                imageList.remove(i);
                break;
            }
        }
        feedbackPresenter.disposePic(this, imageList, onUpdataRate);
    }

    /**
     * 重置图片数据以及适配器
     */
    public void resetImageList(List<String> list) {
        imageList.clear();
        if (!ListUtil.isEmpty(list)) {
            imageList.addAll(list);
        }
        if (imageList.size() < 8) {
            imageList.add("camera");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A RESULT_OK result is dispatched on request code: 10 topic, 1000 gallery, 1001 system video
     * picker, 17 finish and 48 generated photo path. CameraActivity results come back through
     * result codes 101 (photo), 102 (video) and 103 (camera permission). super runs last, except
     * on the early return for an unsupported video.
     */
    @Override
//接收返回信息
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String stringExtra;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10: {//选择话题回调
                    data.getExtras();
                    // Defaults to 0 when the "act_id" extra is absent.
                    actId = data.getLongExtra("act_id", 0);
                    stringExtra = data.getStringExtra("actTitle");
                    adapter.actView.setTitle(stringExtra + "");
                }
                break;
                case 1000:
                    //图片路径 同样视频地址也是这个 根据requestCode
                    imgs=data.getStringArrayListExtra("selected_photo");
                    resetImageList(imgs);
                    // The nested picture row's own adapter is refreshed again 1000 ms after the
                    // outer notify.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.picView.adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                    break;
                case 1001:
                    Uri uri_video = data.getData();
                    ContentResolver cr1 = getContentResolver();
                    Cursor cursor = cr1.query(uri_video, null, null, null, null);
                    // A null cursor skips both the append and the list rebuild entirely.
                    if (null != cursor) {
                        if (cursor.moveToFirst()) {
                            //数据库中的id
                            int idColum = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                            cursor.getInt(idColum);
                            //视频的名字
                            String v_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            //路径
                            String v_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            // videoOrImg returning 0 means the format is unsupported. The code
                            // shows a toast, closes the cursor and returns before
                            // super.onActivityResult runs.
                            if (StringUtil.videoOrImg(v_path)==0){
                                ToastUtil.toast("暂不支持该格式");
                                cursor.close();
                                return;
                            }
                            // Any result other than 1 takes this media branch. Duration, size and
                            // thumbnails are read here, but only path, size and name reach the
                            // log.
                            if (StringUtil.videoOrImg(v_path)!=1){
                                //时长
                                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                                //视频的大小
                                long v_size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                                String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                MediaStore.Video.Thumbnails.getThumbnail(cr1, cursor.getInt(idColum), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                                ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                                LogUtils.e("v_path=" + v_path);
                                LogUtils.e("v_size=" + v_size);
                                LogUtils.e("v_name=" + v_name);
                            }
                            // The path also goes into ResourceActivity's static mSelectedImage,
                            // alongside imgs.
                            imgs.add(v_path);
                            ResourceActivity.mSelectedImage.add(v_path);

                        }
                        resetImageList(imgs);
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.picView.adapter.notifyDataSetChanged();
                            }
                        }, 1000);
                        cursor.close();
                    }
                    break;
                case 17:
                    // Passes an OK result with an empty Intent back to the caller and closes.
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                    break;
                case 48: {
                    // The file name is built from the current time at the moment the result
                    // arrives, not read from the returned intent.
                    String s2 = "/sdcard/Image/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    imgs.add(s2);
                    resetImageList(imgs);
                    ResourceActivity.mSelectedImage.add(s2);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.picView.adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                }
                break;
                default:
                    break;
            }
        } else if (resultCode == 101) {
            //这里接受相机返回的地址
            LogUtils.i("CJT", "picture");
            String path = data.getStringExtra("path");
            imgs.add(path);
            resetImageList(imgs);
            ResourceActivity.mSelectedImage.add(path);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.picView.adapter.notifyDataSetChanged();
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
                    adapter.picView.adapter.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 103) {
            ToastUtil.toast("请检查相机权限~");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 底框
     */
    private Dialog mCameraDialog;

    /**
     * A new dialog is built from dialog_alert on every call and wired to btnlistener. It sits at
     * the bottom at full screen width with wrap-content height, offset by y -20.
     */
    public void show() {
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
        //初始化视图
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
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        //隐藏虚拟按键
        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        //关键代码，改为去掉虚拟按键
        mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
        mCameraDialog.show();
    }

    /**
     * 关闭dialog
     */
    private void closeDialog() {
        // The null check covers a close before show has ever run; the navigation bar is hidden
        // again after dismiss.
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_open_camera://拍照
                    accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    startActivityForResult(new Intent(getActivity(), CameraActivity.class), 100);
                                }
                            });
                        }
                    });
                    break;
                case R.id.btn_choose_img://图库
                    accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            Bundle bundle = new Bundle();
                            // The gallery picker gets a limit of 8, matching the placeholder
                            // cutoff in resetImageList.
                            bundle.putInt("size", 8);
                            // The cast relies on imgs being an ArrayList. That holds for the
                            // initial value and for the list returned by getStringArrayListExtra.
                            ArrayList<String> strings = (ArrayList<String>) imgs;
                            bundle.putStringArrayList("picture", strings);
                            startActivityForResult(new Intent(getActivity(), ResourceActivity.class).putExtras(bundle), 1000);
                        }
                    });
                    break;
                case R.id.btn_choose_video://选择视频
                    Intent intent_video = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent_video, 1001);
                    break;
            }
            closeDialog();
        }
    };

    /**
     * 进度框，接住上传图片的回调
     */
    private ImageUploadController.OnUpdataRate onUpdataRate = new ImageUploadController.OnUpdataRate() {
        @Override
        public void onProgress(double costTime, boolean isUpload) {
            if (isUpload) {
                return;
            }
            if (progressBarisFirst) {
                progressBarisFirst = false;
                dialogEndLoad();
                mRateTextCircularProgressBar.setVisibility(View.VISIBLE);
                progressbarLayout.setVisibility(View.VISIBLE);
                progressbarTextView.setVisibility(View.VISIBLE);
            }
            mHandler.sendEmptyMessageDelayed((int) (costTime * 1000), 1000);
            LogUtils.e("上传进度：" + (int) (costTime * 1000) + "/" + 1000);
        }

        @Override
        public void CompressFail(String errorStr) {//压缩失败
            ToastUtil.toast(errorStr);
            // Resetting the flag lets the next attempt show the progress views again.
            progressBarisFirst = true;
            dialogEndLoad();
            mRateTextCircularProgressBar.setVisibility(View.GONE);
            progressbarLayout.setVisibility(View.GONE);
        }
    };

    /**
     * True until the first progress event, and set true again after a compression failure.
     */
    boolean progressBarisFirst = true;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_feedback;
    }
}
