/*
 * Drives the friend detail screen: loading a user's profile, adding or deleting the friend, paging
 * the friend list and blocking a user. Each method builds its parameters, pairs them with a
 * BaseHttpListener that forwards results to the attached view, and runs them through a new
 * VolleyController. Profile and friend-list replies are parsed by the shared FriendParse instance;
 * add, delete and block only signal success.
 */
package com.jalnevo.togroup.biz.friend;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.friend.reqb.ReqFreindDetails;
import com.jalnevo.togroup.biz.friend.reqb.ReqFreindList;
import com.jalnevo.togroup.biz.friend.resb.ResFriendList;
import com.jalnevo.togroup.biz.friend.resb.ResUserSearch;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.friend.IFriendDetailsView;

import java.util.HashMap;
import java.util.Map;

public class FriendDetailsPresenter extends BasePresenter<IFriendDetailsView> {

    /**
     * Shows the loading indicator, posts the friend id built by ReqFreindDetails to the user
     * search endpoint, and returns the parsed ResUserSearch together with the server message.
     */
    public void searchFriendDetailsParse(long friendId) {

        mvpView.showLoading();
        Map<String, String> map = ReqFreindDetails.create(
                friendId
        );
        VolleyController volleyController = new VolleyController(
                getTag(), Request.Method.POST, UrlConstant.URL_USERS_SEARCH, map,
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);

                        // The view gets a result object even when the data is not valid JSON, with
                        // only the fields read before the failure filled.
                        ResUserSearch resUserSearch = FriendParse.getInstance().userSearchParse(data);
                        mvpView.onSuccess(msg, resUserSearch);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        mvpView.onError(code, msg);
                    }

                    // Unlike the other callbacks in this class it does not call super.onEnd before
                    // hiding the indicator.
                    @Override
                    public void onEnd(String code, String msg) {
                        mvpView.hideLoading();
                    }
                });
        volleyController.execute();
    }

    /**
     * Same request as autoAdd in FriendAddPresenter: posts friendId and tells the view addSuccess
     * without reading the reply.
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

    /**
     * Posts friendId to the delete endpoint; as with adding, the reply body is not read and only
     * deleteSuccess is reported.
     */
    public void autoDelete(long friendId) {
        mvpView.showLoading();
        VolleyController volleyController;
        Map<String, String> requsetMap = new HashMap<String, String>();
        requsetMap.put("friendId", friendId + "");
        volleyController = new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_FRIEND_DELETE, requsetMap,
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        mvpView.deleteSuccess();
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
     * Fetches one page of friends, with ReqFreindList building the parameters. It does not show
     * the loading indicator, yet onEnd still hides it.
     */
    public void findMyFriend(int curPage,int pageSize){
        VolleyController volleyController;
        Map<String, String> requsetMap = ReqFreindList.create(curPage,pageSize);
        // This controller is created without the presenter's tag, unlike the profile, add and
        // delete requests.
        volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_FRIEND_ALLFRI, requsetMap,
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        // Entries parsed by friendListParse carry no status value, unlike those
                        // from friendSearchParse.
                        ResFriendList resFriendList = FriendParse.getInstance().friendListParse(data);
                        mvpView.friendList(resFriendList);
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
     * Posts uid to the block endpoint and passes the server message to the view on success.
     */
    public void pullBlack(long uid){
        Map<String,String> request = new HashMap<String,String>();
        request.put("uid",uid+"");
        mvpView.showLoading();
        VolleyController volleyController;
        volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_PLATFROM_BLACK_USER, request,
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        mvpView.pullBlackList(msg);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // The view gets no onError call here; the error stops at the base
                        // listener.
                        super.onError(code, msg);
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
