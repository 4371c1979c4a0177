/*
 * Shows one participant still awaiting a review and collects the current user's star mark and text
 * for them. setData binds the avatar and nickname and hooks the star bar. getAppraise, called by
 * outside code, packs the bean's applyId, the trimmed text and the latest mark into a
 * ReqAppraiseComment, so setData must run before it.
 */
package com.jalnevo.togroup.ui.voucher.view;

import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UnCommentListBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.VoucherAppraiseCellBean;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAppraiseComment;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.view.ContainsEmojiEditText;
import com.jalnevo.togroup.view.GradeStarBar;
import com.jalnevo.togroup.view.img.HeadImgView;

public class VoucherAppraiseListAdapterView extends BaseAdapterView {
    private HeadImgView headerImageView;
    private TextView tvVoucherAppraiseNickname;
    private GradeStarBar gsbVoucherAppraiseLevel;
    private ContainsEmojiEditText cetViycgerContent;

    private UnCommentListBean unCommentListBean;
    /**
     * Stays -1 until the star bar reports a change, and that -1 goes into the request if the user
     * never rates.
     */
    private int markLevel = -1;
    public VoucherAppraiseListAdapterView(View itemView) {
        super(itemView);

        headerImageView = (HeadImgView) itemView.findViewById(R.id.headerImageView);
        tvVoucherAppraiseNickname = (TextView) itemView.findViewById(R.id.tvVoucherAppraiseNickname);
        gsbVoucherAppraiseLevel = (GradeStarBar) itemView.findViewById(R.id.gsbVoucherAppraiseLevel);
        cetViycgerContent = (ContainsEmojiEditText) itemView.findViewById(R.id.cetViycgerContent);
        // Requests whole-number marks from the star bar; the listener still truncates with (int),
        // so a mark of 4.0 gives 4.
        gsbVoucherAppraiseLevel.setIntegerMark(true);
    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);
        unCommentListBean = ((VoucherAppraiseCellBean) adapterViewBean.getData()).getVoucherAppraiseCellBean();

        headerImageView.setHeadImageView(unCommentListBean.avatar);
        tvVoucherAppraiseNickname.setText(unCommentListBean.nickname);
        this.initListener();
    }

    private void initListener() {
        gsbVoucherAppraiseLevel.setOnStarChangeListener(new GradeStarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Overwritten on every change, so only the last mark the user picked is kept.
                markLevel = (int) mark;
            }
        });
    }

    /**
     * 获取评价内容
     *
     * @return 评价请求体
     */
    public ReqAppraiseComment getAppraise() {
        // Trimmed, so a blank entry is sent as an empty string.
        String content = cetViycgerContent.getText().toString().trim();
        return ReqAppraiseComment.create(unCommentListBean.applyId, content, markLevel);
    }

}
