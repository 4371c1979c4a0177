/*
 * Shows a balance that the opening screen passes in, and links to withdrawal, recharge and balance
 * detail screens. init reads the raw value from the intent and initData formats it for display.
 * The value -1 leaves the balance text unset.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

/**
 * 我的余额
 */
public class MyBalanceActivity extends BaseActivity{
    private TextView allCommentsTextView;

    private TextView tvMeWithdrawRecharge;

    private ToolbarView toolbarView;

    private TextView tv_wallet;

    /**
     * Raw balance in units of one hundredth, as the display divides it by 100.
     */
    private long wallet = 0;

    public static void intentMe(Activity from, long wallet){
        Intent intent = new Intent(from, MyBalanceActivity.class);
        intent.putExtra("wallet", wallet);
        from.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // Falls back to 0 when the caller set no "wallet" extra.
        wallet = getIntent().getLongExtra("wallet", 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        allCommentsTextView = (TextView) findViewById(R.id.allCommonTextView);
        tvMeWithdrawRecharge = findViewById(R.id.tvMeWithdrawRecharge);
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        tv_wallet = findViewById(R.id.tv_wallet);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_yue;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("余额");
        toolbarView.setBackImageView(getActivity());
        // The right toolbar action opens the amount detail screen.
        toolbarView.setRightOnClickListener("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmountDetailActivity.intentMe(getActivity());
            }
        });
    }

    @Override
    protected void initListeners() {
        allCommentsTextView.setText("提现");
        allCommentsTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Withdrawal receives the same raw value that came in the intent.
                WithdrawActivity.intentMe(getActivity(), wallet);
            }
        });
        tvMeWithdrawRecharge.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                WithdrawRechargeActivity.intentMe(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // -1 skips the text. Otherwise 12345 shows as 123.45 followed by "乐币".
        if (wallet != -1) {
            tv_wallet.setText(ConvertUtil.longToDouble(wallet) / 100 + "乐币");
        }
    }
}
