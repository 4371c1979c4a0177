/*
 * Wallet screen that shows the balance, the coupon count and the gift box count, and opens a
 * detail screen when one of its rows is tapped. MyBalancePresenter requests all three in initData
 * and again in onStart, and the answers arrive through onSuccess, couponList and boxList. The
 * balance from onSuccess is stored in wallet so the balance row can pass it to MyBalanceActivity.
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
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class MyBalancesActivity extends BaseActivity implements IMyBalanceView {
    private RelativeLayout rl_limit;
    private RelativeLayout rl_coupon;
    private RelativeLayout rl_gift;
    private TextView tipsTextView;
    private TextView couponTextView;
    private TextView tv_giftNumber;
    private ToolbarView toolbarView;

    /**
     * Raw balance in hundredths; stays 0 until the first onSuccess, so a tap before the answer
     * opens the balance screen with 0.
     */
    private long wallet = 0;

    public static void intentMe(Activity from) {
        from.startActivity(new Intent(from, MyBalancesActivity.class));
    }
    private MyBalancePresenter myBalancePresenter;

    @Override
    protected void init() {
        super.init();
        this.presenter = myBalancePresenter = new MyBalancePresenter();
        myBalancePresenter.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        rl_limit = (RelativeLayout) findViewById(R.id.rl_limit);
        rl_coupon = findViewById(R.id.rl_coupon);
        tipsTextView = (TextView) findViewById(R.id.tipsTextView);
        couponTextView = (TextView) findViewById(R.id.couponTextView);
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        rl_gift = findViewById(R.id.rl_gift);
        tv_giftNumber = findViewById(R.id.giftTextView);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_wellet;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的钱包");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initListeners() {
        rl_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative balance opens nothing; MyBalanceActivity also treats -1 as "do not
                // show".
                if (wallet >= 0) {
                    MyBalanceActivity.intentMe(MyBalancesActivity.this,  wallet);
                }
            }
        });

        rl_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the coupon list with false as its flag.
                MyCouponsActivity.intentMe(MyBalancesActivity.this,false);
            }
        });

        rl_gift.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MyGiftActivity.intentMe(MyBalancesActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // requestWalletBalance is the request whose answer reaches onSuccess as ResMyWallet, so it is what
        // loads the balance.
        myBalancePresenter.requestWalletBalance();
        // Coupon and gift box counts are requested alongside the balance; their answers go to
        // couponList and boxList.
        myBalancePresenter.getCouponList(0, 20, 0);
        myBalancePresenter.getBoxList(0,20,0);
    }

    @Override
    public void onSuccess(String action, BaseBean baseBean) {
        // Every answer that reaches onSuccess is cast to ResMyWallet.
        super.onSuccess(action, baseBean);
        ResMyWallet resMyWallet = (ResMyWallet) baseBean;
        // Kept in raw form so the balance row passes the same value on.
        this.wallet = resMyWallet.wallet;
        // Divides by 100 for display: a wallet of 250 shows as 2.5 followed by "乐币".
        String userNamestr =  ConvertUtil.longToDouble(wallet) / 100 + "乐币";
        tipsTextView.setText(userNamestr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6: request code for resetting the password
        if(resultCode==RESULT_OK&&requestCode==6 ){
            // The balance is requested again so the screen shows the new value after returning
            // from that flow.
            myBalancePresenter.requestWalletBalance();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on each start keeps the three figures current after the user comes back from
        // the balance, coupon or gift screens.
        myBalancePresenter.requestWalletBalance();
        myBalancePresenter.getCouponList(0, 20, 0);
        myBalancePresenter.getBoxList(0,20,0);
    }

    @Override
    public void couponList(CheckCouponBean check) {
        // Shows the total coupon count with a unit: a total of 3 shows as "3张".
        couponTextView.setText(check.getTotalNum() + "张");
    }

    @Override
    public void boxList(BoxListBean check) {
        // Shows the total gift box count with a unit: a total of 2 shows as "2个".
        tv_giftNumber.setText(check.getTotalNum() + "个");
    }
}
