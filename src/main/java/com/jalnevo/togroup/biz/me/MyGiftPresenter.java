/*
 * Drives the gift box screen: it loads a page of boxes and redeems a box in three ways (phone
 * top-up, a general exchange, coffee). Each request is a POST through VolleyController tagged with
 * getTag(), with its parameters in a HashMap of strings. Redeem responses are all parsed into
 * BoxRechangePhoneBean and sent to a different view method per kind: rechangePhone, exchange or
 * coffee. Errors go to the view's onError, and every onEnd hides loading, though no method here
 * calls showLoading.
 */
package com.jalnevo.togroup.biz.me;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.BoxListBean;
import com.jalnevo.togroup.bean.BoxRechangePhoneBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.me.IMyBoxListView;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class MyGiftPresenter extends BasePresenter<IMyBoxListView> {

    /**
     * Builds the page request from curPage, pageSize and type, each turned into a string by
     * concatenation, e.g. pageSize 20 becomes "20".
     */
    public void getBoxList(int curPage , int pageSize, int type){
        HashMap<String,String> map = new HashMap<>();
        map.put("curPage", "" + curPage);
        map.put("pageSize", "" + pageSize);
        map.put("type", "" + type);
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_USERS_BOSLIX, map,  new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                // Parses the body with a fresh Gson; invalid JSON throws from inside the success
                // callback instead of reaching onError.
                BoxListBean bean = new GsonBuilder().create().fromJson(t, BoxListBean.class);
                mvpView.boxList(bean);
            }
            @Override public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.onError(flag, msg);
            }
            @Override public void onEnd(String flag, String msg) {
                super.onEnd(flag, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }

    //兑换话费
    public void setRechangerPhone(int boxId ,String phone){
        HashMap<String,String> map = new HashMap<>();
        map.put("boxId", "" + boxId);
        // Concatenating with "" turns a null phone into the text "null" instead of throwing, so
        // the request is still sent.
        map.put("phone", "" + phone);
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_USERS_RECHANGEPHONE, map,  new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                BoxRechangePhoneBean bean = new GsonBuilder().create().fromJson(t, BoxRechangePhoneBean.class);
                mvpView.rechangePhone(bean);
            }
            @Override public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.onError(flag, msg);
            }
            @Override public void onEnd(String flag, String msg) {
                super.onEnd(flag, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }
    //兑换
    public void setExchangeAct(int boxId){
        HashMap<String,String> map = new HashMap<>();
        map.put("boxId", "" + boxId);
        // Sends only the box id; the response shares BoxRechangePhoneBean with the phone top-up
        // but is routed to the view's exchange method.
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_USERS_EXCHANGE, map,  new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                BoxRechangePhoneBean bean = new GsonBuilder().create().fromJson(t, BoxRechangePhoneBean.class);
                mvpView.exchange(bean);
            }
            @Override public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.onError(flag, msg);
            }
            @Override public void onEnd(String flag, String msg) {
                super.onEnd(flag, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }
    //兑换咖啡
    public void setExchangeCoffee(int boxId){
        HashMap<String,String> map = new HashMap<>();
        map.put("boxId", "" + boxId);
        // Same shape as setExchangeAct but posts to the coffee endpoint and reports through the
        // view's coffee method.
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_USERS_EXCHANGE_COFFEE, map,  new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                BoxRechangePhoneBean bean = new GsonBuilder().create().fromJson(t, BoxRechangePhoneBean.class);
                mvpView.coffee(bean);
            }
            @Override public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.onError(flag, msg);
            }
            @Override public void onEnd(String flag, String msg) {
                super.onEnd(flag, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }

}
