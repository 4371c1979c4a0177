/*
 * Lists a shop's places and adds new ones for an ISiteView. getSite posts with no parameters and
 * has Gson parse strBackJson into Site for the view. addSite posts only the given name and reports
 * the raw strJson. Loading is shown before each request and hidden in onSuccess. onEnd only runs
 * the base handling, and onError forwards the code and message unchanged to the view.
 */
package com.jalnevo.togroup.ui.reservation.presenter;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.reservation.merchant.ISiteView;
import com.jalnevo.togroup.ui.reservation.model.Site;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SitePresenter extends BasePresenter<ISiteView> {


    /**
     * 获得场地列表
     */

    public void getSite() {
        mvpView.showLoading();
        // No parameters are posted; the list request uses a null map.
        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_PLACE_LIST, null, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {

                Gson gson = new Gson();
                Site site = gson.fromJson(strBackJson, Site.class);
                // The parsed Site goes straight to the view's getSite, and loading is hidden right
                // after.
                mvpView.getSite(site);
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
     * 增加场地
     * name	string	场地名称
     */

    public void addSite(String name) {
        mvpView.showLoading();

        Map<String, String> map = new HashMap<>();
        // name is stored as given, with no conversion. A null name therefore becomes a null map
        // value rather than the text "null".
        map.put("name", name);

        new VolleyController(Request.Method.POST, UrlConstant.URL_SHOP_PLACE_ADD, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String t, String strJson, String strBackJson) {
                Gson gson = new Gson();
                Site site = gson.fromJson(strBackJson, Site.class);
                // The view's addSite receives strJson, the raw response text.
                mvpView.addSite(strJson);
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
