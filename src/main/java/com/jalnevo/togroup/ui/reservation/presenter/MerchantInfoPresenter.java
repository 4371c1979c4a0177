/*
 * Loads, adds and updates the merchant profile for an IMerchantInfoView. Each method shows
 * loading, posts one request through VolleyController to its own UrlConstant endpoint, and reports
 * back to the view. The load parses the response into MerchantInfo, while add and update pass on
 * the raw strJson text. Each call hides loading in onSuccess and again in onEnd. onError only
 * forwards the code and message. mvpView, inherited from BasePresenter, must be non-null whenever
 * a method runs, since showLoading is called before the request is even built.
 */
package com.jalnevo.togroup.ui.reservation.presenter;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.reservation.merchant.IMerchantInfoView;
import com.jalnevo.togroup.ui.reservation.model.MerchantInfo;
import com.google.gson.Gson;

public class MerchantInfoPresenter extends BasePresenter<IMerchantInfoView> {


    /**
     * 获取商家信息 url
     */
    public void getMerchantInfo() {
        mvpView.showLoading();
        // A null parameter map means the request carries no fields of its own.
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_PROFILE, null, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {
                Gson gson = new Gson();
                // Gson reads strBackJson, not strJson, into MerchantInfo, and the result goes
                // straight to the view's getMerchantInfo.
                MerchantInfo merchantInfo = gson.fromJson(strBackJson, MerchantInfo.class);
                mvpView.getMerchantInfo(merchantInfo);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                // The base handling runs first, then loading is hidden. This way the indicator is
                // cleared on this path whether or not onSuccess ran.
                super.onEnd(code, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }


    /**
     * 添加商家信息 url
     */

    public void addMerchantInfo(MerchantInfo merchantInfo) {

        mvpView.showLoading();

        // The whole profile is sent through merchantInfo.toMap(). merchantInfo must therefore be
        // non-null, because toMap is evaluated while the request is constructed, before anything
        // is sent.
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_REPLENISH_SHOP_INFO, merchantInfo.toMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                // The view receives strJson, the raw response text; nothing is parsed on this
                // path.
                mvpView.addMerchantInfo(strJson);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }


    /**
     * 修改商家信息 url
     */

    public void updateMerchantInfo(MerchantInfo merchantInfo) {
        mvpView.showLoading();

        // Follows the same flow as addMerchantInfo, with the same toMap parameters, but posts to
        // the modify endpoint and reports through the view's updateMerchantInfo.
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_MODIFY_PROFILE, merchantInfo.toMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                mvpView.updateMerchantInfo(strJson);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }


}
