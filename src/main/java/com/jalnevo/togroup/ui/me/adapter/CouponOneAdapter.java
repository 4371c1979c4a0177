/*
 * Binds unused coupons into rows of the discount_coupon_item_view layout on top of
 * CommonRecyclerAdapter. For each item, convert picks one of four fillings from two tests: whether
 * end_time is 0 and whether the spend threshold less is 0. It then writes the icon, amount, title,
 * time and status labels through the holder's chained setters. stampToDate turns a numeric
 * timestamp string into the date shown after 有效期至.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.view.ny.CommonRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponOneAdapter extends CommonRecyclerAdapter<CheckCouponBean.ListBean> {

    /**
     * Only the context and data list reach the base class, and every row inflates
     * discount_coupon_item_view; the type argument is not stored.
     */
    public CouponOneAdapter(Context context, List<CheckCouponBean.ListBean> datas, int type) {
        super(context, datas, R.layout.discount_coupon_item_view);
    }


    /**
     * Called for each row with that row's item; only coupons whose is_use is 0 are filled in, and
     * for any other value nothing is set on the holder.
     */
    @Override
    public void convert(ViewHolder holder, CheckCouponBean.ListBean item, int position) {
        // rlMoney is touched only in the dated, no-threshold branch, where it is made visible.
        final RelativeLayout rlMoney = holder.getView(R.id.rl_money);
        TextView tv_money = holder.getView(R.id.tv_money);
            if (item.getIs_use() == 0) {
                        // An end_time of 0 means the coupon has no expiry date; any other value is
                        // a timestamp that stampToDate reads as epoch milliseconds.
                        if (item.getEnd_time() == 0) {

                            //无门槛
                            if (item.getLess() == 0) {
                                // No-threshold case: tv_one and tv_three are cleared, the title is
                                // the coupon's msg, and the amount is divided by 100 and given the
                                // 乐币 suffix.
                                holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                                        .setText(R.id.tv_sum, String.valueOf(item.getAmount() / 100) + "乐币")
                                        .setText(R.id.tv_one, "")
                                        .setText(R.id.tv_three, "")
                                        .setText(R.id.tvDiscountCouponTitle, "" + item.getMsg())
                                        .setText(R.id.tvDiscountCouponType, "未使用");
                                // Inside this branch end_time is already 0, so the time label
                                // becomes 无时间限制.
                                if (item.getEnd_time() == 0) {
                                    holder.setText(R.id.tvDiscountCouponTime, "无时间限制");
                                } else {
                                    holder.setText(R.id.tvDiscountCouponTime, "有效期至" + stampToDate(String.valueOf(item.getEnd_time())));
                                }
                                tv_money.setText("无门槛");
                            } else {
                                // Threshold case: the title shows the less value itself, and
                                // tv_one and tv_three are not written, so they keep whatever text
                                // they held before.
                                holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                                        .setText(R.id.tv_sum, String.valueOf(item.getAmount() / 100) + "乐币")
                                        .setText(R.id.tvDiscountCouponTitle, "" + item.getLess())
                                        .setText(R.id.tvDiscountCouponTime, "无时间限制")
                                        .setText(R.id.tvDiscountCouponType, "未使用");
                                // For a less of 50 the label reads 满50可使用.
                                tv_money.setText("满" + item.getLess() + "可使用");
                            }
                        }  else {
                            //无门槛
                            if (item.getLess() == 0) {
                                // Dated, no-threshold case: the same fields as the undated one,
                                // plus rlMoney is made visible below.
                                holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                                        .setText(R.id.tv_sum, String.valueOf(item.getAmount() / 100) + "乐币")
                                        .setText(R.id.tv_one, "")
                                        .setText(R.id.tv_three, "")
                                        .setText(R.id.tvDiscountCouponTitle, "" + item.getMsg())
                                        .setText(R.id.tvDiscountCouponType, "未使用");
                                if (item.getEnd_time() == 0) {
                                    holder.setText(R.id.tvDiscountCouponTime, "无时间限制");
                                } else {
                                    // With a non-zero end_time the label is 有效期至 followed by the
                                    // formatted date.
                                    holder.setText(R.id.tvDiscountCouponTime, "有效期至" + stampToDate(String.valueOf(item.getEnd_time())));
                                }
                                rlMoney.setVisibility(View.VISIBLE);
                                tv_money.setText("无门槛");
                            } else {
                                // Dated threshold case: the time label carries the expiry date
                                // while the title carries the less value.
                                holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                                        .setText(R.id.tv_sum, String.valueOf(item.getAmount() / 100) + "乐币")
                                        .setText(R.id.tvDiscountCouponTitle, "" + item.getLess())
                                        .setText(R.id.tvDiscountCouponTime, "有效期至" + stampToDate(String.valueOf(item.getEnd_time())))
                                        .setText(R.id.tvDiscountCouponType, "未使用");
                                tv_money.setText("满" + item.getLess() + "可使用");
                            }
                        }
            }
    }
    //时间戳转化为日期
    public static String stampToDate(String s){
        String res;
        // A new formatter is built on each call and uses the default locale and time zone; the
        // pattern gives a four-digit year, then a two-digit month and day, each followed by 年, 月
        // or 日.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // s must hold a decimal long, otherwise this throws NumberFormatException.
        Long lt = new Long(s);
        // Date reads the parsed value as milliseconds since the epoch, and the default time zone
        // decides which calendar day is printed.
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
