/*
 * Builds a RecyclerView adapter that shows every comment in the given list, with no filtering,
 * using the view_adapter_voucher_comments row layout. getAdapter only forwards to
 * applyListAdapter, which is protected so a subclass can return a different adapter. Each bind
 * fills the avatar, nickname, text and star score from the bound item, then picks the gender
 * badge.
 */
package com.jalnevo.togroup.ui.voucher.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UnComListBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.view.GradeStarBar;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;

/**
 * 评论列表的适配器
 */
public class VoucherCommentsAdapter {

    public CommonRecyclerAdapter<UnComListBean> getAdapter(Activity context, ArrayList<UnComListBean> commentsInfos) {
        return applyListAdapter(context, commentsInfos);
    }

    protected CommonRecyclerAdapter<UnComListBean> applyListAdapter(Activity context, ArrayList<UnComListBean> commentsInfos) {
        // The adapter is built on the caller's list, so the rows follow that list's contents and
        // order.
        return new CommonRecyclerAdapter<UnComListBean>(context, commentsInfos, R.layout.view_adapter_voucher_comments) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, UnComListBean item) {
                HeadImgView headerImg = (HeadImgView) holder.getView(R.id.headerImageView);
                TextView tvNickName = (TextView) holder.getView(R.id.tvVoucherAppraiseNickname);
                TextView tvComment = (TextView) holder.getView(R.id.tvVoucherComment);
                GradeStarBar mScoreView = holder.getView(R.id.gsbVoucherAppraiseLevel);
                // This is set again on every bind, before the score is applied, because view
                // holders are reused between rows.
                mScoreView.setIntegerMark(true);
                headerImg.setHeadImageView(item.avatar);
                tvNickName.setText(item.nickname);
                tvComment.setText(item.content);
                mScoreView.setStarMark(item.score);
                ImageView s_img = holder.getView(R.id.id_sex_img);
                LinearLayout s_bg = holder.getView(R.id.id_sex_bg);
                // Only from_gender 1 takes the man background and icon. Any other value, such as 0
                // or 2, gets the women's pair. Both branches set both resources, so a recycled row
                // never keeps the previous author's badge.
                if (item.from_gender == 1) {
                    s_bg.setBackgroundResource(R.mipmap.evidence_man_bg);
                    s_img.setImageResource(R.mipmap.evidence_man);
                } else {
                    s_bg.setBackgroundResource(R.mipmap.sex_bg_women);
                    s_img.setImageResource(R.mipmap.evidence_women);
                }

            }
        };
    }
}
