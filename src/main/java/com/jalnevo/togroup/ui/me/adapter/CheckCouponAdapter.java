/*
 * Binds coupon rows from ListForActivityBean.ListBean into the discount_coupon_item_view layout.
 * Three fields choose each row's text and which amount view is visible: is_use picks the status
 * label, end_time picks between an unlimited label and a formatted date, and less picks whether
 * the title shows msg or the less value. CommonRecyclerAdapter calls convert once per bound row,
 * and convert uses stampToDate to format end_time. A listener registered through
 * setOnItemClickListener is attached to rows bound after registration and receives the row
 * position plus the list held since construction.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ListForActivityBean;
import com.jalnevo.togroup.view.ny.CommonRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CheckCouponAdapter extends CommonRecyclerAdapter<ListForActivityBean.ListBean> {

    /**
     * Read at bind time to decide whether a row gets a click handler, and read again inside that
     * handler when it fires; being public, it can also be assigned without setOnItemClickListener.
     */
    public OnItemListeners mItemListeners;
    /**
     * Holds the list reference passed to the constructor, not a copy, so onItemclick sees the list
     * as its owner has left it at click time.
     */
    private List<ListForActivityBean.ListBean> mDatas;

    public CheckCouponAdapter(Context context, List<ListForActivityBean.ListBean> datas,int layoutId) {
        // The row layout is fixed to discount_coupon_item_view here.
        super(context, datas, R.layout.discount_coupon_item_view);
        mDatas = datas;
    }

    /**
     * Picks one of eight branches from is_use (0 or 1), end_time (zero or not) and less (zero or
     * not). Each branch sets the same image, writes amount / 100 followed by 乐币 into tv_sum, and
     * sets the time text, the status text and which amount view is visible. For example, is_use 0,
     * end_time 0 and less 0 shows msg as the title, 无时间限制 and 可使用, with rl_money hidden and
     * tv_money shown.
     */
    @Override
    public void convert(ViewHolder holder, final ListForActivityBean.ListBean listBean,final int position) {
        if (listBean.getIs_use() == 0) {
            // An end_time of 0 is shown as 无时间限制, with rl_money hidden and tv_money shown.
            if (listBean.getEnd_time() == 0) {
                // When less is 0 the title shows msg and tv_one and tv_three are blanked;
                // otherwise the title shows the less value and those two views are not set.
                if (listBean.getLess() == 0) {
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum,listBean.getAmount() / 100+"乐币")
                            .setText(R.id.tv_one,"")
                            .setText(R.id.tv_three,"")
                            .setText(R.id.tvDiscountCouponTitle,""+listBean.getMsg())
                            .setText(R.id.tvDiscountCouponTime, "无时间限制")
                            .setText(R.id.tvDiscountCouponType, "可使用");

                    RelativeLayout rlMoney = holder.getView(R.id.rl_money);
                    TextView tvMoney = holder.getView(R.id.tv_money);


                    // INVISIBLE rather than GONE keeps rl_money's space in the layout, so the row
                    // does not shift when the two views swap.
                    rlMoney.setVisibility(View.INVISIBLE);
                    tvMoney.setVisibility(View.VISIBLE);

                } else {
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum,(listBean.getAmount()/100)+"乐币")
                            .setText(R.id.tvDiscountCouponTitle,""+listBean.getLess())
                            .setText(R.id.tvDiscountCouponTime, "无时间限制")
                            .setText(R.id.tvDiscountCouponType, "可使用");

                    RelativeLayout rlMoney = holder.getView(R.id.rl_money);
                    TextView tvMoney = holder.getView(R.id.tv_money);


                    rlMoney.setVisibility(View.INVISIBLE);
                    tvMoney.setVisibility(View.VISIBLE);
                }

            } else {
                // A non-zero end_time goes through stampToDate as epoch milliseconds, and the
                // visibility is the reverse of the no-limit case: rl_money is shown and tv_money
                // is hidden.
                if (listBean.getLess() == 0) {
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum,""+(listBean.getAmount() / 100+"乐币"))
                            .setText(R.id.tv_one,"")
                            .setText(R.id.tv_three,"")
                            .setText(R.id.tvDiscountCouponTitle,""+listBean.getMsg())
                            .setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(listBean.getEnd_time())))
                            .setText(R.id.tvDiscountCouponType, "可使用");

                    RelativeLayout rlMoney = holder.getView(R.id.rl_money);
                    TextView tvMoney = holder.getView(R.id.tv_money);


                    rlMoney.setVisibility(View.VISIBLE);
                    tvMoney.setVisibility(View.INVISIBLE);

                } else {
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum,""+(listBean.getAmount() / 100+"乐币"))
                            .setText(R.id.tvDiscountCouponTitle,""+listBean.getLess())
                            .setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(listBean.getEnd_time())))
                            .setText(R.id.tvDiscountCouponType, "可使用");

                    RelativeLayout rlMoney = holder.getView(R.id.rl_money);
                    TextView tvMoney = holder.getView(R.id.tv_money);


                    rlMoney.setVisibility(View.VISIBLE);
                    tvMoney.setVisibility(View.INVISIBLE);
                }

            }
        } else if (listBean.getIs_use() == 1) {
            // Same layout rules as the is_use 0 branch; only the status label differs, reading
            // 已使用.
            if (listBean.getEnd_time() == 0) {
                if (listBean.getLess() == 0) {
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum,listBean.getAmount() / 100+"乐币")
                            .setText(R.id.tv_one,"")
                            .setText(R.id.tv_three,"")
                            .setText(R.id.tvDiscountCouponTitle,""+listBean.getMsg())
                            .setText(R.id.tvDiscountCouponTime, "无时间限制")
                            .setText(R.id.tvDiscountCouponType, "已使用");

                    RelativeLayout rlMoney = holder.getView(R.id.rl_money);
                    TextView tvMoney = holder.getView(R.id.tv_money);


                    rlMoney.setVisibility(View.INVISIBLE);
                    tvMoney.setVisibility(View.VISIBLE);

                } else {
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum,"" +listBean.getAmount() / 100+"乐币")
                            .setText(R.id.tvDiscountCouponTitle,""+listBean.getLess())
                            .setText(R.id.tvDiscountCouponTime, "无时间限制")
                            .setText(R.id.tvDiscountCouponType, "已使用");

                    RelativeLayout rlMoney = holder.getView(R.id.rl_money);
                    TextView tvMoney = holder.getView(R.id.tv_money);


                    rlMoney.setVisibility(View.INVISIBLE);
                    tvMoney.setVisibility(View.VISIBLE);
                }

            } else {
                if (listBean.getLess() == 0) {
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum,""+listBean.getAmount() / 100+"乐币")
                            .setText(R.id.tv_one,"")
                            .setText(R.id.tv_three,"")
                            .setText(R.id.tvDiscountCouponTitle,""+listBean.getMsg())
                            .setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(listBean.getEnd_time())))
                            .setText(R.id.tvDiscountCouponType, "已使用");

                    RelativeLayout rlMoney = holder.getView(R.id.rl_money);
                    TextView tvMoney = holder.getView(R.id.tv_money);


                    rlMoney.setVisibility(View.VISIBLE);
                    tvMoney.setVisibility(View.INVISIBLE);

                } else {
                    holder.setImageResource(R.id.ivDisCountCoupon, R.mipmap.pic_coupons_normal)
                            .setText(R.id.tv_sum,"" +(listBean.getAmount() / 100+"乐币"))
                            .setText(R.id.tvDiscountCouponTitle,""+listBean.getLess())
                            .setText(R.id.tvDiscountCouponTime, "" + stampToDate(String.valueOf(listBean.getEnd_time())))
                            .setText(R.id.tvDiscountCouponType, "已使用");

                    RelativeLayout rlMoney = holder.getView(R.id.rl_money);
                    TextView tvMoney = holder.getView(R.id.tv_money);


                    rlMoney.setVisibility(View.VISIBLE);
                    tvMoney.setVisibility(View.INVISIBLE);
                }

            }
        }
        // The handler is attached only if a listener exists when the row is bound, so rows bound
        // before registration get none until they are rebound.
        if (mItemListeners != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, not one re-read at click time.
                    mItemListeners.onItemclick(position,mDatas);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemListeners itmelisteners) {
        this.mItemListeners = itmelisteners;
    }
    /**
     * Parses s with new Long, so a non-numeric string throws NumberFormatException. It formats the
     * value as epoch milliseconds in the default time zone with the pattern yyyy-MM-dd HH:mm:ss;
     * for example "86400000" gives 1970-01-02 00:00:00 when that zone is UTC. A new
     * SimpleDateFormat is made on each call, so no formatter instance is shared between callers.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Row click callback that receives the bound position and the adapter's whole list, leaving
     * the implementer to pick the item.
     */
    public interface OnItemListeners {
        void onItemclick(int position, List<ListForActivityBean.ListBean> list);

    }
}
