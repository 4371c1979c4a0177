/*
 * Sends the friend-adding screen's network requests and forwards their results to the attached
 * view. Each method builds a string parameter map, pairs it with a BaseHttpListener in a
 * VolleyController tagged with the presenter's tag, and calls execute. Success data from the list
 * requests is decoded with Gson into a bean, errors go to the view's onError, and onEnd hides the
 * loading indicator. Only autoAdd shows the indicator before sending; the three list requests only
 * hide it.
 */
package com.jalnevo.togroup.biz.friend;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.InviteFriendBean;
import com.jalnevo.togroup.bean.adapter.WaitAddFriendBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.friend.IFriendAddView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class FriendAddPresenter extends BasePresenter<IFriendAddView> {

    /**
     * Requests one page from the waiting-friend endpoint, sending curPage, pageSize and deviceId
     * as strings.
     */
    public void waitFriend(int curPage, int pageSize, String deviceId) {
        VolleyController volleyController;
        Map<String, String> requsetMap = new HashMap<String, String>();
        requsetMap.put("curPage", curPage + "");
        requsetMap.put("pageSize", pageSize + "");
        // String concatenation turns a null deviceId into the text "null" rather than failing.
        requsetMap.put("deviceId", deviceId + "");
        volleyController = new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_FRIEND_WAIT_FRIEND, requsetMap,
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        // The base listener runs first, then the data string is decoded into
                        // WaitAddFriendBean and handed to the view.
                        super.onSuccess(code, msg, data);

                        Gson gson = new GsonBuilder().create();
                        WaitAddFriendBean bean = gson.fromJson(data, WaitAddFriendBean.class);
                        mvpView.waitFriend(bean);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        mvpView.onError(code, msg);
                    }

                    @Override
                    public void onEnd(String code, String msg) {
                        super.onEnd(code, msg);
                        // Hiding the loading indicator is done here rather than in onSuccess or
                        // onError.
                        mvpView.hideLoading();
                    }
                });
        // Nothing is sent until execute is called; each call builds its own controller and
        // listener.
        volleyController.execute();
    }

    /**
     * Same request shape as waitFriend, against the invite-friend endpoint; the reply is decoded
     * as InviteFriendBean.
     */
    public void inviteFriend(int curPage, int pageSize, String deviceId) {
        VolleyController volleyController;
        Map<String, String> requsetMap = new HashMap<String, String>();
        requsetMap.put("curPage", curPage + "");
        requsetMap.put("pageSize", pageSize + "");
        requsetMap.put("deviceId", deviceId + "");
        volleyController = new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_FRIEND_INVITE_FRIEND, requsetMap,
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);

                        Gson gson = new GsonBuilder().create();
                        InviteFriendBean bean = gson.fromJson(data, InviteFriendBean.class);
                        mvpView.inviteFriend(bean);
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
        volleyController.execute();
    }

    /**
     * Adds the search text as content; the result goes to the view's inviteFriend callback, so
     * search results and the full invite list reach the view through one method. A null content is
     * sent as the text "null".
     */
    public void searchInviteFriend(int curPage, int pageSize, String deviceId, String content) {
        VolleyController volleyController;
        Map<String, String> requsetMap = new HashMap<String, String>();
        requsetMap.put("curPage", curPage + "");
        requsetMap.put("pageSize", pageSize + "");
        requsetMap.put("deviceId", deviceId + "");
        requsetMap.put("content", content + "");
        volleyController = new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_FRIEND_SEARCH_INVITE_FRIEND, requsetMap,
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);

                        Gson gson = new GsonBuilder().create();
                        InviteFriendBean bean = gson.fromJson(data, InviteFriendBean.class);
                        mvpView.inviteFriend(bean);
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
        volleyController.execute();
    }

    /**
     * Asks the server to add the given user; unlike the list requests it shows the loading
     * indicator first, and success reports only an addSuccess call with no parsed data.
     */
    public void autoAdd(long friendId) {
        mvpView.showLoading();
        VolleyController volleyController;
        Map<String, String> requsetMap = new HashMap<String, String>();
        requsetMap.put("friendId", friendId + "");
        volleyController = new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_FRIEND_INITFRI, requsetMap,
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        // The response data is not read; only the fact of success is passed on.
                        mvpView.addSuccess();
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
        volleyController.execute();
    }


}
