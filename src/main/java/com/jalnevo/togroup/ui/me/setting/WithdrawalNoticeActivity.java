/*
 * Static notice page for withdrawals that only loads its layout and sets a toolbar title with a
 * back button. It holds no data and registers no listeners of its own.
 */
package com.jalnevo.togroup.ui.me.setting;

import android.content.Context;
import android.content.Intent;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.constant.TitleConstans;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class WithdrawalNoticeActivity extends BaseActivity {


    private ToolbarView toolbarView;

    public static void intentMe(Context context) {
        Intent intent = new Intent(context, WithdrawalNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
    }

    @Override
    protected void initToolbar() {
        // This depends on toolbarView having been assigned in initViews.
        super.initToolbar();
        toolbarView.setTitle(TitleConstans.ME_WITHDRAWAL_NOTICE);
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_withdrawal_notice;
    }


}
