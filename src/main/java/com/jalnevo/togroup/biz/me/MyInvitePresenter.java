/*
 * Loads invite statistics for the invite screen: a cumulative summary, and a list of promotion
 * details for one date. Both are POSTs through VolleyController that show loading first, parse the
 * body with Gson and pass the result to IMyInviteView. Neither forwards errors to the view: the
 * error callbacks only hide loading, and onEnd hides it as well.
 */
package com.jalnevo.togroup.biz.me;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.PromotionDetailList;
import com.jalnevo.togroup.bean.PromotionInfo;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.me.IMyInviteView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MyInvitePresenter extends BasePresenter<IMyInviteView> {

    /**
     * 获取累积邀请
     */
    public void getPromotionInfo() {
        mvpView.showLoading();
        // No parameter map is passed for this call.
        new VolleyController(Request.Method.POST, UrlConstant.URL_USERS_INVITE_INFO, null, new BaseHttpListener() {
            @Override
            public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                // Gson maps the raw body to PromotionInfo; a body that does not match throws from
                // within this callback.
                PromotionInfo result = new Gson().fromJson(t, PromotionInfo.class);
                mvpView.onPromotionInfo(result);
            }

            @Override
            public void onError(String flag, String msg) {
                super.onError(flag, msg);
                // The error is not shown to the view here, unlike the other presenters in this
                // package; only the loading indicator is cleared.
                mvpView.hideLoading();
            }

            @Override
            public void onEnd(String flag, String msg) {
                super.onEnd(flag, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }

    /**
     * 获取推广详情列表
     */
    public void getPromotionDetails(String date){
        Map<String, String> param = new HashMap<>();
        // The date is passed through unchanged; its format is whatever the caller supplies, and a
        // null date is stored in the HashMap as a null value.
        param.put("date", date);
        mvpView.showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_USERS_INVITE_DETAIL, param, new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                PromotionDetailList result = new Gson().fromJson(t, PromotionDetailList.class);
                // Results reach the view through onPromationDetails, spelled as it stands in the
                // view interface.
                mvpView.onPromationDetails(result);
            }
            @Override public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.hideLoading();
            }
            @Override public void onEnd(String flag, String msg) {
                super.onEnd(flag, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }
}
