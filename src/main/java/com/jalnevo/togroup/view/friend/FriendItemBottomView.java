/*
 * Shows the footer of a moment item: comment count, like icon and count, distance and relative
 * time, plus share and like actions. The constructor inflates and binds views and installs the
 * share and like handlers, and setData then supplies the Activity and MomentsBean those handlers
 * read. Liking posts to the server through collect(), and only a successful reply flips isLike and
 * likeNum on the bean and refreshes the icon and count. setPinglun adds the handler on the comment
 * count that opens CommentActivity.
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
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.moment.CommentActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ProgressDialogManager;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.util.ToastUtil;

import java.util.HashMap;

public class FriendItemBottomView extends LinearLayout {

    private Activity activity;
    /**
     * 时间
     */
    private TextView tv_time;
    /**
     * 距离
     */
    private TextView tv_distance;

    private TextView friend_item_pinglunshu;//评论数目
    private TextView like_num;//点赞数目
    private ImageView zan_img;//点赞图标
    private TextView friend_item_share;
    /**
     * The item currently shown; each setData call replaces it when the view is reused for another
     * row.
     */
    private MomentsBean momentsBean;

    public FriendItemBottomView(Context context) {
        this(context, null);
    }

    public FriendItemBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_friend_item_bottom, this);
        initView();
        setEvent();
    }

    private void initView() {

        zan_img = (ImageView) findViewById(R.id.iv_zan);
        like_num = (TextView) findViewById(R.id.like_num);
        friend_item_pinglunshu = (TextView) findViewById(R.id.friend_item_pinglunshu);
        like_num = (TextView) findViewById(R.id.like_num);
        friend_item_share = (TextView) findViewById(R.id.friend_item_share);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
    }


    /**
     * Both handlers read momentsBean and activity at click time, not at registration, so they act
     * on whatever setData last stored.
     */
    private void setEvent() {

        friend_item_share.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The content serves as both title and text; the pictures string is turned into a
                // list by ConvertUtil and passed with the avatar to ShareUtil.getPic.
                ShareUtil.getShareNewDialog(activity,momentsBean.content,momentsBean.content
                        ,ShareUtil.shareURLFriend(momentsBean.shareId), ShareUtil.getPic(ConvertUtil.stringToList(momentsBean.pictures), momentsBean.avatar));
            }
        });

        zan_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                collect();
            }
        });
    }


    /**
     * @param momentsBean momentsBean
     */
    public void setData(Activity activity,MomentsBean momentsBean) {

        this.momentsBean = momentsBean;
        this.activity = activity;
        friend_item_pinglunshu.setText(momentsBean.comNum + "");
        // An isLike of 1 shows the liked icon; any other value shows the unliked one.
        if (momentsBean.isLike == 1) {
            zan_img.setBackgroundResource(R.mipmap.sel_friend_top_zan);
        } else {
            zan_img.setBackgroundResource(R.mipmap.friend_top_nor_zan);
        }
        //距离
        if (momentsBean.distance != 0) {//有距离
            if (momentsBean.distance == -1){
                tv_distance.setText("");
            }else if(momentsBean.distance/1000 > 0){
                double k =  ConvertUtil.longToDouble(momentsBean.distance/100)/10;
                tv_distance.setText(k+"km");
            }else {
                tv_distance.setText(momentsBean.distance+"m");
            }
        }else {
            tv_distance.setText("");
        }
        tv_time.setText(momentsBean.created_word);
        setLikeNumTextView();
    }

    /**
     * Must run after setData, because the click reads the stored activity and momentId; the value
     * 3 is passed unchanged to CommentActivity.intentMe.
     */
    public void setPinglun(int banner_current_position) {
        friend_item_pinglunshu.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommentActivity.intentMe(activity,3,momentsBean.momentId);

            }
        });
    }


    public void setLikeNumTextView() {
        like_num.setText(momentsBean.likeNum+"");
    }

    /**
     * 点赞/取消点赞
     */
    private void collect() {
        // The action flag toggles the current state: an unliked bean sends 1 and a liked one sends
        // 0. The URL is the same either way.
        HashMap<String, String> params = new HashMap<>();
        String url = null;
        if (momentsBean.isLike == 0) {//未点赞
            url = UrlConstant.URL_MOMENTS_LIKE;
            params.put("action", "1");
        } else {
            url = UrlConstant.URL_MOMENTS_LIKE;
            params.put("action", "0");
        }
        params.put("momentId", String.valueOf(momentsBean.momentId));
        // Captures the bean at request time. If the view is rebound before the reply arrives, that
        // bean is still updated, but the icon and count are left alone because momentsBean no
        // longer refers to it.
        final MomentsBean bean = momentsBean;
        // The view's tag, cast to String, is passed as the request tag.
        VolleyController volleyController = new VolleyController((String) getTag(), Request.Method.POST, url, params,
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String t) {
                        super.onSuccess(code, msg, t);
                        if (bean.isLike == 0) {
                            bean.isLike = 1;
                            bean.likeNum = bean.likeNum+=1;
                            if (bean == momentsBean) zan_img.setBackgroundResource(R.mipmap.sel_friend_top_zan);
                        } else {
                            bean.likeNum = bean.likeNum-=1;
                            bean.isLike = 0;
                            if (bean == momentsBean) zan_img.setBackgroundResource(R.mipmap.friend_top_nor_zan);
                        }
                        if (bean == momentsBean) setLikeNumTextView();

                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        ToastUtil.toast(msg);
                        ProgressDialogManager.dismiss();
                    }
                });
        volleyController.execute();
    }

}
