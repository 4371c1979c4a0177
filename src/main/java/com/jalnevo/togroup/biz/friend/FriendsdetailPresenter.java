/*
 * Loads the comment list for one moment and blocks a user, reporting results to an
 * IFriendDetaillView. Both methods post a single id, converted to a string, through
 * VolleyController. On success the comment request parses the body with FriendsParse and hands the
 * result to addSuccess. The block request instead passes the server message to pullBlackList.
 */
package com.jalnevo.togroup.biz.friend;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.moments.FriendsParse;
import com.jalnevo.togroup.biz.moments.resb.ResCommentList;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.friend.IFriendDetaillView;

import java.util.HashMap;

public class FriendsdetailPresenter extends BasePresenter<IFriendDetaillView> {


    /*******
     * 朋友或广场动态评论列表
     */
    public void commentListParse(long momentId){
        String url = UrlConstant.URL_MOMENTS_COMMENTLIST;
        HashMap<String, String> params = new HashMap<>();
        params.put("momentId", momentId + "");
        // Only onSuccess is overridden for this request, and no loading is shown, so the view gets
        // no call from this listener on error or at the end.
        new VolleyController(Request.Method.POST, url, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String head, String msg, String body) {
                super.onSuccess(head, msg, body);
                ResCommentList personListBeen = FriendsParse.getInstance().commentListParses(body);
                mvpView.addSuccess(personListBeen);
            }
        }).execute();
    }


    /**
     * 拉黑用户
     */
    public void pullBlack(long uid){
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        // Loading is shown before the request is built and cleared again in onEnd.
        mvpView.showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_PLATFROM_BLACK_USER, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String head, String msg, String body) {
                super.onSuccess(head, msg, body);
                // On success the view receives the response message, not the body.
                mvpView.pullBlackList(msg);
            }

            @Override
            public void onError(String head, String body) {
                // An error goes only to the base handler; the view is not called here.
                super.onError(head, body);
            }

            @Override
            public void onEnd(String head, String msg) {
                super.onEnd(head, msg);
                mvpView.hideLoading();
            }
        }).execute();
    }
}
