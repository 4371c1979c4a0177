/*
 * Shows the signed-in user's profile from ToGroupApplication.userProfileBean, sends taps on each
 * row to an editor or picker activity, and manages a grid of profile pictures. The grid shows
 * imageList, which resetImageList rebuilds from either netImgs (parsed from the profile) or
 * localImgs (picked or captured paths), adding a "camera" entry while there are fewer than eight
 * items. New pictures come from a bottom dialog (show and btnlistener) that checks permissions and
 * then starts a camera or gallery screen; the results come back in onActivityResult. The toolbar
 * save button calls authenticationData, which either starts an upload whose callbacks drive the
 * progress views and then submit the joined URLs, or submits straight through the presenter.
 */
package com.jalnevo.togroup.ui.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.me.PersonageChooseCityPresenter;
import com.jalnevo.togroup.biz.me.reqb.ReqPersonageChooseCity;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.ui.me.adapter.AddPictureListNewAdapter;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.ui.voucher.VoucherCommentsActivity;
import com.jalnevo.togroup.util.ArrayUtil;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.ImageUploadController;
import com.jalnevo.togroup.util.qn.UploadQiNiuVideoUtil;
import com.jalnevo.togroup.view.city.widget.SelectCityActivity;
import com.jalnevo.togroup.view.dialog.ImgBigDialog;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.progressbar.RateTextCircularProgressBar;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的---个人信息
 */
public class PersonageActivity extends BaseActivity implements View.OnClickListener, IMyPersonageChooseCityView {

    private ToolbarView toolbarView;
    private ImageView ivheader;
    private RelativeLayout llComment, rl;
    private TextView tvAccount;
    private TextView tvNickname;
    private RelativeLayout rl_nickaname ;
    private TextView tvSex;
    private RelativeLayout rl_sex;
    private TextView tvBirther;
    private RelativeLayout rl_birther;
    private TextView tvSign;
    private RelativeLayout rl_sign;
    private TextView tvAddress;
    private RelativeLayout rl_address;
    private TextView tvJob;
    private RelativeLayout rl_job;
    private TextView tvInterst;
    private RelativeLayout rlInterst;
    private Dialog mCameraDialog;
    private AlertDialog dialogPhoto;
    private RecyclerView recyclerView;
    private RelativeLayout rlPic;
    /**
     * Starts this screen for a result with request code 97, which the calling activity receives in
     * its own onActivityResult.
     */
    public static void intentMe(Activity context) {
        Intent intent = new Intent(context, PersonageActivity.class);
        context.startActivityForResult(intent, 97);
    }

    /**
     * Grid adapter built over imageList; it is refreshed through notifyDataSetChanged after every
     * change to that list.
     */
    private CommonRecyclerAdapter<String> adapters;
    /**
     * Paths picked in the gallery or taken with the camera. The gallery result replaces it
     * entirely, and camera results append to it. Once it has entries, deletion and saving use it
     * instead of netImgs.
     */
    private List<String> localImgs = new ArrayList<>();
    /**
     * Pictures parsed from the profile's pictures string in initListeners; the grid starts from
     * this list.
     */
    private List<String> netImgs = new ArrayList<>();
    /**
     * Only ever cleared, filled or shortened in place, never reassigned, so the adapter created
     * over it in initRecyclerView keeps seeing its contents.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("个人信息");
        toolbarView.setBackImageView(getActivity());
        // Saving removes the camera entry from the grid list, then either starts an upload or
        // sends the joined picture list to the presenter.
        toolbarView.setRightOnClickListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authenticationData();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // The presenter is created and attached here. The same instance is also stored in the
        // inherited presenter field.
        personageChooseCityPresenter = new PersonageChooseCityPresenter();
        presenter = personageChooseCityPresenter ;
        personageChooseCityPresenter.attachView(this);
    }


    @Override
    public void initViews() {
        super.initViews();
        // initToolbar dereferences toolbarView, so this lookup has to happen before initToolbar
        // runs.
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);

        tvAccount = (TextView) findViewById(R.id.tvPersonageAccountContent);///帐号
        ivheader = (ImageView) findViewById(R.id.ivPersonageAvater);///头像
        tvNickname = (TextView) findViewById(R.id.tvPersonageNickContent);///昵称
        tvSex = (TextView) findViewById(R.id.tvPersonageSexContent);///性别
        tvBirther = (TextView) findViewById(R.id.tvPersonagebirtherContent);///生日
        tvSign = (TextView) findViewById(R.id.tvPersonageSignContent);///签名
        tvAddress = (TextView) findViewById(R.id.tvPersonageAddressContent);///地址
        tvJob = (TextView) findViewById(R.id.tvPersonageJobContent);///职业
        tvInterst = (TextView) findViewById(R.id.tvPersonageInterstContent);///兴趣

        llComment = (RelativeLayout) findViewById(R.id.ll_comment);///历史评论
        rl = (RelativeLayout) findViewById(R.id.rl);///编辑

        rl_nickaname = (RelativeLayout) findViewById(R.id.rl_nickaname);///编辑昵称
        rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);///编辑性别
        rl_birther = (RelativeLayout) findViewById(R.id.rl_birther);///编辑生日
        rl_sign = (RelativeLayout) findViewById(R.id.rl_sign);///编辑签名
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);///编辑地址
        rl_job = (RelativeLayout) findViewById(R.id.rl_job);///编辑职业
        rlInterst = (RelativeLayout) findViewById(R.id.rlInterst);///编辑兴趣
        recyclerView = findViewById(R.id.recyclerViewCommon);///图片列表
        rlPic = (RelativeLayout)findViewById(R.id.ll_pic);///添加图片
        // These two progress views stay out of sight until the upload callbacks below show them,
        // and those callbacks hide them again on failure.
        progressbarTextView = (TextView)findViewById(R.id.progressbarTextView);
        mRateTextCircularProgressBar = (RateTextCircularProgressBar)findViewById(R.id.rate_progress_bar);
    }


    @Override
    protected void initData() {
        super.initData();
        UserManager userManager = new UserManager();

        // The avatar comes from UserManager's profile, while every other field is read from the
        // static ToGroupApplication.userProfileBean.
        ImageGlideUtil.loadingCircleImage(userManager.getProfile().avatar, ivheader);///加载头像
        // Joining with "" turns each value into text; a null field would show as the word null.
        tvAccount.setText(""+ToGroupApplication.userProfileBean.account);///帐号
        tvNickname.setText(""+ToGroupApplication.userProfileBean.nickname);///昵称
        // Gender 1 shows male; any other value, 0 included, shows female.
        if (ToGroupApplication.userProfileBean.gender == 1){
            tvSex.setText("男");
        }else{
            tvSex.setText("女");
        }
        tvBirther.setText(""+ToGroupApplication.userProfileBean.birthday);///生日
        // An empty signature shows a placeholder prompt instead. The isEmpty call needs signature
        // to be non-null.
        if (ToGroupApplication.userProfileBean.signature.isEmpty()){
            tvSign.setText("说点什么好呢？");///签名
        }else {
            tvSign.setText(""+ToGroupApplication.userProfileBean.signature);///签名
        }
        tvAddress.setText(""+ToGroupApplication.userProfileBean.city);///地址
        tvJob.setText(""+ToGroupApplication.userProfileBean.industry);///职业
        tvInterst.setText(""+ToGroupApplication.userProfileBean.interest);///兴趣
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        /** 设置图片 */
        netImgs = ConvertUtil.convertListToArrayList(ConvertUtil.stringToList(ToGroupApplication.userProfileBean.pictures));
        // The add-picture row is shown only when the profile has no pictures; otherwise its layout
        // visibility is left as it is.
        if (netImgs.isEmpty()){
            rlPic.setVisibility(View.VISIBLE);
        }
        llComment.setOnClickListener(this);///历史评价
        rl.setOnClickListener(this);///编辑
        rl_nickaname.setOnClickListener(this);///名称
        rl_birther.setOnClickListener(this);///生日
        rl_sign.setOnClickListener(this);///签名
        rl_address.setOnClickListener(this);///城市
        rl_job.setOnClickListener(this);///职业
        rlInterst.setOnClickListener(this);///兴趣
        rlPic.setOnClickListener(this);///编辑图片
        // initRecyclerView must run before resetImageList, because resetImageList calls
        // adapters.notifyDataSetChanged and adapters stays null until then.
        initRecyclerView();
        resetImageList(netImgs);
    }

    @Override
    public void onSuccess(String tag, BaseBean obj) {
        super.onSuccess(tag, obj);
        finish();
    }


    private void initRecyclerView() {
        // Three-column vertical grid, so eight pictures fill three rows with one cell left empty.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapters = new AddPictureListNewAdapter().getAdapter(this, imageList, onShowAddImg);
        recyclerView.setAdapter(adapters);
    }

    private View getFooterView() {
        // The footer is inflated against the RecyclerView's parent for layout params but not
        // attached. A tap on its add button opens the same source dialog as show().
        View view = getLayoutInflater().inflate(R.layout.footer_view_add, (ViewGroup) recyclerView.getParent(), false);
        LinearLayout llAddPicture = (LinearLayout) view.findViewById(R.id.ll_addpicture);
        llAddPicture.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                show();//相机控件
            }
        });
        return view;
    }

    /**
     * Copies stringList into imageList and appends the "camera" entry while there are fewer than 8
     * items. For example, 3 paths give 4 entries with camera last, while 8 paths give 8 entries
     * and no camera entry. An empty input leaves only the camera entry.
     */
    public void resetImageList(List<String> stringList) {
        imageList.clear();
        if (!ListUtil.isEmpty(stringList)) {
            imageList.addAll(stringList);
        }
        if (imageList.size() < 8) {
            imageList.add("camera");
        }
        adapters.notifyDataSetChanged();
    }


    /**
     * Callbacks given to the grid adapter: one opens the picture source dialog, the other offers
     * preview, delete or cancel for the tapped picture.
     */
    private OnShowAddImg onShowAddImg = new OnShowAddImg() {
        @Override
        public void showAddImgDialog() {
            show();
        }

        @Override
        public void deleteImg(final int position, final String path) {
            // This dialog reuses the button ids of the source dialog: here btn_open_camera shows
            // the picture enlarged and btn_choose_img deletes it.
            dialogPhoto = new AlertDialog.Builder(PersonageActivity.this).setContentView(R.layout.dialog_choose_alert).fullWidth().show();
            dialogPhoto.setCancelable(false);
            dialogPhoto.setOnclickListener(R.id.btn_open_camera, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> strings = new ArrayList<>();
                    strings.add(path);
                    // ImgBigDialog receives a list holding only the tapped path, along with the
                    // grid position.
                    new ImgBigDialog(PersonageActivity.this, strings, position).show();
                    dialogPhoto.dismiss();
                }
            });
            dialogPhoto.setOnclickListener(R.id.btn_choose_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion acts on localImgs when it has entries, otherwise on netImgs.
                    // Position indexes that list, so deleting position 1 from [a, b, c] leaves [a,
                    // c], and the grid becomes [a, c, camera].
                    if (localImgs.size() != 0) {
                        localImgs.remove(position);
                        resetImageList(localImgs);
                    } else if (netImgs.size() != 0) {
                        netImgs.remove(position);
                        resetImageList(netImgs);
                    }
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
    };
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_comment://评论
                VoucherCommentsActivity.intentMe(PersonageActivity.this,ToGroupApplication.userProfileBean.userId);
                break;
            case R.id.rl://个人资料编辑
                PersonageEditActivity.intentMe(PersonageActivity.this,1);
                break;
            case R.id.rl_nickaname://编辑昵称
                PersonageEditNameActivity.intentMe(PersonageActivity.this);
                break;
            case R.id.rl_birther://编辑生日
                PersonageEditActivity.intentMe(PersonageActivity.this,6);
                break;
            case R.id.rl_sign://编辑签名
                PersonageEditActivity.intentMe(PersonageActivity.this,5);
                break;
            case R.id.rl_address://地址
                // The chosen city comes back in onActivityResult's branch for result code 100,
                // which does not check this request code.
                SelectCityActivity.intentMe(this,100);
                break;
            case R.id.rl_job://工作
                PersonageEditActivity.intentMe(PersonageActivity.this,8);
                break;

            case R.id.rlInterst://编辑兴趣
                HobbyTypeActivity.intentMe(this);
                break;

            case R.id.ll_pic://添加照片
                show();//相机控件
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void userEventBus(MessageEventBus messageEventBus) {
        // Only events of type 3 refresh the grid. The null check covers an event that arrives
        // before initRecyclerView has created the adapter.
        if (messageEventBus.getType() == 3) {
            if (adapters != null) {
                adapters.notifyDataSetChanged();
            }
        }
    }
    /**
     * 添加照片控件开始
     */
    public void show() {
        // A new Dialog is built on every call and stored in mCameraDialog, which closeDialog later
        // dismisses. All three buttons share btnlistener.
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
        root.findViewById(R.id.btn_open_camera).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_choose_img).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        // The sheet sits at the bottom of the screen, spans the full display width and sizes its
        // height to its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画 既进入有动画效果 既退出有动画效果
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        // The navigation bar is hidden when the dialog appears. The listener below applies layout
        // flags again each time the system UI visibility changes.
        mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mCameraDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int flags;
                // IMMERSIVE_STICKY exists only from API 19, so older devices use LOW_PROFILE with
                // the same layout flags.
                if (Build.VERSION.SDK_INT >= 19) {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        });

        mCameraDialog.show();
    }

    /**
     * The null check covers a button tap before show() has ever built the dialog. Dismissing also
     * applies the hide-navigation flag to the dialog window again.
     */
    private void closeDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
            mCameraDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // closeDialog runs after every tap, including cancel, which has no case of its own.
            switch (v.getId()) {
                case R.id.btn_open_camera:
                    // The storage check starts only after the camera check passes, so
                    // CameraActivity opens only when both pass.
                    accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                                @Override
                                public void pass() {
                                    startActivityForResult(new Intent(getActivity(), CameraActivity.class), 100);///开启自定义相机

                                }
                            });
                        }
                    });
                    break;
                case R.id.btn_choose_img:
                    accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                        @Override
                        public void pass() {

                            int maxSize = 8;
                            // 选择照片
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("size",maxSize);
                            // The cast holds because localImgs is either the initial ArrayList or
                            // the ArrayList returned by getStringArrayListExtra. The gallery gets
                            // the current selection so it can show it as already chosen.
                            mBundle.putStringArrayList("picture", (ArrayList<String>) localImgs);
                            startActivityForResult(new Intent(getActivity(), ResourceActivity.class).putExtras(mBundle), 1000);/// 修改本地相册
                        }
                    });
                    break;
                case R.id.btn_choose_video:
                    Intent intent  = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1001);
                    break;
            }
            closeDialog();
        }
    };

    /**************************** 添加照片控件结束 *********************************/

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the avatar on every resume, so it shows whatever UserManager holds when
        // returning from another screen.
        UserManager userManager = new UserManager();
        ImageGlideUtil.loadingCircleImage(userManager.getProfile().avatar, ivheader);///加载头像
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK the branch depends on the request code; the custom result codes 100 to
        // 103 are handled whatever the request code. super runs last in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17:
                    // Passes RESULT_OK to this screen's caller and closes.
                    setResult(RESULT_OK, new Intent());
                    this.finish();
                    break;
                case 97: //修改了个人信息
                    // Passes this screen's launching intent back as result data without finishing.
                    setResult(RESULT_OK, getIntent());//回传
                    break;
                case 1000://选择图片
                    // The gallery selection replaces localImgs completely. The grid is rebuilt at
                    // once and refreshed again 1000 ms later.
                    localImgs = data.getStringArrayListExtra("selected_photo");
                    if (!localImgs.isEmpty()){
                        rlPic.setVisibility(View.GONE);///隐藏添加照片
                    }
                        resetImageList(localImgs);
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapters.notifyDataSetChanged();
                            }
                        }, 1000);

                    break;

                case 48: {//相机预览(在当前Activity中，显示拍摄出来的照片)
                    // The path uses pattern yyyyMMdd_hhmmss, where hh is the 12-hour hour, so
                    // 15:05:09 gives a time part of 030509.
                    String filename = "/sdcard/Image/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    ///localImgs添加图片路径
                    localImgs.add(filename);
                    resetImageList(localImgs);
                    if (!localImgs.isEmpty()){
                        rlPic.setVisibility(View.GONE);///隐藏添加照片
                    }
                    // ResourceActivity.mSelectedImage is static and shared, so the captured path
                    // counts as selected the next time the gallery opens.
                    ResourceActivity.mSelectedImage.add(filename);//选中的添加到指定的mSelectedImage
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapters.notifyDataSetChanged();
                        }
                    }, 1000);
                    break;
                }
            }
        } else if (resultCode == 100) { ///选择地址
            LogUtils.i("city","picture");
            // The city name is read from an extra keyed by SelectCityActivity's fully qualified
            // name.
            String address  = data.getStringExtra("com.jalnevo.togroup.view.city.widget.SelectCityActivity.RESULT_CITY");
            tvAddress.setText(address);
        }else if (resultCode == 101) { ///自定义相机图片
            LogUtils.i("CJT", "picture");
            // The camera path is appended to localImgs and to the shared selection. Unlike case
            // 48, the add-picture row keeps its visibility here.
            String path = data.getStringExtra("path");
            localImgs.add(path);
            resetImageList(localImgs);
            ResourceActivity.mSelectedImage.add(path);//选中的添加到指定的mSelectedImage
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapters.notifyDataSetChanged();
                }
            }, 1000);
        } else if (resultCode == 102) { ///自定义相机视频
            LogUtils.i("CJT", "video");
            String path = data.getStringExtra("path");
            // The video path goes into the same lists as a picture and is later uploaded with
            // them.
            localImgs.add(path);
            ResourceActivity.mSelectedImage.add(path);
            resetImageList(localImgs);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapters.notifyDataSetChanged();
                }
            }, 1000);

        } else if (resultCode == 103) {
            // Result 103 only shows a toast asking the user to check the camera permission.
            ToastUtil.toast("请检查相机权限~");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the upload started by authenticationData; mScheduleInterface.onSuccess reads its
     * dontNeedUploadList.
     */
    private UploadQiNiuVideoUtil uploadQiNiuVideoUtil ;
    /**
     * 保存到后台
     */
    private void authenticationData() {
        // Removes the camera entry so it is neither uploaded nor saved. resetImageList adds at
        // most one, and break stops the loop at once because removing an entry shifts the later
        // indices.
        for (int i = 0; i < imageList.size(); i++) {
            if (TextUtils.equals(imageList.get(i), "camera")) {
                imageList.remove(i);
                break;
            }
        }
        // Scans localImgs from the end. The first entry without "http" starts an upload of the
        // whole imageList and returns; the presenter call then happens in
        // mScheduleInterface.onSuccess. A list holding one http URL and one local file path
        // therefore uploads.
        for (int i = localImgs.size() - 1; i >= 0; i--) {
            if (!localImgs.get(i).contains("http")) {
                uploadQiNiuVideoUtil = UploadQiNiuVideoUtil.Create(PersonageActivity.this, imageList, mScheduleInterface, onUpdataRate);
                return;
            }
        }
        // Comma join of the shown images, e.g. ["a", "b"] becomes "a,b". When no image is shown,
        // the field is sent as an empty string.
        String childlocalImgs = "";
        for (int j = 0; j < imageList.size(); j++) {
            if (j == 0) {
                childlocalImgs = imageList.get(j);
            } else {
                childlocalImgs = childlocalImgs + "," + imageList.get(j);
            }
        }
        personageChooseCityPresenter.setProfile(ReqPersonageChooseCity.create(11,childlocalImgs));
    }


    /**
     * Upload lifecycle: onStart shows a loading dialog, onError hides the progress views, and
     * onSuccess builds the final list, submits it and closes the screen.
     */
    public ScheduleInterface mScheduleInterface = new ScheduleInterface() {
        @Override
        public void onStart() {
            showLoading(getTag(), 60, "上传中");
        }

        @Override
        public void onError() {
            ToastUtil.toast("异常");
            dialogEndLoad();
            mRateTextCircularProgressBar.setVisibility(View.GONE);
            progressbarTextView.setVisibility(View.GONE);
            // Rebuilding from localImgs puts back the camera entry that authenticationData
            // removed, so the user can add pictures again.
            resetImageList(localImgs);
        }

        @Override
        public void onSuccess(String[] realStringList) {
            List<String> mUpLoadPictures = new ArrayList<>();
            // dontNeedUploadList entries come first and the returned URLs follow, so [u1] and [u2,
            // u3] give "u1,u2,u3".
            if (uploadQiNiuVideoUtil!=null)
                mUpLoadPictures.addAll(uploadQiNiuVideoUtil.dontNeedUploadList);
            if (!ArrayUtil.isEmpty(realStringList)){
                for (String s : realStringList) {
                    mUpLoadPictures.add(s);
                }
            }
            String pictures = "";
            for (int i = 0; i < mUpLoadPictures.size(); i++) {
                if (i == 0) {
                    pictures = mUpLoadPictures.get(i);
                } else {
                    pictures = pictures + "," + mUpLoadPictures.get(i);
                }
            }
            personageChooseCityPresenter.setProfile(ReqPersonageChooseCity.create(11,pictures));
            // The screen closes right after setProfile is called, without waiting for the
            // presenter's reply.
            finish();
        }
    };
    boolean progressBarisFirst = true;
    /**
     * Upload progress callback. On the first unfinished update it swaps the loading dialog for the
     * circular progress bar. progressBarisFirst makes that swap happen once; CompressFail resets
     * it for the next upload.
     */
    private ImageUploadController.OnUpdataRate onUpdataRate = new ImageUploadController.OnUpdataRate() {
        @Override
        public void onProgress(double progress, boolean isFinish) {
            if (!isFinish) {
                if (progressBarisFirst) {
                    progressBarisFirst = false;
                    dialogEndLoad();//消掉  正在上传中 的progressDialog
                    mRateTextCircularProgressBar.setVisibility(View.VISIBLE);
                    progressbarTextView.setVisibility(View.VISIBLE);
                }
                // Progress is scaled to 0..1000 and sent to mHandler as the message's what value
                // after a 1000 ms delay, so 0.375 becomes 375.
                int jindu = (int) (progress * 1000);
                mHandler.sendEmptyMessageDelayed(jindu, 1000);
                LogUtils.e("上传进度：" + jindu + "/1000");

            }
        }

        @Override
        public void CompressFail(String error) {
            ToastUtil.toast(error);
            progressBarisFirst = true;
            dialogEndLoad();
            // Only the circular bar is hidden here; progressbarTextView keeps its current
            // visibility.
            mRateTextCircularProgressBar.setVisibility(View.GONE);
        }
    };
    /**
     * Set in init. Both save paths use it: authenticationData directly and mScheduleInterface
     * after an upload.
     */
    private PersonageChooseCityPresenter personageChooseCityPresenter;
    private TextView progressbarTextView;

    @Override
    public int getLayoutResID() {
        // The layout for this screen; it must contain every id looked up in initViews and the
        // progress views.
        return R.layout.activity_me_personage;
    }
}
