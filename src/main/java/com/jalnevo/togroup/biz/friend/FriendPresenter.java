/*
 * Sends paged moment and topic list requests for the friend screens and passes each parsed result
 * to the attached IFriendView. Every public method builds a map of string parameters and posts it
 * through VolleyController to a fixed URL, with an anonymous BaseHttpListener that handles the
 * outcome. On success the body is parsed by the shared FriendsParse instance and given to a view
 * method chosen per call. Errors go to the view's onError, and the end callback hides loading. The
 * callbacks use mvpView from BasePresenter with no null check, so they depend on a view being set
 * when they run.
 */
package com.jalnevo.togroup.biz.friend;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.moments.FriendsParse;
import com.jalnevo.togroup.biz.moments.ResTopicList;
import com.jalnevo.togroup.biz.moments.resb.ResAllList;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.friend.IFriendView;

import java.util.HashMap;

public class FriendPresenter extends BasePresenter<IFriendView> {
    /**
     * 朋友、附近动态列表
     */
    public void dynamic(int curPage, int pagesize, String lon, String lat) {
        // All four values become strings through + "", so a null lon or lat is sent as the text
        // "null" rather than being left out of the map.
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pagesize", pagesize + "");
        params.put("lon", lon + "");
        params.put("lat", lat + "");
        // POSTs to the all-moments list URL; the listener given here receives the result once
        // execute() is called.
        new VolleyController(Request.Method.POST, UrlConstant.URL_MOMENTS_ALLLIST, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String head, String msg, String body) {
                // The base handler runs first, then the body is parsed into a ResAllList and
                // handed to addSuccess.
                super.onSuccess(head, msg, body);
                ResAllList resAllList = FriendsParse.getInstance().allListParse(body);
                mvpView.addSuccess(resAllList);
            }

            @Override
            public void onError(String head, String body) {
                super.onError(head, body);
                mvpView.onError(head, body);
            }

            @Override
            public void onEnd(String head, String msg) {
                super.onEnd(head, msg);
                // Clears the loading state when the request ends; this method itself does not call
                // showLoading.
                mvpView.hideLoading();
            }
        }).execute();
    }


    /**
     * 朋友、附近动态列表
     */
    public void dynamic(int curPage, int pagesize, int type, String lon, String lat) {
        // Builds the same four parameters, posts to the same URL and routes results to the same
        // view methods as the overload above.
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pagesize", pagesize + "");
        params.put("lon", lon + "");
        params.put("lat", lat + "");
        new VolleyController(Request.Method.POST, UrlConstant.URL_MOMENTS_ALLLIST, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String head, String msg, String body) {
                super.onSuccess(head, msg, body);
                ResAllList resAllList = FriendsParse.getInstance().allListParse(body);
                mvpView.addSuccess(resAllList);
            }

            @Override
            public void onError(String head, String body) {
                super.onError(head, body);
                mvpView.onError(head, body);
            }

            @Override
            public void onEnd(String head, String msg) {
                super.onEnd(head, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }


    /******
     * 我的动态
     */
    public void myFriend(int curPage, int pagesize, String lon, String lat, int type) {
        // Adds type to the paging and position values and posts to URL_MOMENTS_ALLLISTS, a
        // different constant from the one the dynamic overloads use.
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pagesize", pagesize + "");
        params.put("lon", lon + "");
        params.put("lat", lat + "");
        params.put("type", type + "");
        new VolleyController(Request.Method.POST, UrlConstant.URL_MOMENTS_ALLLISTS, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String head, String msg, String body) {
                super.onSuccess(head, msg, body);
                // The body is parsed with the same allListParse as the other lists, but the result
                // goes to addMyFriend instead of addSuccess.
                ResAllList myFriend = FriendsParse.getInstance().allListParse(body);
                mvpView.addMyFriend(myFriend);
            }

            @Override
            public void onError(String head, String body) {
                super.onError(head, body);
                mvpView.onError(head, body);
            }

            @Override
            public void onEnd(String head, String msg) {
                super.onEnd(head, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }


    /****
     * 套圈信息列表
     */
    public void toPic(int curPage, int pagesize) {
        // Only paging values are sent here, with no position.
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pagesize", pagesize + "");
        new VolleyController(Request.Method.POST, UrlConstant.URL_MOMENTS_TOPICLIST, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String head, String msg, String body) {
                super.onSuccess(head, msg, body);
                // Topic bodies use topicListParse, which yields a ResTopicList for addTopic.
                ResTopicList topicList = FriendsParse.getInstance().topicListParse(body);
                mvpView.addTopic(topicList);
            }

            @Override
            public void onError(String head, String body) {
                super.onError(head, body);
                mvpView.onError(head, body);
            }

            @Override
            public void onEnd(String head, String msg) {
                super.onEnd(head, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }

}
