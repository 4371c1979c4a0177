/*
 * Binds unused coupons (is_use 0) into rows of a caller-supplied layout with the BaseQuickAdapter
 * library. Each row gets the amount divided by 100, a time label and the threshold text. Undated
 * coupons (end_time 0) get the fixed 无时间限制 label with no further check; dated ones get the date
 * from stampToDate. Whether less is 0 picks between 无门槛 and the 满…可使用 wording in tv_money.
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

public class DiscountCoponUnLoseAdapter extends BaseQuickAdapter<CheckCouponBean.ListBean, BaseViewHolder> {


    /**
     * The layout must contain tv_sum, tvDiscountCouponTime and tv_money, since convert writes to
     * all three.
     */
    public DiscountCoponUnLoseAdapter(int layoutResId, @Nullable List<CheckCouponBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Items with any is_use other than 0 leave the row unchanged.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, CheckCouponBean.ListBean item) {
        TextView tv_money = helper.getView(R.id.tv_money);

        if (item.getIs_use() == 0) {
            if (item.getEnd_time() == 0) {
                //无门槛
                if (item.getLess() == 0) {
                    helper.setText(R.id.tv_sum, String.valueOf(item.getAmount()/100) );
                    // With end_time 0 the time label shows 无时间限制 whatever begin_time is.
                    helper.setText(R.id.tvDiscountCouponTime, "无时间限制");

                    tv_money.setText("无门槛");
                } else {
                    // Undated threshold coupon: the amount and time label are the same as above,
                    // and only the tv_money text changes.
                    helper.setText(R.id.tv_sum, String.valueOf(item.getAmount()/100) );
                    helper.setText(R.id.tvDiscountCouponTime, "无时间限制");

                    tv_money.setText("满" + item.getLess() + "可使用");
                }
            } else {
                //无门槛
                if (item.getLess() == 0) {
                    // Dated coupon: end_time is non-zero here, so the following check takes the
                    // date branch.
                    helper.setText(R.id.tv_sum, String.valueOf(item.getAmount()/100) );
                    if (item.getEnd_time() == 0) {
                        helper.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        helper.setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(item.getEnd_time())));
                    }

                    tv_money.setText("无门槛");
                } else {
                    helper.setText(R.id.tv_sum, String.valueOf(item.getAmount()/100) );
                    if (item.getEnd_time() == 0) {
                        helper.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        helper.setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(item.getEnd_time())));
                    }

                    // A less of 20 shows 满20可使用.
                    tv_money.setText("满" + item.getLess() + "可使用");
                }
            }
        }

    }

    //时间戳转化为日期
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // Non-numeric input throws NumberFormatException; Date treats the number as epoch
        // milliseconds, and the default time zone picks the day.
        Long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

}
