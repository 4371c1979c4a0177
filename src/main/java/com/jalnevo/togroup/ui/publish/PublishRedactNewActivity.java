/*
 * Lets the user attach up to three local images or videos to a draft activity request, upload
 * them, fill in a title and content, and go on to a preview. The draft arrives in the launching
 * intent. An embedded fragment shows and checks the rest of the form, and this screen adds the
 * uploaded URLs to the draft. Pickers return through onActivityResult: ResourceActivity, the
 * camera and the video gallery. Each added path is appended to imgs, the whole list is handed to
 * the uploader again, and the grid is rebuilt. deleteImg removes the same index from imgs and
 * imgUrl, and each successful upload replaces imgUrl as a whole.
 */
package com.jalnevo.togroup.ui.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.me.MyApprovePresenter;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnPublishReadactListener;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.me.ApproveNewActivity;
import com.jalnevo.togroup.ui.me.IMyApproveView;
import com.jalnevo.togroup.ui.publish.adapter.AddPictureListAdapter;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.UploadQiNiuUtil;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishRedactNewActivity extends BaseActivity implements IMyApproveView {
    private static final String TAG = "loner_PublishRedactNewActivity";
    private ToolbarView toolbarView;
    private TextView allCommonTextView;
    private RecyclerView recyclerView;
    private PublishReadactNewFragment publishReadactFragment;
    private ReqCreateAct reCreateActivity;
    private MyApprovePresenter myApprovePresenter;
    /**
     * Backing list handed to the grid adapter. It holds imgs plus, while there are fewer than
     * three entries, a trailing "camera" add cell. It is cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Local paths of the chosen media, in grid order. Request 1000 replaces the whole list with
     * the picker's result, and every other result appends to it.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * 七牛图片的外链列表
     */
    private List<String> imgUrl= new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private TextView tv_tips;
    private AlertDialog dialog;
    private TextView et_title;
    private EditText et_content;

    /**
     * Callbacks from the grid adapter: the add cell opens the source dialog, and deleting a cell
     * drops its path.
     */
    private OnShowAddImg onShowAddImg = new OnShowAddImg() {
        @Override
        public void showAddImgDialog() {
            show();
        }

        @Override
        public void deleteImg(int position, String path) {
            // The position can index imgs directly because the add cell is always the last grid
            // cell. imgUrl is trimmed only when it has an entry at that index, which it may not
            // have while an upload has not yet succeeded.
            imgs.remove(position);
            if (position < imgUrl.size()) {
                imgUrl.remove(position);
            }
            resetImageList(imgs);
        }
    };

    /**
     * Only the submit text view is routed here, and its click starts the check and submission of
     * the draft.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.allCommonTextView:
                    authenticationData();
                    break;
                default:
                    break;
            }
        }
    };


    private OnPublishReadactListener onPublishReadactListener;

    /**
     * Starts this screen for result with request code 2, passing the draft under the "PUBLISH" key
     * that init reads back.
     */
    public static void intentMe(Activity ctx, ReqCreateAct activity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PUBLISH", activity);
        ctx.startActivityForResult(new Intent(ctx, PublishRedactNewActivity.class).putExtras(bundle), 2);
    }

    @Override
    protected void init() {
        super.init();
        reCreateActivity = (ReqCreateAct) getIntent().getExtras().getSerializable("PUBLISH");
        myApprovePresenter = new MyApprovePresenter();
        myApprovePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        allCommonTextView = (TextView) findViewById(R.id.allCommonTextView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("" + reCreateActivity.secondType);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        allCommonTextView.setOnClickListener(onNoDoubleClickListener);
        // The order matters: initRecyclerView creates the adapter that resetImageList then calls
        // notifyDataSetChanged on.
        initFragment();
        initRecyclerView();
        resetImageList(imgs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the grid each time the screen comes back to the front.
        resetImageList(imgs);
    }

    /**
     * Copies the given paths into the adapter's list and appends the "camera" add cell only while
     * there are fewer than three entries. For example, two paths give three cells (two images and
     * the add cell), while three paths give three image cells and no add cell, so no further add
     * is offered.
     */
    public void resetImageList(List<String> imageList) {
        this.imageList.clear();
        if (!ListUtil.isEmpty(imageList)) {
            this.imageList.addAll(imageList);
        }
        if (this.imageList.size() < 3) {
            this.imageList.add("camera");
        }
        adapter.notifyDataSetChanged();
    }


    private void initRecyclerView() {
        // Four columns, so three images plus the add cell fit on one row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new AddPictureListAdapter().getAdapter(PublishRedactNewActivity.this, imageList, onShowAddImg);
        recyclerView.setAdapter(adapter);
    }

    private void initFragment() {
        // The fragment holds the rest of the form in layout_container. commitAllowingStateLoss
        // lets the commit go through even after the activity state has been saved.
        publishReadactFragment = PublishReadactNewFragment.newInstance(onPublishReadactListener, reCreateActivity);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_container, publishReadactFragment)
                .commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(MessageEventBus eventBus) {
        // Event type 1 closes this screen; all other types are ignored.
        switch (eventBus.getType()) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("LongLogTag")
    private void authenticationData() {
        // Removes only the first "camera" add cell from the grid before submitting. If the
        // fragment rejects the draft, resetImageList puts the add cell back.
        for (int i = 0; i < imageList.size(); i++) {
            if (TextUtils.equals(imageList.get(i),"camera")){
                imageList.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }

        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        //确认内容
        reCreateActivity.title = title;
        reCreateActivity.content = content;
        Log.i(TAG, "" + imgUrl.toString());
        Log.i(TAG, ConvertUtil.listToString(imgUrl));
        // Pictures come from the uploaded URLs, not the local paths, so only what the last
        // successful upload returned is sent, turned into one string by ConvertUtil.listToString.
        reCreateActivity.pictures = ConvertUtil.listToString(imgUrl);
        // The fragment fills and checks its own fields. A null result means the draft was
        // rejected, and the else branch then restores the add cell.
        final ReqCreateAct reqActivity = publishReadactFragment.authenticationData(reCreateActivity);
        if (reqActivity != null) {
            // Auth status 1 or 2 goes straight to the preview. Any other status first offers
            // identity verification, and declining still opens the preview with the same request.
            switch (UserManager.getProfile().authStatus) {
                case 1:
                case 2:
                    PublishPreviewNewActivity.intentMe(this, reqActivity);
                    break;
                default:
                    new CommonDialog(getActivity(), R.style.commonDialog, "为了营造安全文明的平台环境，请认证您的身份信息", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                ApproveNewActivity.intentMe(getActivity());
                            } else {
                                PublishPreviewNewActivity.intentMe(getActivity(), reqActivity);
                            }
                        }
                    })
                            .setTitle("认证提示")
                            .setNegativeButton("暂不认证")
                            .setPositiveButton("现在认证")
                            .show();
                    break;
            }
        } else {
            resetImageList(imgs);
        }
    }

    /**
     * A new dialog is built on every call and kept in the dialog field, which the button handlers
     * and onDestroy dismiss.
     */
    public void show() {
        dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_alert)
                .fullWidth()
                .show();
        dialog.setCancelable(true);
        dialog.setOnclickListener(R.id.btn_open_camera, btnlistener);
        dialog.setOnclickListener(R.id.btn_choose_img, btnlistener);
        dialog.setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_choose_img:
                    dialog.dismiss();
                    //选择本地
                    accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("size", 3);
                            bundle.putStringArrayList("picture", (ArrayList<String>) imgs);
                            startActivityForResult(new Intent(getActivity(), ResourceActivity.class).putExtras(bundle), 1000);
                        }
                    });
                    break;
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
                case R.id.btn_open_camera:
                    dialog.dismiss();
                    //权限问题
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
                case R.id.btn_choose_video:
                    dialog.dismiss();
                    // Picks from the device's video collection; the chosen item's content URI
                    // returns under request 1001.
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 1001);
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog is created only by show(), so it may still be null here.
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first forwarded to the fragment so it can handle its own requests. The
        // handling below keys on resultCode, and for RESULT_OK also on requestCode; codes 101 to
        // 103 are handled whatever the request code was.
        if (publishReadactFragment != null) {
            publishReadactFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Activity.RESULT_OK == resultCode
        if (resultCode == RESULT_OK) {
            String path = null;
            switch (requestCode) {
                case 1000:
                    //选择图片
                    imgs = data.getStringArrayListExtra("selected_photo");
                    UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);
                    resetImageList(imgs);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                    break;
                case 1001:
                    //选择视频
                    Uri uri = data.getData();
                    ContentResolver cr = getContentResolver();
                    // Reads the picked item's media row. If the cursor is null, nothing is added
                    // and the grid is left as it is.
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            // A videoOrImg result of 0 marks an unsupported format. The cursor is
                            // closed and the method returns at once, which also skips
                            // super.onActivityResult.
                            if (StringUtil.videoOrImg(path) == 0) {
                                ToastUtil.toast("暂不支持该格式");
                                cursor.close();
                                return;
                            }
                            // For files not classed as images, the size and name are read and
                            // logged.
                            if (StringUtil.videoOrImg(path) != StringUtil.IMAGE) {
                                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                                String v_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                String v_name = name;
                                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
                                ThumbnailUtils.createVideoThumbnail(v_path, MediaStore.Video.Thumbnails.MICRO_KIND);
                                LogUtils.e("v_path=" + path);
                                LogUtils.e("v_size=" + size);
                                LogUtils.e("v_name=" + v_name);
                            }
                            // The path goes into imgs and also into ResourceActivity's shared
                            // static selection.
                            imgs.add(path);
                            ResourceActivity.mSelectedImage.add(path);
                            UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);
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
                case 48:
                    Calendar ca = Calendar.getInstance(Locale.CHINA);
                    // The path is built from the current time as
                    // /sdcard/Image/yyyyMMdd_hhmmss.jpg, where hh is the 12-hour clock. Nothing is
                    // read from data.
                    path = "/sdcard/Image/" + DateFormat.format("yyyyMMdd_hhmmss", ca) + ".jpg";
                    imgs.add(path);
                    UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);
                    resetImageList(imgs);
                    ResourceActivity.mSelectedImage.add(path);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                    break;
                case 17:
                    // Passes success back to the screen that started this one and closes it.
                    setResult(RESULT_OK, new Intent());
                    finish();
                    break;
            }
        } else if (resultCode == 101) {
            //拍照返回
            LogUtils.i("CJT","picture");
            // Result codes 101 and 102 carry the captured file in the "path" extra. As with
            // requests 1000 and 48, an upload is started for them.
            String tempath = data.getStringExtra("path");
            imgs.add(tempath);
            UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);
            resetImageList(imgs);
            ResourceActivity.mSelectedImage.add(tempath);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 1000);
        }else if (resultCode == 102) {
            //拍摄结束
            LogUtils.i("CJT","video");
            String videoPath = data.getStringExtra("path");
            imgs.add(videoPath);
            UploadQiNiuUtil.Create(this, imgs, mScheduleInterface);

            ResourceActivity.mSelectedImage.add(videoPath);
            resetImageList(imgs);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 1000);
        }else if (resultCode == 103) {
            // Shows only a camera-permission hint; nothing is added.
            ToastUtil.toast("请检查相机权限~");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 七牛云 监听
     */
    private ScheduleInterface mScheduleInterface = new ScheduleInterface() {
        @Override
        public void onStart() {
            // Shows the loading dialog labelled as uploading while the upload runs.
            dialogStartLoad(10, "上传中");
        }
        @Override
        public void onError() {
            // On failure imgUrl keeps its previous contents.
            ToastUtil.toast("异常");
            dialogEndLoad();
        }
        @Override
        public void onSuccess(String[] str) {
            // An empty result leaves imgUrl unchanged. Otherwise imgUrl is replaced by a fresh
            // list with one URL per returned entry, so URLs from an earlier upload are dropped.
            if (str.length > 0) {
                imgUrl = new ArrayList<>();
                for (int i = 0; i < str.length; i++) {
                    imgUrl.add(str[i]);
                }
            }
            dialogEndLoad();
        }
    };



    @Override
    public int getLayoutResID() {
        return R.layout.activity_publish_redact_new;
    }
}
