/*
 * Builds the RecyclerView adapter for a list of ExploreEventBean items laid out with
 * discount_coupon_item_view. getAdapter stores the click listener in a field and creates a
 * CommonRecyclerAdapter. Its bindData loads the bean's avatar image, fills the title and type
 * texts, and forwards row taps to the stored listener.
 */
package com.jalnevo.togroup.ui.voucher.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.util.ImageGlideUtil;

import java.util.ArrayList;

/**
 * 优惠劵列表
 */
public class DiscountCouponAdapter {
    /**
     * Read at click time by every adapter this instance has made, so calling getAdapter again
     * sends their clicks to the new listener.
     */
    private OnTClickListener<ExploreEventBean> onTClickListener;

    public CommonRecyclerAdapter<ExploreEventBean> getAdapter(Activity activity,
                                                              ArrayList<ExploreEventBean> exploreEventBean,
                                                              OnTClickListener<ExploreEventBean> onTClickListener) {
        this.onTClickListener = onTClickListener;
        return commonRecyclerAdapter(activity, exploreEventBean);
    }


    protected CommonRecyclerAdapter<ExploreEventBean> commonRecyclerAdapter(final Activity activity,
                                                                            ArrayList<ExploreEventBean> exploreEventBean) {
        return new CommonRecyclerAdapter<ExploreEventBean>(activity, exploreEventBean, R.layout.discount_coupon_item_view) {
            @Override
            public void bindData(RecyclerViewHolder recyclerViewHolder, int position, final ExploreEventBean exploreEventBean) {
                //点击事件
                LinearLayout llDisCountCoupon = recyclerViewHolder.getView(R.id.llDisCountCoupon);
                // Set again on each bind so a recycled row reports its current bean. position is
                // the value from this bind and can fall out of date if items move without a
                // rebind.
                llDisCountCoupon.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        onTClickListener.onItemClick(v, position, exploreEventBean);
                    }
                });
                ImageView ivDisCountCoupon = recyclerViewHolder.getView(R.id.ivDisCountCoupon);
                TextView tvDiscountCouponTitle = recyclerViewHolder.getView(R.id.tvDiscountCouponTitle);
                TextView tvDiscountCouponType = recyclerViewHolder.getView(R.id.tvDiscountCouponType);
                ImageGlideUtil.loadingImage(exploreEventBean.avatar, ivDisCountCoupon);
                // The title and type texts take the bean's gender and age strings rather than
                // separate coupon fields.
                tvDiscountCouponTitle.setText(exploreEventBean.getGenderString()); //设置标题
                tvDiscountCouponType.setText(exploreEventBean.getAgeString());  //设置内容
            }
        };
    }
}
