/*
 * Shows the user's coupons that are still valid. init creates a CouponsPresenter and attaches this
 * activity, and initData requests the coupon list. The reply lands in couponList, which either
 * binds a DiscountCoponUnLoseAdapter to the RecyclerView or reveals the empty placeholder.
 * couponListForActivity and couponListHistory do nothing on this screen.
 */
package com.jalnevo.togroup.ui.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.bean.ListForActivityBean;
import com.jalnevo.togroup.biz.coupons.CouponsPresenter;
import com.jalnevo.togroup.biz.coupons.ICouponsView;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.DiscountCoponUnLoseAdapter;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.List;

public class DiscountCouponUnLoseEfficacyActivity extends BaseActivity implements ICouponsView {

    private CouponsPresenter couponspresenter;
    private ToolbarView toolbarView;


    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private TextView emptyConent;
    private ImageView emptyIcon;

    /**
     * Launches the screen from any Context with no extras.
     */
    public static void intentMe(Context context) {
        context.startActivity(new Intent(context, DiscountCouponUnLoseEfficacyActivity.class));
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = findViewById(R.id.emptyView);
        emptyConent = findViewById(R.id.emptyContent);
        emptyIcon = findViewById(R.id.emptyIcon);
    }


    @Override
    protected void init() {
        super.init();
        couponspresenter = new CouponsPresenter();
        // Also kept in the inherited presenter field, so both refer to the same presenter
        // instance.
        presenter = couponspresenter;
        couponspresenter.attachView(DiscountCouponUnLoseEfficacyActivity.this);
    }


    @Override
    protected void initData() {
        super.initData();

        // Relies on init having created the presenter. The fixed arguments 0, 20, 0 differ from
        // the expired screen's call only in the last one, and the result is delivered to
        // couponList.
        couponspresenter.getCouponList(0, 20, 0);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The title reads "coupons". This needs toolbarView from initViews.
        toolbarView.setTitle("优惠券");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void couponList(CheckCouponBean checkCouponBean) {
        List<CheckCouponBean.ListBean> list = checkCouponBean.getList();
        // Zero items hides the list and shows the shared "nothing here" text and icon. Any other
        // count builds a new adapter over the list returned by the presenter.
        if (list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyConent.setText(StringUtil.getStrings(R.string.there_nothing_here));
            emptyIcon.setImageResource(R.mipmap.img_tongyong);
            recyclerView.setVisibility(View.GONE);
        } else {
            DiscountCoponUnLoseAdapter discountCoponUnLoseAdapter = new DiscountCoponUnLoseAdapter(R.layout.discount_coupon_unlose_item_view, list);
            recyclerView.setAdapter(discountCoponUnLoseAdapter);

        }
    }

    @Override
    public void couponListForActivity(ListForActivityBean listForActivityBean) {

    }

    @Override
    public void couponListHistory(CheckCouponBean checkCouponBean) {

    }

    @Override
    public int getLayoutResID() {
        // Uses the same layout as the expired coupon screen.
        return R.layout.activity_diiscountcoupn_unlose;
    }
}
