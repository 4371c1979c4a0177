/*
 * Builds the RecyclerView adapter for explore search results. getAdapter passes the activity and
 * the event list to a factory that creates a CommonRecyclerAdapter on the view_item_exploresearch
 * layout. Its bindData fills each row from one ExploreEventBean and makes the row open that
 * event's details.
 */
package com.jalnevo.togroup.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.explore.ExploreDetailsActivity;

import java.util.ArrayList;

public class ExploreSearchAdapter {

    public CommonRecyclerAdapter<ExploreEventBean> getAdapter(Activity activity,
                                                              ArrayList<ExploreEventBean> datas) {
        // getAdapter only delegates to the protected factory, so callers always receive a fresh
        // adapter built over the list they pass in.
        return commonRecyclerAdapter(activity, datas);
    }

    //RecyclerView的适配器
    protected CommonRecyclerAdapter<ExploreEventBean> commonRecyclerAdapter(final Activity activity,
                                                                            ArrayList<ExploreEventBean> datas) {
        // The anonymous subclass supplies only bindData, which receives the row's holder, its
        // position and the bean to show.
        final CommonRecyclerAdapter<ExploreEventBean> adapterFriends = new CommonRecyclerAdapter<ExploreEventBean>
                (activity, datas, R.layout.view_item_exploresearch) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final ExploreEventBean
                    exploreEventBean) {
                LinearLayout llExploreSearch = holder.getView(R.id.llExploreSearch);
                // A new listener is attached on every bind, so a recycled row opens the actId of
                // the bean it currently shows, captured through the final parameter.
                llExploreSearch.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ExploreDetailsActivity.intentMe(activity,exploreEventBean.actId);
                    }
                });
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvFirstName = holder.getView(R.id.tv_firstName);
                TextView tvMode = holder.getView(R.id.tv_mode);
                TextView tvWhoPay = holder.getView(R.id.tv_whoPay);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvLimitNum = holder.getView(R.id.tv_limitNum);

                // Appending "" turns each value into a String for setText, so a null content or
                // secondName shows as the text null. The first-name view is filled from
                // secondName.
                tvContent.setText(exploreEventBean.content+"");
                tvFirstName.setText(exploreEventBean.secondName+"");
                tvMode.setText(exploreEventBean.getModeString());
                tvWhoPay.setText(exploreEventBean.getwhoPayString());
                // Price goes through the same concatenation and shows in its string form, while
                // the mode, payer and limit texts come already formatted from the bean's getters.
                tvPrice.setText(exploreEventBean.getPrice()+"");
                tvLimitNum.setText(exploreEventBean.getLimitNumString());
            }
        };
        return adapterFriends;
    }

}
