/*
 * Fetches merchant data for an IMerchantView with one POST that carries no parameters, sent to
 * UrlConstant.URL_ACTIVITY_LSIT. Gson parses the response's strBackJson into MerchantInfo and
 * passes it to the view's getMerchantInfo. Loading is shown before the request and hidden only in
 * onEnd, after the base handling. onError forwards the code and message unchanged.
 */
package com.jalnevo.togroup.ui.reservation.presenter;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.reservation.merchant.IMerchantView;
import com.jalnevo.togroup.ui.reservation.model.MerchantInfo;
import com.google.gson.Gson;

public class MerchantPresenter extends BasePresenter<IMerchantView> {


    public void getMerchantInfo() {
        mvpView.showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_ACTIVITY_LSIT, null, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {
                Gson gson = new Gson();
                MerchantInfo merchantInfo = gson.fromJson(strBackJson, MerchantInfo.class);
                // onSuccess hands over the parsed object and leaves hiding loading to onEnd.
                mvpView.getMerchantInfo(merchantInfo);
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
