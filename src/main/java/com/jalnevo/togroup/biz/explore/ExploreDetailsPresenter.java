/*
 * Drives the activity detail screen: loading an activity's details, toggling its collect state,
 * paging its comments, and checking whether the user may sign up. The three network methods post
 * through VolleyController and hand results to the attached view. Details and collect show the
 * loading indicator and hide it in onEnd, while the comment request runs without the indicator and
 * handles success only. The sign-up check makes no request and looks only at the stored user
 * token.
 */
package com.jalnevo.togroup.biz.explore;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.explore.reqb.ReqCollect;
import com.jalnevo.togroup.biz.explore.reqb.ReqExploreDetails;
import com.jalnevo.togroup.biz.explore.resb.ResExploreDetails;
import com.jalnevo.togroup.biz.moments.FriendsParse;
import com.jalnevo.togroup.biz.moments.resb.ResCommentList;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.explore.IExploreView;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现
 */
public class ExploreDetailsPresenter extends BasePresenter<IExploreView> {

    /**
     * 请求活动详情
     */
    public void requestActDetail(long actId) {
        mvpView.showLoading();
        VolleyController cont = new VolleyController(Request.Method.POST,
                UrlConstant.URL_ACTIVITY_DETAIL,
                ReqExploreDetails.create(actId),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        ResExploreDetails mResExploreDetails = ExploreParse.getInstance().exploreDetailsParse(data);
                        // The view gets the bean made by getExploreDetailsBean, not the parsed
                        // response itself, and since exploreDetailsParse returns an object even
                        // for an unreadable body, no null check is made here.
                        mvpView.onSuccess(msg, mResExploreDetails.getExploreDetailsBean());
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

    /**
     * 收藏
     */
    public void collectParse(long actId, boolean isCollect) {
        mvpView.showLoading();
        VolleyController cont = new VolleyController(Request.Method.POST,
                UrlConstant.URL_ACTIVITY_COLLECT,
                ReqCollect.create(actId, isCollect),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        // No data is passed on; the view is only told that the request succeeded,
                        // so any change to the shown state rests on the isCollect value the caller
                        // sent.
                        mvpView.collect();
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

    /**
     * 活动评论列表
     */
    public void commentListParse(long actId, int curPage) {
        // Parameters are built inline rather than by a request class; for actId 987 and curPage 2
        // the map holds actId "987", curPage "2" and a fixed pageSize "40".
        final String url = UrlConstant.URL_ACTIVITY_COMMENTLIST;
        Map<String, String> params = new HashMap<>();
        params.put("actId", actId + "");
        params.put("curPage", curPage + "");
        params.put("pageSize", 40 + "");
        VolleyController cont = new VolleyController(Request.Method.POST,
                url,
                params,
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        ResCommentList mResCommentList = FriendsParse.getInstance().actcommentListParses(data);
                        mvpView.commentList(mResCommentList);
                    }

                });
        cont.execute();
    }

    /**
     * 判断资格
     */
    public void inspectionQualification(ExploreDetailsBean mExploreDetailsBean) {
        // Only a null token is treated as not registered: it goes to onError with code "404" and
        // fixed prompt text, and no request is sent, while any other token tells the view to start
        // joining.
        if (UserManager.getUserToken() == null) {
            mvpView.onError("404", "注册后即可能报名");
        } else {
            mvpView.joinAct();
        }
    }
}
