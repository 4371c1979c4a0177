/*
 * Loads the data for the screen where a user picks what to publish: the activity type tree, the
 * banner list, and the city for a position. Each method builds one request and executes it. Types
 * and banners reach the view through allType and bannerList. The city lookup instead writes
 * straight into the stored city through UserManager, and the view gets only hideLoading from it.
 * Errors from the type and banner requests go only to the base listener, so the view receives no
 * callback for them.
 */
package com.jalnevo.togroup.biz.publish;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.BannerListBean;
import com.jalnevo.togroup.bean.CityBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.publish.resb.ResPublishChoose;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.biz.welcome.ParsePlatform;
import com.jalnevo.togroup.biz.welcome.resb.ResCityInfo;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.publish.IPublishChooseTypeView;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class PublishChoosePresenter extends BasePresenter<IPublishChooseTypeView> {
    //所有类型
    public void allTypeData() {
        // Posts an empty parameter map; PublishParse.allTypeParse turns the reply's nested list
        // into groups of types.
        VolleyController volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_ACTIVITY_ALLTYPE, new HashMap<String, String>(), new BaseHttpListener() {
            @Override
            public void onSuccess(String status, String msg, String result) {
                super.onSuccess(status, msg, result);
                ResPublishChoose resPublishChoose= PublishParse.getInstance().allTypeParse(result);
                mvpView.allType(resPublishChoose);
            }

            @Override
            public void onError(String status, String msg) {
                super.onError(status, msg);
            }

            @Override
            public void onEnd(String status, String msg) {
                super.onEnd(status, msg);
            }
        });
        volleyController.execute();
    }
    //所在城市
    public void requestCityByLocation(final double lat, final double lon) {
        // Exactly (0, 0) is treated as no position, so the method returns before any request and
        // hideLoading in onEnd does not run either.
        if (lat == 0 && lon == 0){
            return;
        }
        // Coordinates go into the query string; for example, lon 116.4 and lat 39.9 give
        // "?lon=116.4&lat=39.9".
        StringBuilder builder = new StringBuilder("?lon="+lon+"&lat="+lat);
        VolleyController volleyController = new VolleyController(UrlConstant.URL_PLATFORM_CITYINFO,builder,new BaseHttpListener(){
            @Override
            public void onSuccess(String status, String msg, String result) {
                super.onSuccess(status,msg,result);
                ResCityInfo cityInfo = ParsePlatform.getInstance().cityInfoParse(result);
                // The stored city is read, its name, code and coordinates are replaced, and it is
                // saved back, so any other CityBean fields keep their earlier values. The
                // coordinates are stored as strings.
                CityBean cityBean = UserManager.getCity();
                cityBean.name = cityInfo.name;
                cityBean.code = cityInfo.cityId;
                cityBean.lon = lon + "";
                cityBean.lat = lat + "";
                UserManager.saveCity(cityBean);
            }

            @Override
            public void onError(String status, String msg) {
                super.onError(status, msg);
            }

            @Override
            public void onEnd(String status, String msg) {
                mvpView.hideLoading();
            }

            @Override
            public void noNet(String status, String msg) {
                super.noNet(status, msg);
            }
        });
        volleyController.execute();
    }

    //banner
    public void bannerImage(){
        VolleyController volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_ACTIVITY_BANNER, new HashMap<String, String>(), new BaseHttpListener() {
            @Override
            public void onSuccess(String status, String msg, String result) {
                super.onSuccess(status, msg, result);
                // Unlike the other replies, this one is mapped by Gson straight onto
                // BannerListBean, so the JSON keys must match that class's field names or its Gson
                // annotations.
                BannerListBean BannerListBean = new GsonBuilder().create().fromJson(result, BannerListBean.class);
                mvpView.bannerList(BannerListBean);
            }

            @Override
            public void onError(String status, String msg) {
                super.onError(status, msg);
            }

            @Override
            public void onEnd(String status, String msg) {
                super.onEnd(status, msg);
            }
        });
        volleyController.execute();
    }
}
