/*
 * Drives the appraisal screen. It posts a comment in either direction, and loads the list of
 * people not yet commented on plus the new publisher and applicant comment lists. Every method
 * shows loading, then sends a POST through VolleyController, and its listener hides loading in
 * onEnd. BaseHttpListener runs onEnd before the success or error branch. Replies are parsed by the
 * shared ApplyManagementParse instance.
 */
package com.jalnevo.togroup.biz.voucher;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAppraise;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAppraiseApplyCom;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAppraiseComment;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAppraisePublishCom;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraise;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraiseList;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.voucher.IVoucherAppraiseView;

public class AppraisePresenter extends BasePresenter<IVoucherAppraiseView> {
    /**
     * 发布者给申请者评论(1) or 申请者给发布者评论(2)
     */
    public void commentParse(ReqAppraiseComment req, int type) {
        mvpView.showLoading();
        // Only type 2 selects the applier-comments-organizer URL; any other value goes to the
        // organizer-comments-applier URL. Example: type 1 and type 3 both post to the organizer
        // URL.
        String  url = type == 2 ? UrlConstant.URL_ORDER_APPLIER_COMMENT_ORGANIZER :UrlConstant.URL_ORDER_ORGANIZER_COMMENT_APPLIER;
        // The body is built from req at call time by createSignAndPostMap, so later changes to req
        // do not affect this request.
        new VolleyController(getTag(), Request.Method.POST,
                url, req.createSignAndPostMap(),
                new BaseHttpListener() {
                    @Override
                    public void onEnd(String code, String msg) {
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String statusCode, String errorMsg, String result) {
                        super.onSuccess(statusCode, errorMsg, result);
                        // Only the server message is forwarded; the result body is ignored.
                        mvpView.comment(errorMsg);
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        super.onError(errorCode, msg);
                        mvpView.onError(errorCode, msg);
                    }
                }).execute();
    }

    /**
     * 获取未评论列表
     */
    public void orderVoucherParse(long orderId) {
        // Posts to the un-commented list URL and parses with appraiseParse, not the voucher
        // parser. A reply that is not a JSON object reaches the view as an empty ResAppraise
        // through onSuccess, not as an error.
        mvpView.showLoading();
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_ORDER_UN_COMMENT_LIST,
                ReqAppraise.create(orderId), new BaseHttpListener() {
            @Override
            public void onEnd(String code, String msg) {
                mvpView.hideLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorMsg, String result) {
                super.onSuccess(statusCode, errorMsg, result);
                ResAppraise res = ApplyManagementParse.getInstance()
                        .appraiseParse(result);

                mvpView.onSuccess(errorMsg,res);


            }

            @Override
            public void onError(String errorCode, String msg) {
                super.onError(errorCode, msg);
                mvpView.onError(errorCode,msg);
            }
        }).execute();
    }

    /**
     * 新的发布者评论列表
     */
    public void orderPublishComListParse(long orderId) {
        mvpView.showLoading();
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_ORDER_NEW_PUBLISH_COM_LIST,
                ReqAppraisePublishCom.create(orderId), new BaseHttpListener() {
            @Override
            public void onEnd(String code, String msg) {
                mvpView.hideLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorMsg, String result) {
                super.onSuccess(statusCode, errorMsg, result);
                // Parsed by newAppraiseListParse, which reads the form_ and to_ keys of each
                // element, and delivered through the view's generic onSuccess.
                ResAppraiseList list = ApplyManagementParse.getInstance()
                        .newAppraiseListParse(result);

                mvpView.onSuccess(errorMsg, list);
            }

            @Override
            public void onError(String errorCode, String msg) {
                super.onError(errorCode, msg);
                mvpView.onError(errorCode,msg);
            }
        }).execute();
    }

    /**
     * 新的申请者评论列表
     */
    public void orderApplyComListParse(long orderId) {
        mvpView.showLoading();
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_ORDER_NEW_APPLY_COM_LIST,
                ReqAppraiseApplyCom.create(orderId), new BaseHttpListener() {
            @Override
            public void onEnd(String code, String msg) {
                mvpView.hideLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorMsg, String result) {
                super.onSuccess(statusCode, errorMsg, result);
                // Uses the same parser as orderPublishComListParse.
                ResAppraiseList list = ApplyManagementParse.getInstance()
                        .newAppraiseListParse(result);
                // Delivers through type with the constant 2 instead of onSuccess, so the view gets
                // publisher and applicant lists through different callbacks.
                mvpView.type(list,2);
            }

            @Override
            public void onError(String errorCode, String msg) {
                super.onError(errorCode, msg);
                mvpView.onError(errorCode,msg);
            }
        }).execute();
    }

}
