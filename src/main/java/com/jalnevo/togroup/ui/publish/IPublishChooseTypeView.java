/*
 * Callbacks that deliver the loaded publish type choices and banner list to the implementing
 * screen.
 */
package com.jalnevo.togroup.ui.publish;

import com.jalnevo.togroup.bean.BannerListBean;
import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.publish.resb.ResPublishChoose;

public interface IPublishChooseTypeView extends IMvpView {
    void allType(ResPublishChoose bean);

    void bannerList(BannerListBean bean);
}
