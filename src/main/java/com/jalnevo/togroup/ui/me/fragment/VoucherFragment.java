/*
 * Shows one of two voucher lists in a SwipeRecyclerView, chosen by the integer "type" argument.
 * newInstance puts type and site into the arguments bundle and passes the click listener through
 * the constructor. init reads the arguments back, initViews finds the list view, and initData
 * builds and starts the matching controller against that view. onStart calls refresh, which asks
 * the controller that was built to reload its list. refresh dereferences the controller that
 * matches type, so it needs initController to have built that controller first.
 */
package com.jalnevo.togroup.ui.me.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnVoucherItemsClickListener;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.me.controller.VoucherApplyListAdapterController;
import com.jalnevo.togroup.ui.me.controller.VoucherPublishListAdapterController;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.Map;

@SuppressLint("ValidFragment")
public class VoucherFragment extends BaseFragment{
    public int curPage=0;
    public int pageSize = 20;
    private VoucherApplyListAdapterController         voucherApplyListAdapterController;
    private VoucherPublishListAdapterController         voucherPublishListAdapterController;
    private OnVoucherItemsClickListener onVoucherItemsClickListener;
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * 1 selects the publish list; any other value selects the apply list, including 0, which
     * Bundle.getInt returns when the key is absent.
     */
    private int type;
    /**
     * Passed to the controller constructor and to the static getUrl that builds the request URL.
     */
    private int site;

    public VoucherFragment() {
    }

    /**
     * The listener is kept only in a field, not in the arguments, so a fragment created through
     * the no-argument constructor has a null listener.
     */
    @SuppressLint("ValidFragment")
    public VoucherFragment(OnVoucherItemsClickListener onVoucherItemsClickListener) {
        this.onVoucherItemsClickListener=onVoucherItemsClickListener;
    }

    /**
     * Stores type and site under the keys "type" and "site", which init reads back by the same
     * names.
     */
    public static VoucherFragment newInstance(String param1, int type, int site,OnVoucherItemsClickListener onVoucherItemsClickListener) {
        VoucherFragment fragment = new VoucherFragment(onVoucherItemsClickListener);
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putInt("site",site);
        fragment.setArguments(args);
        return fragment;
    }
    public static VoucherFragment newInstance( int type, int site,OnVoucherItemsClickListener onVoucherItemsClickListener) {
        VoucherFragment fragment = new VoucherFragment(onVoucherItemsClickListener);
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putInt("site",site);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();
        // Needs a bundle set by newInstance; a fragment given no arguments gets null from
        // getArguments() and fails here.
        site = getArguments().getInt("site");
        type = getArguments().getInt("type");
    }

    @Override
    public void initViews(View root) {
        swipeRecyclerView = root.findViewById(R.id.swipeRecyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The controller is built here because its constructor needs swipeRecyclerView from
        // initViews and site from init.
        initController();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_me_voucher;
    }

    private void initController() {
        if(type==1){
            // The anonymous subclass supplies the request parameters, which come from the
            // controller's own getHashMap through the outer field, and a URL derived from site.
            voucherPublishListAdapterController = new VoucherPublishListAdapterController(getActivity(),swipeRecyclerView,onVoucherItemsClickListener,site) {
                @Override
                public Map<String, String> setHashMap() {
                    return VoucherFragment.this.voucherPublishListAdapterController.getHashMap();
                }

                @Override
                public String setUrl() {
                    return VoucherPublishListAdapterController.getUrl(VoucherFragment.this.site);
                }

            };
            // start runs only after the field assignment, so the overrides that read
            // VoucherFragment.this.voucherPublishListAdapterController find this same instance.
            voucherPublishListAdapterController.start();

        }else {
            voucherApplyListAdapterController = new VoucherApplyListAdapterController(getActivity(),swipeRecyclerView,onVoucherItemsClickListener,site) {
                @Override
                public Map<String, String> setHashMap() {
                    return VoucherFragment.this.voucherApplyListAdapterController.getHashMap();
                }

                @Override
                public String setUrl() {
                    return VoucherApplyListAdapterController.getUrl(VoucherFragment.this.site);
                }
            };
            voucherApplyListAdapterController.start();
        }
    }

    /**
     * Uses the same type test as initController; the controller for the other type is never
     * created and stays null.
     */
    public void refresh() {
        if(type==1){
            voucherPublishListAdapterController.onRefreshList();
        }else {
            voucherApplyListAdapterController.onRefreshList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the list each time the fragment starts, including when the user comes back to it
        // from another screen.
        refresh();
    }
}
