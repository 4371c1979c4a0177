/*
 * Lets the user finish a publish request: it receives a ReqCreateAct from intentMe, hosts
 * PublishReadactFragment for the form fields, and shows a four-column grid of chosen pictures and
 * videos. imgs holds the chosen paths, and resetImageList copies them into imageList, the
 * adapter's backing list, adding a "camera" add tile while there are fewer than eight. Tapping the
 * add tile opens a dialog that starts the camera or the picker. onActivityResult then adds the
 * returned paths to imgs and to ResourceActivity.mSelectedImage. Confirm strips the tile and
 * writes the paths into the request, then lets the fragment validate it. A valid request goes on
 * to PublishPreviewActivity, after an identity prompt for some authStatus values.
 */
package com.jalnevo.togroup.ui.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnPublishReadactListener;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.me.ApproveActivity;
import com.jalnevo.togroup.ui.publish.adapter.AddPictureListAdapter;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写详情
 */

public class PublishRedactActivity extends BaseActivity {
    private ToolbarView toolbarView;
    private TextView tv_tips,allCommonTextView;
    private RecyclerView recyclerView;
    /**
     * The request being edited. It is read from the "PUBLISH" extra in init, handed to the
     * fragment, and has its pictures field filled on confirm.
     */
    private ReqCreateAct reCreateActivity;
    private RecyclerView.Adapter adapter;
    /**
     * Backing list shared with the adapter: the entries of imgs, then a trailing "camera" tile
     * when there are fewer than eight. It is cleared and refilled in place, so the adapter keeps
     * the same reference.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Paths the user has chosen, in display order. The add tile always sits after them in
     * imageList, so an adapter position of a media tile is also a valid index here, which
     * deleteImg relies on.
     */
    private List<String> imgs = new ArrayList<>();

    private PublishReadactFragment publishReadactFragment;
    private OnPublishReadactListener onPublishReadactListener;
    private Dialog mCameraDialog;
    private AlertDialog dialogPhoto;

    @Override
    protected void init() {
        super.init();
        // Throws if the screen is started without extras; intentMe always puts the request under
        // "PUBLISH".
        reCreateActivity = (ReqCreateAct) this.getIntent().getExtras().getSerializable("PUBLISH");
    }
    /**
     * Starts this screen for result with request code 2, carrying the request as a Serializable.
     */
    public static void intentMe(Activity activity,ReqCreateAct reCreateActivity){
        Bundle bundle = new Bundle();
        bundle.putSerializable("PUBLISH",reCreateActivity);
        activity.startActivityForResult(new Intent(activity, PublishRedactActivity.class).putExtras(bundle),2);
    }
    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        tv_tips = findViewById(R.id.tv_tips);
        allCommonTextView = findViewById(R.id.allCommonTextView);
        recyclerView=findViewById(R.id.recyclerView);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("填写详情");
        allCommonTextView.setText("确认");

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        allCommonTextView.setOnClickListener(onNoDoubleClickListener);
        initFragment();
        // The grid must be built before resetImageList, because that method calls
        // notifyDataSetChanged on adapter.
        initRecyclerView();
        resetImageList(imgs);

    }

    @Override
    protected void onResume() {
        super.onResume();
        resetImageList(imgs);
    }

    /**
     * With three paths in list, imageList becomes those three plus "camera", four tiles in all.
     * With eight paths it holds only the eight, and the add tile is hidden. A null or empty list
     * leaves only the add tile. The limit of eight matches the "size" passed to ResourceActivity.
     */
    public void resetImageList(List<String> list) {
        imageList.clear();
        if (!ListUtil.isEmpty(list)) {
            imageList.addAll(list);
        }
        if(imageList.size()<8) {
            imageList.add("camera");
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        // Four tiles per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives imageList itself and onShowAddImg, through which it calls back for
        // add and delete taps.
        adapter =new AddPictureListAdapter().getAdapter(this,imageList,onShowAddImg);
        recyclerView.setAdapter(adapter);
    }

    private void initFragment(){
        publishReadactFragment= PublishReadactFragment.newInstance(onPublishReadactListener,reCreateActivity);
        // commitAllowingStateLoss lets the add go through even after state was saved; in that case
        // the fragment is not kept in the saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_container,publishReadactFragment).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(MessageEventBus messageEventBus) {
        // An event of type 1 closes this screen; other types are ignored.
        if(messageEventBus.getType()==1){
            finish();
        }

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_publish_redact;
    }

    /**
     * 开启认证
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Only the confirm button is given this listener, so this is the path into
            // authenticationData.
            if (v.getId() == R.id.allCommonTextView) {
                authenticationData();
            }
        }
    };
    private void authenticationData() {

        // Removes the first "camera" entry. resetImageList only appends it last, so this drops
        // just the add tile and leaves the media paths.
        for (int i = 0; i < imageList.size(); i++) {
            if (TextUtils.equals(imageList.get(i),"camera")) {
                imageList.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        // The cleared list is serialized here, before the fragment validates the rest of the
        // request. The add tile comes back through resetImageList, at once if the fragment
        // rejects the input, else in onResume.
        reCreateActivity.pictures= ConvertUtil.listToString(imageList);

        // The fragment fills and checks the rest of the request; a null return means the input was
        // rejected.
        final ReqCreateAct reqCreateActivity = publishReadactFragment.authenticationData(reCreateActivity);
        if(reqCreateActivity!=null) {
            // Status 1 or 2 goes straight to the preview. Status 0, 3 and any other value show the
            // identity prompt first.
            switch (UserManager.getProfile().authStatus) {
                case 1:
                case 2:
                    PublishPreviewActivity.intentMe(this, reqCreateActivity);
                    break;
                case 0:
                case 3:
                default:
                    // Confirming opens ApproveActivity instead of continuing. Declining still goes
                    // to the preview with the validated request.
                    CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog, "为了营造安全文明的平台环境，请认证您的身份信息", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {//认证
                                ApproveActivity.intentMe(getActivity());
                            } else {//不认证
                                PublishPreviewActivity.intentMe(getActivity(), reqCreateActivity);
                            }
                        }
                    }).setTitle("认证提示").setNegativeButton("暂不认证").setPositiveButton("现在认证");
                    commonDialog.show();
                    break;
            }
        } else {
            resetImageList(imgs);
        }
    }


    private OnShowAddImg onShowAddImg=new OnShowAddImg() {
        @Override
        public void showAddImgDialog() {
            show();
        }

        @Override
        public void deleteImg(int position,String s) {
            // position indexes imageList, which lines up with imgs because the add tile comes
            // after all media.
            imgs.remove(position);
            resetImageList(imgs);
        }
    };

    public void show() {
        // Made non-cancelable, so back presses and outside taps do not close it; its three buttons
        // dismiss it.
        dialogPhoto = new AlertDialog.Builder(getActivity()).setContentView(R.layout.dialog_alert).show();
        dialogPhoto.setCancelable(false);
        dialogPhoto.setOnclickListener(R.id.btn_open_camera, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera and storage permissions are requested one after the other, and
                // CameraActivity starts only if both pass. Its outcome arrives as result codes
                // 101, 102 or 103, which onActivityResult handles whatever the request code.
                accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                    @Override
                    public void pass() {
                        accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                            @Override
                            public void pass() {

                                PublishRedactActivity.this.startActivityForResult(new Intent(PublishRedactActivity.this.getActivity(), CameraActivity.class), 100);
                            }
                        });
                    }
                });
                // The dialog is dismissed right away, without waiting for the permission
                // callbacks.
                dialogPhoto.dismiss();
            }
        });
        dialogPhoto.setOnclickListener(R.id.btn_choose_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                    @Override
                    public void pass() {

                        Bundle bundle = new Bundle();
                        // The picker gets the limit of eight and the current selection. imgs is
                        // only ever assigned ArrayList instances in this class, so the cast holds.
                        bundle.putInt("size", 8);
                        bundle.putStringArrayList("picture", (ArrayList<String>) imgs);
                        PublishRedactActivity.this.startActivityForResult(new Intent(getActivity(), ResourceActivity.class).putExtras(bundle), 1000);
                    }
                });
                dialogPhoto.dismiss();
            }
        });
        dialogPhoto.setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPhoto.dismiss();
            }
        });
    }

    /**
     * Dismisses mCameraDialog if one exists and sets the hide-navigation flag on its window's
     * decor view.
     */
    private void closeDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            //隐藏导航栏
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment sees every result first, including those handled by this activity below.
        if (publishReadactFragment!=null)
            publishReadactFragment.onActivityResult(requestCode,resultCode,data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // The picker returns the whole selection, which replaces imgs rather than
                    // adding to it.
                    imgs = data.getStringArrayListExtra("selected_photo");
                    resetImageList(imgs);
                    // The grid is refreshed once more, a second after the immediate rebuild.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                    break;
                case 17:
                    // Passes RESULT_OK back to whoever started this screen through intentMe
                    // (request code 2), then closes.
                    this.setResult(RESULT_OK, new Intent());
                    this.finish();
                    break;
                case 48:
                    // 用户当前时间作为文件名，防止命名冲突
                    String filename = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    // The path is built from the time this result is handled. It is appended to
                    // imgs and to the shared ResourceActivity.mSelectedImage, keeping the two
                    // selections in step.
                    String path= "/sdcard/Image/"+ filename;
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
                case 1001:
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    // The returned content URI is queried for its media columns, and only the
                    // first row is used. The cursor is closed on both the reject path and the
                    // normal path.
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {

                            int ID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            // A videoOrImg result of 0 rejects the file with a toast. Returning
                            // here also skips super.onActivityResult at the end.
                            if(StringUtil.videoOrImg(path) == 0){
                                ToastUtil.toast("暂不支持该格式");
                                cursor.close();
                                return;
                            }else if(StringUtil.videoOrImg(path) != StringUtil.IMAGE){
                                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                                String v_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                int v_ins = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                Bitmap v_bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr,v_ins, MediaStore.Images.Thumbnails.MICRO_KIND, null);
                                Bitmap originalBitmap = ThumbnailUtils.createVideoThumbnail(v_path, MediaStore.Video.Thumbnails.MICRO_KIND);
                                LogUtils.e( "v_path=" + v_path);
                                LogUtils.e( "v_size=" + size);
                                LogUtils.e( "v_name=" + title);
                            }
                            imgs.add(path);
                            ResourceActivity.mSelectedImage.add(path);
                        }
                        // The grid is rebuilt even when the cursor had no row.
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

            }
        } else if (resultCode == 101) {
            // Codes 101 and 102 come from CameraActivity with the captured picture or video under
            // "path". Both are appended to imgs and mSelectedImage like a picked file.
            LogUtils.i("CJT", "picture");
            String imgpath = data.getStringExtra("path");
            imgs.add(imgpath);
            resetImageList(imgs);
            ResourceActivity.mSelectedImage.add(imgpath);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 102) {
            LogUtils.i("CJT", "video");
            String videopath = data.getStringExtra("path");
            imgs.add(videopath);
            ResourceActivity.mSelectedImage.add(videopath);
            resetImageList(imgs);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 103) {
            // Code 103 only shows a toast asking the user to check the camera permission.
            ToastUtil.toast("请检查相机权限~");
        }
        // Called last, after the fragment and the handling above have seen the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
