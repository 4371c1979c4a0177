/*
 * Creates the RecyclerView adapter for like and comment entries on item_comment rows. getAdapter
 * stores the OnTClickListener and then asks commonRecyclerAdapter for an anonymous
 * CommonRecyclerAdapter bound to the list. bindData fills one row from a CommentBean, and for
 * comment entries it makes the event area open CommentsNewActivity on the related activity or
 * moment.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CommentBean;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.moment.CommentsNewActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;

public class CommentNewAdapter {
    private OnTClickListener<CommentBean> onTClickListener;
    /**
     * 获取adapter
     */
    public CommonRecyclerAdapter<CommentBean> getAdapter(Activity activity, ArrayList<CommentBean> list, OnTClickListener<CommentBean> onTClickListener) {
        this.onTClickListener = onTClickListener;
        CommonRecyclerAdapter<CommentBean> adapter = commonRecyclerAdapter(activity, list);
        return adapter;
    }

    /**
     * Returns a new adapter on each call; the click handlers built in bindData capture the
     * activity and the bound item.
     */
    protected CommonRecyclerAdapter<CommentBean> commonRecyclerAdapter(Activity activity, ArrayList<CommentBean> list) {
        CommonRecyclerAdapter<CommentBean> adapter = new CommonRecyclerAdapter<CommentBean>(activity, list, R.layout.item_comment) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, CommentBean item) {

                TextView mName = holder.getView(R.id.tv_name);
                ImageView id_sex_img = holder.getView(R.id.id_sex_img);
                TextView id_age_text = holder.getView(R.id.id_age_text);
                TextView tvDate = holder.getView(R.id.tv_date);
                TextView tvBehavior = holder.getView(R.id.tv_behavior);
                TextView tvReplay = holder.getView(R.id.tv_replay);
                HeadImgView ivHead = holder.getView(R.id.iv_headerimag);

                LinearLayout llSex = holder.getView(R.id.id_sex_bg);

                RelativeLayout ll_event = holder.getView(R.id.ll_event);
                ImageView iv_img = holder.getView(R.id.iv_img);

                // Only gender 1 takes the man icon and filled background; any other value takes
                // the women icon and outlined background.
                if (item.gender == 1) {
                    ImageGlideUtil.loadingImage(R.mipmap.man, id_sex_img);
                    llSex.setBackgroundResource(R.drawable.rect_rounded_fill);
                } else {
                    ImageGlideUtil.loadingImage(R.mipmap.evidence_women, id_sex_img);
                    llSex.setBackgroundResource(R.drawable.rect_rounded);
                }
                // picture must not be null, since isEmpty() is called on it. An empty string skips
                // the Glide load and hides iv_img.
                if (item.picture.isEmpty()){
                    iv_img.setVisibility(View.GONE);
                }else {
                    iv_img.setVisibility(View.VISIBLE);
                    ImageGlideUtil.loadingImage(item.picture, iv_img);
                }

                ivHead.setHeadImageView(item.avatar);
                // Concatenating "" gives "null" for a null name, and keeps a numeric age from
                // reaching TextView.setText(int), which would treat it as a string resource id.
                mName.setText(item.fromName + "");
                id_age_text.setText(item.age + "");
                tvDate.setText(item.created_word + "");
                // Reset before the branches run, so a recycled row never keeps a handler from its
                // previous item; like rows and rows with a zero id end up with no click.
                ll_event.setOnClickListener(null);
                // A like takes its text from msgType: 1 gives 赞了你的动态 and 2 gives 赞了你的话题. tvReplay
                // is hidden for likes and made visible again for comments, which matters because
                // row views are reused.
                if (item.behaviorType == 1) {//点赞
                    if (item.msgType == 1)
                        tvBehavior.setText("赞了你的动态");
                    else if (item.msgType == 2)
                        tvBehavior.setText("赞了你的话题");
                    tvReplay.setVisibility(TextView.GONE);
                } else if (item.behaviorType == 2) {//评论
                    tvReplay.setVisibility(TextView.VISIBLE);
                    tvBehavior.setText(item.content);
                    // For msgType 3, clicks pass type 5 and actId; for msgType 1 or 2 they pass
                    // type 4 and momentId. For example, msgType 2 with momentId 42 calls
                    // CommentsNewActivity.intentMe with 4, 42, the comment text, the sender's uid
                    // and name, and commentId.
                    if (item.msgType == 3) {
                        if (item.actId != 0)
                            ll_event.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CommentsNewActivity.intentMe(activity, 5, item.actId, item.content,
                                            item.fromUid, item.fromName, item.commentId);
                                }
                            });
                    } else if (item.msgType == 1) {
                        if (item.momentId != 0)
                            ll_event.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CommentsNewActivity.intentMe(activity, 4, item.momentId, item.content,
                                            item.fromUid, item.fromName, item.commentId);
                                }
                            });
                    } else if (item.msgType == 2) {
                        if (item.momentId != 0)
                            ll_event.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CommentsNewActivity.intentMe(activity, 4, item.momentId, item.content,
                                            item.fromUid, item.fromName, item.commentId);
                                }
                            });
                    }
                }

            }
        };
        return adapter;
    }

}
