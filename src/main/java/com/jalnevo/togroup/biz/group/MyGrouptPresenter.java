/*
 * Sends POST requests for the group list and for updating a group's isSave value, parses each
 * successful response with GroupParse.listParse and passes the result to the view's onGroupResult.
 * Failures reach the view's onError after the base listener has handled them, and both requests
 * hide the view's loading indicator in onEnd.
 */
package com.jalnevo.togroup.biz.group;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.group.resb.ResList;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;

import java.util.HashMap;

public class MyGrouptPresenter extends BasePresenter<IGroupView> {

    // 获取群列表
    public void getGroupList() {

        // The list request carries no parameters, so the map stays empty.
        HashMap<String, String> map = new HashMap<>();
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_GROUPCHAT_LIST, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String flag, String msg, String data) {
                super.onSuccess(flag, msg, data);
                ResList res = GroupParse.getInstance().listParse(data);
                mvpView.onGroupResult(res);

            }

            @Override
            public void onError(String flag, String msg) {
                super.onError(flag, msg);
                // The flag and message are passed to the view unchanged.
                mvpView.onError(flag, msg);
            }

            @Override
            public void onEnd(String flag, String msg) {
                mvpView.hideLoading();
            }

        }).execute();
    }

    public void groupState(long groupId,int isSave) {
        HashMap<String, String> map = new HashMap<>();
        // Both values are turned into strings by concatenation, so groupId 42 and isSave 1 are
        // sent as "42" and "1".
        map.put("groupId", groupId + "");
        map.put("isSave", isSave + "");
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_UPDATE_GRUOP, map, new BaseHttpListener() {
            @Override
            public void onSuccess(String flag, String msg, String data) {
                super.onSuccess(flag, msg, data);
                // The response is parsed as a group list and reported through onGroupResult, so
                // the view receives it exactly like getGroupList's result.
                ResList res = GroupParse.getInstance().listParse(data);
                mvpView.onGroupResult(res);

            }

            @Override
            public void onSuccessNieyi(String flag, String msg, String data) {
                // This callback only calls the base listener, so nothing from it reaches the view.
                super.onSuccessNieyi(flag, msg, data);
            }

            @Override
            public void onError(String flag, String msg) {
                super.onError(flag, msg);
                mvpView.onError(flag, msg);
            }

            @Override
            public void onEnd(String flag, String msg) {
                mvpView.hideLoading();
            }

        }).execute();
    }
}
