/*
 * Binds coupon rows of ListForActivityBean.ListBean in a BaseQuickAdapter whose row layout the
 * caller supplies. For coupons whose is_use is 0, convert fills the amount, the validity text and
 * the threshold text, using stampToDate to render end_time as a date.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ListForActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CoponUnLoseAdapter extends BaseQuickAdapter<ListForActivityBean.ListBean, BaseViewHolder> {

    public CoponUnLoseAdapter(int layoutResId, @Nullable List<ListForActivityBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only rows with is_use 0 are updated. tv_sum gets amount / 100 with no unit, and tv_money
     * gets 无门槛 when less is 0, otherwise 满 + less + 可使用, so a less of 50 reads 满50可使用. SetTextI18n
     * is suppressed because these strings are built in code.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ListForActivityBean.ListBean item) {
        TextView tvMoney = holder.getView(R.id.tv_money);
        if (item.getIs_use() == 0) {
            if (item.getEnd_time() == 0) {
                if (item.getLess() == 0) {
                    holder.setText(R.id.tv_sum, item.getAmount() / 100+"");
                    // The "无时间限制" choice depends on end_time, which is also the date shown
                    // otherwise.
                    if (item.getEnd_time() == 0) {
                        holder.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        holder.setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(item.getEnd_time())));
                    }
                    tvMoney.setText("无门槛");
                } else {
                    holder.setText(R.id.tv_sum, item.getAmount() / 100+"");
                    if (item.getEnd_time() == 0) {
                        holder.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        holder.setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(item.getEnd_time())));
                    }
                    tvMoney.setText("满" + item.getLess() + "可使用");
                }

            } else {
                if (item.getLess() == 0) {
                    holder.setText(R.id.tv_sum, item.getAmount() / 100+"");
                    if (item.getEnd_time() == 0) {
                        holder.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        holder.setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(item.getEnd_time())));
                    }
                    tvMoney.setText("无门槛");

                } else {
                    holder.setText(R.id.tv_sum, item.getAmount() / 100+"");
                    if (item.getEnd_time() == 0) {
                        holder.setText(R.id.tvDiscountCouponTime, "无时间限制");
                    } else {
                        holder.setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(item.getEnd_time())));
                    }
                    tvMoney.setText("满" + item.getLess() + "可使用");
                }

            }
        }

    }

    /**
     * Reads s as epoch milliseconds via new Long, which throws NumberFormatException on
     * non-numeric text, and formats it date-only with yyyy年MM月dd日 in the default time zone. For
     * example, "0" gives 1970年01月01日 when that zone is UTC.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
