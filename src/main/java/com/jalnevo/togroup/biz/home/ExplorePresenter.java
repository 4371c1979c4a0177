/*
 * Requests data for the home explore screen and reports it to an IUserExploreView. One request
 * fetches advertisements and splits them into the ad beans and a parallel list of their picture
 * strings; the others fetch a page of activities for a type, the current city and the stored
 * coordinates. Responses go through ExploreListParse, and results reach the view through
 * onAdvertise or onHomeActivityData, failures through onError.
 */
package com.jalnevo.togroup.biz.home;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.AdvertiseBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.home.reqb.ReqExplore;
import com.jalnevo.togroup.biz.home.resb.ResAdvertise;
import com.jalnevo.togroup.biz.home.resb.ResExplore;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.home.fragment.IUserExploreView;
import com.jalnevo.togroup.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ExplorePresenter extends BasePresenter<IUserExploreView> {

    /**
     * 广告流量推广
     */
    public void platformAdvertisePwd() {
        // This request uses a different VolleyController constructor from the activity requests,
        // passing only the URL and an empty StringBuilder, with no parameter map.
        new VolleyController(UrlConstant.URL_PLATFORM_ADVERTISE, new StringBuilder(), new BaseHttpListener() {

            @Override
            public void onSuccess(String flag, String msg, String data) {
                ResAdvertise res = ExploreListParse.getInstance().advertiseParse(data);
                // A new list is built, so the view gets its own list rather than res.list itself.
                List<AdvertiseBean> advertiseList = new ArrayList<AdvertiseBean>();
                advertiseList.addAll(res.list);
                List<String> piclist = setPictures(res);
                mvpView.onAdvertise(msg, advertiseList, piclist);
            }

            @Override
            public void onError(String flag, String msg) {
                mvpView.onError(flag, msg);
            }

            @Override
            public void onEnd(String flag, String msg) {
                super.onEnd(flag, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }

    /**
     * Maps each ad to its picture string in order, so index i of the result matches index i of
     * res.list: two ads give a two-element list, and no ads give an empty list.
     */
    public List<String> setPictures(ResAdvertise res) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < res.list.size(); i++) {
            list.add(res.list.get(i).picture);
        }
        return list;
    }

    public void homeActivityData(int type, int page, int pageSize) {
        ReqExplore rq = new ReqExplore();
        // Coordinates are stored as strings under "lon" and "lat". With nothing stored, the
        // default "0" makes both 0.0; a stored value that is not a number makes parseDouble throw
        // before any request is sent.
        rq.lon =Double.parseDouble(SpUtils.getString("lon", "0")) ;
        rq.lat = Double.parseDouble(SpUtils.getString("lat", "0")) ;
        rq.cityId= UserManager.getCity().code ;
        rq.firstType = type;
        rq.curPage = page;
        rq.pageSize = pageSize;
        new VolleyController(Request.Method.POST, UrlConstant.URL_ACTIVITY_LSIT, rq.createSignAndPostMap(),
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String flag, String msg, String data) {
                        super.onSuccess(flag, msg, data);
                        ResExplore res = ExploreListParse.getInstance().activityListParse(data);
                        mvpView.onHomeActivityData(res);
                    }

                    @Override
                    public void onError(String flag, String msg) {
                        super.onError(flag, msg);
                        mvpView.onError(flag, msg);
                    }

                    @Override
                    public void onEnd(String flag, String msg) {
                        super.onEnd(flag, msg);
                    }
                }).execute();
    }

    /**
     * Sends the same request as the overload above, but fills in the caller's ReqExplore,
     * overwriting its location, city, type and paging fields and leaving its other fields as the
     * caller set them.
     */
    public void homeActivityData(int type, int page, int pageSize, ReqExplore rq) {
        rq.lon =Double.parseDouble(SpUtils.getString("lon", "0")) ;
        rq.lat = Double.parseDouble(SpUtils.getString("lat", "0")) ;
        rq.cityId= UserManager.getCity().code ;
        rq.firstType = type;
        rq.curPage = page;
        rq.pageSize = pageSize;
        new VolleyController(Request.Method.POST, UrlConstant.URL_ACTIVITY_LSIT, rq.createSignAndPostMap(),
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String flag, String msg, String data) {
                        super.onSuccess(flag, msg, data);
                        ResExplore res = ExploreListParse.getInstance().activityListParse(data);
                        mvpView.onHomeActivityData(res);
                    }

                    @Override
                    public void onError(String flag, String msg) {
                        super.onError(flag, msg);
                        mvpView.onError(flag, msg);
                    }

                    @Override
                    public void onEnd(String flag, String msg) {
                        super.onEnd(flag, msg);
                    }
                }).execute();
    }

}
