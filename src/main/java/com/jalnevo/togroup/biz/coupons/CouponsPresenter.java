/*
 * Loads coupon lists for the attached view. Two methods post paging parameters to the same coupon
 * list endpoint and differ only in which view callback gets the result, while the two-argument
 * overload asks for the coupons that apply to one order. Each method shows the loading indicator,
 * posts parameters built by ReqCoupons, converts the data string with Gson on success, forwards
 * failures to onError, and hides the indicator in onEnd after calling the base handler.
 */
package com.jalnevo.togroup.biz.coupons;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.bean.ListForActivityBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 优惠卷
 */
public class CouponsPresenter extends BasePresenter<ICouponsView> {

    /**
     * Builds the same request as getCouponListHistory; the caller picks the set through isExpire,
     * and the result goes to couponList.
     */
    public void getCouponList(int curPage, int pageSize, int isExpire) {
        mvpView.showLoading();
        VolleyController cont = new VolleyController(Request.Method.POST,
                UrlConstant.URL_COUPON_LIST,
                ReqCoupons.create(curPage, pageSize, isExpire),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        // Does the same conversion as CouponsParse.createActivityParse inline,
                        // with a fresh Gson per response.
                        Gson gson = new GsonBuilder().create();
                        CheckCouponBean bean = gson.fromJson(data, CheckCouponBean.class);
                        mvpView.couponList(bean);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        // Failures from all three requests reach the same view onError, with the
                        // server code and message unchanged.
                        mvpView.onError(code, msg);
                    }

                    @Override
                    public void onEnd(String code, String msg) {
                        super.onEnd(code, msg);
                        mvpView.hideLoading();
                    }
                });
        cont.execute();

    }

    /**
     * Uses the same endpoint and parameters as the three-argument getCouponList and differs only
     * in the callback, so the view keeps the current and expired lists apart by which method it
     * called.
     */
    public void getCouponListHistory(int curPage, int pageSize, int isExpire) {
        mvpView.showLoading();
        VolleyController cont = new VolleyController(Request.Method.POST,
                UrlConstant.URL_COUPON_LIST,
                ReqCoupons.create(curPage, pageSize, isExpire),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        Gson gson = new GsonBuilder().create();
                        CheckCouponBean bean = gson.fromJson(data, CheckCouponBean.class);
                        mvpView.couponListHistory(bean);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        mvpView.onError(code, msg);
                    }

                    @Override
                    public void onEnd(String code, String msg) {
                        super.onEnd(code, msg);
                        mvpView.hideLoading();
                    }
                });
        cont.execute();
    }

//按订单获取优惠卷列表
    public void getCouponList(int type, long orderNo) {
        mvpView.showLoading();
        VolleyController cont = new VolleyController(Request.Method.POST,
                UrlConstant.URL_COUPON_LIST_ACTIVITY,
                ReqCoupons.createListForActivity(type, orderNo),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        Gson gson = new GsonBuilder().create();
                        // This endpoint's body maps onto ListForActivityBean rather than
                        // CheckCouponBean and is delivered through couponListForActivity.
                        ListForActivityBean bean = gson.fromJson(data, ListForActivityBean.class);
                        mvpView.couponListForActivity(bean);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        mvpView.onError(code, msg);
                    }

                    @Override
                    public void onEnd(String code, String msg) {
                        super.onEnd(code, msg);
                        mvpView.hideLoading();
                    }
                });
        cont.execute();
    }
}
