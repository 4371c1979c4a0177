/*
 * Shows a group-oriented QR dialog inflated from dialog_qrcode_group, with a nickname, city,
 * caption and, when setNineAvatar was called, a nine-grid avatar. It has no single circular avatar
 * view. Values pass through chained setters or mySelfQrCode into fields, and initView moves them
 * into the views when onCreate runs on first show. The static helpers build the typed payload
 * strings and render them with a fixed suffix. Cancel and submit clicks notify an optional
 * OnCloseListener and then dismiss the dialog.
 */
package com.jalnevo.togroup.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bertsir.zbar.utils.QRUtils;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.util.DeviceUtil;
import com.jalnevo.togroup.util.ImageNineGridUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.Utils;
import com.jalnevo.togroup.view.groupimageview.NineGridImageView;

public class SelfHighGroupDialog extends Dialog implements View.OnClickListener {
    private LinearLayout nineGridAvatarLayout;
    private String avatar;
    private TextView yonghuming;
    private String nickName;
    private TextView cityNameView;
    private String cityName;
    private String qRCode;
    private String recommend;
    private TextView saoyisao;
    private Context mContext;
    private ImageView mQrImageView;

    private NineGridImageView nineGridAvatar;
    private String nineAvatar;
    /**
     * Set only by setNineAvatar; when it is true, initView shows the grid and its container, and
     * otherwise neither is touched.
     */
    private boolean isNine = false;

    /**
     * Assigned only by the four-argument constructor; when it is null, cancel and submit still
     * dismiss the dialog.
     */
    private OnCloseListener listener;

    public SelfHighGroupDialog(Activity mContext) {
        super(mContext, R.style.NoTitleFullDialog);//主题
        this.setCanceledOnTouchOutside(true);//设置点击外部区域取消对话框
        this.setCancelable(true);//点击返回键可以取消
        this.mContext = mContext;
    }

    public SelfHighGroupDialog(Activity mContext, int themeResId) {
        super(mContext, themeResId);
        this.setCanceledOnTouchOutside(true);//设置点击外部区域取消对话框
        this.setCancelable(true);//点击返回键可以取消
        this.mContext = mContext;
    }

    /**
     * Here cancelability comes from the caller instead of being turned on as in the Activity
     * constructors.
     */
    protected SelfHighGroupDialog(Context mContext, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        this.mContext = mContext;
    }

    public SelfHighGroupDialog(Context mContext, int themeResId, String keyword) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    public SelfHighGroupDialog(Context mContext, int themeResId, String keyword, OnCloseListener listener) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.listener = listener;
    }

    /**群二维码 参数*/
    public SelfHighGroupDialog setQrImg(String qRCode) {
        this.qRCode = qRCode;
        return this;
    }

    public SelfHighGroupDialog setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public SelfHighGroupDialog setNineAvatar(String nineAvatar) {
        this.nineAvatar = nineAvatar;
        this.isNine = true;
        return this;
    }

    public SelfHighGroupDialog setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public SelfHighGroupDialog setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public SelfHighGroupDialog setRecommend(String recommend) {
        this.recommend = recommend;
        return this;
    }
    /**
     * Copies userId, avatar, nickname and city from the static userProfileBean, which must be
     * non-null, and replaces earlier setter values; userId "42" yields the payload "1_42".
     */
    public SelfHighGroupDialog mySelfQrCode() {
        this.setCanceledOnTouchOutside(true);//设置点击外部区域取消对话框
        this.setCancelable(true);//点击返回键可以取消
        this.qRCode = getMySelfQRCode();
        this.avatar = ToGroupApplication.userProfileBean.avatar;
        this.nickName = ToGroupApplication.userProfileBean.nickname;
        this.cityName = ToGroupApplication.userProfileBean.city;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode_group);
        // Runs once, on first show, so setters called afterwards do not change the views.
        initView();
    }

    private void initView() {

        mQrImageView = findViewById(R.id.mQrImageView);//二维码

        yonghuming = findViewById(R.id.yonghuming_text);//用户名
        cityNameView = findViewById(R.id.cityName_text);//来自当地
        saoyisao = findViewById(R.id.saoyisao);

        nineGridAvatar = findViewById(R.id.nineGridAvatar);
        nineGridAvatarLayout = findViewById(R.id.nineGridAvatarLayout);

        // As with the fields below, the QR view is made visible only for a non-empty value; an
        // empty value leaves the layout's own visibility.
        if (!StringUtil.isEmpty(qRCode)) {
            mQrImageView.setImageBitmap(getQrImg(mContext, qRCode));
            mQrImageView.setVisibility(View.VISIBLE);
        }
        // There is no else branch: without setNineAvatar the grid stays as the layout defines it
        // and no avatar image is loaded.
        if (isNine) {
            nineGridAvatar.setVisibility(View.VISIBLE);
            nineGridAvatarLayout.setVisibility(View.VISIBLE);
            new ImageNineGridUtil().loadingImageView(nineGridAvatar, nineAvatar);
        }
        if (!StringUtil.isEmpty(nickName)) {
            yonghuming.setText("" + nickName);
            yonghuming.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(cityName)) {
            cityNameView.setText("" + cityName);
            cityNameView.setVisibility(View.VISIBLE);
        }

        if (!StringUtil.isEmpty(recommend)) {
            saoyisao.setText(recommend);
            saoyisao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener sees false for the cancel id and true for submit; any other clicked id is
        // ignored and the dialog stays open.
        switch (v.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                dismiss();
                break;
        }
    }

    /**
     * Reports which button closed the dialog, before it is dismissed.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    // Type 1:代表是用户添加好友的个人二维码
    // Type 2:代表是群组的入群的二维码
    // Type 3:代表的是群管理添加群成员的二维码
    //创建二维码
    public static Bitmap getQrImg(Context mContext, String tip) {
        Point point = DeviceUtil.getDeviceSize(mContext);
        int width = point.x - (int)Utils.dp2px(96), height = width ;

        // Every payload gains this fixed suffix before encoding, so "2_g7" is encoded as
        // "2_g7_groupearl".
        tip += "_groupearl";
        Bitmap bitmap = QRUtils.getInstance().createQRCode(tip);
        return bitmap;
    }
    /**
     * Overload for a caller-chosen size: dp goes through Utils.dp2px, is truncated to int and is
     * used for both width and height.
     */
    public static Bitmap getQrImg(String tip, int dp) {
        Bitmap bitmap;
        int width = (int)Utils.dp2px(dp);
        tip += "_groupearl";
        bitmap = QRUtils.getInstance().createQRCode(tip, width, width);
        return bitmap;
    }
    /**
     * Type 3 payload: groupId "g7" and userId "u3" become "3_g7_u3", which getQrImg then suffixes.
     */
    public static String getGroupQRCode(String groupId, String userId) {//群
        return "3_" + groupId + "_" + userId;
    }
    /**
     * Type 2 carries only the group id, for example "2_g7".
     */
    public static String getParticipateQRCode(String groupId) {//参与
        return "2_" + groupId;
    }
    /**
     * Type 1 uses the signed-in user's id from the static userProfileBean, which must already be
     * set.
     */
    public static String getMySelfQRCode() {//个人二维码
        return "1_" + ToGroupApplication.userProfileBean.userId;
    }
}
