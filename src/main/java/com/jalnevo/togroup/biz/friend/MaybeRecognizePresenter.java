/*
 * Fetches people the user may know and sends a request to add one of them as a friend, reporting
 * each outcome to an IFriendMaybeRecognizeView. Each method shows loading first, runs a
 * VolleyController request, and hides loading in onEnd. The fetch parses its body with FriendParse
 * and passes the message and the result to onSuccess. The add request only signals addSuccess.
 */
package com.jalnevo.togroup.biz.friend;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.friend.resb.ResMaybeRecognize;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.friend.IFriendMaybeRecognizeView;

import java.util.HashMap;

/**
 * 提取可能认识的人
 */
public class MaybeRecognizePresenter extends BasePresenter<IFriendMaybeRecognizeView> {

    /**
     * 提取可能认识的人员信息
     */
    public void maybeRecognizeParse() {
        mvpView.showLoading();
        // Uses the VolleyController constructor that takes the URL and a StringBuilder, here
        // empty, instead of a request method and a parameter map.
        new VolleyController(UrlConstant.URL_FRIEND_MAYBE_RECOGNIZE, new StringBuilder(), new BaseHttpListener() {
            @Override
            public void onSuccess(String head, String msg, String body) {
                super.onSuccess(head, msg, body);
                ResMaybeRecognize resMaybeRecognize = FriendParse.getInstance().maybeRecognizeParse(body);
                mvpView.onSuccess(msg, resMaybeRecognize);
            }

            @Override
            public void onError(String head, String body) {
                super.onError(head, body);
                mvpView.onError(head, body);
            }

            @Override
            public void onEnd(String head, String msg) {
                mvpView.hideLoading();
            }
        }).execute();
    }


    /*****======自动添加好友
     */
    public void autoAdd(long friendId) {
        mvpView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("friendId", friendId + "");
        // Unlike the other request in this class, this one passes getTag() from BasePresenter as
        // its first argument.
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_FRIEND_INITFRI, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String head, String msg, String body) {
                super.onSuccess(head, msg, body);
                // Success carries no data to the view, and the response body is not parsed.
                mvpView.addSuccess();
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
