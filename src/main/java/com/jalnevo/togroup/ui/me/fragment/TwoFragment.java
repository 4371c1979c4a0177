/*
 * Shows one coupon list from a CheckCouponBean, either in a RecyclerView filled by
 * CouponTwoAdapter or as an empty-state view. initViews binds the views, so setList works only
 * after it has run.
 */
package com.jalnevo.togroup.ui.me.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.me.adapter.CouponTwoAdapter;
import com.jalnevo.togroup.util.StringUtil;

import java.util.List;

public class TwoFragment extends BaseFragment {
    private ImageView emptyIcon;
    private View emptyView;
    private TextView emptyConent;
    private RecyclerView recyclerView;
    private CheckCouponBean checkCouponBeans;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_two;
    }

    @Override
    public void initViews(View view) {
        initView(view);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);
        emptyConent = view.findViewById(R.id.emptyContent);
        emptyIcon = view.findViewById(R.id.emptyIcon);
    }

    /**
     * Each call replaces the layout manager and, for a non-empty list, creates a new adapter. An
     * empty list hides the RecyclerView and shows the shared "nothing here" text and icon instead.
     * The bean and its list must not be null, since size() is read directly.
     */
    public void setList(CheckCouponBean checkCouponBeans) {
        this.checkCouponBeans = checkCouponBeans;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<CheckCouponBean.ListBean> list = this.checkCouponBeans.getList();
        if (list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyConent.setText(StringUtil.getStrings(R.string.there_nothing_here));
            emptyIcon.setImageResource(R.mipmap.img_tongyong);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            CouponTwoAdapter couponTwoAdapter = new CouponTwoAdapter(getActivity(), list, R.id.recyclerView);
            recyclerView.setAdapter(couponTwoAdapter);
        }
    }
}
