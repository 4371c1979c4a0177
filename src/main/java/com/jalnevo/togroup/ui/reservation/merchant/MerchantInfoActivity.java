/*
 * Edits a merchant's profile: name, address, phone, map location and a set of pictures, all held
 * in one MerchantInfo that the presenter loads in init and receives again on save. The text fields
 * copy each change into that object, and the map picker's result sets its location and
 * coordinates. Pictures that are taken or picked go to UploadQiNiuUtil, whose callbacks append the
 * returned URLs to netImgs. netImgs is the one picture list behind both the grid adapter and the
 * pics string, so every add or remove refreshes the adapter and rebuilds that string. Typing and
 * removals made before the load callback arrives are not recorded, because those writes check
 * merchantInfo for null.
 */
package com.jalnevo.togroup.ui.reservation.merchant;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.publish.ChooseMapActivity;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.ui.reservation.model.MerchantInfo;
import com.jalnevo.togroup.ui.reservation.presenter.MerchantInfoPresenter;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.UploadQiNiuUtil;
import com.jalnevo.togroup.view.adapter.UploadImageAdapter;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MerchantInfoActivity extends BaseActivity implements IMerchantInfoView {
    /**
     * Log tag for the picture-path logs in onActivityResult; the lint check on its length is
     * suppressed there.
     */
    private static final String TAG = "loner_MerchantInfoActivity";
    private ToolbarView toolbarView;
    private EditText id_merchant_name_edit,id_merchant_address_edit,id_merchant_number_edit;
    private TextView id_merchant_location_text;
    private RecyclerView id_pic_list;
    private LinearLayout id_merchant_location_button,id_merchant_open_button,id_merchant_pic_button;
    private RelativeLayout id_pic_null_bg;
    /**
     * getMerchantInfo sets both fields to the same object, so an edit made through one is visible
     * through the other.
     */
    private MerchantInfo merchantInfo,merchantInfoSource;
    private MerchantInfoPresenter merchantInfoPresenter;
    private UploadImageAdapter uploadImageAdapter;
    /**
     * Holds the latest picture-source sheet built by show(). Each call to show() replaces it, and
     * closeDialog dismisses only this one.
     */
    private Dialog mCameraDialog;

    @Override
    protected void init() {
        super.init();
        merchantInfoPresenter = new MerchantInfoPresenter();
        merchantInfoPresenter.attachView(this);
        // The request is sent after attachView so the reply can reach getMerchantInfo;
        // merchantInfo stays null until that reply arrives.
        merchantInfoPresenter.getMerchantInfo();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        id_merchant_name_edit = (EditText) findViewById(R.id.id_merchant_name_edit);
        id_merchant_address_edit= (EditText) findViewById(R.id.id_merchant_address_edit);
        id_merchant_number_edit= (EditText) findViewById(R.id.id_merchant_number_edit);
        id_merchant_location_button= (LinearLayout) findViewById(R.id.id_merchant_location_button);
        id_merchant_location_text = (TextView) findViewById(R.id.id_merchant_location_text);
        id_merchant_open_button = (LinearLayout) findViewById(R.id.id_merchant_open_button);
        id_merchant_pic_button = (LinearLayout) findViewById(R.id.id_merchant_pic_button);
        id_pic_null_bg = (RelativeLayout) findViewById(R.id.id_pic_null_bg);
        id_pic_list = (RecyclerView) findViewById(R.id.id_pic_list);
        id_pic_list.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives the current netImgs list. loadData later assigns a new list to
        // netImgs, so changes reach the grid only through refreshData.
        uploadImageAdapter = new UploadImageAdapter(this, netImgs, 6);
        // Tapping an image drops that position from netImgs, redraws the grid and rebuilds the
        // pics string in merchantInfo.
        uploadImageAdapter.setOnItemClick((v, position) -> {
            // The clicked position indexes netImgs directly. For example, [a, b, c] with a tap at
            // 1 leaves [a, c], and pics is rebuilt from those two.
            netImgs.remove(position);
            uploadImageAdapter.refreshData(netImgs);
            if (merchantInfo != null) {
                merchantInfo.setPics(StringUtil.getListToImgString(netImgs));
            }
        });
        // The adapter's add tile, the picture button and the empty placeholder all open the same
        // picture-source sheet.
        uploadImageAdapter.setAddImage(v -> {
            show();
        });
        id_pic_list.setAdapter(uploadImageAdapter);
        initTextChange();
        initListener();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("商家信息");
        toolbarView.setLeftBackOnClickListener(view -> finish());
        toolbarView.setRightText("保存");
        toolbarView.setRightOnClickListener(view -> {
            // Data goes to the presenter only when merchantInfo has loaded and isContentEmpty()
            // returns true. Any other result shows the complete-info toast and sends nothing.
            if (merchantInfo != null && merchantInfo.isContentEmpty()) {
                //添加商家信息
                merchantInfoPresenter.addMerchantInfo(merchantInfo);
            } else {
                Toast.makeText(this,"请完善基本商家信息后再保存",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //获取商家信息
    @Override
    public void getMerchantInfo(MerchantInfo merchantInfo) {
        // merchantInfo is set before loadData runs. The text watchers fire on setText, so they
        // write the same loaded values back into this object.
        merchantInfoSource=merchantInfo;
        this.merchantInfo=merchantInfo;
        loadData(merchantInfo);
    }
    //加载数据
    private void loadData(MerchantInfo merchantInfoSource) {
        // Expects a non-null MerchantInfo. pics is split on commas, so "u1,u2" yields two grid
        // entries; an empty or null pics string leaves netImgs as it was.
        id_merchant_name_edit.setText(merchantInfoSource.getName());
        id_merchant_address_edit.setText(merchantInfoSource.getAddress());
        id_merchant_number_edit.setText(merchantInfoSource.getTel());
        id_merchant_location_text.setText(merchantInfoSource.getLocation());
        if (!TextUtils.isEmpty(merchantInfoSource.getPics())){
            String[] tempStrs;
            tempStrs=merchantInfoSource.getPics().split(",");
            netImgs = new ArrayList<>();
            for (int i = 0; i < tempStrs.length; i++) {
                netImgs.add(tempStrs[i]);
            }
        }
        uploadImageAdapter.refreshData(netImgs);
        // The placeholder is hidden after any load, even when no pictures came back.
        id_pic_null_bg.setVisibility(View.GONE);
    }

    //输入内容同步到商家信息
    private void initTextChange() {
        // Text, empty included, is copied here and in the two watchers below once merchantInfo
        // has loaded.
        id_merchant_name_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the load is not kept, because loadData's setText then replaces
                // the field contents.
                if (merchantInfo != null) {
                    merchantInfo.setName(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        id_merchant_address_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (merchantInfo != null) {
                    merchantInfo.setAddress(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        id_merchant_number_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (merchantInfo != null) {
                    merchantInfo.setTel(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //监听器初始化
    private void initListener() {
        // The location permission must pass before the map picker opens; the picker's answer comes
        // back through onActivityResult under SEAT_FOR_MAP.
        id_merchant_location_button.setOnClickListener(view ->   //每次使用startActivityForResult都需要传入唯一的requestCode
                accessThroughMust(Manifest.permission.ACCESS_COARSE_LOCATION, new OnAccessThrough() {
            @Override
            public void pass() {
             Intent intent = new Intent(MerchantInfoActivity.this, ChooseMapActivity.class);
             startActivityForResult(intent, SEAT_FOR_MAP);
            }
        }));
        //营业信息跳转设置
        id_merchant_open_button.setOnClickListener(view -> MerchantOpenInfoActivity.intentMe(MerchantInfoActivity.this));
        //上传图片
        id_merchant_pic_button.setOnClickListener(view -> {
            show();
        });
        id_pic_null_bg.setOnClickListener(view -> {
            //打开照相机，访问相片
            show();
        });
    }

    /**
     * map地址选择
     */
    private static final int SEAT_FOR_MAP = 16;

    /**
     * Starts the screen with no extras; its data comes from the presenter call in init.
     */
    public static void intentMe(Context context) {
        context.startActivity(new Intent(context, MerchantInfoActivity.class));
    }
    //处理回调
    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, cancel included, is ignored. The branches below are chosen by
        // request code: 16 for the map, 1000 for the gallery and 48 for the camera.
        if (resultCode == RESULT_OK || resultCode == 101) {
            if (requestCode == SEAT_FOR_MAP) {
                // Reads the "poi" and "fromLp" extras. The POI title becomes both the stored
                // location and the shown text, and the coordinates are stored as strings, so 30.5
                // becomes "30.5".
                PoiItem dkdpoiItem = data.getParcelableExtra("poi");
                LatLonPoint fromLp = data.getParcelableExtra("fromLp");
                merchantInfo.setLocation(dkdpoiItem.getTitle());
                merchantInfo.setLon(fromLp.getLongitude() + "");
                merchantInfo.setLat(fromLp.getLatitude() + "");
                id_merchant_location_text.setText(dkdpoiItem.getTitle());
            }
            //跳回经过相册
            if (requestCode == 1000) {
                //选择的是文件,返回的地址列表
                localImgs = data.getStringArrayListExtra("selected_photo");
                // The selected paths replace localImgs, which is also sent back as the "picture"
                // extra the next time the gallery opens; upload results arrive through
                // mScheduleInterface.
                UploadQiNiuUtil.Create(MerchantInfoActivity.this,localImgs,mScheduleInterface);
                Log.i(TAG, localImgs.toString());
            }
            //跳转经过拍照
            if (requestCode == 48) {
                // CameraActivity's picture (101) comes with the saved file's path; for RESULT_OK the
                // path is rebuilt from the clock when the result arrives.
                String path = resultCode == 101 ? data.getStringExtra("path")
                        : "/sdcard/Image/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                //返回的路径
                localImgs = new ArrayList<>();
                // A one-item list replaces localImgs, so the next gallery open receives only this
                // path.
                localImgs.add(path);
                //启动上传
                UploadQiNiuUtil.Create(MerchantInfoActivity.this,localImgs,mScheduleInterface);
                Log.i(TAG, localImgs.toString());
            }
        }


    }



    //本地图片地址
    private List<String> localImgs = new ArrayList<String>();
    //存储网络地址
    private List<String> netImgs=new ArrayList<>();
    /**
     * Upload callbacks shared by the gallery and camera branches; every change they make lands in
     * netImgs, the grid and merchantInfo's pics.
     */
    private ScheduleInterface mScheduleInterface = new ScheduleInterface() {
        @Override
        public void onStart() {
            // The loading dialog stays up until onError or onSuccess calls dialogEndLoad.
            dialogStartLoad(60,"上传中");
        }

        @Override
        public void onError() {
            // On failure, netImgs and pics are left unchanged.
            ToastUtil.toast("异常");
            dialogEndLoad();
        }

        @Override
        public void onSuccess(String[] imgUrl) {
            //文件上传成功
            dialogEndLoad();
            // New URLs are appended, so pictures already shown are kept; for example, two existing
            // pictures plus one upload gives three entries. An empty array only closes the dialog.
            if(imgUrl.length>0){
                //将图片地址添加进netImgs
                for (int i = 0; i < imgUrl.length; i++) {
                    netImgs.add(imgUrl[i]);
                }
                uploadImageAdapter.refreshData(netImgs);
                // After an append the list is never empty, so the placeholder is always hidden
                // here.
                if(netImgs.size()!=0){
                    id_pic_null_bg.setVisibility(View.GONE);
                }
                //需要将其拼成一个字符串传回给服务器
                merchantInfo.setPics(StringUtil.getListToImgString(netImgs));
            }
        }
    };


    /**
     * Builds a new bottom sheet on every call and stores it in mCameraDialog; its three buttons
     * share btnlistener.
     */
    public void show() {
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        RelativeLayout root =
                (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
        //初始化视图
        root.findViewById(R.id.btn_open_camera).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_choose_img).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        // Touching outside the sheet dismisses it without running btnlistener.
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        // The sheet is anchored to the bottom at full screen width with wrap-content height, so it
        // spans edge to edge and sizes itself to its buttons.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // The navigation bar is hidden on show. The listener below reapplies immersive flags
        // whenever the system changes visibility, so the bar does not stay visible while the sheet
        // is open.
        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        // Sticky immersive mode exists from KITKAT on; older devices fall back to
                        // low-profile.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
     * The null check covers a call made before show() has run; after a dismiss, the navigation bar
     * is hidden again on that window.
     */
    private void closeDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Every tap ends in closeDialog, so the sheet closes at once while any permission prompt or
     * screen it started carries on without it.
     */
    private View.OnClickListener btnlistener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_open_camera:
                            // 打开摄像头获取图片
                            accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    // Camera access and then storage read access are requested in
                                    // turn; CameraActivity opens under request code 48 only if
                                    // both pass.
                                    accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                                        @Override
                                        public void pass() {
                                            startActivityForResult(new Intent(getActivity(), CameraActivity.class), 48);
                                        }
                                    });
                                }
                            });
                            break;
                        case R.id.btn_choose_img:
                            //本地文件申请权限后才能打开
                            accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    //选择图片
                                    Bundle bundle = new Bundle();
                                    // The picker receives 8 under "size" and the current localImgs
                                    // under "picture". The cast holds because localImgs is only
                                    // ever assigned ArrayLists in this class.
                                    bundle.putInt("size", 8);
                                    bundle.putStringArrayList("picture", (ArrayList<String>) localImgs);
                                    startActivityForResult(
                                            new Intent(getActivity(), ResourceActivity.class).putExtras(bundle),
                                            1000);
                                }
                            });


                            break;
                        case R.id.btn_choose_video:
                            //选择视频
                            Intent pickIntent = new
                                    Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickIntent, 1001);
                            break;
                        default:
                            break;
                    }
                    closeDialog();
                }
            };
    @Override
    public void addMerchantInfo(String data) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_merchant_info;
    }

    @Override
    public void updateMerchantInfo(String data) {

    }
}
