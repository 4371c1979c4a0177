/*
 * Lists, adds, changes and deletes a shop's opening times for an IMerchantOpenInfoView. Each
 * method shows loading, posts one request through VolleyController and hands the outcome to a
 * matching view method. The list call parses strBackJson into MerchantOpenInfo, while the three
 * write calls pass the raw strJson on. Parameters come from MerchantOpen.toMapAdd or toMapChange,
 * or, for deletion, from a map built here that holds only businessId. Loading is hidden in
 * onSuccess and again in onEnd, while onError only forwards the code and message.
 */
package com.jalnevo.togroup.ui.reservation.presenter;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.reservation.merchant.IMerchantOpenInfoView;
import com.jalnevo.togroup.ui.reservation.model.MerchantOpenInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MerchantOpenInfoPresenter extends BasePresenter<IMerchantOpenInfoView> {

    /**
     * 商家获取营业时间 url
     */

    public void getMerchantOpenInfo() {
        mvpView.showLoading();

        // No parameters are posted for the list request.
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_BUSINESS_LIST, null, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                Gson gson = new Gson();
                // The parsed object carries the rows whose businessId values are needed later for
                // updateMerchantOpenInfo and deleteMerchantInfo.
                MerchantOpenInfo info = gson.fromJson(strBackJson, MerchantOpenInfo.class);
                mvpView.getMerchantOpenInfo(info);
                mvpView.hideLoading();
            }

            @Override
            public void onError(String code, String msg) {
                mvpView.onError(code, msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                // Runs the base handling, then hides loading, so the indicator is also cleared
                // when onEnd is reached without onSuccess.
                super.onEnd(code, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }

    /**
     * 商家增加营业时间 url
     * <p>
     * week	string	星期(1:周一,2:周二.....0:周日)
     * beginMin	number	开始分钟数
     * endMin	number	结束分钟数
     */

    public void addMerchantOpenInfo(MerchantOpenInfo.MerchantOpen open) {

        mvpView.showLoading();

        // open must be non-null, since toMapAdd runs while the request is built. That map has no
        // businessId field.
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_BUSINESS_ADD, open.toMapAdd(), new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                mvpView.addMerchantOpenInfo(strJson);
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
     * 商家修改营业时间 url
     * <p>
     * businessId	number	营业id
     * week	string	星期(1:周一,2:周二.....0:周日)
     * beginMin	number	开始分钟数
     * endMin	number	结束分钟数
     */

    public void updateMerchantOpenInfo(MerchantOpenInfo.MerchantOpen open) {

        mvpView.showLoading();

        // toMapChange adds businessId to the three fields, so open should hold the id of a row
        // returned by the list call. An unset id is sent as "0".
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_BUSINESS_MODIFY, open.toMapChange(), new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                mvpView.updateMerchantOpenInfo(strJson);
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
     * 商家删除营业时间 url
     * businessId	number	营业id
     */

    public void deleteMerchantInfo(int id) {

        mvpView.showLoading();

        // The id is the only field and is sent as decimal text, so id 12 becomes businessId="12".
        Map<String, String> map = new HashMap<>();
        map.put("businessId", id + "");

        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_BUSINESS_DELE, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                // The outcome reaches the view through deleteMerchantOpenInfo, as raw strJson.
                mvpView.deleteMerchantOpenInfo(strJson);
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
