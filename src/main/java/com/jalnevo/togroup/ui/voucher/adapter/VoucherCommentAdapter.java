/*
 * Builds a recycler adapter that shows each comment's avatar, nickname and star score in the
 * comment row layout.
 */
package com.jalnevo.togroup.ui.voucher.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UnComListBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.view.GradeStarBar;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;

public class VoucherCommentAdapter {

    /**
     * Delegates to applyListAdapter, which is protected, so a subclass can change the row binding.
     */
    public CommonRecyclerAdapter<UnComListBean> getAdapter(Activity activity, ArrayList<UnComListBean> list) {
        return applyListAdapter(activity, list);
    }


    protected CommonRecyclerAdapter<UnComListBean> applyListAdapter(Activity activity, ArrayList<UnComListBean> list) {
       return new CommonRecyclerAdapter<UnComListBean>(activity,list,R.layout.view_adapter_voucher_comment) {
           @Override
           public void bindData(RecyclerViewHolder holder, int position, UnComListBean item) {
               HeadImgView headerImageView = holder.getView(R.id.headerImageView);
               TextView tvVoucherAppraiseNickname = holder.getView(R.id.tvVoucherAppraiseNickname);
               GradeStarBar gradeStarBar = holder.getView(R.id.gsbVoucherAppraiseLevel);
               // Integer mode is switched on before the score is applied, on every bind.
               gradeStarBar.setIntegerMark(true);
               headerImageView.setHeadImageView(item.avatar);
               tvVoucherAppraiseNickname.setText(item.nickname);
               gradeStarBar.setStarMark(item.score);

           }
       };
    }



}
