/*
 * Callbacks a presenter uses to deliver a loaded Site and an add-site result message.
 */
package com.jalnevo.togroup.ui.reservation.merchant;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.ui.reservation.model.Site;

public interface IOrderView extends IMvpView {
    //获取场地
    void getSite(Site site);
    void addSite(String message);
}
