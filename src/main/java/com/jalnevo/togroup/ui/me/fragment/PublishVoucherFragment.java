/*
 * Shows one paged voucher list in a SwipeRecyclerView, loaded by a controller chosen from the type
 * argument. Type 1 uses VoucherPublishListAdapterController, and any other value uses
 * VoucherApplyListAdapterController. newInstance stores type and site in the arguments, which init
 * reads back, and the click listener is handed on to the controller. initData builds the list, and
 * refresh reloads it every time the fragment starts.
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
public class PublishVoucherFragment extends BaseFragment {

    /**
     * type and site go into the arguments bundle for init to read. The listener is kept only in a
     * field, outside the bundle.
     */
    public static PublishVoucherFragment newInstance(String title,int type,int site,OnVoucherItemsClickListener onVoucherItemsClickListener) {
        PublishVoucherFragment fragment = new PublishVoucherFragment(onVoucherItemsClickListener);
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("site",site);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Omits type, so init reads 0 and the apply controller is used.
     */
    public static PublishVoucherFragment newInstance(int site,OnVoucherItemsClickListener onVoucherItemsClickListener) {
        PublishVoucherFragment fragment = new PublishVoucherFragment(onVoucherItemsClickListener);
        Bundle bundle = new Bundle();
        bundle.putInt("site",site);
        fragment.setArguments(bundle);
        return fragment;
    }
    private VoucherApplyListAdapterController voucherApplyListAdapterController;
    public int curPage = 0;//0开始的
    public int pageSize = 20;
    private SwipeRecyclerView swipeRecyclerView;
    private int site;
    /**
     * Leaves the listener null; only the one-argument constructor sets it.
     */
    public PublishVoucherFragment(){
    }
    @SuppressLint("ValidFragment")
    public PublishVoucherFragment(OnVoucherItemsClickListener onVoucherItemsClickListener){
        this.onVoucherItemsClickListener = onVoucherItemsClickListener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private int type;

    @Override
    protected void init() {
        super.init();
        // Needs arguments from one of the newInstance methods; a missing key reads as 0.
        site = getArguments().getInt("site");
        type = getArguments().getInt("type");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_me_voucher;
    }

    @Override
    public void initViews(View view) {
        swipeRecyclerView = view.findViewById(R.id.swipeRecyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        initController();
    }
    private OnVoucherItemsClickListener onVoucherItemsClickListener;
    @Override
    protected void initListeners() {
        super .initListeners();
    }

    private void initController() {
        // The controller loads data from the URL chosen by site and forwards item clicks to the
        // listener supplied at creation. Type 1 builds the publish controller that refresh uses.
        if (type == 1) {
            // The overrides read the outer field, and start() is called only after that field is
            // assigned, so by then it refers to this same controller. setUrl picks the endpoint
            // from site.
            voucherPublishListAdapterController = new VoucherPublishListAdapterController(getActivity(), swipeRecyclerView, onVoucherItemsClickListener, site) {
                @Override
                public Map<String, String> setHashMap() {
                    return PublishVoucherFragment.this.voucherPublishListAdapterController.getHashMap();
                }

                @Override
                public String setUrl() {
                    return VoucherPublishListAdapterController.getUrl(PublishVoucherFragment.this.site);
                }
            };
            voucherPublishListAdapterController.start();
            return;
        }
        // Same wiring for every type other than 1, using the apply controller and its own field.
        voucherApplyListAdapterController = new VoucherApplyListAdapterController(getActivity(), swipeRecyclerView, onVoucherItemsClickListener,site) {
            @Override
            public Map<String, String> setHashMap() {
                return PublishVoucherFragment.this.voucherApplyListAdapterController.getHashMap();
            }

            @Override
            public String setUrl() {
                return VoucherApplyListAdapterController.getUrl(PublishVoucherFragment.this.site);
            }
        };
        voucherApplyListAdapterController.start();
    }

    /**
     * Calls whichever controller initController built for this type; before initController has
     * run, that field is still null.
     */
    public void refresh(){
        if (type==1){
            voucherPublishListAdapterController.onRefreshList();
        }else {
            voucherApplyListAdapterController.onRefreshList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }
    private VoucherPublishListAdapterController voucherPublishListAdapterController;
}
