/*
 * Callback receiving the create-activity response together with the request that produced it.
 */
package com.jalnevo.togroup.ui.publish;

import com.jalnevo.togroup.biz.IMvpView;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.biz.publish.resb.ResCreateAct;

public interface IPublishPreviewView extends IMvpView {

    void admin(ResCreateAct result, ReqCreateAct reqBean);

}
