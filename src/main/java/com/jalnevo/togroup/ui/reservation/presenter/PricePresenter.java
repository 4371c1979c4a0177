/*
 * Reads and adds session prices for an IPriceView. getPrice posts with no parameters and parses
 * strBackJson into Price. addPrice posts the fields from PriceInfo.toMapAdd and passes the raw
 * strJson to the view. Both methods show loading before the request and hide it only in onSuccess.
 * onEnd only calls the base handling, and onError forwards the code and message.
 */
package com.jalnevo.togroup.ui.reservation.presenter;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.reservation.merchant.IPriceView;
import com.jalnevo.togroup.ui.reservation.model.Price;
import com.jalnevo.togroup.ui.reservation.model.Site;
import com.google.gson.Gson;

public class PricePresenter extends BasePresenter<IPriceView> {


    /**
     * 获取场次价格列表
     */

    public void getPrice() {
        mvpView.showLoading();
        // The list endpoint is called with a null parameter map.
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_PRICE_LIST, null, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {
                Gson gson = new Gson();
                // Gson fills Price.list from the response. Each entry carries priceId and created
                // as well as the three fields that addPrice sends.
                Price price = gson.fromJson(strBackJson, Price.class);
                mvpView.getPrice(price);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
            }
        }).execute();
    }

    /**
     * 增加场次价格
     * week	string	星期(1:周一,2:周二.....0:周日)
     * timeMin	number	分钟数
     * price	number	价格
     */

    public void addPrice(Price.PriceInfo priceInfo) {
        mvpView.showLoading();
        // priceInfo must be non-null, because toMapAdd runs while the request is built. The map it
        // produces leaves out priceId and created.
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_PRICE_ADD, priceInfo.toMapAdd(), new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {
                Gson gson = new Gson();
                Site site = gson.fromJson(strBackJson, Site.class);
                // The view's addPrice receives strJson, the raw response text.
                mvpView.addPrice(strJson);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
            }
        }).execute();
    }
}
