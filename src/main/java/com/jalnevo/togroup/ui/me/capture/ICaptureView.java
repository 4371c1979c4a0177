/*
 * View callbacks for a capture screen: a group-chat check result, and a confirmation outcome with
 * message and success flag.
 */
package com.jalnevo.togroup.ui.me.capture;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.GroupchatCheckBean;
import com.jalnevo.togroup.biz.IMvpView;

public interface ICaptureView extends IMvpView {

    void check(GroupchatCheckBean groupchatCheckBean);

    void confirmOnSuccess(BaseBean baseBean, String msg, boolean isSuccess);
}
