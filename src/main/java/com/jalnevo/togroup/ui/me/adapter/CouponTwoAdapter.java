/*
 * Binds used coupons into discount_coupon_item_view rows: convert fills a row only when is_use is
 * 1 and labels it 已使用. The same two tests as the unused-coupon binder, end_time equal to 0 and
 * threshold less equal to 0, choose among four fillings. This version also sets the rlMoney
 * block's visibility in every branch. stampToDate formats a numeric timestamp string as a year,
 * month and day date.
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

public class CouponTwoAdapter extends CommonRecyclerAdapter<CheckCouponBean.ListBean> {

    /**
     * Only the context, the data list and the fixed item layout go to the base class.
     */
    public CouponTwoAdapter(Context context, List<CheckCouponBean.ListBean> datas, int type) {
        super(context, datas, R.layout.discount_coupon_item_view);
    }


    /**
     * Items whose is_use is not 1 leave the holder untouched.
     */
    @Override
    public void convert(ViewHolder holder, CheckCouponBean.ListBean item, int position) {
        // rlMoney visibility is set in each of the four branches: it is visible in every case
        // except the undated threshold coupon.
        final RelativeLayout rlMoney = holder.getView(R.id.rl_money);
        TextView tv_money = holder.getView(R.id.tv_money);

        if (item.getIs_use() == 1) {
            // A zero end_time means no expiry; otherwise the value is a timestamp handed to
            // stampToDate.
            if (item.getEnd_time() == 0) {
                //无门槛
                if (item.getLess() == 0) {
                    // No-threshold case: the amount block is shown, tv_one and tv_three are
                    // emptied and msg becomes the title.
                    rlMoney.setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum, String.valueOf(item.getAmount() / 100) + "乐币")
                            .setText(R.id.tv_one, "")
                            .setText(R.id.tv_three, "")
                            .setText(R.id.tvDiscountCouponTitle, "" + item.getMsg())
                            .setText(R.id.tvDiscountCouponType, "已使用");
                    // end_time is 0 on this path, so the label is 无时间限制.
                    if (item.getEnd_time() == 0) {
                        holder.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        holder.setText(R.id.tvDiscountCouponTime, "有效期至" + stampToDate(String.valueOf(item.getEnd_time())));
                    }
                    tv_money.setText("无门槛");
                } else {
                    // Undated threshold coupon: the title holds less and the time label is the
                    // fixed no-limit text.
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum, String.valueOf(item.getAmount() / 100) + "乐币")
                            .setText(R.id.tvDiscountCouponTitle, "" + item.getLess())
                            .setText(R.id.tvDiscountCouponTime, "无时间限制")
                            .setText(R.id.tvDiscountCouponType, "已使用");
                    // This is the only branch that hides rlMoney; INVISIBLE keeps the block's
                    // space in the layout.
                    rlMoney.setVisibility(View.INVISIBLE);
                    tv_money.setText("满" + item.getLess() + "可使用");
                }
            } else {
                //无门槛
                if (item.getLess() == 0) {
                    rlMoney.setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum, String.valueOf(item.getAmount() / 100) + "乐币")
                            .setText(R.id.tv_one, "")
                            .setText(R.id.tv_three, "")
                            .setText(R.id.tvDiscountCouponTitle, "" + item.getMsg())
                            .setText(R.id.tvDiscountCouponType, "已使用");
                    if (item.getEnd_time() == 0) {
                        holder.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        // A non-zero end_time yields 有效期至 plus the formatted date.
                        holder.setText(R.id.tvDiscountCouponTime, "有效期至" + stampToDate(String.valueOf(item.getEnd_time())));
                    }
                    tv_money.setText("无门槛");
                } else {
                    // Dated threshold coupon: the expiry date goes in the time label, less goes in
                    // the title, and the amount block is visible.
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum, String.valueOf(item.getAmount() / 100) + "乐币")
                            .setText(R.id.tvDiscountCouponTitle, "" + item.getLess())
                            .setText(R.id.tvDiscountCouponTime, "有效期至" + stampToDate(String.valueOf(item.getEnd_time())))
                            .setText(R.id.tvDiscountCouponType, "已使用");
                    rlMoney.setVisibility(View.VISIBLE);
                    // A less of 30 gives 满30可使用.
                    tv_money.setText("满" + item.getLess() + "可使用");
                }
            }

        }
    }

    //时间戳转化为日期
    public static String stampToDate(String s) {
        String res;
        // The formatter is built on each call with the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // Throws NumberFormatException if s is not a decimal long; Date then reads the number as
        // epoch milliseconds.
        Long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

}
