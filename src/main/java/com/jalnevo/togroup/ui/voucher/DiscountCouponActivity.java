/*
 * Lists the user's collected activity entries in a swipe-refresh recycler view and opens an
 * entry's details when it is tapped. Loading is handed to an anonymous DiscountCouponController
 * that supplies the request URL and paging parameters. The activity attaches a click listener to
 * the controller and then starts it. The list reloads whenever the activity restarts, so returning
 * from a details page shows current data.
 */
package com.jalnevo.togroup.ui.voucher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.explore.ExploreDetailsActivity;
import com.jalnevo.togroup.ui.voucher.controller.DiscountCouponController;
import com.jalnevo.togroup.util.HttpParameterUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

/**
 * 收藏列表（优惠券）
 */
public class DiscountCouponActivity extends BaseActivity {

    private SwipeRecyclerView swipeRecyclerView;
    private DiscountCouponController discountCouponController;
    private ToolbarView toolbarView;
    private OnTClickListener<ExploreEventBean> onTClickListener;

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, DiscountCouponActivity.class));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_collect;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
    }

    @Override
    protected void initToolbar() {
        // Depends on initViews having assigned toolbarView before this hook runs.
        toolbarView.setTitle(StringUtil.getStrings(R.string.collect_list));
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Needs initData to have created the controller. It reloads the list when the user comes
        // back to this screen, for example from the details page.
        discountCouponController.onRefreshList();
    }

    @Override
    protected void initData() {
        discountCouponController = new DiscountCouponController(getActivity(), swipeRecyclerView) {
            @Override
            public HashMap<String, String> setHashMap() {
                // Requests pages of 30 items at the controller's current curPage. The field
                // reference is read when a request is built, after the assignment in initData has
                // finished.
                return new HttpParameterUtil(discountCouponController.curPage, 30).refresh();
            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_ACTIVITY_MYCOLLECT;
            }
        };
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        onTClickListener = new OnTClickListener<ExploreEventBean>() {

            @Override
            public void onItemClick(View view, int position, ExploreEventBean data) {
                // Opens the details screen for the tapped entry's actId.
                ExploreDetailsActivity.intentMe(getActivity(), data.actId);
            }

            @Override
            public void onItemLongClick(View view, int position, ExploreEventBean data) {

            }
        };

        // The listener is attached before start(), so the controller has it when loading begins.
        // This relies on initData having created the controller.
        discountCouponController.setOnClickListener(onTClickListener);
        discountCouponController.start();
    }

}
