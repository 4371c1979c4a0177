/*
 * Builds a RecyclerView adapter that binds VoucherApplyBean rows into the
 * adapter_item_voucher_news layout. Each row shows a status label, a profile header with a gender
 * badge, condensed event text, an optional cover image loaded with Picasso, the distance and three
 * action buttons. getAdapter must run first; it stores the listener and a site value in fields
 * that every bindData reads through the outer instance. Under site 0, the buttons follow the
 * item's status. For status 4 they and the label also follow needComment and whether joinEndTime
 * is still ahead of the current time. Clicks always switch on item.status and pass numeric codes
 * to OnVoucherItemsClickListener.eventDispatch.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.VoucherApplyBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.MyExploreDetailsActivity;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.home.fragment.adapter.ExplorNewAdapters;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no rows itself. It keeps the listener, site and a scratch picture list used by the adapter
 * that getAdapter returns.
 */
public class VoucherApplyItemNewAdapter {
    /**
     * Scratch list for the current row's picture URLs. bindData replaces it with a new list on
     * each call and reads it only within that call, so nothing carries over between rows.
     */
    private List<String> picture = new ArrayList<>();

    /**
     * Receives every button action. It must be non-null before any click whose status case
     * dispatches, because the handlers call it directly.
     */
    private OnVoucherItemsClickListener onVoucherItemsClickListener;
    /**
     * 0 means the button labels follow each item's status, while 1 to 5 give every row the layout
     * of that status. It is read at bind time.
     */
    private int site;

    public VoucherApplyItemNewAdapter() {
    }

    /**
     * Sets the listener and site before creating the adapter, because the anonymous adapter reads
     * these fields on each bind. A second call on the same instance therefore also affects
     * adapters returned earlier.
     */
    public CommonRecyclerAdapter<VoucherApplyBean> getAdapter(Activity activity, final ArrayList<VoucherApplyBean> dataList, OnVoucherItemsClickListener onVoucherItemsClickListener, int site) {
        this.onVoucherItemsClickListener = onVoucherItemsClickListener;
        this.site = site;
        return commonRecyclerAdapter(activity, dataList);
    }

    /**
     * Wraps dataList in a CommonRecyclerAdapter subclass using the adapter_item_voucher_news
     * layout. A subclass may override this while getAdapter still sets the fields first.
     */
    protected CommonRecyclerAdapter<VoucherApplyBean> commonRecyclerAdapter(final Activity activity, final ArrayList<VoucherApplyBean> dataList) {
        return new CommonRecyclerAdapter<VoucherApplyBean>(activity, dataList, R.layout.adapter_item_voucher_news) {

            // Runs for each row with a possibly recycled holder. Every view whose state varies is
            // set here: visibility, image, text and click listeners. Values left over from a
            // previous item would otherwise remain.
            @Override
            public void bindData(RecyclerViewHolder holder, int i, final VoucherApplyBean item) {

                ((LinearLayout) holder.getView(R.id.ll_event)).setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        MyExploreDetailsActivity.intentMe(activity,item.actId);
                    }
                });
                HeadImgView header = (HeadImgView) holder.getView(R.id.headerImageView);//头像
                TextView age = (TextView) holder.getView(R.id.id_age_text);                //年龄
                TextView nickname = (TextView) holder.getView(R.id.tv_nickname);             //昵称
                ImageView sex = (ImageView) holder.getView(R.id.id_sex_img);//性别
                LinearLayout sex_bg = (LinearLayout) holder.getView(R.id.id_sex_bg);//性别背景

                // Only an exact 男 from getGenderString selects the male badge. Any other string,
                // including an empty one, gets the female background and icon.
                if (item.getGenderString().equals("男")) {
                    sex_bg.setBackgroundResource(R.mipmap.evidence_man_bg);
                    sex.setImageResource(R.mipmap.evidence_man);
                } else {
                    sex_bg.setBackgroundResource(R.mipmap.sex_bg_women);
                    sex.setImageResource(R.mipmap.evidence_women);
                }
                TextView status = (TextView) holder.getView(R.id.tv_statue);
                // Maps status 1 to 8 to a label. For status 4, needComment 1 shows 待评价 and 0 shows
                // 待赴约 while joinEndTime is later than System.currentTimeMillis, otherwise 已完成. A
                // needComment other than 0 or 1, or a status outside 1 to 8, sets no text, so the
                // label keeps what the reused holder last showed.
                switch (item.status) {
                    case 1:
                        status.setText("待支付");
                        break;
                    case 2:
                        status.setText("待审核");
                        break;
                    case 3:
                        status.setText("待赴约");
                        break;
                    case 4:
                        if (item.needComment == 1) {

                            status.setText("待评价");
                        } else if (item.needComment == 0) {
                            if (item.joinEndTime>System.currentTimeMillis()){
                                status.setText("待赴约");
                            }else {
                                status.setText("已完成");

                            }

                        }
                        break;
                    case 5:
                        status.setText("已完成");
                        break;
                    case 6:
                        status.setText("审核未通过");
                        break;
                    case 7:
                        status.setText("系统自动拒绝");
                        break;
                    case 8:
                        status.setText("关闭");
                        break;
                }
                header.setHeadImageView(item.avatar);
                age.setText(item.getAgeString());
                nickname.setText(item.nickname);


                TextView action = (TextView) holder.getView(R.id.tv_action); //活动标题

                // A null or empty title falls back to content. A present title is shown through
                // concatenation.
                action.setText(TextUtils.isEmpty(item.title) ? item.content : "" + item.title);

                TextView pay = (TextView) holder.getView(R.id.tv_pay); //体验方式 谁付钱 多少 参与人数

                // Mode, a space, then payer, price and limit are joined with no further separator.
                // For example, mode A, payer B, price 50 and limit C give "A B50C".
                pay.setText(item.getModeString() + " " + item.getwhoPayString() + item.getPrice() + item.getLimitNumString());

                TextView type = (TextView) holder.getView(R.id.tv_type); //活动类型

                type.setText("" + item.secondName);


                TextView time = (TextView) holder.getView(R.id.tv_time); //用户开始时间  用户结束时间

                // Begin and end strings are joined by a single hyphen with no spaces.
                time.setText(item.getBeginTimeString() + "-" + item.getEndTimeString());


                // A new list on every bind, so addAll does not pile this row's pictures on top of
                // the previous row's.
                picture = new ArrayList<>();

                // The list produced by ConvertUtil.stringToList from item.pictures decides below
                // whether a cover image is shown.
                picture.addAll(ConvertUtil.stringToList(item.pictures));

                ImageView voucherImage = (ImageView) holder.getView(R.id.id_voucher_image);

                // Only the first picture is used, and only when StringUtil.isVideoImage returns
                // false for it. With no pictures, or a video first entry, the ImageView is cleared
                // and hidden, and any pending load into it is cancelled.
                Picasso.with(activity).cancelRequest(voucherImage);
                voucherImage.setImageDrawable(null);
                voucherImage.setVisibility(View.GONE);
                if (picture.size() > 0) {
                    if (!StringUtil.isVideoImage(picture.get(0))) {
                        // FIT_XY stretches the loaded image to the view's bounds. The image passes
                        // through ExplorNewAdapters.CropSquareTransformation before display.
                        voucherImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        voucherImage.setVisibility(View.VISIBLE);
                        Picasso.with(activity) //传入Activity或者Context
                                .load(picture.get(0))
                                .transform(new ExplorNewAdapters.CropSquareTransformation())
                                .into(voucherImage);//显示图片的ImageView
                    }
                }

                TextView gender = (TextView) holder.getView(R.id.tv_gender); //限制性别

                gender.setText(item.getLimitGenderString());


                TextView addres = (TextView) holder.getView(R.id.tv_addres); //地址

                addres.setText(""+item.location);

                TextView distance = (TextView) holder.getView(R.id.tv_distance); //距离

                // Prefixed with 距离 and a space, followed by getDistanceString.
                distance.setText("距离 "+item.getDistanceString());


                TextView tv_voucher_blue = (TextView) holder.getView(R.id.tvVoucherBlue);
                TextView tv_voucher_red = (TextView) holder.getView(R.id.tvVoucherRed);
                TextView tv_voucher_yellow = (TextView) holder.getView(R.id.tvVoucherYellow);

                // Reset to visible so each case below only hides what it does not use. Without
                // this, a recycled row could keep buttons hidden by an earlier row.
                tv_voucher_blue.setVisibility(View.VISIBLE);
                tv_voucher_red.setVisibility(View.VISIBLE);
                tv_voucher_yellow.setVisibility(View.VISIBLE);

                // Site 0 derives the buttons from item.status. Statuses outside 1 to 8 fall to
                // default, which leaves only the blue button reading 活动已结束.
                if (VoucherApplyItemNewAdapter.this.site == 0) {
                    switch (item.status) {
                        case 1: {//未支付
                            tv_voucher_blue.setText("删除");
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setText("支付");
                            break;
                        }
                        case 2: {//未审核
                            tv_voucher_blue.setText("查看凭证");
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setVisibility(View.GONE);
                            break;
                        }
                        case 3: {//已支付--约会未见面
                            tv_voucher_blue.setText("查看凭证");
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setVisibility(View.GONE);
                            break;
                        }
                        case 4: {//已完成
                            if (item.needComment == 0) {//查看评测
                                // Repeats the label rule for status 4 with needComment 0. Before
                                // joinEndTime the row acts as pending, showing blue 查看凭证 and
                                // setting the label to 待赴约 again. Afterwards only yellow 查看评价
                                // remains, and its click sends code 9.
                                if (item.joinEndTime>System.currentTimeMillis()){
                                    status.setText("待赴约");
                                    tv_voucher_blue.setText("查看凭证");
                                    tv_voucher_red.setVisibility(View.GONE);
                                    tv_voucher_yellow.setVisibility(View.GONE);
                                }else {
                                    tv_voucher_blue.setVisibility(View.GONE);
                                    tv_voucher_red.setVisibility(View.GONE);
                                    tv_voucher_yellow.setText("查看评价");
                                }
                            } else {//前往评测
                                // Covers every needComment other than 0. Only yellow 评价 remains,
                                // and its click sends code 7 for needComment 1 and nothing for
                                // other values.
                                tv_voucher_blue.setVisibility(View.GONE);
                                tv_voucher_red.setVisibility(View.GONE);
                                tv_voucher_yellow.setText("评价");
                            }

                            break;
                        }
                        case 5:{//已完成
                            // Leaves only yellow, labelled 查看评价. Its click for status 5 sends code
                            // 9.
                            tv_voucher_blue.setVisibility(View.GONE);
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setVisibility(View.VISIBLE);
                            tv_voucher_yellow.setText("查看评价");
                            break;
                        }
                        case 6: {//审核未通过
                            // needComment 1 keeps only red, labelled 未扫码确认, and any other value
                            // keeps only blue with 审核未通过. Neither click handler has a case for
                            // status 6, so these buttons do nothing.
                            if (item.needComment == 1) {
                                tv_voucher_red.setText("未扫码确认");
                                tv_voucher_blue.setVisibility(View.GONE);
                                tv_voucher_yellow.setVisibility(View.GONE);
                            } else {
                                tv_voucher_blue.setText("审核未通过");
                                tv_voucher_red.setVisibility(View.GONE);
                                tv_voucher_yellow.setVisibility(View.GONE);
                            }
                            break;
                        }
                        case 7: {//已拒绝
                            tv_voucher_blue.setText("已拒绝");
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setVisibility(View.GONE);
                            break;
                        }
                        case 8: {//活动已结束
                            tv_voucher_blue.setText("活动已结束");
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setVisibility(View.GONE);
                            break;
                        }
                        default: {//活动已结束
                            tv_voucher_blue.setText("活动已结束");
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    // A nonzero site stands in for the status, giving every row the same buttons.
                    // A site outside 1 to 5 matches no case and leaves all three buttons visible
                    // with the text from the layout or an earlier bind.
                    switch (VoucherApplyItemNewAdapter.this.site) {
                        case 1: {//未支付
                            tv_voucher_blue.setText("删除");
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setText("支付");
                            break;
                        }
                        case 2: {//未审核
                            tv_voucher_blue.setText("查看凭证");
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setVisibility(View.GONE);
                            break;
                        }
                        case 3: {//已支付
                            tv_voucher_blue.setText("查看凭证");
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setVisibility(View.GONE);
                            break;
                        }
                        case 4: {//已成见
                            tv_voucher_blue.setVisibility(View.GONE);
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setText("评价");
                            break;
                        }
                        case 5: {//扫码完成
                            tv_voucher_blue.setVisibility(View.GONE);
                            tv_voucher_red.setVisibility(View.GONE);
                            tv_voucher_yellow.setText("查看评价");
                            break;
                        }
                    }
                }

                // Blue sends code 1 for status 1 and code 8 for statuses 2, 3 and 4, and shows a
                // toast for status 5. Other statuses do nothing. The switch reads item.status even
                // when site chose the labels.
                tv_voucher_blue.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        switch (item.status) {
                            case 1: {//未支付
                                onVoucherItemsClickListener.eventDispatch(1, item);
                                break;
                            }
                            case 5: {
                                ToastUtil.toast("未扫码确认");
                                break;
                            }
                            case 2: {//未审核
                                onVoucherItemsClickListener.eventDispatch(8, item);
                                break;
                            }
                            case 3: {//已支付
                                onVoucherItemsClickListener.eventDispatch(8, item);
                                break;
                            }
                            case 4: {//已完成

                                onVoucherItemsClickListener.eventDispatch(8, item);

                                break;
                            }
                        }
                    }
                });

                // Red acts only for status 3, where needComment 0 sends code 3 and any other value
                // code 4. It also shows a toast for status 5. Under site 0 the red button is
                // hidden for status 3.
                tv_voucher_red.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        switch (item.status) {
                            case 3: {//已支付
                                if (item.needComment == 0) {
                                    onVoucherItemsClickListener.eventDispatch(3, item);
                                } else {
                                    onVoucherItemsClickListener.eventDispatch(4, item);
                                }
                                break;
                            }
                            case 5: {
                                ToastUtil.toast("未扫码确认");
                                break;
                            }
                        }
                    }
                });

                // Yellow sends code 15 for status 1 and code 9 for status 5. For statuses 3 and 4,
                // needComment 1 sends code 7 and 0 sends code 9, while any other needComment value
                // does nothing.
                tv_voucher_yellow.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        switch (item.status) {
                            case 1: {//未支付
                                onVoucherItemsClickListener.eventDispatch(15, item);
                                break;
                            }
                            case 5: {//已完成
                                onVoucherItemsClickListener.eventDispatch(9, item);
                                break;
                            }
                            case 3: {//已支付
                                if (item.needComment == 1) {//前往评测
                                    onVoucherItemsClickListener.eventDispatch(7, item);
                                } else if (item.needComment == 0) {//查看评测
                                    onVoucherItemsClickListener.eventDispatch(9, item);
                                }
                                break;
                            }
                            case 4: {//已成见
                                if (item.needComment == 1) {//前往评测
                                    onVoucherItemsClickListener.eventDispatch(7, item);
                                } else if (item.needComment == 0) {//查看评测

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
