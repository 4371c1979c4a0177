/*
 * Shows the wallet screen with the balance, the coupon count and the gift box count, and rows that
 * open the recharge, withdraw, detail, coupon and gift screens. MyBalancePresenter is created in
 * init and attached to this activity as its view, and it sends the balance, coupon and box
 * requests. The balance returns through onSuccess, and the counts return through couponList and
 * boxList. The raw balance is kept in wallet, shown divided by 100, and passed unchanged to the
 * withdraw screen. The three requests go out from initData and again from onStart, so the figures
 * refresh whenever the screen becomes visible.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.BoxListBean;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.biz.me.MyBalancePresenter;
import com.jalnevo.togroup.biz.me.resb.ResMyWallet;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener, IMyBalanceView {
    private RelativeLayout rl_limit;
    private RelativeLayout rl_cash;
    private TextView tipsTextView;
    private ToolbarView toolbarView;
    private RelativeLayout rl_detail;
    private RelativeLayout rl_pastdue;
    private RelativeLayout rl_already;
    private TextView couponTextView;
    private TextView tv_giftNumber;
    private RelativeLayout rl_gift_pastdue;
    private RelativeLayout rl_gift_already;

    /**
     * Holds the balance in the server's raw integer units and stays 0 until the first balance
     * reply, so tapping the withdraw row before then passes 0.
     */
    private long wallet = 0;
    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, MyWalletActivity.class));
    }
    private MyBalancePresenter myBalancePresenter;

    @Override
    protected void init() {
        super.init();
        // The same instance is stored in the inherited presenter field and in myBalancePresenter;
        // attachView registers this activity as the presenter's view.
        presenter = myBalancePresenter = new MyBalancePresenter();
        myBalancePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        rl_limit = (RelativeLayout) findViewById(R.id.rl_limit);
        rl_cash = findViewById(R.id.rl_cash);
        tipsTextView = (TextView) findViewById(R.id.tipsTextView);
        couponTextView = (TextView) findViewById(R.id.couponTextView);
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        rl_detail = (RelativeLayout) findViewById(R.id.rl_detail);
        tv_giftNumber = findViewById(R.id.giftTextView);
        rl_gift_pastdue = findViewById(R.id.rl_gift_pastdue);
        rl_pastdue = findViewById(R.id.rl_pastdue);
        rl_already = findViewById(R.id.rl_already);
        rl_gift_already = findViewById(R.id.rl_gift_already);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的钱包");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initListeners() {
        // Every row uses this activity as its listener, and onClick dispatches on the view id.
        rl_limit.setOnClickListener(this);
        rl_cash.setOnClickListener(this);
        rl_detail.setOnClickListener(this);
        rl_pastdue.setOnClickListener(this);
        rl_already.setOnClickListener(this);
        rl_gift_pastdue.setOnClickListener(this);
        rl_gift_already.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_limit:
                WithdrawRechargeNewActivity.intentMe(this);
                break;
            case R.id.rl_cash:
                // Passes the raw wallet value, not the divided value shown on screen.
                WithdrawNewActivity.intentMe(getActivity(),wallet);
                break;
            case R.id.rl_detail:
                AmountDetailActivity.intentMe(getActivity());
                break;
            case R.id.rl_pastdue:
                DiscountCouponUnLoseEfficacyActivity.intentMe(this);
                break;
            case R.id.rl_already:
                DiscountCouponIsLoseEfficacyActivity.intentMe(this);
                break;
            case R.id.rl_gift_pastdue:
                MyGiftUnLoseActivity.intentMe(this);
                break;
            case R.id.rl_gift_already:
                MyGiftLoseActivity.intentMe(this);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        myBalancePresenter.requestWalletBalance();
        myBalancePresenter.getCouponList(0,20,0);
        myBalancePresenter.getBoxList(0,20,0);
    }

    @Override
    public void onSuccess(String url, BaseBean model) {
        super.onSuccess(url, model);
        // Every success model is cast to ResMyWallet, so this callback handles the balance reply
        // only; coupon and box replies come through couponList and boxList.
        ResMyWallet resMyWallet = (ResMyWallet) model;
        wallet = resMyWallet.wallet;
        Double moneyD1 = ConvertUtil.longToDouble(wallet);
        // Dividing by 100 gives the shown value: a wallet of 12345 displays as 123.45 followed by
        // the unit text. The double uses Java's default formatting, so 1000 shows as 10.0.
        double money1 = moneyD1 / 100.00;
        tipsTextView.setText(money1+"乐币");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A balance reload happens only for request code 6 together with RESULT_OK; other results
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == 6) {
            myBalancePresenter.requestWalletBalance();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeats the initData requests so the balance and the counts refresh each time the
        // activity returns to the foreground.
        myBalancePresenter.requestWalletBalance();
        myBalancePresenter.getCouponList(0,20,0);
        myBalancePresenter.getBoxList(0,20,0);
    }

    @Override
    public void couponList(CheckCouponBean bean) {
        // Shows the total coupon count from the reply followed by a count suffix; boxList below
        // does the same for gift boxes.
        couponTextView.setText(bean.getTotalNum()+"张");
    }

    @Override
    public void boxList(BoxListBean bean) {
        tv_giftNumber.setText(bean.getTotalNum()+"个");
    }
    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_wellets;
    }

}
