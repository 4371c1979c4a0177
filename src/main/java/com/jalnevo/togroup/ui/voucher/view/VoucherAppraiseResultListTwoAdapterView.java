/*
 * Shows a review that another participant wrote about the logged-in user, the mirror of
 * VoucherAppraiseResultListAdapterView. setData fills the heading, the reviewer's avatar and
 * nickname, the score and the comment only when the item's form_uid differs from the user id in
 * UserManager.getUserToken().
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
import com.jalnevo.togroup.view.GradeStarBar;
import com.jalnevo.togroup.view.img.HeadImgView;

public class VoucherAppraiseResultListTwoAdapterView extends BaseAdapterView {
    private final HeadImgView headerImageView;
    private final TextView tvVoucherAppraiseNickname;
    private final GradeStarBar gsbVoucherAppraiseLevel;
    private TextView tvVoucherComment;
    private final View emptyView;
    private final ImageView emptyIcon;
    private final TextView emptyConent;
    private final TextView tv_ids;
    private UnComListBean unCommentListBean;

    public VoucherAppraiseResultListTwoAdapterView(View itemView) {
        super(itemView);
        emptyView = itemView.findViewById(R.id.emptyView);
        emptyConent = itemView.findViewById(R.id.emptyContent);
        emptyIcon = itemView.findViewById(R.id.emptyIcon);

        tv_ids = itemView.findViewById(R.id.tv_ids);

        headerImageView = (HeadImgView) itemView.findViewById(R.id.headerImageView);
        tvVoucherAppraiseNickname = (TextView) itemView.findViewById(R.id.tvVoucherAppraiseNickname);
        gsbVoucherAppraiseLevel = (GradeStarBar) itemView.findViewById(R.id.gsbVoucherAppraiseLevel);
        tvVoucherComment = itemView.findViewById(R.id.tvVoucherComment);
        // Star marks are limited to whole numbers before any score is shown.
        gsbVoucherAppraiseLevel.setIntegerMark(true);
    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);

        unCommentListBean = ((VoucherAppraiseResultCellBean) adapterViewBean.getData()).getVoucherAppraiseCellBean();
        // A different author means someone else reviewed the current user; reviews the user wrote
        // are shown by VoucherAppraiseResultListAdapterView instead.
        if (unCommentListBean.form_uid != UserManager.getUserToken().userId) {
            // from_gender 1 selects the heading for "his review of me"; any other value selects
            // the heading for "her review of me".
            if (unCommentListBean.from_gender == 1) {
                tv_ids.setText("他对我的评价");
            } else {
                tv_ids.setText("她对我的评价");
            }
            // The avatar and nickname are the reviewer's (form_), who wrote about the current user.
            headerImageView.setHeadImageView(unCommentListBean.form_avatar);
            tvVoucherAppraiseNickname.setText(unCommentListBean.form_nickname);
            // The score goes on the star bar and the comment text beside it, both taken unchanged
            // from the item.
            gsbVoucherAppraiseLevel.setStarMark(unCommentListBean.score);
            tvVoucherComment.setText(unCommentListBean.content);
        }
    }
}
