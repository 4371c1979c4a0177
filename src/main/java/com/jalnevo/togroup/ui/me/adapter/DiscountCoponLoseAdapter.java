/*
 * Binds used coupons (is_use 1) into rows of a caller-supplied layout through the BaseQuickAdapter
 * library. convert fills only three views: tv_sum gets the amount divided by 100 with no suffix,
 * tvDiscountCouponTime gets a time label, and tv_money gets the threshold text. Rows for any other
 * is_use value are left as they are. The four branches differ only in the tv_money text, chosen by
 * whether less is 0. stampToDate turns a numeric timestamp string into a year, month and day
 * string.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DiscountCoponLoseAdapter extends BaseQuickAdapter<CheckCouponBean.ListBean, BaseViewHolder> {

    /**
     * The layout behind layoutResId needs the tv_sum, tvDiscountCouponTime and tv_money ids,
     * because convert writes to them; data is marked nullable.
     */
    public DiscountCoponLoseAdapter(int layoutResId, @Nullable List<CheckCouponBean.ListBean> data) {
        super(layoutResId, data);
    }


    /**
     * SetTextI18n is suppressed because the labels are built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, CheckCouponBean.ListBean item) {

        TextView tv_money = helper.getView(R.id.tv_money);

        // Only used coupons are bound; any other is_use value sets nothing on the row.
        if (item.getIs_use() == 1) {
            if (item.getEnd_time() == 0) {
                //无门槛
                if (item.getLess() == 0) {
                    helper.setText(R.id.tv_sum, item.getAmount()/100 + "");
                    // The time label depends on end_time. A value of 0 shows 无时间限制; any other
                    // value shows the end_time date.
                    if (item.getEnd_time() == 0) {
                        helper.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        helper.setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(item.getEnd_time())));
                    }

                    tv_money.setText("无门槛");
                } else {
                    // Threshold coupon: the time label still follows end_time, then tv_money names
                    // the threshold.
                    helper.setText(R.id.tv_sum, item.getAmount() / 100 + "");
                    if (item.getEnd_time() == 0) {
                        helper.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        helper.setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(item.getEnd_time())));
                    }

                    // For a less of 100, tv_money reads 满100可使用.
                    tv_money.setText("满" + item.getLess() + "可使用");
                }
            } else {
                //无门槛
                if (item.getLess() == 0) {
                    // Dated coupons go through the same end_time check, which on this path selects
                    // the formatted date without any prefix.
                    helper.setText(R.id.tv_sum, String.valueOf(item.getAmount() / 100));
                    if (item.getEnd_time() == 0) {
                        helper.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        helper.setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(item.getEnd_time())));
                    }

                    tv_money.setText("无门槛");
                } else {
                    helper.setText(R.id.tv_sum, String.valueOf(item.getAmount() / 100));
                    if (item.getEnd_time() == 0) {
                        helper.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        helper.setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(item.getEnd_time())));
                    }

                    tv_money.setText("满" + item.getLess() + "可使用");
                }
            }

        }

    }


    //时间戳转化为日期

    public static String stampToDate(String s){
        String res;
        // A new formatter is created on each call and uses the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // A non-numeric s throws NumberFormatException; the parsed value is read as epoch
        // milliseconds.
        Long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

}
