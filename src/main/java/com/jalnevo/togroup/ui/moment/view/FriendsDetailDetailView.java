/*
 * Binds the action bar under a moment's detail: comment count, like icon and count, plus share,
 * like and comment buttons. setData stores the MomentsBean in a field that the click listeners and
 * collect share. A like tap sends a like or unlike POST chosen by the current isLike. Only on
 * success does the callback flip isLike, adjust likeNum and redraw the icon and count. The bean is
 * mutated in place, so the new like state stays on the object the row was bound with.
 */
package com.jalnevo.togroup.ui.moment.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.moment.CommentActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ProgressDialogManager;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.util.ToastUtil;

import java.util.HashMap;

/**
 * 动态详情底部
 */
public class FriendsDetailDetailView extends BaseAdapterView {
    private Activity activity;
    private TextView like_num;/**点赞数量*/
    private ImageView zan_img;/**点赞*/
    /**
     * Replaced on each bind; collect and its response callback read this field rather than a
     * captured copy.
     */
    private MomentsBean momentsBean;
    /**评论*/
    private TextView friend_item_pinglunshu;
    private LinearLayout friend_item_zan;/**点赞*/
    private LinearLayout friend_item_pinglun;/**评论*/
    private LinearLayout friend_item_fenxiang;/**分享*/
    public FriendsDetailDetailView(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        zan_img = itemView.findViewById(R.id.zan_img);/**赞*/
        like_num = itemView.findViewById(R.id.like_num);/**点赞数量*/
        friend_item_pinglunshu = itemView.findViewById(R.id.friend_item_pinglunshu);/**评论*/

        friend_item_zan =itemView.findViewById(R.id.friend_item_zan);/**点赞*/
        friend_item_pinglun =itemView.findViewById(R.id.friend_item_pinglun);/**评论*/
        friend_item_fenxiang =itemView.findViewById(R.id.friend_item_fenxiang);/**分享*/
    }

    @Override
    public void setData(AdapterViewBean bean) {
        super.setData(bean);
        momentsBean =(MomentsBean)bean.getData();
        // The label is built as 评论(n); for example, comNum 4 gives 评论(4).
        friend_item_pinglunshu.setText("评论(" + momentsBean.comNum+ ")");
        /**设置点赞*/
        if (momentsBean.isLike == 1) {
            zan_img.setImageResource(R.mipmap.sel_friend_top_zan);
        } else {
            zan_img.setImageResource(R.mipmap.friend_top_nor_zan);
        }
        setLikeNumTextView();

        /**分享*/
        friend_item_fenxiang.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Content is used as both title and description; the picture comes from
                // ShareUtil.getPic, given the parsed pictures string and the avatar.
                ShareUtil.getShareNewDialog(activity, momentsBean.content,
                        momentsBean.content, ShareUtil.shareURL(momentsBean.shareId), ShareUtil.getPic(ConvertUtil.stringToList(momentsBean.pictures),momentsBean.avatar));
            }
        });
        /**点赞*/
        friend_item_zan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               collect();
            }
        });
        /**评论*/
        friend_item_pinglun.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                CommentActivity.intentMe(activity,3,momentsBean.momentId);
            }
        });
    }

    /**点赞*/
    public void setLikeNumTextView() {
        // Used after binding and again after a successful like toggle; it always renders the
        // bean's current likeNum, e.g. 赞(6).
        like_num.setText("赞(" + momentsBean.likeNum + ")");
    }
    /**
     * 点赞--取消点赞
     */
    private void collect() {
        // Both branches use the same URL; only the action parameter differs, "1" to like and "0"
        // to unlike.
        String baseURL = "";
        HashMap<String, String> map = new HashMap<>();
        if (momentsBean.isLike== 0) {/**isLike 是否点赞（1为点赞、0为取消点赞）*/
            baseURL = UrlConstant.URL_MOMENTS_LIKE;
            map.put("action", "1");/**点赞*/
        } else {
            baseURL = UrlConstant.URL_MOMENTS_LIKE;
            map.put("action", "0");/**取消点赞*/
        }
        map.put("momentId", String.valueOf(momentsBean.momentId));
        // The response handler branches on isLike at response time; isLike only changes inside
        // onSuccess, so it still holds the value the request was built from.
        VolleyController volleyController = new VolleyController("URL_MOMENTS_LIKE", Request.Method.POST, baseURL, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String response, String msg, String data) {
                super.onSuccess(response, msg, data);
                if (momentsBean.isLike == 0) {/**点赞*/
                    momentsBean.isLike = 1;
                    // Worked case: isLike 0 and likeNum 5 send action "1"; on success isLike
                    // becomes 1 and likeNum becomes 6.
                    momentsBean.likeNum = momentsBean.likeNum + 1;  /**当前点赞数量+1*/
                    zan_img.setImageResource(R.mipmap.sel_friend_top_zan);
                    ToastUtil.toast("成功点赞");
                } else {/**取消点赞*/
                    // The reverse case: isLike 1 and likeNum 6 send action "0"; on success likeNum
                    // becomes 5 and isLike becomes 0.
                    momentsBean.likeNum = momentsBean.likeNum - 1;
                    momentsBean.isLike = 0;
                    zan_img.setImageResource(R.mipmap.friend_top_nor_zan);
                    ToastUtil.toast("取消点赞");
                }
                setLikeNumTextView();
            }

            @Override
            public void onError(String response, String msg) {
                super.onError(response, msg);
                // Concatenating with "" lets a null message show as the text "null" rather than
                // being passed to toast as null.
                ToastUtil.toast("" + msg);
                // On failure, the bean and icon are left unchanged, so the like state shown still
                // matches the last successful response.
                ProgressDialogManager.dismiss();
            }
        });
        // Nothing is sent until execute is called; the VolleyController built above only holds the
        // request.
        volleyController.execute();
    }
}
