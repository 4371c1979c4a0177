/*
 * Builds a RecyclerView adapter over a comment list that shows only comments not written by the
 * logged-in user, with a title chosen by the writer's gender. Each bind compares the row's
 * form_uid with the id from UserManager.getUserToken(). Matching rows are not removed but
 * collapsed through setVisibility, so the item count stays the full list size. For example, with
 * three comments where the middle one is the user's own, positions 0 and 2 show and position 1
 * takes no space.
 */
package com.jalnevo.togroup.ui.voucher.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UnComListBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.view.GradeStarBar;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.List;

/**
 * 只显示别人写的评价，并按评价人性别显示标题
 */
public class VoucherJoinCommentAdapter {
    public CommonRecyclerAdapter<UnComListBean> getAdapter(Activity context, List<UnComListBean> commentsInfos) {
        return applyListAdapter(context, commentsInfos);
    }

    protected CommonRecyclerAdapter<UnComListBean> applyListAdapter(Activity context, List<UnComListBean> unCommentListBean) {
        return new CommonRecyclerAdapter<UnComListBean>(context, unCommentListBean, R.layout.view_adapter_voucher_comment) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, UnComListBean item) {
                // tv_ids holds the row title. Only this adapter and the organizer adapter fill it.
                TextView mIdsView = holder.getView(R.id.tv_ids);
                HeadImgView headerImg = (HeadImgView) holder.getView(R.id.headerImageView);
                TextView tvNickName = (TextView) holder.getView(R.id.tvVoucherAppraiseNickname);
                GradeStarBar mScoreView = holder.getView(R.id.gsbVoucherAppraiseLevel);
                TextView tvComment = holder.getView(R.id.tvVoucherComment);
                mScoreView.setIntegerMark(true);
                // Reads the captured list by position rather than the item argument, so that list
                // must be the one the adapter was built on.
                if (unCommentListBean.get(position).form_uid != UserManager.getUserToken().userId) {
                    // Visibility is set on both branches because a recycled holder may arrive
                    // still collapsed from an earlier hidden row.
                    setVisibility(true, holder.itemView);
                    // from_gender 1 gives the title "his review of me". Any other value gives "her
                    // review of me".
                    if (unCommentListBean.get(position).from_gender==1){
                        mIdsView.setText("他对我的评价");
                    }else {
                        mIdsView.setText("她对我的评价");
                    }
                    headerImg.setHeadImageView(unCommentListBean.get(position).form_avatar);
                    tvNickName.setText(unCommentListBean.get(position).form_nickname);
                    mScoreView.setStarMark(unCommentListBean.get(position).score);
                    tvComment.setText(unCommentListBean.get(position).content);
                } else {
                    setVisibility(false, holder.itemView);
                }
            }
        };
    }

    /**
     * Hides or restores a row by both visibility and size: hiding sets GONE with 0×0 params, and
     * showing restores full width with wrap-content height. The cast requires the view to carry
     * RecyclerView.LayoutParams, as item views laid out by a RecyclerView do.
     */
    public void setVisibility(boolean isShow, View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (isShow) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        // Assigning the params back makes the view request a new layout, so the changed size takes
        // effect.
        view.setLayoutParams(params);
    }
}
