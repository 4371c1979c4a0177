/*
 * Shows the sign-up confirmation screen from its layout, with a toolbar title and a back button.
 */
package com.jalnevo.togroup.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class ApplyCouponsActivity extends BaseActivity {
    private ToolbarView toolbarView;

    @Override
    public void initViews() {
        super.initViews();
        toolbarView=findViewById(R.id.toolbarView);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("报名确认");
        toolbarView.setBackImageView(getActivity());
    }

    /**
     * Passes isCoupon under the extra name "key". Only a Context is needed, since the screen is
     * started without asking for a result.
     */
    public static void intentMe(Context context, boolean isCoupon) {
        Intent intent = new Intent(context, ApplyCouponsActivity.class);
        Bundle bundle=new Bundle();
        bundle.putBoolean("key",isCoupon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_apply;
    }
}
