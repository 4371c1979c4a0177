/*
 * View contract that receives promotion detail lists and promotion info from a presenter, through
 * separate callbacks.
 */
package com.jalnevo.togroup.ui.me;

import com.jalnevo.togroup.bean.PromotionDetailList;
import com.jalnevo.togroup.bean.PromotionInfo;
import com.jalnevo.togroup.biz.IMvpView;

public interface IMyInviteView extends IMvpView {

    void onPromationDetails(PromotionDetailList promotionDetailList);

    void onPromotionInfo(PromotionInfo promotionInfo);

}
