/*
 * Lets the view agree to or refuse an application, and load paged audit and pass lists of
 * applicants. Each method shows loading and then starts a POST through VolleyController. Its
 * listener's onEnd hides loading, and since BaseHttpListener calls onEnd at the start of
 * onSuccess, onError and noNet, loading is hidden before the view hears the outcome. The overrides
 * must keep calling super first to preserve that order.
 */
package com.jalnevo.togroup.biz.voucher;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.ApplyList;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAgree;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.voucher.IMyApplyManagementView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ApplyManagementPresenter extends BasePresenter<IMyApplyManagementView> {

    /**
     * The body comes from ReqAgree with the apply id. On success, the reply's errorMsg string is
     * what the view receives through pass.
     */
    public void agreeActApply(long applyId) {
        mvpView.showLoading();
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_ACTIVITY_AGREE,
                ReqAgree.create(applyId), new BaseHttpListener() {
            @Override
            public void onEnd(String code, String msg) {
                // Also runs on no network, since noNet is not overridden and BaseHttpListener's
                // version calls onEnd before showing its toast.
                mvpView.hideLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorMsg, String result) {
                super.onSuccess(statusCode, errorMsg, result);
                mvpView.pass(errorMsg);
            }

            @Override
            public void onError(String errorCode, String msg) {
                super.onError(errorCode, msg);
                mvpView.onError(errorCode, msg);
            }
        }).execute();
    }

    /**
     * Same request body as agreeActApply, sent to the refuse URL, with the result reported through
     * refuse.
     */
    public void refuseActApply(long applyId) {
        mvpView.showLoading();
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_ACTIVITY_REFUSE,
                ReqAgree.create(applyId), new BaseHttpListener() {
            @Override
            public void onEnd(String code, String msg) {
                mvpView.hideLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorMsg, String result) {
                super.onSuccess(statusCode, errorMsg, result);
                mvpView.refuse(errorMsg);
            }

            @Override
            public void onError(String errorCode, String msg) {
                super.onError(errorCode, msg);
                mvpView.onError(errorCode, msg);
            }
        }).execute();
    }

    public void getAuditList(long id,int curpage,int pageview) {
        mvpView.showLoading();
        // These requests send a string map instead of a request bean. Numbers become strings by
        // concatenation: id 12, page 1, size 10 give actId "12", curPage "1" and pageSize "10".
        Map<String, String> params = new HashMap<>();
        params.put("actId",id+"");
        params.put("curPage",curpage+"");
        params.put("pageSize",pageview+"");
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_ACTIVITY_AUDITLIST,
                params, new BaseHttpListener() {
            @Override
            public void onEnd(String code, String msg) {
                mvpView.hideLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorMsg, String result) {
                super.onSuccess(statusCode, errorMsg, result);
                Gson gson = new Gson();
                // Gson maps the result directly onto ApplyList. An empty or null result makes
                // fromJson return null, and that null is passed to auditList as is.
                ApplyList list = gson.fromJson(result,ApplyList.class);
                mvpView.auditList(list);
                // After the list, the view also gets a generic success with an empty BaseBean, so
                // one reply triggers two view callbacks.
                mvpView.onSuccess(errorMsg, new BaseBean());
            }

            @Override
            public void onError(String errorCode, String msg) {
                super.onError(errorCode, msg);
                mvpView.onError(errorCode, msg);
            }
        }).execute();
    }

    /**
     * Mirrors getAuditList, but uses the pass-list URL and delivers through passList.
     */
    public void getPassList(long id,int curpage,int pageview) {
        mvpView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("actId",id+"");
        params.put("curPage",curpage+"");
        params.put("pageSize",pageview+"");
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_ACTIVITY_PASSLIST,
                params, new BaseHttpListener() {
            @Override
            public void onEnd(String code, String msg) {
                mvpView.hideLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorMsg, String result) {
                super.onSuccess(statusCode, errorMsg, result);
                Gson gson = new Gson();
                ApplyList list = gson.fromJson(result,ApplyList.class);
                mvpView.passList(list);
                mvpView.onSuccess(errorMsg, new BaseBean());
            }

            @Override
            public void onError(String errorCode, String msg) {
                super.onError(errorCode, msg);
                mvpView.onError(errorCode, msg);
            }
        }).execute();
    }

}
