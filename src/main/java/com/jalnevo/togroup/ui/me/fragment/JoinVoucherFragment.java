/*
 * Shows a paged voucher list for one "site", handing loading and display to an anonymous
 * VoucherPublishListAdapterController. The site comes in through the argument Bundle that
 * newInstance fills and init reads back. The click listener comes in through the constructor.
 * initData builds and starts the controller, and every onStart refreshes it, so onStart needs
 * initData to have run first.
 */
package com.jalnevo.togroup.ui.me.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.me.controller.VoucherPublishListAdapterController;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.Map;

@SuppressLint("ValidFragment")
public class JoinVoucherFragment extends BaseFragment {


    private SwipeRecyclerView swipeRecyclerView;
    private OnVoucherItemsClickListener onVoucherItemsClickListener;
    private VoucherPublishListAdapterController voucherPublishListAdapterController;
    public int curPage = 0, pageSize = 20;

    /**
     * Read from the arguments in init and passed to the controller twice: in its constructor and
     * in the URL it asks for.
     */
    private int site;

    public JoinVoucherFragment() {
    }

    @SuppressLint("ValidFragment")
    public JoinVoucherFragment(OnVoucherItemsClickListener onVoucherItemsClickListener) {
        this.onVoucherItemsClickListener = onVoucherItemsClickListener;
    }


    /**
     * Use this rather than the no-argument constructor, because init calls
     * getArguments().getInt("site") and needs this Bundle to be set.
     */
    public static JoinVoucherFragment newInstance(int site, OnVoucherItemsClickListener onVoucherItemsClickListener) {
        JoinVoucherFragment fragment = new JoinVoucherFragment(onVoucherItemsClickListener);
        Bundle bundle = new Bundle();
        bundle.putInt("site", site);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_me_voucher;
    }

    @Override
    protected void init() {
        super.init();
        site = getArguments().getInt("site");
    }

    @Override
    public void initViews(View root) {
        swipeRecyclerView = (SwipeRecyclerView) root.findViewById(R.id.swipeRecyclerView);

    }

    @Override
    protected void initData() {
        super.initData();
        initController();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    private void initController() {

        // The subclass supplies the request parameters and URL that the controller asks for while
        // loading.
        voucherPublishListAdapterController = new VoucherPublishListAdapterController(getActivity(),
                swipeRecyclerView, onVoucherItemsClickListener, site) {
            @Override
            public Map<String, String> setHashMap() {
                // This reads the outer field, which holds this same controller, so its own map is
                // handed back as the parameters.
                return JoinVoucherFragment.this.voucherPublishListAdapterController.getHashMap();
            }

            @Override
            public String setUrl() {
                // The URL comes only from the site chosen in newInstance.
                return VoucherPublishListAdapterController.getUrl(JoinVoucherFragment.this.site);
            }
        };
        // Called only after the field is assigned, so setHashMap can already reach the controller
        // through it.
        voucherPublishListAdapterController.start();
    }

    public void refresh() {
        voucherPublishListAdapterController.onRefreshList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the list on every start, so coming back to the fragment shows fresh data.
        refresh();
    }
}
