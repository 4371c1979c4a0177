/*
 * Builds the RecyclerView adapter for a list of the user's published events, binding each
 * VoucherPublishBean into an adapter_item_voucher row. getAdapter stores the click listener and
 * the site tab on this object and then calls commonRecyclerAdapter, whose anonymous adapter reads
 * both fields on every bind and click. Each row shows profile, coupon and event fields, then
 * labels three action buttons (blue, red, yellow) from item.status when site is 0 or from site
 * otherwise. Button taps always pick their eventDispatch code from item.status and the needComment
 * or auditNum flags, never from site.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.VoucherPublishBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.MyExploreDetailsActivity;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;

public class VoucherPublishItemAdapter {
    /**
     * Both fields are read at bind and click time rather than copied into the adapter, so calling
     * getAdapter again on this instance changes the listener and site for adapters it already
     * returned.
     */
    private OnVoucherItemsClickListener onVoucherItemsClickListener;
    private int site;

    /**
     * @param site    0.优惠券 1.未支付 2.未审核 3.未报名 4.未评价 5.已评价
     */
    public CommonRecyclerAdapter<VoucherPublishBean> getAdapter(final Activity activity, ArrayList<VoucherPublishBean> mDatas, OnVoucherItemsClickListener onVoucherItemsClickListener,int site) {
        // These must be set before any row binds; calling commonRecyclerAdapter directly leaves
        // site at its default 0 and the listener unset.
        this.onVoucherItemsClickListener = onVoucherItemsClickListener;
        this.site = site;
        return commonRecyclerAdapter(activity, mDatas);
    }

    /**
     * Creates the row adapter over mDatas, passing the list to CommonRecyclerAdapter as is.
     */
    protected CommonRecyclerAdapter<VoucherPublishBean> commonRecyclerAdapter(final Activity activity, ArrayList<VoucherPublishBean> mDatas) {
        return new CommonRecyclerAdapter<VoucherPublishBean>(
                activity,
            mDatas , R.layout.adapter_item_voucher) {

            // Reassigned to the current holder's views on each bindData, so they only refer to the
            // right row within a single bind.
            private TextView tvVoucherBlue;
            private TextView tvVoucherRed;
            private TextView tvVoucherYellow;

            @Override
        public void bindData(RecyclerViewHolder holder, int pos, VoucherPublishBean item) {
            // bean is a final copy used by the event-area listener; the button listeners below
            // capture item directly.
            final VoucherPublishBean bean = item;
            ((LinearLayout) holder.getView(R.id.ll_event)).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Tapping the event area opens the details screen for this row's actId.
                    MyExploreDetailsActivity.intentMe(activity, bean.actId);
                }
            });
            HeadImgView headerImageView = (HeadImgView) holder.getView(R.id.headerImageView);
            TextView tv_gender = (TextView) holder.getView(R.id.tv_gender);
            TextView tv_age = (TextView) holder.getView(R.id.id_age_text);
            TextView tv_nickname = (TextView) holder.getView(R.id.tv_nickname);
            TextView tv_coupon_sta = (TextView) holder.getView(R.id.tv_coupon_sta);
            TextView tv_coupon_msg = (TextView) holder.getView(R.id.tv_coupon_msg);
            TextView tv_firstName = (TextView) holder.getView(R.id.tv_firstName);
            TextView tv_content = (TextView) holder.getView(R.id.tv_content);
            TextView tv_mode = (TextView) holder.getView(R.id.tv_mode);
            TextView tv_whoPay = (TextView) holder.getView(R.id.tv_whoPay);
            TextView tv_price = (TextView) holder.getView(R.id.tv_price);
            TextView tv_limitNum = (TextView) holder.getView(R.id.tv_limitNum);
            TextView tv_limitGender = (TextView) holder.getView(R.id.tvExploreLimitGender);
            TextView tv_beginTime = (TextView) holder.getView(R.id.tv_beginTime);
            TextView tv_endTime = (TextView) holder.getView(R.id.tv_endTime);
            TextView tv_location = (TextView) holder.getView(R.id.tv_location);
            TextView tv_distance = (TextView) holder.getView(R.id.tv_distance);
            tvVoucherBlue = (TextView) holder.getView(R.id.tvVoucherBlue);
            tvVoucherRed = (TextView) holder.getView(R.id.tvVoucherRed);
            tvVoucherYellow = (TextView) holder.getView(R.id.tvVoucherYellow);


            headerImageView.setHeadImageView(item.avatar);
            tv_gender.setText(item.getGenderString());
            tv_age.setText(item.getAgeString());
            // The nickname comes from the globally held profile, not from the item, so every row
            // shows the same name.
            tv_nickname.setText(ToGroupApplication.userProfileBean.nickname);
            //优惠券状态信息
            if (item.coupon_is_use == 1){//已用券
                // A used coupon with less equal to 0 is shown as having no threshold; any other
                // less value shows coupon_amount divided by 100 as the spend threshold.
                if (item.less == 0){
                    tv_coupon_sta.setText("已用券");
                    tv_coupon_msg.setText("(无门槛)");
                }else {
                    tv_coupon_sta.setText("已用券");
                    tv_coupon_msg.setText("(满"+item.coupon_amount/100+"可用)");
                }
            }else {
                // An unused coupon clears the message so text from a recycled row does not linger.
                tv_coupon_sta.setText("未用券");
                tv_coupon_msg.setText("");
            }
            tv_endTime.setText(item.getEndTimeString());
            tv_firstName.setText(item.secondName+"");
            tv_content.setText(item.content+"");
            tv_mode.setText(item.getModeString());
            tv_whoPay.setText(item.getwhoPayString());
            tv_price.setText(item.getPrice()+"");
            tv_limitNum.setText(item.getLimitNumString());
            tv_limitGender.setText(item.getLimitGenderString());
            tv_beginTime.setText(item.getBeginTimeString());
            tv_location.setText(item.location + "");
            // Distance is never shown in this list.
            tv_distance.setVisibility(View.GONE);

            //默认全部显示
            tvVoucherBlue.setVisibility(View.VISIBLE);
            tvVoucherRed.setVisibility(View.VISIBLE);
            tvVoucherYellow.setVisibility(View.VISIBLE);
            // The three buttons were just made visible because rows are recycled and the branches
            // below only hide or relabel. With site 0 the labels follow item.status; a status
            // outside 1 to 6 keeps all three visible with whatever text the recycled view last
            // had.
            if(site == 0){
                //状态不处理，显示几个控件由status控制
                switch (item.status){
                    case 1:
                        //待支付
                        tvVoucherBlue.setText("删除");
                        tvVoucherRed.setVisibility(View.GONE);
                        tvVoucherYellow.setText("支付");
                        break;
                    case 2:
                        //审核成功
                        if (item.auditNum == 0){//无需审核
                            tvVoucherBlue.setText("报名管理");
                            tvVoucherRed.setText("扫码确认赴约");
                            tvVoucherYellow.setVisibility(View.GONE);
                        }else {
                            tvVoucherBlue.setText("审批");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                        }

                        break;
                    case 3:
                        // A needComment other than 0 or 1 leaves all three buttons visible with
                        // their previous labels.
                        if (item.needComment ==0){
                            tvVoucherBlue.setVisibility(View.GONE);
                            tvVoucherRed.setText("报名记录");
                            tvVoucherYellow.setText("评价记录");
                        }else if (item.needComment ==1){//未评论
                            tvVoucherBlue.setVisibility(View.GONE);
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setText("评价");
                        }
                        break;
                    // Status 4 hides every action button.
                    case 4:
                        tvVoucherBlue.setVisibility(View.GONE);
                        tvVoucherRed.setVisibility(View.GONE);
                        tvVoucherYellow.setVisibility(View.GONE);
                        break;
                    case 5:
                        //违规活动
                        tvVoucherBlue.setText("违规");
                        tvVoucherRed.setVisibility(View.GONE);
                        tvVoucherYellow.setVisibility(View.GONE);
                        break;
                    case 6:
                        //活动结束
                        tvVoucherBlue.setText("活动已结束");
                        tvVoucherRed.setVisibility(View.GONE);
                        tvVoucherYellow.setVisibility(View.GONE);
                        break;
                }

            }else {
                //状态处理
                switch (site){
                    // Any other site uses a fixed layout per tab, whatever the item's status; a
                    // site above 5 leaves all three buttons visible with their old labels.
                    case 1:
                        //待支付
                        tvVoucherBlue.setText("删除");
                        tvVoucherRed.setVisibility(View.GONE);
                        tvVoucherYellow.setText("支付");
                        break;
                    case 2:
                        tvVoucherBlue.setText("审批");
                        tvVoucherRed.setVisibility(View.GONE);
                        tvVoucherYellow.setVisibility(View.GONE);
                        break;
                    // Unlike the status 2 layout, the scan label sits on the yellow button here.
                    case 3:
                        tvVoucherBlue.setText("报名管理");
                        tvVoucherRed.setVisibility(View.GONE);
                        tvVoucherYellow.setText("扫码确认赴约");
                        break;
                    case 4:
                        //未评价
                        tvVoucherBlue.setVisibility(View.GONE);
                        tvVoucherRed.setText("报名记录");
                        tvVoucherYellow.setText("评价");
                        break;
                    case 5:
                        // needComment 1 hides every button in this tab; a value other than 0 or 1
                        // leaves all three visible.
                        if (item.needComment ==0){
                            tvVoucherBlue.setVisibility(View.GONE);
                            tvVoucherRed.setText("报名记录");
                            tvVoucherYellow.setText("评价记录");
                        }else if (item.needComment ==1){//未评论
                            tvVoucherBlue.setVisibility(View.GONE);
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            // Clicks are dispatched by item.status, not by site, so a tab label and the code sent
            // can differ: in site 2 the blue button carries the approval label, yet an item with
            // status 1 sends 1. For status 2 the code is 3 when auditNum is 0 and 2 otherwise;
            // status 3 sends 4 only when needComment is 1; any other status sends nothing.
            tvVoucherBlue.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {

                    switch (item.status){
                        case 1:
                            //删除订单
                            //待支付
                            onVoucherItemsClickListener.eventDispatch(1,item);
                            break;
                        case 2:
                            if (item.auditNum == 0){//无需审核
                                //报名管理
                                onVoucherItemsClickListener.eventDispatch(3,item);
                            }else {
                                //审核
                                onVoucherItemsClickListener.eventDispatch(2,item);
                            }
                            break;
                        case 3:
                            if (item.needComment == 1) {
                                onVoucherItemsClickListener.eventDispatch(4,item);
                            }
                            break;
                    }
                }
            });
            // For status 2 the red button sends 6 when auditNum is 0; otherwise it sends 4 only if
            // needComment is 1. Statuses other than 2 and 3 send nothing.
            tvVoucherRed.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    switch (item.status){
                        case 2:
                            if (item.auditNum == 0){
                                //扫码
                                onVoucherItemsClickListener.eventDispatch(6,item);
                            }else {
                                if (item.needComment == 1) {
                                    onVoucherItemsClickListener.eventDispatch(4,item);
                                }
                            }
                            break;
                        case 3:
                            // The red button sends 4 whether or not a comment is pending;
                            // the blue button sends 4 only when a comment is pending.
                            onVoucherItemsClickListener.eventDispatch(4,item);
                            break;
                    }
                }
            });
            // Yellow sends 5 for status 1. For statuses 2 and 3 needComment 1 sends 7 first;
            // otherwise status 2 sends 6 when auditNum is 0 and status 3 sends 9 when needComment
            // is 0. Example: status 3 with needComment 0 gives 9, matching the comment-record
            // label set for it.
            tvVoucherYellow.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    switch (item.status){
                        case 1:
                            //支付
                            onVoucherItemsClickListener.eventDispatch(5,item);
                            break;
                        case 2:
                            if (item.needComment == 1){
                                onVoucherItemsClickListener.eventDispatch(7,item);
                            }else {
                                if (item.auditNum == 0){
                                    //扫码确认赴约
                                    onVoucherItemsClickListener.eventDispatch(6,item);
                                }
                            }
                            break;
                        case 3:
                            if (item.needComment == 1) {
                                onVoucherItemsClickListener.eventDispatch(7,item);
                            }else {
                                if (item.needComment == 0){
                                    onVoucherItemsClickListener.eventDispatch(9,item);
                                }
                            }
                            break;
                    }
                }
            });
        }
    };
    }

}
