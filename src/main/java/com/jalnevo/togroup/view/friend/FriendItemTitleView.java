/*
 * Renders the header of a moment item: avatar, nickname, age and gender badge, text content, a
 * picture grid and, for the user's own moments, a delete menu. The constructor inflates and binds
 * views, and setData fills them from a MomentsBean and wires the avatar click to
 * FriendDetailsNewActivity. setDeleteMoment is a separate call that shows the menu only for the
 * logged-in user's moments; after confirmation in a bottom dialog, it posts the deletion through
 * deleteMoment. Both click paths use the Activity stored by setData, so setData must run first.
 */
package com.jalnevo.togroup.view.friend;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.moment.view.view.NineGridTestLayout;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.autolayout.ImageFrame;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.HashMap;

public class FriendItemTitleView extends LinearLayout {

    private Activity activity;
    private TextView add_context;
    /**
     * 朋友详情
     */
    private HeadImgView headerImageView;
    private ImageView iv_sex;
    /**
     * 年龄
     */
    private TextView tv_age;
    /***
     * 删除动态
     */
    private ImageView friend_group_menu;

    /**
     * 名字
     */
    private TextView fr_nickname;

    /**
     * 九宫格图片
     */
    public NineGridTestLayout layouts;
    /**
     * 视频
     */
    private ImageView imgVideoView;
    /**
     * 视频
     */
    public ImageFrame image_box;

    private LinearLayout rl_background;
    public FriendItemTitleView(Context context) {
        this(context, null);
    }

    public FriendItemTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendItemTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_friend_item_title, this);
        init();
    }


    private void init() {
        headerImageView = (HeadImgView) findViewById(R.id.headerImageView);
        fr_nickname = (TextView) findViewById(R.id.fr_nickname);
        add_context = (TextView) findViewById(R.id.add_context);
        friend_group_menu = (ImageView) findViewById(R.id.friend_group_menu);
        iv_sex = (ImageView) findViewById(R.id.id_sex_img);
        tv_age = (TextView) findViewById(R.id.id_age_text);
        layouts = (NineGridTestLayout) findViewById(R.id.layout_nine_grid);
        imgVideoView = (ImageView) findViewById(R.id.imgVideoView);
        rl_background = (LinearLayout) findViewById(R.id.id_sex_bg);



    }


    /**
     * Each bind resets the avatar, name, content and its visibility, and the avatar handler, so
     * these parts carry nothing over from the moment a reused view showed before.
     */
    public void setData(Activity activity,MomentsBean momentsBean,int type) {
        this.activity =activity;
        headerImageView.setHeadImageView(momentsBean.avatar);
        fr_nickname.setText(momentsBean.nickname);
        add_context.setText(momentsBean.content);

        // When StringUtil treats the content as empty, the text view is set to GONE, so it takes
        // no space rather than leaving a blank gap.
        if(StringUtil.isEmpty(momentsBean.content)){
            add_context.setVisibility(View.GONE);
        }else{
            add_context.setVisibility(View.VISIBLE);
        }

        setUserHeaderOn(momentsBean.userId, momentsBean.momentId);


        // getPictures() must not return null. With no pictures the grid is hidden.
        if (momentsBean.getPictures().size() > 0) {
            layouts.setVisibility(View.VISIBLE);
            layouts.setIsShowAll(false); //传入false表示:即使超过九张也只显示九张,
            layouts.setSpacing(7); //单位为dp
            layouts.setUrlList(momentsBean.getPictures());
            layouts.setContext(activity);
        } else {
            layouts.setVisibility(View.GONE);
        }

        tv_age.setText(momentsBean.age+"");
        //性别
        if (momentsBean.gender ==1) {
            ImageGlideUtil.loadingImage(R.mipmap.man,iv_sex);
            rl_background.setBackgroundResource(R.drawable.rect_rounded_fill);

        }else if (momentsBean.gender ==2){
            ImageGlideUtil.loadingImage(R.mipmap.evidence_women,iv_sex);
            rl_background.setBackgroundResource(R.drawable.rect_rounded);
        }


    }


    /**
     * 设置用户头像的点击事件
     */
    private void setUserHeaderOn(long userId, long mon_id) {
        headerImageView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FriendDetailsNewActivity.intentMe(activity,userId);
            }
        });
    }

    /**
     * 删除动态
     */
    public void setDeleteMoment(long creatorId, long moment_id, int type) {
        // Hidden first so that a reused view never keeps the menu from an earlier row. It
        // reappears only when creatorId equals the logged-in user's id from
        // UserManager.getUserToken().
        friend_group_menu.setVisibility(View.GONE);
        if (creatorId == UserManager.getUserToken().userId) {
            //自己的动态可以删除
            friend_group_menu.setVisibility(View.VISIBLE);
            friend_group_menu.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // A new dialog is built on each tap from dialog_view_alerts, anchored to the
                    // bottom at full width.
                    final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                            .setContentView(R.layout.dialog_view_alerts)
                            .formBottom(true)
                            .fullWidth()
                            .show();
                    alertDialog.setOnclickListener(R.id.btn_confirm, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is sent before the dialog closes; the dialog does not
                            // wait for the reply.
                            deleteMoment(moment_id, type);
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setOnclickListener(R.id.btn_cancel, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * 删除动态
     */
    private void deleteMoment(long friendGroupId, int type) {
        // The moment id is sent as a decimal string in the momentId POST field, with this view's
        // tag as the request tag.
        HashMap<String, String> parm = new HashMap<>();
        parm.put("momentId", friendGroupId + "");
        String url = UrlConstant.URL_MOMENTS_DELETE;
        VolleyController volleyController = new VolleyController((String) getTag(), Request.Method.POST, url, parm
                , new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String msg, String t) {
                super.onSuccess(code, msg, t);
                // On success the server message is toasted; errors go only to the base listener.
                ToastUtil.toast(msg);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
        volleyController.execute();

    }

}
