/*
 * Composes and publishes a moment. The text lives in an embedded AddMomentsFragment, and selected
 * media paths collect in imgs. imageList mirrors imgs for a four-column grid and adds a trailing
 * "camera" placeholder while fewer than eight items exist. A one-shot AMap fix sets lon and lat, a
 * map pick (request 16) can replace them, and a topic arrives as a TopicBean over EventBus. Album,
 * camera and video results all append to imgs and rebuild imageList. The toolbar's right icon
 * builds a ReqMomentCreate for MomentPresenter.disposePic, whose progress callbacks drive the
 * progress views; onSuccess returns RESULT_OK to the caller.
 */
package com.jalnevo.togroup.ui.moment;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.LocationBean;
import com.jalnevo.togroup.bean.TopicBean;
import com.jalnevo.togroup.biz.moments.MomentPresenter;
import com.jalnevo.togroup.biz.moments.reqb.ReqMomentCreate;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.publish.ChooseMapActivity;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.ui.publish.adapter.AddPictureListAdapter;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.LocationAMAPUtils;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.ImageUploadController;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加动态
 */

public class AddMonmentActivity extends BaseActivity implements IMomentView {
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    /**
     * Launches with request code 6 so the caller can recognise this screen's result, which
     * onSuccess sets to RESULT_OK.
     */
    public static void intentMe(Activity a) {
        a.startActivityForResult(new Intent(a, AddMonmentActivity.class), 6);
    }

    //存放上传的图片路径
    private List<String> imageList = new ArrayList<>();
    /**
     * imgs holds the real media paths. imageList is the adapter's backing list, rebuilt from imgs
     * by resetImageList. The adapter keeps a reference to imageList, so that list is cleared and
     * refilled rather than replaced.
     */
    private List<String> imgs = new ArrayList<>();
    //    判断上传进度
    boolean progressBarisFirst = true;
    private AddMomentsFragment addMomentFragment;
    private RelativeLayout progressbarLayout;
    private TextView progressbarTextView;

    /**
     * Stays null until onMessage receives a topic; while null, no topicId is sent.
     */
    private String topicId;
    private MomentPresenter momentPresenter;
    /**
     * A value of 0 means no location, and authenticationData leaves zero coordinates out of the
     * request.
     */
    private double lon;
    private double lat;
    private LocationAMAPUtils locationUtils;
    private RelativeLayout rl_container_location, rl_container_topic;
    private TextView tv_location, tv_topic;
    private ImageView rightImg, backToobarView;

    private LocationBean locationBean;
    private RecyclerView.Adapter adapter;

    @Override
    protected void init() {
        super.init();
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The presenter is stored both in the base-class field and in a typed field, so the typed
        // field can be used for disposePic.
        presenter = momentPresenter = new MomentPresenter();
        momentPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.recyclerView);
        progressbarLayout = findViewById(R.id.progressbarLayout);
        progressbarTextView = findViewById(R.id.progressbarTextView);
        mRateTextCircularProgressBar = findViewById(R.id.rate_progress_bar);
        rl_container_location = (RelativeLayout) findViewById(R.id.rl_container_location);
        rl_container_topic = (RelativeLayout) findViewById(R.id.rl_container_topic);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        rightImg = (ImageView) findViewById(R.id.rightImageView);
        backToobarView = (ImageView) findViewById(R.id.backToobarView);

        locationBean = new LocationBean();

        initLLocation();
    }

    public void initLLocation(){
        locationUtils = new LocationAMAPUtils();
        // Takes one fix and then stops the helper, so later location changes are ignored. A fix of
        // exactly (0,0) still overwrites lon and lat but is not saved. Any other fix is stored as
        // strings, for example 116.4 becomes "116.4".
        locationUtils.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                AddMonmentActivity.this.lon = aMapLocation.getLongitude();
                AddMonmentActivity.this.lat = aMapLocation.getLatitude();
                //定位成功之后，才保存经纬度
                if (AddMonmentActivity.this.lon == 0 && AddMonmentActivity.this.lat == 0){

                }else {
                    SpUtils.putString("lon",""+AddMonmentActivity.this.lon);
                    SpUtils.putString("lat", ""+ AddMonmentActivity.this.lat);
                }
                locationUtils.onDestroy();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rl_container_location.setOnClickListener(this);
        rl_container_topic.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        backToobarView.setOnClickListener(this);
        // The fragment and the grid adapter are created here. resetImageList must come after
        // initRecyclerView because it calls notifyDataSetChanged on that adapter.
        initFragment();
        initRecyclerView();
        resetImageList(imgs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rightImageView:
                authenticationData();
                break;
            case R.id.rl_container_location:
                // Handled under request 16 in onActivityResult, which reads the "poi" and "fromLp"
                // extras.
                startActivityForResult(new Intent(this, ChooseMapActivity.class), 16);
                break;
            case R.id.rl_container_topic:
                // No result case handles this launch. The topic is applied only when onMessage
                // receives a TopicBean.
                ChooseTopicActivity.intentMe(this);
                break;
            case R.id.backToobarView:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the grid from imgs each time the screen returns to the foreground.
        resetImageList(imgs);
    }

    @Override
    public void onSuccess(String tag, BaseBean update) {
        super.onSuccess(tag, update);
        ToastUtil.toast("发布成功");
        Intent intent = getIntent();
        // Hands the launch intent back as result data.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(String tag, String message) {
        super.onError(tag, message);
        ToastUtil.toast("发布失败");
    }

    /*
        重制图片列表
    */
    public void resetImageList(List<String> list) {
        // Worked example: 3 paths give 3 tiles plus "camera", 4 in total. 8 paths give no
        // placeholder, which caps adding at eight. An empty or null list leaves just the
        // placeholder.
        imageList.clear();
        if (!ListUtil.isEmpty(list)) {
            imageList.addAll(list);
        }
        if (imageList.size() < 8) {
            imageList.add("camera");
        }
        adapter.notifyDataSetChanged();
    }

    //    使用网格展示
    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,  4);
        // With 4 columns, a full set of eight tiles fills two rows.
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);//初始化布局管理器
        recyclerView.setLayoutManager(gridLayoutManager);
        AddPictureListAdapter addPictureListAdapter = new AddPictureListAdapter();
        // The adapter gets imageList by reference, plus onShowAddImg for the add and delete tile
        // actions.
        adapter = addPictureListAdapter.getAdapter(this,imageList, onShowAddImg);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        addMomentFragment = AddMomentsFragment.newInstance();
        // commitAllowingStateLoss does not throw if the activity state is already saved. The
        // fragment's title field only exists after the fragment's views are created.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_container, addMomentFragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_add_monment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the topic id as a string and shows the title in the topic row. It then replaces the
     * whole content text with "#" plus the title, so "Hiking" becomes "#Hiking" and any typed text
     * is lost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TopicBean topicBean) {
        topicId = topicBean.topicId + "";
        tv_topic.setText(topicBean.title);
        addMomentFragment.addEventDinnerTitle.setText("#" + topicBean.title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is dispatched by request code. The camera screen's results arrive as
        // result codes 101 to 103 and are handled below, whatever the request code.
        if (resultCode == RESULT_OK) {
        switch (requestCode) {
            case 16:
                    //选择地址
                    PoiItem mPoiItem = data.getParcelableExtra("poi");
                    // The picked POI's title is shown, and its coordinates replace the earlier
                    // automatic fix.
                    LatLonPoint fromLp = data.getParcelableExtra("fromLp");
                    tv_location.setText(mPoiItem.getTitle());
                    lon = fromLp.getLongitude();
                    lat = fromLp.getLatitude();
                break;
            case 17:
                // Finishes this screen and passes RESULT_OK upward.
                Intent mintent = new Intent();
                setResult(RESULT_OK, mintent);
                finish();
                break;
                case 1000:
                    //从相册中选择图片
                    imgs = data.getStringArrayListExtra("selected_photo");
                    resetImageList(imgs);
                    // A second refresh one second later, on top of the one resetImageList already
                    // did.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                    break;
                case 1001: {
                    //选择视频
                    Uri uri = data.getData();

                    // 解析返回的Uri，得到该视频的所有属性
                    ContentResolver contentResolver = getContentResolver();
                    // A null projection returns every column, so the getColumnIndexOrThrow lookups
                    // below can find theirs.
                    Cursor cursor = contentResolver.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // 获取需要的各属性值
                            int v_id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String v_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            String v_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            // A type of 0 means unsupported. The cursor is closed and break leaves
                            // the switch, so nothing is added and the grid is not refreshed.
                            if (StringUtil.videoOrImg(v_path) == 0){
                                ToastUtil.toast("暂不支持该格式");
                                cursor.close();
                                break;
                            }
                            // Images need no extra work. For videos, the extra metadata is only
                            // read and logged.
                            if (StringUtil.videoOrImg(v_path) == StringUtil.IMAGE){
                                //默认处理的图片
                            }else {
                                int v_duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                                long v_size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                                String v_path1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)); //获取视频主键id

                                Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
                                bitmap = ThumbnailUtils.createVideoThumbnail(v_path1, MediaStore.Images.Thumbnails.MICRO_KIND);

                                LogUtils.e("v_path=" + v_path);
                                LogUtils.e("v_size=" + v_size);
                                LogUtils.e("v_name=" + v_name);
                            }

                            // The path goes into both imgs and the picker's shared
                            // ResourceActivity.mSelectedImage, so a later album pick keeps it
                            // selected.
                            imgs.add(v_path);
                            ResourceActivity.mSelectedImage.add(v_path);
                        }

                        // Runs even when the cursor had no rows, which just redraws the unchanged
                        // list.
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
                case 48:
                    /*保存图片地址*/
                    String mFileName =
                            "/sdcard/Image/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

                    imgs.add(mFileName);
                    resetImageList(imgs);
                    ResourceActivity.mSelectedImage.add(mFileName);
                    //延迟刷新
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                    break;
        }
        } else if (resultCode == 101) {
            // Result code 101 carries a photo path in the "path" extra.
            LogUtils.i("CJT", "picture");
            String path = data.getStringExtra("path");
            imgs.add(path);
            resetImageList(imgs);
            ResourceActivity.mSelectedImage.add(path);
            //延迟刷新
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 1000);

        }else if (resultCode == 102) {
            // Result code 102 carries a video path and is handled the same way as a photo.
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
        }else if (resultCode == 103) {
                ToastUtil.toast("请检查相机权限~");
        }
        // The base class still sees every result, after this class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

//    EventBus监听

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(MessageEventBus maeeageEventBus) {
        int type = maeeageEventBus.getType();
        switch (type){
            // Type 1 closes this screen.
            case 1:
                finish();
                break;
        }
    }

    //    生成发布动态的数据
    private void authenticationData() {
        //    移除最终的+号
        for (int i = 0; i < imageList.size(); i++) {
            // Only the first "camera" entry is removed, so pictures lists just the real paths.
            if (TextUtils.equals(imageList.get(i), "camera")) {
                imageList.remove(i);
                break;
            }
        }
        ReqMomentCreate createBean = new ReqMomentCreate();
        // Zero values are left out, so an unset location sends no coordinates.
        if (!(lon == 0)) {
            createBean.lon = lon;
        }
        if (!(lat == 0)) {
            createBean.lat = lat;
        }
        String location = tv_location.getText().toString();
        if (!location.isEmpty()){
            createBean.location = location;
        }
        if (topicId != null) {
            createBean.topicId = topicId;
        }
        String pictures = ConvertUtil.listToString(imageList);
        // pictures is already built from the trimmed list. Rebuilding now brings back the
        // placeholder tile while the upload runs.
        resetImageList(imgs);
        if (!pictures.isEmpty()) {
            createBean.pictures = pictures;
        }
        // The emptiness test uses the untrimmed text, so content of only spaces is sent as an
        // empty string.
        if (!addMomentFragment.addEventDinnerTitle.getText().toString().isEmpty()) {
            createBean.content = addMomentFragment.addEventDinnerTitle.getText().toString().trim();
        }
        // onUpdataRate receives upload progress. The final outcome comes back through onSuccess or
        // onError.
        momentPresenter.disposePic(createBean, onUpdataRate, getActivity());
    }
    private Dialog mCameraDialog;

    /**
     * Builds a full-width sheet at the bottom of the screen. Its navigation bar is hidden, and the
     * hiding flags are applied again whenever the system UI visibility changes.
     */
    public void show() {
        /*初始化并建立dialog*/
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
        dialogWindow.setWindowAnimations(R.style.dialogstyle);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // A negative y shifts the sheet 20 pixels relative to the bottom gravity.
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.alpha = 9.0f;

        dialogWindow.setAttributes(lp);
        // 设置隐藏系统导航栏
        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        // 显示后重新设置隐藏系统导航栏
        mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // KITKAT and later use immersive sticky mode; older versions fall back to
                // low-profile.
                int uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        : View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;

                mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            }
        });
        mCameraDialog.show();
    }

    private void closeDialog() {
        // Does nothing if show has never run.
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**弹窗按钮监听*/
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_open_camera:
                    // The camera needs CAMERA and then READ_EXTERNAL_STORAGE, checked in nested
                    // order. CameraActivity starts under request 100 and reports back by result
                    // code.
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
                case R.id.btn_choose_img:

                    accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            Bundle bundle = new Bundle();
                            // A size of 8 matches the tile cap in resetImageList. The current imgs
                            // is passed as preselection, and the cast holds because imgs is always
                            // an ArrayList.
                            bundle.putInt("size", 8);
                            bundle.putStringArrayList("picture", (ArrayList<String>) imgs);
                            startActivityForResult(
                                    new Intent(getActivity(), ResourceActivity.class).putExtras(bundle), 1000);
                        }
                    });

                    break;
                case R.id.btn_choose_video:
                    /*选择视频**/
                    Intent titentImp = new Intent();
                    titentImp.setAction(Intent.ACTION_PICK);
                    titentImp.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(titentImp, 1001);
                    break;
                default:
                    break;
            }
            // Runs for every button, so the dialog closes before any permission callback finishes.
            closeDialog();
        }
    };
    private OnShowAddImg onShowAddImg = new OnShowAddImg() {
        @Override
        public void showAddImgDialog() {
            show();
        }

        @Override
        public void deleteImg(int position, String pathString) {
            // Tile positions match indexes in imgs because the placeholder is always last.
            imgs.remove(position);
            resetImageList(imgs);
        }
    };

    private ImageUploadController.OnUpdataRate onUpdataRate = new ImageUploadController.OnUpdataRate() {
        @Override
        public void onProgress(double rate, boolean isAllFinish) {
            // The first unfinished update swaps the loading dialog for the progress views. Each
            // update posts rate times 1000 as the message code after one second, so 0.375 posts
            // 375. The call that reports everything finished is ignored here.
            if (!isAllFinish) {
                if (progressBarisFirst) {
                    progressBarisFirst = false;
                    dialogEndLoad();
                    mRateTextCircularProgressBar.setVisibility(View.VISIBLE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressbarTextView.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessageDelayed((int) (rate * 1000), 1000);
                LogUtils.e("上传进度："+(int) (rate * 1000) + "/" + 1000);
            }
        }

        @Override
        public void CompressFail(String reason) {
            ToastUtil.toast(reason);
            // Resetting the flag lets the next attempt show the progress views again.
            progressBarisFirst = true;
            dialogEndLoad();
            mRateTextCircularProgressBar.setVisibility(View.GONE);
            progressbarLayout.setVisibility(View.GONE);
        }
    };

}
