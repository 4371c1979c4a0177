/*
 * Shows a pull-to-refresh list of applications for one activity, with all loading and paging left
 * to an ApplyManagementAdapterController. newInstance stores the activity id and a type code in
 * the arguments and passes the click listener to the constructor. init copies both values back
 * into fields, and initData builds the controller. The controller takes its request parameters
 * from actId and its endpoint from type, then start is called. refresh lets the host re-run the
 * controller's list load later.
 */
package com.jalnevo.togroup.ui.voucher.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.voucher.controller.ApplyManagementAdapterController;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.Map;

public class ApplyManagermentFragment extends BaseFragment {

    private ApplyManagementAdapterController applyManagementAdapterController;

    private SwipeRecyclerView swipeRecyclerView;

    public int curPage = 0;
    public int pageSize = 20;

    private long actId;
    private int type;

    private OnVoucherItemsClickListener onVoucherItemsClickListener;

    @SuppressLint("setArguments")
    public ApplyManagermentFragment() {

    }

    @SuppressLint("ValidFragment")
    public ApplyManagermentFragment(OnVoucherItemsClickListener onVoucherItemsClickListener) {
        this.onVoucherItemsClickListener = onVoucherItemsClickListener;
    }

    /**
     * Arguments are kept by the framework when the fragment is recreated, but the listener given
     * to the constructor is not. init reads "actId" and "type" back under exactly these keys.
     */
    public static ApplyManagermentFragment newInstance(long actId, int type,OnVoucherItemsClickListener onVoucherItemsClickListener) {
        ApplyManagermentFragment fragment = new ApplyManagermentFragment(onVoucherItemsClickListener);
        Bundle args = new Bundle();
        args.putLong("actId", actId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();
        // getArguments() is null when either constructor is used directly instead of newInstance,
        // and these reads would then throw.
        actId = getArguments().getLong("actId");
        type = getArguments().getInt("type");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_me_voucher;
    }

    @Override
    public void initViews(View v) {
        swipeRecyclerView = v.findViewById(R.id.swipeRecyclerView);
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
        // After the system recreates this fragment the listener is not set; take it from the host.
        if (onVoucherItemsClickListener == null && getActivity() instanceof OnVoucherItemsClickListener) {
            onVoucherItemsClickListener = (OnVoucherItemsClickListener) getActivity();
        }
        // The anonymous subclass answers the controller's two questions: the request map built
        // from actId and the URL picked by type. It is handed swipeRecyclerView, so initViews must
        // already have found that view.
        applyManagementAdapterController = new ApplyManagementAdapterController(getActivity(), swipeRecyclerView, onVoucherItemsClickListener) {
            @Override
            public Map<String, String> setHashMap() {
                return applyManagementAdapterController.getHashMap(actId);
            }

            @Override
            public String setUrl() {
                return ApplyManagementAdapterController.getUrl(type);
            }
        };
        applyManagementAdapterController.start();
    }

    /**
     * Delegates to the controller, which is null until initData has run initController, so a host
     * must not call this earlier.
     */
    public void refresh() {
        applyManagementAdapterController.onRefreshList();
    }

}
