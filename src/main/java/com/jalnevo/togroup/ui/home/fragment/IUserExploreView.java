/*
 * Declares the view callbacks a presenter uses to deliver explore-page activity data and
 * advertisement lists with their JSON URLs.
 */
package com.jalnevo.togroup.ui.home.fragment;

import com.jalnevo.togroup.bean.AdvertiseBean;
import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.home.resb.ResExplore;

import java.util.List;

public interface IUserExploreView extends IMvpView {
    void onHomeActivityData(ResExplore data);

    void onAdvertise(String type, List<AdvertiseBean> advertiseList, List<String> jsonurl);
}
