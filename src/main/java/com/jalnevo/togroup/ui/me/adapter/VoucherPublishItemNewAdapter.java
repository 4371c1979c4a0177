/*
 * Builds the list adapter for a user's published voucher events and binds each row's header, event
 * details, first picture and up to three action buttons. getAdapter stores the click listener and
 * a site mode on this object, then creates a CommonRecyclerAdapter whose bindData reads both on
 * every bind. When site is 0 the button labels follow item.status, and other sites pick a fixed
 * label set. The click handlers always switch on item.status and pass a numeric code with the item
 * to OnVoucherItemsClickListener.eventDispatch. Tapping the row body opens
 * MyExploreDetailsActivity for the item's actId.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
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
import com.jalnevo.togroup.ui.home.fragment.adapter.ExplorNewAdapters;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VoucherPublishItemNewAdapter {
    /**
     * Label mode for the action buttons: 0 derives them from each item's status, and 1 to 5 select
     * a fixed set. Any other value leaves all three buttons visible with whatever text they
     * already hold.
     */
    private int site;
    /**
     * Scratch list for the current row's picture URLs; bindData replaces it with a new list on
     * every bind, so it only holds the pictures of the last bound row.
     */
    private List<String> picture ;
    /**
     * Receiver of the action-button codes, set by getAdapter and read when a button is clicked
     * rather than when the adapter is built.
     */
    private OnVoucherItemsClickListener onVoucherItemsClickListener;

    public VoucherPublishItemNewAdapter() {
        picture = new ArrayList<String>();
    }

    /**
     * Stores the listener and site on this instance before building the adapter. Calling
     * getAdapter again on the same instance therefore changes both for adapters it returned
     * earlier, because their bind and click code reads these fields.
     */
    public CommonRecyclerAdapter<VoucherPublishBean> getAdapter(Activity activity, ArrayList<VoucherPublishBean> list, OnVoucherItemsClickListener onVoucherItemsClickListener, int site) {
        this.onVoucherItemsClickListener = onVoucherItemsClickListener;
        this.site = site;
        return commonRecyclerAdapter(activity, list);
    }

    protected CommonRecyclerAdapter<VoucherPublishBean> commonRecyclerAdapter(Activity activity, ArrayList<VoucherPublishBean> list) {
        return new CommonRecyclerAdapter<VoucherPublishBean>(activity, list, R.layout.adapter_item_voucher_new) {
           // Reassigned from the holder at each bind and not used by the click listeners, so they
           // only refer to the views of the most recent row.
           private TextView tvVoucherBlue, tvVoucherYellow, tvVoucherRed;
            @Override
            public void bindData(RecyclerViewHolder helper, int position,final VoucherPublishBean item) {
                LinearLayout llEvent = (LinearLayout) helper.getView(R.id.ll_event);
                // The whole event block opens the details screen for this row's actId; item is the
                // final bind parameter, so each listener keeps the item it was bound with.
                llEvent.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        MyExploreDetailsActivity.intentMe(activity, item.actId);

                    }
                });
                HeadImgView headerImageView = (HeadImgView) helper.getView(R.id.headerImageView);
                TextView id_age_text = (TextView) helper.getView(R.id.id_age_text);
                TextView tv_nickname = (TextView) helper.getView(R.id.tv_nickname);
                ImageView id_sex_img = (ImageView) helper.getView(R.id.id_sex_img);
                LinearLayout id_sex_bg = (LinearLayout) helper.getView(R.id.id_sex_bg);
                // Any gender string other than "男" gets the women's background and icon, including
                // empty or unknown values.
                if (item.getGenderString().equals("男")) {
                    id_sex_bg.setBackgroundResource(R.mipmap.evidence_man_bg);
                    id_sex_img.setImageResource(R.mipmap.evidence_man);
                } else {
                    id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_women);
                    id_sex_img.setImageResource(R.mipmap.evidence_women);
                }
                headerImageView.setHeadImageView(item.avatar);
                id_age_text.setText(item.getAgeString());
                // The nickname comes from the application-wide user profile, not from the item, so
                // every row shows the same name.
                tv_nickname.setText(ToGroupApplication.userProfileBean.nickname);
                ((TextView) helper.getView(R.id.tv_action)).setText(item.title);
                ((TextView) helper.getView(R.id.tv_status)).setText(item.getStatusString(item));
                ((TextView) helper.getView(R.id.tv_pay)).setText(item.getModeString()+" "+item.getwhoPayString()+
                        item.getPrice() + item.getLimitNumString());
                ((TextView) helper.getView(R.id.tv_kind)).setText("" + item.secondName);
                ((TextView) helper.getView(R.id.tv_time)).setText(item.getBeginTimeString() + "-" + item.getEndTimeString());

                // The item's pictures string is split by ConvertUtil.stringToList, and only its
                // first entry is used below.
                picture = new ArrayList<>();
                picture.addAll(ConvertUtil.stringToList(item.pictures));

                ImageView id_voucher_image = (ImageView) helper.getView(R.id.id_voucher_image);
                if(picture.size() > 0) {
                    // Only a first entry that StringUtil.isVideoImage rejects is shown, cropped
                    // square by ExplorNewAdapters.CropSquareTransformation and stretched to the
                    // view bounds by FIT_XY.
                    if(!StringUtil.isVideoImage(picture.get(0))) {
                        id_voucher_image.setScaleType(ImageView.ScaleType.FIT_XY);
                        id_voucher_image.setVisibility(View.VISIBLE);
                        Picasso.with(activity).load(picture.get(0)).transform(new ExplorNewAdapters.CropSquareTransformation()).into(id_voucher_image);
                    }else{
                        // Cancelling matters because holders are recycled: a Picasso load started
                        // for an earlier row could otherwise still finish into this hidden view.
                        Picasso.with(activity).cancelRequest(id_voucher_image);
                        id_voucher_image.setVisibility(View.GONE);
                    }

                }else{
                    id_voucher_image.setVisibility(View.GONE);
                }
                ((TextView) helper.getView(R.id.tv_type)).setText(item.getLimitGenderString());
                ((TextView) helper.getView(R.id.tv_addres)).setText(""+item.location);
                ((TextView) helper.getView(R.id.tv_distance)).setText(item.getDistanceString());
                tvVoucherBlue = (TextView) helper.getView(R.id.tvVoucherBlue);
                tvVoucherYellow = (TextView) helper.getView(R.id.tvVoucherYellow);
                tvVoucherRed = (TextView) helper.getView(R.id.tvVoucherRed);
                // All three buttons are made visible again before the switches hide some, because
                // holders are reused and a button hidden for one row would otherwise stay hidden
                // for the next. Texts are not reset, so any case that keeps a button visible must
                // also set its text.
                tvVoucherBlue.setVisibility(View.VISIBLE);
                tvVoucherRed.setVisibility(View.VISIBLE);
                tvVoucherYellow.setVisibility(View.VISIBLE);

                // Site 0 maps status to labels: 1 gives delete and pay, 2 gives approval or signup
                // management with scan confirm, 3 gives records or review depending on
                // needComment, 4 no buttons, 5 violation and 6 event ended. Statuses outside 1 to
                // 6 leave all three buttons visible.
                if(site == 0){
                    switch (item.status){
                        case 1:
                            tvVoucherBlue.setText("删除");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setText("支付");
                            break;
                        case 2:
                            // Approval is offered only while entries await audit and the event is
                            // not full. For example, auditNum 3, num 4 and limitNum 10 show only
                            // the approval button, while num 10 of limitNum 10 falls to the else
                            // branch and shows management plus scan confirm.
                            if(item.auditNum != 0 && item.num < item.limitNum){
                                tvVoucherBlue.setText("审批");
                                tvVoucherRed.setVisibility(View.GONE);
                                tvVoucherYellow.setVisibility(View.GONE);
                            }else {
                                tvVoucherBlue.setText("报名管理");
                                tvVoucherRed.setText("扫码确认赴约");
                                tvVoucherYellow.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            // If needComment is neither 0 nor 1, this case hides and relabels
                            // nothing.
                            if(item.needComment == 0){//不需要评论
                                tvVoucherBlue.setVisibility(View.GONE);
                                tvVoucherRed.setText("报名记录");
                                tvVoucherYellow.setText("评价记录");

                            }else if(item.needComment == 1){//需要评论
                                tvVoucherBlue.setVisibility(View.GONE);
                                tvVoucherRed.setVisibility(View.GONE);
                                tvVoucherYellow.setText("评价");
                            }
                            break;
                        case 4:
                            tvVoucherBlue.setVisibility(View.GONE);
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                            break;
                        case 5:
                            tvVoucherBlue.setText("违规");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                            break;
                        case 6:
                            tvVoucherBlue.setText("活动已结束");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                            break;
                    }
                }else{
                    // For other sites the labels depend only on site (and on needComment for site
                    // 5), not on the item's status, while the click handlers below still switch on
                    // item.status.
                    switch (site){
                        case 1:
                            tvVoucherBlue.setText("删除");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setText("支付");
                            break;
                        case 2:
                            tvVoucherBlue.setText("审批");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setVisibility(View.GONE);
                            break;
                        case 3:
                            tvVoucherBlue.setText("报名管理");
                            tvVoucherRed.setVisibility(View.GONE);
                            tvVoucherYellow.setText("扫码确认赴约");
                            break;
                        case 4:
                            tvVoucherBlue.setVisibility(View.GONE);
                            tvVoucherRed.setText("报名记录");
                            tvVoucherYellow.setText("评价");
                            break;
                        case 5:
                            if(item.needComment == 0){//不需要评论
                                tvVoucherBlue.setVisibility(View.GONE);
                                tvVoucherRed.setText("报名记录");
                                tvVoucherYellow.setText("评价记录");

                            }else if(item.needComment == 1){//需要评论
                                tvVoucherBlue.setVisibility(View.GONE);
                                tvVoucherRed.setVisibility(View.GONE);
                                tvVoucherYellow.setVisibility(View.GONE);
                            }
                            break;
                    }
                }



                // Blue button codes by status: 1 sends 1, 2 sends 2 when the approval condition
                // holds and 3 otherwise, and 3 sends 4 only when needComment is 1. Other statuses
                // send nothing.
                tvVoucherBlue.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        switch (item.status){
                            case 1:
                                onVoucherItemsClickListener.eventDispatch(1, item);
                                break;
                            case 2:
                                if(item.auditNum != 0 && item.num < item.limitNum){
                                    onVoucherItemsClickListener.eventDispatch(2, item);
                                }else{
                                    onVoucherItemsClickListener.eventDispatch(3, item);
                                }
                                break;
                            case 3:
                                if(item.needComment == 1){
                                    onVoucherItemsClickListener.eventDispatch(4, item);
                                }
                                break;
                        }
                    }
                });
                // Red button: status 2 sends 6 outside the approval condition, matching the
                // scan-confirm label, and inside it sends 4 only when needComment is 1. Status 3
                // always sends 4, the code behind the records label shown when needComment is 0.
                tvVoucherRed.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        switch (item.status){
                            case 2:
                                if(item.auditNum != 0 && item.num < item.limitNum){
                                    if(item.needComment == 1){
                                        onVoucherItemsClickListener.eventDispatch(4, item);
                                    }
                                }else{
                                    onVoucherItemsClickListener.eventDispatch(6, item);
                                }
                                break;
                            case 3:
                                onVoucherItemsClickListener.eventDispatch(4, item);
                                break;
                        }
                    }
                });
                tvVoucherYellow.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // With status 2 this button shows only on site 3, labelled for the scan,
                        // so it sends code 6.
                        switch (item.status){
                            // Status 1 sends 5 for the pay label; status 3 sends 7 when a review
                            // is needed and 9 for the review-records label when it is not.
                            case 1:
                                onVoucherItemsClickListener.eventDispatch(5, item);
                                break;
                            case 2:
                                onVoucherItemsClickListener.eventDispatch(6, item);
                                break;
                            case 3:
                                if(item.needComment == 1){
                                    onVoucherItemsClickListener.eventDispatch(7, item);
                                }else if(item.needComment == 0){
                                    onVoucherItemsClickListener.eventDispatch(9, item);
                                }
                                break;
                        }
                    }
                });
            }
        };
    }

}
