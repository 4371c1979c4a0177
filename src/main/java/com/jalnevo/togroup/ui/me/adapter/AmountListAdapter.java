/*
 * Builds a CommonRecyclerAdapter for wallet transaction rows: each AmountBean shows its message, a
 * signed and coloured amount, the balance after the trade and the trade time. getAdapter only
 * forwards to commonRecyclerAdapter.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.AmountBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.TimeUtil;

import java.util.ArrayList;

public class AmountListAdapter {

    public CommonRecyclerAdapter<AmountBean> getAdapter(Context context, ArrayList<AmountBean> beans) {
        return commonRecyclerAdapter(context, beans);
    }

    /**
     * 金额明细适配器
     */
    protected CommonRecyclerAdapter<AmountBean> commonRecyclerAdapter(Context context, ArrayList<AmountBean> beans) {

        return new CommonRecyclerAdapter<AmountBean>(context, beans, R.layout.view_item_amount) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, AmountBean bean) {
                TextView operationType = (TextView) holder.itemView.findViewById(R.id.operationType);
                operationType.setText("" + bean.msg);

                TextView amountOfMoney = (TextView) holder.itemView.findViewById(R.id.amountOfMoney);
                // action 1 marks income with a plus sign; every other value, including 0 or
                // unknown codes, is shown as an expense with a minus sign and the other colour.
                if (bean.action == 1) {//收入
                    amountOfMoney.setTextColor(Color.parseColor("#FF9C9C"));
                    // The value from ConvertUtil.longToDouble is divided by 100.0 and appended
                    // without formatting, so a converted 1250.0 prints as +12.5 and 1200.0 as
                    // +12.0.
                    amountOfMoney.setText("+"+ ConvertUtil.longToDouble(Long.valueOf(bean.tradeMoney)).doubleValue()/100.0);
                } else {//支出
                    amountOfMoney.setTextColor(Color.parseColor("#7BB0FA"));
                    amountOfMoney.setText("-"+ ConvertUtil.longToDouble(Long.valueOf(bean.tradeMoney)).doubleValue()/100.0);
                }

                TextView remainingSum = (TextView) holder.itemView.findViewById(R.id.remainingSum);
                // The balance uses the same divide-by-100.0 conversion, read from walletSnap.
                remainingSum.setText("余额：" + String.valueOf(ConvertUtil.longToDouble(Long.valueOf(bean.walletSnap)).doubleValue()/100.0));

                TextView timeTextView = (TextView) holder.itemView.findViewById(R.id.timeTextView);
                // The created value is formatted to minute precision by TimeUtil.getTime.
                timeTextView.setText(TimeUtil.getTime(bean.created, "yyyy-MM-dd HH:mm"));
            }
        };
    }
}
