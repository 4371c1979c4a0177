/*
 * Runs a report screen where the user ticks one or more reasons, may type a description and attach
 * photos or videos, and then posts the report. Six checkboxes feed a shared counter that gates the
 * submit button. Three lists are shared state. `imgs` holds local paths. `imageList` is what the
 * adapter shows, with a trailing "camera" add tile. `netImgs` collects uploaded URLs. Each time
 * the selection changes, `netImgs` is cleared and the whole of `imgs` is uploaded again through
 * `UploadQiNiuUtil`, whose `mScheduleInterface` callbacks fill `netImgs`. `init` must read the
 * extras and `initData` must build the adapter before any image result or delete reaches
 * `resetImageList`.
 */
package com.jalnevo.togroup.ui.moment;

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
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.me.adapter.FeedbackNewAdapter;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.util.ArrayUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.UploadQiNiuUtil;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Display list handed to the adapter: a copy of `imgs` plus a "camera" add tile while fewer
     * than 8 items are chosen.
     */
    public  ArrayList<String> imageList = new ArrayList<String>();
    /**
     * Local paths of the chosen media. It is replaced wholesale on a gallery result and appended
     * to on camera, video and time-named results.
     */
    public List<String> imgs = new ArrayList<String>();
    /**
     * Uploaded URLs, filled by `mScheduleInterface.onSuccess` and sent as the report's pictures.
     * It is cleared before every full re-upload so it only reflects the current `imgs`.
     */
    public List<String> netImgs = new ArrayList<String>();

    private ToolbarView toolbarView;
    private Button btn;

    private RecyclerView recyclerView;
    private EditText etReson;
    private Dialog mCameraDialog;
    /**
     * Read from the "key" extra and passed straight to `FeedbackNewAdapter`.
     */
    private boolean key;
    /**
     * Sent as `u_id` by `reportUser` or as `m_id` by `reportExplore`. A value of 0, as when the
     * extra is missing, stops submission silently.
     */
    private long userId;
    private FeedbackNewAdapter adapter;
    private long actId = 0;
    /**
     * Mirrors `checkedCount > 0` and is the only condition the submit click checks before building
     * the reasons.
     */
    private boolean isCheck=false;
    private boolean isExplore=false;
    // 当前勾选的原因数量
    private int checkedCount = 0;

    /**
     * Puts only key and userId into the extras. With no "isExplore" entry, `init` reads false and
     * the report goes through `reportUser`.
     */
    public static void intentMe(Context context, boolean key, long userId, int actId) {
        Intent intent = new Intent(context, ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key", key);
        bundle.putLong("userId",userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Same extras as the four-argument overload, so the report is sent as a user report.
     */
    public static void intentMe(Context context, boolean key, long userId) {
        Intent intent = new Intent(context, ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key", key);
        bundle.putLong("userId",userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * The only launcher that sets "isExplore", which routes submission to `reportExplore` and the
     * `m_id` parameter.
     */
    public static void intentMe(Context context, boolean key, long userId,boolean isExplore) {
        Intent intent = new Intent(context, ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key", key);
        bundle.putBoolean("isExplore",isExplore);
       bundle.putLong("userId",userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        super.init();
        // Every `intentMe` overload attaches a bundle, so `getExtras()` is non-null when launched
        // through them. Absent booleans read false and an absent long reads 0.
        key = this.getIntent().getExtras().getBoolean("key");
        userId = this.getIntent().getExtras().getLong("userId");
        isExplore = this.getIntent().getExtras().getBoolean("isExplore");
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        btn = (Button) findViewById(R.id.reportButton);
        // This reference is replaced in `initData` by the view that `CommonRecyclerView.create`
        // returns.
        recyclerView=(RecyclerView)findViewById(R.id.recyclerViewCommon);
        etReson = (EditText) findViewById(R.id.et_reson);
        CheckBox cb_one=(CheckBox) findViewById(R.id.cb_one);
        CheckBox cb_two=(CheckBox) findViewById(R.id.cb_two);
        CheckBox cb_three=(CheckBox) findViewById(R.id.cb_three);
        CheckBox cb_four=(CheckBox) findViewById(R.id.cb_four);
        CheckBox cb_five=(CheckBox) findViewById(R.id.cb_five);
        CheckBox cb_six=(CheckBox) findViewById(R.id.cb_six);
        // All six boxes share this activity as listener, so `onCheckedChanged` sees every tick and
        // untick and can keep `checkedCount` in step.
        cb_one.setOnCheckedChangeListener(this);
        cb_two.setOnCheckedChangeListener(this);
        cb_three.setOnCheckedChangeListener(this);
        cb_four.setOnCheckedChangeListener(this);
        cb_five.setOnCheckedChangeListener(this);
        cb_six.setOnCheckedChangeListener(this);

        btn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String reson=etReson.getText().toString().trim();
              // Without at least one ticked reason, only a toast is shown and nothing is sent.
              if (isCheck==true) {
                  // With `userId` 0 the click does nothing and shows no message.
                  if (userId !=0) {
                      // Labels are collected in checkbox order, not tick order. Ticking box five
                      // and then box two yields the second label followed by the fifth.
                      List<String> mTitle = new ArrayList<>();
                      String content = etReson.getText().toString();
                      if (cb_one.isChecked()){
                          mTitle.add("辱骂");
                      }
                      if (cb_two.isChecked()){
                          mTitle.add("色情");
                      }
                      if (cb_three.isChecked()){
                          mTitle.add("广告");
                      }
                      if (cb_four.isChecked()){
                          mTitle.add("其他选项");
                      }
                      if (cb_five.isChecked()){
                          mTitle.add("欺诈");
                      }
                      if (cb_six.isChecked()){
                          mTitle.add("违法行为（赌博，违禁品，反动等）");
                      }

                      // Both paths post to the same URL with the fixed title. Only the id
                      // parameter name differs. `netImgs` holds just the URLs whose upload has
                      // reported success by the time of the click.
                      if (isExplore){
                          reportExplore(userId, "举报用户", StringUtil.getListToImgString(mTitle), content, netImgs);
                      }else {
                          reportUser(userId, "举报用户", StringUtil.getListToImgString(mTitle), content, netImgs);
                      }

                  }
              }else {
                  ToastUtil.toast("请至少勾选一个原因");
              }

            }
        });

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("举报");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter shares the `imageList` and `imgs` references and the `onShowAddImg`
        // callbacks, so later in-place changes to `imageList` show up after
        // `notifyDataSetChanged`.
        recyclerView = CommonRecyclerView.create(ReportActivity.this, recyclerView,false,adapter=new FeedbackNewAdapter(ReportActivity.this,key,imageList,imgs,onShowAddImg));


    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    /**
     * Callbacks from the adapter: tapping the add tile opens the source chooser, and deleting
     * removes an entry by position.
     */
    private OnShowAddImg onShowAddImg = new OnShowAddImg() {
        @Override
        public void showAddImgDialog() {
            show();
        }


        @Override
        public void deleteImg(int position, String url) {
            // The position is applied to `imgs`, whose order matches `imageList` because
            // `resetImageList` copies `imgs` first and appends the tile last.
            imgs.remove(position);
            resetImageList(imgs);
            // URLs are not tracked per image, so the remaining list is uploaded again in full.
            // With 3 images, deleting one re-uploads 2. If none remain, `netImgs` stays empty and
            // no upload starts.
            netImgs.clear();
            if (!ListUtil.isEmpty(imgs)) {
                UploadQiNiuUtil.Create(ReportActivity.this, imgs, mScheduleInterface);
            }

        }
    };

    /**
     * Rebuilds the display list in place. For example, 3 paths give 4 entries ending in "camera",
     * while 8 paths give 8 entries and no add tile. `adapter` must already exist, which `initData`
     * ensures.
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


/**
 * 选择图片来源
 */
private View.OnClickListener btnlistener = new View.OnClickListener() {

    // Handles the chooser's buttons. The camera needs CAMERA and then READ_EXTERNAL_STORAGE
    // granted in turn before `CameraActivity` starts. Its outcome returns through result codes 101
    // to 103 rather than request code 100.
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_open_camera:
                accessThrough(android.Manifest.permission.CAMERA, new OnAccessThrough() {
                    @Override
                    public void pass() {
                        accessThrough(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                new OnAccessThrough() {
                                    @Override
                                    public void pass() {
                                        startActivityForResult(new Intent(getActivity(), CameraActivity.class),100);
                                    }
                                });
                    }
                });


                break;
            case R.id.btn_choose_video:

                // Request 1001 is answered by the `MediaStore` query branch in `onActivityResult`.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1001);

            break;
            case R.id.btn_choose_img:
                accessThrough(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        new OnAccessThrough() {
                            @Override
                            public void pass() {
                                Bundle bundle = new Bundle();
                                // The cap of 8 matches the add-tile limit in `resetImageList`. The
                                // current selection is passed along under "picture".
                                bundle.putInt("size", 8);
                                bundle.putStringArrayList("picture", (ArrayList<String>) imgs);
                                startActivityForResult(new Intent(getActivity(), ResourceActivity.class).putExtras(bundle), 1000);
                            }
                        });

                break;

            case R.id.btn_cancel:

                break;
            default:
                break;
        }
        // Runs for every button, including cancel, right after the permission request is issued.
        // It does not wait for the grant callbacks.
        closeDialog();
    }
};

    /**
     * Builds a fresh bottom-anchored, full-width, content-height dialog on each call and stores it
     * in `mCameraDialog`. The navigation bar is hidden, and immersive flags are re-applied
     * whenever the system UI visibility changes while the dialog is up.
     */
    public void show() {
        mCameraDialog = new Dialog(this,
                R.style.my_dialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(ReportActivity.this).inflate(
                R.layout.dialog_alert, null);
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
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.alpha = 9.0f; // 透明度

        dialogWindow.setAttributes(lp);
        mCameraDialog.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int uiOptions;
                        // IMMERSIVE_STICKY exists only from API 19 (KITKAT), so older devices fall
                        // back to LOW_PROFILE with the same layout flags.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
     * Guards the case where `show` has not run yet, since `mCameraDialog` starts as null.
     */
    private void closeDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Progress callbacks passed to every `UploadQiNiuUtil.Create` call. The loading indicator
     * shown in `onStart` is hidden in `onSuccess`.
     */
    public   ScheduleInterface mScheduleInterface = new ScheduleInterface() {
        @Override
        public void onStart() {
            showLoading(getTag(), 60, "上传中");
        }

        @Override
        public void onError() {
            ToastUtil.toast("异常");
        }

        @Override
        public void onSuccess(String[] netImgs) {
            // URLs are appended here; netImgs is cleared before each upload of the whole imgs
            // list.
            if( !ArrayUtil.isEmpty(netImgs)){

                for (String url:netImgs){
                    ReportActivity.this.netImgs.add(url);
                }
            }
            // Runs even when no URLs came back, so the loading indicator is not left up in that
            // case.
            hideLoading();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        String path;

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // Stores the returned id, defaulting to 0, and shows the returned title in the
                    // adapter's `actView`.
                    actId = intent.getLongExtra("act_id",0);
                    String actTitle = intent.getStringExtra("actTitle");
                    adapter.actView.setTitle(actTitle+"");
                    break;
                case 1000:
                    // The picker's list replaces `imgs`, and then the whole new list is uploaded
                    // after `netImgs` is cleared.
                    imgs = intent.getStringArrayListExtra("selected_photo");
                    netImgs.clear();
                    resetImageList(imgs);
                    UploadQiNiuUtil.Create(this,imgs, mScheduleInterface);
                    // Besides the immediate refresh in `resetImageList`, the adapter's inner
                    // picture list is refreshed once more 1000 ms later.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.picView.adapter.notifyDataSetChanged();
                        }
                    }, 1000);

                    break;
                case 1001:

                    // Reads the picked item's path from `MediaStore`. A `videoOrImg` result of 0
                    // shows a toast and returns with the list unchanged. Otherwise the path is
                    // added to `imgs` and to the static `ResourceActivity.mSelectedImage`. This
                    // branch starts no upload and leaves `netImgs` as it is.
                    Uri uri = intent.getData();
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // 视频ID
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            // 视频名称
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            // 视频路径
                            String path2 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                            if (StringUtil.videoOrImg( path2)==0){
                                ToastUtil.toast("暂不支持该格式"   );
                                cursor.close();
                            return;
                            }else{

                           // Size, name and path are logged only for entries that `videoOrImg`
                           // does not classify as an image.
                           if (StringUtil.videoOrImg( path2)!=StringUtil.IMAGE){
                               // 视频时长
                               int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                               // 视频大小
                               long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                               // 视频的路径
                               String v_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                               // 缩略图
                               MediaStore.Video.Thumbnails.getThumbnail(cr, cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                               ThumbnailUtils.createVideoThumbnail(v_path, MediaStore.Images.Thumbnails.MICRO_KIND);
                               LogUtils.e("v_path=" + path2);
                               LogUtils.e("v_size=" + size);
                               LogUtils.e("v_name=" + title);
                           }
                                imgs.add(path2);
                                ResourceActivity.mSelectedImage.add(path2);
                        }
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
                    // Returns RESULT_OK with an empty intent to the caller and closes the screen.
                    setResult(RESULT_OK, new Intent());
                    finish();
                    break;
                case 48:

                    // The file name comes from the current time under a fixed folder, and "hh" is
                    // the 12-hour field. The path is added and uploaded without checking that a
                    // file exists there.
                    path = "/sdcard/Image/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    imgs.add(path);
                    resetImageList(imgs);
                    netImgs.clear();
                    UploadQiNiuUtil.Create(this,imgs, mScheduleInterface);
                    ResourceActivity.mSelectedImage.add(path);
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.picView.adapter.notifyDataSetChanged();
                            }
                        }, 1000);
                    break;


            }
        } else if (resultCode == 101) { //照片
            LogUtils.i("CJT", "picture");
            // A photo path returned by `CameraActivity` is appended, shown and uploaded again with
            // the rest of the list.
            path = intent.getStringExtra("path");
            imgs.add(path);
            resetImageList(imgs);
            netImgs.clear();
            UploadQiNiuUtil.Create(this,imgs, mScheduleInterface);
            ResourceActivity.mSelectedImage.add(path);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.picView.adapter.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 102) {

            LogUtils.i("CJT", "video");
            // A video path is handled like a photo: appended, mirrored into `mSelectedImage` and
            // the full list re-uploaded.
            path = intent.getStringExtra("path");
            imgs.add(path);
            ResourceActivity.mSelectedImage.add(path);
            resetImageList(imgs);
            netImgs.clear();
            UploadQiNiuUtil.Create(this,imgs, mScheduleInterface);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.picView.adapter.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 103) {
            // Only a toast is shown; the lists are left untouched.
            ToastUtil.toast("请检查相机权限~");
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }



    /**
     * 用户举报
     * u_id	被举报人ID
     * title	举报信息类型
     * typeC	举报信息详细类型
     * content	举报原因
     * contact	联系方式
     * pictures	举报截图多张图片以逗号隔开
     */
    private void reportUser(long id, String title, String typeC, String content,List<String> imags) {
        // Posts a form to the complaint URL. `typeC` carries the joined reason labels and
        // `pictures` the joined uploaded URLs. On success a toast is shown and the screen closes.
        // On error only the base listener's handling runs and the screen stays open.
        HashMap<String, String> params = new HashMap<>();
        params.put("u_id", id+"");
        params.put("title", title);
        params.put("typeC", typeC);
        params.put("content", content);
        params.put("contact", "10000000000");
        params.put("pictures", StringUtil.getListToImgString(imags));

        new VolleyController(
                getTag(),
                Request.Method.POST,
                UrlConstant.URL_PLATFORM_COMPLAIN, params,
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String error_code, String error_message, String result) {
                        super.onSuccess(error_code, error_message, result);
                        ToastUtil.toast("感谢您的举报，我们会尽快核实情况感谢您的举报，我们会尽快核实情况");
                        finish();

                    }

                    @Override
                    public void onError(String error_code, String error_message) {
                        super.onError(error_code, error_message);

                    }

                }).execute();

    }
    private void reportExplore(long id, String title, String typeC, String content,List<String> imags) {
        // Identical to `reportUser` except that the id goes under `m_id`. This method is chosen
        // when the "isExplore" extra is true.
        HashMap<String, String> params = new HashMap<>();
        params.put("m_id", id+"");
        params.put("title", title);
        params.put("typeC", typeC);
        params.put("content", content);
        params.put("contact", "10000000000");
        params.put("pictures", StringUtil.getListToImgString(imags));

        new VolleyController(
                getTag(),
                Request.Method.POST,
                UrlConstant.URL_PLATFORM_COMPLAIN, params,
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String error_code, String error_message, String result) {
                        super.onSuccess(error_code, error_message, result);
                        ToastUtil.toast("感谢您的举报，我们会尽快核实情况感谢您的举报，我们会尽快核实情况");
                        finish();

                    }

                    @Override
                    public void onError(String error_code, String error_message) {
                        super.onError(error_code, error_message);

                    }

                }).execute();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 只要还有一个原因被勾选即可提交
        checkedCount += isChecked ? 1 : -1;
        // The listener fires only on real state changes, so the counter stays between 0 and 6.
        // Ticking two boxes and then unticking one leaves 1, and `isCheck` stays true.
        this.isCheck=checkedCount > 0;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_report;
    }
}
