/*
 * Lets the user compose a moment from text in an embedded AddMomentFragment, a grid of picked
 * photos and videos, a location and a topic, then submits it through MomentPresenter. Media paths
 * reach onActivityResult from the picker, camera and gallery screens and are appended to imgs, in
 * most cases also to the shared ResourceActivity.mSelectedImage; resetImageList then rebuilds
 * imageList, which the grid adapter displays. Location starts from a one-off AMap fix and can be
 * replaced from ChooseMapActivity, while the topic comes from the launching bean or an event bus
 * message. Submitting builds a ReqMomentCreate, reports upload progress through onUpdataRate, and
 * onSuccess closes the screen with RESULT_OK.
 */
package com.jalnevo.togroup.ui.moment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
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
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.ImageUploadController;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加动态
 */
public class EditTopicActivity extends BaseActivity implements IMomentView {

    private static final String TAG = "CJT";
    private RecyclerView recyclerView;
    private List<String> imgs = new ArrayList<>();//选中图片的地址
    /**
     * Backing list of the grid adapter: a copy of imgs plus a trailing "camera" tile while there
     * are fewer than 8 entries. It is rebuilt by resetImageList, so changes belong in imgs.
     */
    private List<String> imageList = new ArrayList<>();
    private RelativeLayout rl_container_location;//位置选择
    private RelativeLayout rl_container_topic;//话题选择

    private TextView tv_location;
    private TextView tv_topic;
    private ImageView rightImg;
    private ImageView backToobarView;//返回
    private MomentPresenter momentPresenter;
    private Dialog mCameraDialog;

    /**
     * Created in initRecyclerView and notified by resetImageList, so resetImageList must not run
     * before initRecyclerView.
     */
    private RecyclerView.Adapter adapter;

    private ToolbarView toolbarView;
    /**
     * 上传进度
     */
    private RelativeLayout progressbarLayout;
    private TextView progressbarTextView;

    /**
     * Supplies the addEventDinnerTitle field whose text becomes the post content at submit.
     */
    private AddMomentFragment addMomentFragment;
    private TextView allCommonTextView;

    /**
     * The bean travels under the "momentsBean" key, and initViews reads its topicId without a null
     * check, so callers must pass a bean; a topicId of 0 means no topic is preset.
     */
    public static void intentMe(Activity activity, TopicBean bean) {
        Intent intent = new Intent(activity, EditTopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("momentsBean", bean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * Assigns the base presenter field and attaches this activity as the presenter's view before
     * any request is made.
     */
    @Override
    protected void init() {
        super.init();
        momentPresenter = new MomentPresenter();
        presenter = momentPresenter;
        momentPresenter.attachView(this);
    }


    private TopicBean momentsBean;

    @Override
    public void initViews() {
        super.initViews();
        momentsBean = (TopicBean) getIntent().getExtras().getSerializable("momentsBean");
        recyclerView = findViewById(R.id.recyclerView);
        progressbarLayout = findViewById(R.id.progressbarLayout);
        progressbarTextView = findViewById(R.id.progressbarTextView);
        mRateTextCircularProgressBar = findViewById(R.id.rate_progress_bar);
        rl_container_location = findViewById(R.id.rl_container_location);
        rl_container_topic = findViewById(R.id.rl_container_topic);
        tv_location = findViewById(R.id.tv_location);
        tv_topic = findViewById(R.id.tv_topic);
        rightImg = findViewById(R.id.rightImageView);
        backToobarView = findViewById(R.id.backToobarView);
        // A non-zero id presets the topic: id 7 is stored as the string "7" and the bean's title
        // is shown.
        if (momentsBean.topicId!=0){
            topicId = momentsBean.topicId+"";
            tv_topic.setText(momentsBean.title);
        }
        // Starts the location lookup as soon as the views exist, so lon and lat may still be 0 if
        // the user submits before the first fix.
        initLLocation();
    }


    /**
     * Both stay 0 until a location fix or a map choice arrives; authenticationData sends a
     * coordinate only when it is non-zero.
     */
    private double lon;
    private double lat;

    /**
     * 开始定位
     */
    private LocationAMAPUtils locationUtils;

    /**
     * Takes a single fix: the first callback stores the coordinates and then calls onDestroy on
     * the helper, which is created anew on each call.
     */
    public void initLLocation() {
        locationUtils = new LocationAMAPUtils();
        locationUtils.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                lon = aMapLocation.getLongitude();
                lat = aMapLocation.getLatitude();
                locationUtils.onDestroy();
            }
        });
    }


    /**
     * The fragment and grid are set up before resetImageList, which needs the adapter; the first
     * call leaves just the camera tile since imgs starts empty.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        rl_container_location.setOnClickListener(this);
        rl_container_topic.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        backToobarView.setOnClickListener(this);
        initFragment();
        initRecyclerView();
        resetImageList(imgs);
    }

    /**
     * Location is requested with code 16 so its answer arrives in onActivityResult; the topic
     * screen is opened without a request code, so no result returns from it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backToobarView:
                finish();

                break;
            case R.id.rightImageView:
                authenticationData();
                break;
            case R.id.rl_container_location:
                startActivityForResult(new Intent(this, ChooseMapActivity.class), 16);
                break;
            case R.id.rl_container_topic:
                //选择话题
                ChooseTopicActivity.intentMe(EditTopicActivity.this);
                break;
        }
    }

    /**
     * Rebuilds the grid each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resetImageList(imgs);
    }

    /**
     * Hands the launching intent back with RESULT_OK before closing.
     */
    @Override
    public void onSuccess(String type, BaseBean data) {
        super.onSuccess(type, data);
        ToastUtil.toast("发布成功");
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Rebuilds imageList from datas: 3 paths give 4 entries with "camera" last, 8 paths give 8
     * entries and no tile, and an empty list gives the tile alone. The entries are copied; the
     * caller's list is not kept.
     */
    public void resetImageList(List<String> datas) {
        imageList.clear();
        if (!ListUtil.isEmpty(datas)) {
            imageList.addAll(datas);
        }
        if (imageList.size() < 8) {
            imageList.add("camera");
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置是使用横向滚动列表还是纵向滚动列表
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given imageList and onShowAddImg, the latter for its add and delete
        // requests.
        adapter = new AddPictureListAdapter().getAdapter(this, imageList, onShowAddImg);
        recyclerView.setAdapter(adapter);
    }

    /**
     * commitAllowingStateLoss lets the transaction go through even after the activity state has
     * been saved.
     */
    private void initFragment() {
        addMomentFragment = AddMomentFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_container, addMomentFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 包含视频的
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK results are routed by request code; the 101, 102 and 103 branches check only
        // the result code, so any request returning those codes lands there.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001://相册视频
                    // Gallery video pick started from the dialog with code 1001: the returned uri
                    // is queried and its file path classified by StringUtil.videoOrImg.
                    Uri uri = data.getData();
                    //创建ContentResolver
                    ContentResolver resolver = getContentResolver();
                    Cursor cursor = resolver.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                            //视频标题
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            //视频路径
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            //不支持的格式
                            if (StringUtil.videoOrImg(path) == 0) {
                                // A path of type 0 is rejected; returning here also skips
                                // super.onActivityResult, so the cursor is closed first.
                                ToastUtil.toast("暂不支持该格式");
                                cursor.close();
                                return;
                            } else if (StringUtil.videoOrImg(path) == StringUtil.IMAGE) {

                            } else {
                                //时长
                                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                                //视频大小
                                long v_size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                                //视频路径
                                String data2 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                //视频缩略图 bitmap
                                MediaStore.Video.Thumbnails.getThumbnail(resolver, cursor.getInt(column_index), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                                ThumbnailUtils.createVideoThumbnail(data2, MediaStore.Video.Thumbnails.MICRO_KIND);

                                LogUtils.e("v_path=" + path);
                                LogUtils.e("v_size=" + v_size);
                                LogUtils.e("v_name=" + title);
                            }

                            // Images and videos alike are appended to both imgs and the shared
                            // ResourceActivity.mSelectedImage.
                            imgs.add(path);
                            ResourceActivity.mSelectedImage.add(path);
                        }
                        // Runs even when the cursor has no rows; the grid is notified again one
                        // second later.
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
                case 16://选择地址
                    // A chosen place replaces the automatic fix: its title labels the location and
                    // the fromLp point supplies lon and lat.
                    PoiItem poi = data.getParcelableExtra("poi");
                    LatLonPoint fromLatLonPoint = data.getParcelableExtra("fromLp");
                    tv_location.setText(poi.getTitle());
                    lon = fromLatLonPoint.getLongitude();
                    lat = fromLatLonPoint.getLatitude();
                    break;
                case 17:
                    // Closes this screen with RESULT_OK and an empty intent.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 1000://接收已选择图片，删除或者没有 ,裁剪回来的
                    // Replaces imgs with the list returned under "selected_photo" rather than
                    // appending, so removals made in the picker take effect.
                    imgs = data.getStringArrayListExtra("selected_photo");
                    resetImageList(imgs);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                    break;
                case 48://拍照
                    // The path is built from the clock when the result arrives rather than read
                    // from data, as a time-stamped jpg name in the image folder.
                    String path = "/sdcard/Image/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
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
        } else if (resultCode == 101) {//照片页面返回
            // Photo path returned under the "path" extra.
            LogUtils.i(TAG, "picture");
            String picturepath = data.getStringExtra("path");
            imgs.add(picturepath);
            resetImageList(imgs);
            ResourceActivity.mSelectedImage.add(picturepath);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 102) {//视频
            LogUtils.i(TAG, "video");
            // Video path under the same key, handled like a photo.
            String videponeopath = data.getStringExtra("path");
            imgs.add(videponeopath);
            ResourceActivity.mSelectedImage.add(videponeopath);
            resetImageList(imgs);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 103) {//权限页面
            ToastUtil.toast("请检查相机权限~");
        }
        // Base handling runs after this class's own, except when the unsupported-format branch
        // returns early.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Runs on the main thread; only type 0 messages are handled, setting topicId from getCreated
     * and the topic label from getContent.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageEventBus eventBus) {
        if (eventBus.getType() == 0) {//创建话题
            String content = eventBus.getContent();
            topicId = eventBus.getCreated() + "";
            tv_topic.setText(content);
        }
    }

    /**
     * Null until a topic is preset from the bean or set by an event; only then is it sent.
     */
    private String topicId;

    //发送之前，调整这里获取最新的数据
    private void authenticationData() {
        // Strips the "camera" tile from imageList so it is not uploaded. resetImageList adds at
        // most one tile, so one removal is enough. resetImageList below adds it back.
        for (int i = 0; i < imageList.size(); i++) {
            if (TextUtils.equals(imageList.get(i), "camera")) {
                imageList.remove(i);
                break;
            }
        }
        // Fields are filled from the current screen state at the moment of submit.
        ReqMomentCreate reqMomentCreate = new ReqMomentCreate();
        String location = tv_location.getText().toString();
        // Whatever label tv_location shows at submit is sent as the location.
        if (location != null) {
            reqMomentCreate.location = location;
        }
        reqMomentCreate.pictures = ConvertUtil.listToString(imageList);
        reqMomentCreate.content = addMomentFragment.addEventDinnerTitle.getText().toString().trim();
        // A zero coordinate counts as no fix and leaves the request field untouched.
        if (lon != 0) {
            reqMomentCreate.lon = lon;
        }
        if (lat != 0) {
            reqMomentCreate.lat = lat;
        }
        if (topicId != null) {
            reqMomentCreate.topicId = topicId;
        }
        // Computed before resetImageList puts the camera tile back, so the tile never reaches the
        // request.
        String pictureList1 = ConvertUtil.listToString(imageList);
        resetImageList(imgs);
        if (!pictureList1.isEmpty()) {
            reqMomentCreate.pictures = pictureList1;
        }
        if (!addMomentFragment.addEventDinnerTitle.getText().toString().isEmpty()) {
            reqMomentCreate.content = addMomentFragment.addEventDinnerTitle.getText().toString().trim();
        }
        // onUpdataRate receives upload progress and compression failures for this request.
        momentPresenter.disposePic(reqMomentCreate, onUpdataRate, getActivity());
    }

    /**
     * Shared by the bottom dialog's buttons; every click ends in closeDialog, including cancel,
     * which has no case of its own.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_open_camera:
                    // The camera needs CAMERA and then READ_EXTERNAL_STORAGE; the second check
                    // runs only after the first passes, and the camera screen opens with request
                    // code 100.
                    accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    // 相机
                                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                                    startActivityForResult(intent, 100);
                                }
                            });
                        }
                    });
                    break;
                case R.id.btn_choose_video:
                    // 视频
                    Intent intentx = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intentx, 1001);
                    break;
                case R.id.btn_choose_img:
                    //图片
                    accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            Bundle data = new Bundle();
                            // A limit of 8 matches the threshold in resetImageList. The cast holds
                            // because imgs is only ever an ArrayList: created as one and replaced
                            // only by getStringArrayListExtra.
                            data.putInt("size", 8);
                            data.putStringArrayList("picture", (ArrayList<String>) imgs);
                            Intent intentFilter = new Intent(getActivity(), ResourceActivity.class).putExtras(data);
                            startActivityForResult(intentFilter, 1000);
                        }
                    });
                    break;
            }
            closeDialog();
        }
    };
    /**
     * deleteImg indexes imgs with a grid position; since the camera tile is always last, each real
     * item's grid position equals its index in imgs.
     */
    private OnShowAddImg onShowAddImg = new OnShowAddImg() {
        @Override
        public void showAddImgDialog() {
            show();
        }

        @Override
        public void deleteImg(int position, String path) {
            imgs.remove(position);
            resetImageList(imgs);
        }
    };


    /**
     * 显示底部弹框
     */
    public void show() {
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
        //创建拍照，上传照片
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
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // 需要全响应UI的隐藏模式
                int uiOption = Build.VERSION.SDK_INT >= 19 ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View
                        .SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(uiOption);
            }
        });
        mCameraDialog.show();
    }

    /**
     * The null check covers a close before show ever ran; the navigation bar is hidden again after
     * dismissal.
     */
    private void closeDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * One-shot switch for showing the progress views. It is reset when compression fails, so a
     * later upload from the same screen repeats that setup.
     */
    boolean progressBarisFirst = true;
    /**
     * The first incomplete report ends the loading dialog and shows the progress views; each
     * report is then scaled to thousandths, so rate 0.4567 becomes 456, and sent to mHandler as
     * the message code after one second. Complete reports are ignored here.
     */
    private ImageUploadController.OnUpdataRate onUpdataRate = new ImageUploadController.OnUpdataRate() {
        @Override
        public void onProgress(double rate, boolean isComplete) {
            if (!isComplete) {
                if (progressBarisFirst) {
                    progressBarisFirst = false;
                    dialogEndLoad();
                    mRateTextCircularProgressBar.setVisibility(View.VISIBLE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressbarTextView.setVisibility(View.VISIBLE);
                }
                mHandler.sendEmptyMessageDelayed((int) (rate * 1000), 1000);
                LogUtils.e("上传进度：" + ((int) (rate * 1000)) + "/1000");
            }
        }

        // Shows the error, rearms progressBarisFirst and hides the progress views, so a retry sets
        // them up again.
        @Override
        public void CompressFail(String error) {
            ToastUtil.toast(error);
            progressBarisFirst = true;
            dialogEndLoad();
            mRateTextCircularProgressBar.setVisibility(View.GONE);
            progressbarLayout.setVisibility(View.GONE);
        }
    };

    @Override
    public int getLayoutResID() {
        // Layout holding the grid, location and topic rows, progress views and the fragment
        // container.
        return R.layout.activity_add_topic;
    }
}
