/*
 * Hub screen of the merchant area. It builds a presenter bound to itself and wires three rows that
 * open the merchant-info, site and price screens. Each row goes through that screen's static
 * intentMe helper, and no extras are passed to any of them.
 */
package com.jalnevo.togroup.ui.reservation.merchant;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.reservation.model.MerchantInfo;
import com.jalnevo.togroup.ui.reservation.presenter.MerchantPresenter;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class MerchantActivity extends BaseActivity implements IMerchantView {
    private ToolbarView toolbarView;
    private LinearLayout id_merchant_info_button,id_site_button,id_price_button;
    private MerchantInfo merchantInfo;
    private MerchantPresenter merchantPresenter;

    @Override
    protected void init() {
        super.init();
        // The presenter is created and attached here so that its results can be delivered back to
        // this activity through IMerchantView.
        merchantPresenter = new MerchantPresenter();
        merchantPresenter.attachView(this);
    }

    @Override
    public void getMerchantInfo(MerchantInfo merchantInfo) {
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // This line dereferences toolbarView, which initViews assigns, so initViews must have run
        // before this method is called.
        toolbarView.setTitle("商家信息");
        toolbarView.setLeftBackOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        id_merchant_info_button = (LinearLayout) findViewById(R.id.id_merchant_info_button);
        // Each row only starts the next screen and hands nothing along, so the opened screen has
        // to gather its own data.
        id_merchant_info_button.setOnClickListener(view -> MerchantInfoActivity.intentMe(MerchantActivity.this));
        id_site_button= (LinearLayout) findViewById(R.id.id_site_button);
        id_site_button.setOnClickListener(view -> SiteActivity.intentMe(MerchantActivity.this));
        id_price_button = (LinearLayout) findViewById(R.id.id_price_button);
        id_price_button.setOnClickListener(view -> PriceActivity.intentMe(MerchantActivity.this));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_merchant;
    }

    /**
     * Static entry point; a caller needs only a Context because the intent carries no extras.
     */
    public static void intentMe(Context context){
        context.startActivity(new Intent(context,MerchantActivity.class));
    }
}
