/*
 * Shows the user's list of trade records. initData gives the screen's SwipeRecyclerView to an
 * AmountAdapterController subclass whose overrides supply the request URL, an empty parameter map
 * and a null listener, then calls start(). Loading and showing the records is left to the
 * controller.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.TitleConstans;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnVolleyListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.controller.AmountAdapterController;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

public class AmountDetailActivity extends BaseActivity {
    private ToolbarView toolbarView;
    private SwipeRecyclerView swipeRecyclerView;
    private AmountAdapterController amountAdapterController;

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity,AmountDetailActivity.class));
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView=findViewById(R.id.toolbarView);
        swipeRecyclerView=findViewById(R.id.swipeRecyclerView);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle(TitleConstans.TITLE_ME_AMOUNTDETAIL);
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initData() {
         // The controller reads its request settings through these overrides. The empty map means
         // this screen adds no request parameters of its own.
         amountAdapterController = new AmountAdapterController(getActivity(), swipeRecyclerView) {
             @Override
             public HashMap<String, String> setHashMap() {
                 return new HashMap<>();
             }

             @Override
             public String setUrl() {
                 return UrlConstant.URL_TRADE_RECORD;
             }

             @Override
             public OnVolleyListener setOnBaseVolleyListener() {
                 // No extra callback is registered for the request results.
                 return null;
             }
         };
        // Starts loading with the settings supplied above.
        amountAdapterController.start();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_amountdetail;
    }
}
