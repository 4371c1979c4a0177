/*
 * Sends the two requests a scan result needs, the order confirmation by code and the group
 * existence check, and reports each outcome to the attached view. Each method shows the loading
 * indicator and builds the request parameters. It then runs a VolleyController whose listener
 * parses the data string through CaptureParse on success, forwards failures, and hides the
 * indicator in onEnd.
 */
package com.jalnevo.togroup.biz.capture;

import com.jalnevo.togroup.bean.GroupchatCheckBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.capture.reqb.ReqCaptureConfirm;
import com.jalnevo.togroup.biz.capture.resb.ResCaptureConfirm;
import com.jalnevo.togroup.biz.group.reqb.ReqMember;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.me.capture.ICaptureView;

/**
 * 扫码
 */
public class CapturePresenter extends BasePresenter<ICaptureView> {


    //扫码验证码  核销订单
    public void orderConfirmPwd(String pwd) {
        // mvpView is used without a null check, so a view must be attached before either method is
        // called.
        mvpView.showLoading();
        VolleyController cont = new VolleyController("URL_ORDER_CONFIRM",
                UrlConstant.URL_ORDER_CONFIRM,
                ReqCaptureConfirm.create(pwd),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        ResCaptureConfirm mCaptureConfirm = CaptureParse.getInstance().confirmParse(data);
                        // The true flag marks success, and onError calls this same view method
                        // with false.
                        mvpView.confirmOnSuccess(mCaptureConfirm, msg, true);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        // On failure the view still receives a bean, with every field at its
                        // default of empty text or zero, so it can rely on the flag rather than on
                        // a null check.
                        ResCaptureConfirm mCaptureConfirm = new ResCaptureConfirm();
                        mvpView.confirmOnSuccess(mCaptureConfirm, msg, false);
                    }

                    @Override
                    public void onEnd(String code, String msg) {
                        mvpView.hideLoading();
                    }
                });
        cont.execute();
    }

    //验证群是否存在
    public void groupchatCheckPwd(String groupId) {
        mvpView.showLoading();
        VolleyController cont = new VolleyController("URL_GROUPCHAT_CHECK",
                UrlConstant.URL_GROUPCHAT_CHECK,
                ReqMember.create(groupId),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        GroupchatCheckBean mGroupchatCheckBean = CaptureParse.getInstance().groupchatCheckParse(data);
                        // The parser reads only ret, so the id this request was made for is copied
                        // in from the method argument before the bean reaches the view.
                        mGroupchatCheckBean.groupId = groupId;
                        mvpView.check(mGroupchatCheckBean);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        mvpView.onError(code, msg);
                    }

                    @Override
                    public void onEnd(String code, String msg) {
                        mvpView.hideLoading();
                    }
                });
        cont.execute();
    }
}
