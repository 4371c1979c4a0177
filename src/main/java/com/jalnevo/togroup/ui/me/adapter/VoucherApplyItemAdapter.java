/*
 * Builds a RecyclerView adapter that binds VoucherApplyBean rows into the adapter_item_voucher
 * layout. Each row shows the person's profile, coupon state, event details and times, plus three
 * action buttons: blue, red and yellow. A caller first invokes getAdapter, which stores the click
 * listener and a site value in fields and then creates the adapter through commonRecyclerAdapter.
 * Every later bindData reads those fields through the outer instance. With site 0 the button
 * labels follow each item's status, and any other site picks labels from site alone. Clicks always
 * switch on the item's status and pass numeric codes to OnVoucherItemsClickListener.eventDispatch.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.VoucherApplyBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.MyExploreDetailsActivity;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;

/**
 * Holds no rows itself. It only carries the listener and site that the returned adapter reads on
 * every bind, so one instance's settings apply to all adapters it has produced.
 */
public class VoucherApplyItemAdapter {


    /**
     * Receives every button action. It must be non-null before any click whose status case
     * dispatches, because the click handlers call it directly.
     */
    private OnVoucherItemsClickListener onVoucherItemsClickListener;
    /**
     * Chooses the button layout. 0 means labels follow each item's status, while 1 to 5 give every
     * row the layout of that status. It is read at bind time, not when the adapter is created.
     */
    private int site;

    public VoucherApplyItemAdapter() {
    }

    /**
     * Stores the listener and site before building the adapter, because the anonymous adapter
     * reads them from these fields rather than from parameters. Calling this again on the same
     * instance also changes the behaviour of adapters it returned earlier.
     */
    public CommonRecyclerAdapter<VoucherApplyBean> getAdapter(Activity activity, final ArrayList<VoucherApplyBean> dataList, OnVoucherItemsClickListener onVoucherItemsClickListener, int site) {
        this.onVoucherItemsClickListener = onVoucherItemsClickListener;
        this.site = site;
        return commonRecyclerAdapter(activity, dataList);
    }

    /**
     * Wraps dataList in a CommonRecyclerAdapter subclass using the adapter_item_voucher layout. A
     * subclass may override this method while getAdapter still sets the fields first.
     */
    protected CommonRecyclerAdapter<VoucherApplyBean> commonRecyclerAdapter(final Activity activity, final ArrayList<VoucherApplyBean> dataList) {
        return new CommonRecyclerAdapter<VoucherApplyBean>(activity, dataList, R.layout.adapter_item_voucher) {

            // Runs for each row with a holder that may still hold state from an earlier item. For
            // that reason every varying view is set explicitly: the three buttons are made visible
            // and then hidden case by case, and the header listener is cleared when there is no
            // user.
            @Override
            public void bindData(RecyclerViewHolder holder, int i, final VoucherApplyBean item) {

                ((LinearLayout) holder.getView(R.id.ll_event)).setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The listener is replaced on every bind and captures the final item, so a
                        // click always opens the actId of the item currently bound to this holder.
                        MyExploreDetailsActivity.intentMe(activity,item.actId);
                    }
                });
                HeadImgView header = (HeadImgView) holder.getView(R.id.headerImageView);//头像
                TextView gender = (TextView) holder.getView(R.id.tv_gender);                //性别
                TextView age = (TextView) holder.getView(R.id.id_age_text);                //年龄
                TextView nickname = (TextView) holder.getView(R.id.tv_nickname);             //昵称

                TextView couponSta = (TextView) holder.getView(R.id.tv_coupon_sta);              //用券状态

                TextView couponMsg = (TextView) holder.getView(R.id.tv_coupon_msg);              //状态-信息-无门槛-满多少可用

                TextView firstName = (TextView) holder.getView(R.id.tv_firstName);        //活动类型
                TextView content = (TextView) holder.getView(R.id.tv_content);         //活动内容
                TextView mode = (TextView) holder.getView(R.id.tv_mode);               //体验方式
                TextView whoPay = (TextView) holder.getView(R.id.tv_whoPay);           //体验费用
                TextView price = (TextView) holder.getView(R.id.tv_price);             //体验金额
                TextView limitNum = (TextView) holder.getView(R.id.tv_limitNum);           //限制人数
                TextView limitGender = (TextView) holder.getView(R.id.tvExploreLimitGender);       //限制性别
                TextView beginTime = (TextView) holder.getView(R.id.tv_beginTime);     //用户开始时间
                TextView endTime = (TextView) holder.getView(R.id.tv_endTime);         //用户结束时间

                TextView location = (TextView) holder.getView(R.id.tv_location);           //地址
                TextView distance = (TextView) holder.getView(R.id.tv_distance);           //距离


                TextView tvVoucherBlue = (TextView) holder.getView(R.id.tvVoucherBlue);
                TextView tvVoucherRed = (TextView) holder.getView(R.id.tvVoucherRed);
                TextView tvVoucherYellow = (TextView) holder.getView(R.id.tvVoucherYellow);


                header.setHeadImageView(item.avatar);
                //点击跳转个人主页
                if (item.userId != 0L) {
                    header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FriendDetailsNewActivity.intentMe(activity, item.userId);
                        }
                    });
                } else {
                    // A userId of 0 counts as no user. Clearing the listener matters because the
                    // holder is reused; without it, such a row would still open the previous row's
                    // profile.
                    header.setOnClickListener(null);
                }

                gender.setText(item.getGenderString());
                age.setText(item.getAgeString());
                // A null nickname clears the text.
                if (item.nickname != null) {
                    nickname.setText(item.nickname);
                } else {
                    nickname.setText("");
                }

                endTime.setText(item.getEndTimeString());
                // A coupon_is_use of 1 marks a used coupon, and any other value shows 未用券 with an
                // empty message. For a used coupon, a less of 0 shows 无门槛. Otherwise coupon_amount
                // divided by 100 is placed in the threshold message.
                if (item.coupon_is_use == 1) {
                    if (item.less == 0) {
                        couponSta.setText("已用券");
                        couponMsg.setText("(无门槛)");
                    } else {
                        couponSta.setText("已用券");
                        couponMsg.setText("(满" + item.coupon_amount / 100 + "可用)");
                    }
                } else {
                    couponSta.setText("未用券");
                    couponMsg.setText("");
                }
                // String concatenation turns a null field into the text null. The same applies to
                // content, price and location below.
                firstName.setText(""+item.secondName);
                content.setText(""+item.content);
                mode.setText(item.getModeString());
                whoPay.setText(item.getwhoPayString());
                price.setText(""+item.getPrice());
                limitNum.setText(item.getLimitNumString());
                limitGender.setText(item.getLimitGenderString());
                beginTime.setText(item.getBeginTimeString());
                location.setText(""+item.location);
                // Distance is hidden in this layout. The three buttons are reset to visible so
                // that each case below only hides what it does not use; a recycled row would
                // otherwise keep an earlier row's hidden buttons.
                distance.setVisibility(View.GONE);
                tvVoucherBlue.setVisibility(View.VISIBLE);
                tvVoucherRed.setVisibility(View.VISIBLE);
                tvVoucherYellow.setVisibility(View.VISIBLE);


                // Site 0 derives the buttons from item.status. A status with no case, such as 5,
                // falls to default and shows only the blue button with 活动已结束.
                if (VoucherApplyItemAdapter.this.site==0){
                    switch (item.status){
                        case 1:{//未支付
                            tvVoucherBlue.setText("删除");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setText("支付");
                            break;}
                        case 2: {//未审核--已提交
                            tvVoucherBlue.setText("查看凭证");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                            break;
                        }
                        case 3:{//已支付--约会未见面
                            tvVoucherBlue.setText("查看凭证");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);

                            break;
                        }
                        case 4: {//已成见－－评价
                            // needComment 0 labels yellow 查看评价 and any other value labels it 评价.
                            // In both cases blue and red are hidden, leaving yellow as the only
                            // button.
                            if (item.needComment==0){//查看评测
                                tvVoucherBlue.setVisibility(View.GONE);
                                tvVoucherRed.setVisibility(View.GONE);
                                tvVoucherYellow.setText("查看评价");
                            }else{//前往评测
                                tvVoucherBlue.setVisibility(View.GONE);
                                tvVoucherRed.setVisibility(View.GONE);
                                tvVoucherYellow.setText("评价");
                            }

                            break;
                        }
                        case 6:{//已拒绝
                            // Traced through: with needComment 1 every button ends hidden, because
                            // blue and yellow are set to GONE and red is hidden after its text is
                            // set. Otherwise blue stays visible, and its second setText leaves it
                            // reading 已拒绝.
                            if (item.needComment==1){
                                tvVoucherRed.setText("未扫码确认");
                                tvVoucherBlue.setVisibility(View.GONE);
                                tvVoucherYellow.setVisibility(View.GONE);
                                tvVoucherBlue.setText("已拒绝");
                                tvVoucherRed.setVisibility(View.GONE);
                                tvVoucherYellow.setVisibility(View.GONE);
                            }else {
                                tvVoucherBlue.setText("审核未通过");
                                tvVoucherRed.setVisibility(View.GONE);
                                tvVoucherYellow.setVisibility(View.GONE);
                                tvVoucherBlue.setText("已拒绝");
                                tvVoucherRed.setVisibility(View.GONE);
                                tvVoucherYellow.setVisibility(View.GONE);
                            }
                            break;
                        }
                        case 7: {//已拒绝
                            tvVoucherBlue.setText("已拒绝");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                            break;
                        }
                        case 8:{//活动已结束
                            tvVoucherBlue.setText("活动已结束");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                            break;
                        }
                        default:{
                            tvVoucherBlue.setText("活动已结束");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                            break;
                        }
                    }
                }else {
                    // A nonzero site stands in for the status, so every row gets the same buttons.
                    // A site outside 1 to 5 matches no case and leaves all three buttons visible
                    // with the text from the layout or an earlier bind.
                    switch (VoucherApplyItemAdapter.this.site){
                        case 1:{//未支付
                            tvVoucherBlue.setText("删除");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setText("支付");
                            break;}
                        case 2: {//未审核
                            tvVoucherBlue.setText("查看凭证");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                            break;
                        }
                        case 3:{//已支付
                            tvVoucherBlue.setText("查看凭证");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                            break;
                        }
                        case 4: {//已成见
                            tvVoucherBlue.setVisibility(View.GONE);
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setText("评价");
                            break;
                        }
                        case 5:{//扫码完成
                            tvVoucherBlue.setVisibility(View.GONE);
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setText("查看评价");
                            break;
                        }
                    }
                }

                // Blue sends code 1 for status 1 and code 8 for statuses 2 and 3, and shows a
                // toast for status 5. Any other status does nothing. The switch reads item.status
                // even when site chose the labels.
                tvVoucherBlue.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        switch (item.status){
                            case 1:{//未支付
                                onVoucherItemsClickListener.eventDispatch(1,item);
                                break;}
                            case 5:{
                                ToastUtil.toast("未扫码确认");
                                break;
                            }
                            case 2:{//未审核
                                onVoucherItemsClickListener.eventDispatch(8,item);
                                break;
                            }
                            case 3:{//已支付
                                onVoucherItemsClickListener.eventDispatch(8,item);
                                break;
                            }
                        }
                    }
                });

                // Red acts only for status 3, where needComment 0 sends code 3 and any other value
                // sends code 4. It also shows a toast for status 5. Under site 0 the red button is
                // hidden for status 3.
                tvVoucherRed.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        switch (item.status){
                            case 3:{//已支付
                                if (item.needComment==0){
                                    onVoucherItemsClickListener.eventDispatch(3, item);
                                }else{
                                    onVoucherItemsClickListener.eventDispatch(4, item);
                                }
                                break;}
                            case 5:{
                                ToastUtil.toast("未扫码确认");
                                break;
                            }
                        }
                    }
                });

                // Yellow sends code 15 for status 1. For statuses 3 and 4, needComment 1 sends
                // code 7 and 0 sends code 9, while any other needComment value does nothing.
                // Status 5 only shows a toast.
                tvVoucherYellow.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        switch (item.status){
                            case 1:{//未支付
                                onVoucherItemsClickListener.eventDispatch(15, item);
                                break;}
                            case 5:{//已未扫码确认
                                ToastUtil.toast("未扫码确认，暂时无法评价");
                                break;
                            }
                            case 3:{//已支付
                                if (item.needComment==1){//前往评测
                                    onVoucherItemsClickListener.eventDispatch(7, item);
                                }else if (item.needComment==0){//查看评测
                                    onVoucherItemsClickListener.eventDispatch(9, item);
                                }
                                break;
                            }
                            case 4:{//已成见
                                if (item.needComment==1){//前往评测
                                    onVoucherItemsClickListener.eventDispatch(7, item);
                                }else if (item.needComment==0){//查看评测
                                    onVoucherItemsClickListener.eventDispatch(9, item);
                                }
                                break;
                            }
                        }
                    }
                });
            }
        };
    }
}
