/*
 * Backs the balance screen with three network requests whose results go to the attached
 * IMyBalanceView in mvpView. Each request is run by a VolleyController with a BaseHttpListener.
 * onSuccess turns the response body `t` into a bean (via MeParse or Gson) and hands it to the
 * view, onError passes `flag` and `msg` to the view's onError, and onEnd hides the loading
 * indicator. The wallet and coupon requests show loading before they start. The box list request
 * does not, but its onEnd still calls hideLoading.
 */
package com.jalnevo.togroup.biz.me;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.BoxListBean;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.coupons.ReqCoupons;
import com.jalnevo.togroup.biz.me.resb.ResMyWallet;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.me.IMyBalanceView;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class MyBalancePresenter extends BasePresenter<IMyBalanceView> {

    /**
     * 查询用户余额
     */
    public void requestWalletBalance(){
        mvpView.showLoading();
        // Uses the constructor with no HTTP method or tag, and passes an empty StringBuilder as
        // the parameter object, so the request body carries nothing built here.
        new VolleyController(UrlConstant.URL_USER_WALLET,  new StringBuilder(), new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                // MeParse turns the raw body into a ResMyWallet, which goes to the view's generic
                // onSuccess with the server message.
                ResMyWallet result = MeParse.getInstance().walletParse(t);
                mvpView.onSuccess(msg, result);
            }
            @Override public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.onError(flag, msg);
            }
            // Unlike the coupon and box listeners, this onEnd does not call super.onEnd; it only
            // hides loading.
            @Override public void onEnd(String flag, String msg) {
                mvpView.hideLoading();
            }
        }).execute();
    }

    /**
     * 优惠券列表
     */
    public void getCouponList(int curPage , int pageSize, int type){
        mvpView.showLoading();
        // ReqCoupons.create builds the POST parameters from the page index, page size and coupon
        // type given by the caller.
        new VolleyController(Request.Method.POST, UrlConstant.URL_COUPON_LIST,  ReqCoupons.create(curPage , pageSize, type), new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
                // A new Gson instance parses each response; a body that is not valid JSON for
                // CheckCouponBean makes fromJson throw inside this callback.
                CheckCouponBean bean = new GsonBuilder().create().fromJson(t, CheckCouponBean.class);
                mvpView.couponList(bean);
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

    public void getBoxList(int curPage , int pageSize, int type){
        // Numbers are turned into strings by concatenating with "", so curPage 2 is sent as "2";
        // the server receives all three as form strings.
        HashMap<String,String > map = new HashMap<>();
        map.put("curPage", "" + curPage);
        map.put("pageSize", "" + pageSize);
        map.put("type", "" + type);
        // Tagged with getTag(), unlike the two requests above, and sent without a prior
        // showLoading call.
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_USERS_BOSLIX, map,  new BaseHttpListener(){
            @Override public void onSuccess(String flag, String msg, String t) {
                super.onSuccess(flag, msg, t);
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
}
