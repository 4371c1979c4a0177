package com.jalnevo.togroup.ui.reservation.merchant;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.ui.reservation.model.Site;

//场地门面
public interface ISiteView extends IMvpView {
    //获取场地
    void getSite(Site site);

    //填加场地
    void addSite(String message);
}
