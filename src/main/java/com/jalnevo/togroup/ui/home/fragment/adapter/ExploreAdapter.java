/*
 * Builds a CommonRecyclerAdapter over ExploreEventBean rows using the event_item_search layout.
 * Each row shows the content, the category and a payer label followed by the price. Tapping
 * ll_event opens ExploreDetailsActivity for that row's actId. The OnTClickListener given to
 * getAdapter is stored on this factory instance.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.explore.ExploreDetailsActivity;

import java.util.ArrayList;

public class ExploreAdapter {
    private OnTClickListener<ExploreEventBean> onTClickListener;
    /**
     * One field shared by every row of the adapter built here, and never reset per bind. A row
     * whose whoPay is neither 1 nor 2 therefore shows the label left by the previously bound row,
     * or an empty label if no earlier row set one.
     */
    String whoPay = "";

    public CommonRecyclerAdapter<ExploreEventBean> getAdapter(Activity activity, ArrayList<ExploreEventBean> bean,
                                                              OnTClickListener<ExploreEventBean> onTClickListener) {
        this.onTClickListener = onTClickListener;
        return commonRecyclerAdapter(activity, bean);
    }

    protected CommonRecyclerAdapter<ExploreEventBean> commonRecyclerAdapter(Activity activity,
                                                                            ArrayList<ExploreEventBean> list) {
        return new CommonRecyclerAdapter<ExploreEventBean>(activity, list, R.layout.event_item_search) {
            @SuppressLint("SetTextI18n")
            @Override
            public void bindData(RecyclerViewHolder holder, int i, ExploreEventBean item) {

                ((LinearLayout)holder.getView(R.id.ll_event)).setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Uses the activity captured from the factory call and the actId of the
                        // item bound to this row.
                        ExploreDetailsActivity.intentMe(activity, item.actId);
                    }
                });

                ((TextView)holder.getView(R.id.tv_content)).setText(""+item.content);
                ((TextView)holder.getView(R.id.tv_type)).setText(""+item.secondName);
                TextView tv_money = ((TextView)holder.getView(R.id.tv_money));
                if (item.whoPay==1) {
                  whoPay = "给乐币";
                }else if (item.whoPay==2) {
                    whoPay = "得乐币";
                }
                // The label and the price are joined with no separator.
                tv_money.setText(whoPay+""+item.getPrice());
            }
        };
    }
}
