/*
 * Shows the review the logged-in user wrote about another participant. setData compares the item's
 * form_uid with the user id from UserManager.getUserToken(). On a match it hides the placeholder
 * and fills a gender-dependent heading, the reviewed person's avatar and nickname, the star score
 * and the comment text. Otherwise it shows a generic empty placeholder instead.
 */
package com.jalnevo.togroup.ui.voucher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UnComListBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.VoucherAppraiseResultCellBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.GradeStarBar;
import com.jalnevo.togroup.view.img.HeadImgView;

public class VoucherAppraiseResultListAdapterView extends BaseAdapterView {
    private final HeadImgView headerImageView;
    private final TextView tvVoucherAppraiseNickname;
    private final GradeStarBar gsbVoucherAppraiseLevel;
    private TextView tvVoucherComment;
    private final View emptyView;
    private final ImageView emptyIcon;
    private final TextView emptyConent;
    private final TextView tv_ids;
    private UnComListBean unCommentListBean;

    public VoucherAppraiseResultListAdapterView(View itemView) {
        super(itemView);
        // The placeholder views are found inside the same itemView as the review views, so both
        // share one row.
        emptyView = itemView.findViewById(R.id.emptyView);
        emptyConent = itemView.findViewById(R.id.emptyContent);
        emptyIcon = itemView.findViewById(R.id.emptyIcon);

        tv_ids = itemView.findViewById(R.id.tv_ids);

        headerImageView = (HeadImgView) itemView.findViewById(R.id.headerImageView);
        tvVoucherAppraiseNickname = (TextView) itemView.findViewById(R.id.tvVoucherAppraiseNickname);
        gsbVoucherAppraiseLevel = (GradeStarBar) itemView.findViewById(R.id.gsbVoucherAppraiseLevel);
        tvVoucherComment = itemView.findViewById(R.id.tvVoucherComment);
        gsbVoucherAppraiseLevel.setIntegerMark(true);
    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);

        unCommentListBean = ((VoucherAppraiseResultCellBean) adapterViewBean.getData()).getVoucherAppraiseCellBean();
        // A match means the current user wrote this review, so the to_ fields describe the person
        // reviewed.
        if (unCommentListBean.form_uid == UserManager.getUserToken().userId) {
            emptyView.setVisibility(View.GONE);
            // to_gender 1 gives the heading for "my review of him"; any other value, including 0,
            // gives the heading for "my review of her".
            if (unCommentListBean.to_gender == 1) {
                tv_ids.setText("我对他的评价");
            } else {
                tv_ids.setText("我对她的评价");
            }
            headerImageView.setHeadImageView(unCommentListBean.to_avatar);
            tvVoucherAppraiseNickname.setText(unCommentListBean.to_nickname);
            // The score goes to a star bar that the constructor limits to whole-number marks.
            gsbVoucherAppraiseLevel.setStarMark(unCommentListBean.score);
            tvVoucherComment.setText(unCommentListBean.content);
        } else {
            // Only this branch shows emptyView. The authored branch hides it.
            emptyView.setVisibility(View.VISIBLE);
            // The text comes from the there_nothing_here string resource through
            // StringUtil.getStrings.
            String empty = StringUtil.getStrings(R.string.there_nothing_here);
            emptyConent.setText(empty);
            emptyIcon.setImageResource(R.mipmap.img_tongyong);
        }
    }
}
