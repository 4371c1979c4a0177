/*
 * Shows the order layout and implements IOrderView with empty addSite and getSite callbacks, so
 * results delivered to them change nothing here.
 */
package com.jalnevo.togroup.ui.reservation.merchant;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.reservation.model.Site;

public class OrderActivity extends BaseActivity implements IOrderView {
    @Override
    public int getLayoutResID() {
        return R.layout.activity_order;
    }

    @Override
    public void addSite(String success) {

    }

    @Override
    public void getSite(Site site) {

    }
}
