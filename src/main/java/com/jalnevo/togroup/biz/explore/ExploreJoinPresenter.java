/*
 * Submits a sign-up for an activity and reports the parsed join result to the attached view. Both
 * methods post to the same apply endpoint, one with an extra id parameter, and share the same
 * listener logic. That logic shows the loading indicator, parses the body with
 * ExploreParse.exploreJoinParse, turns a null parse result into a local "500" error, forwards
 * server failures, and hides the indicator in onEnd.
 */
package com.jalnevo.togroup.biz.explore;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.explore.reqb.ReqExploreJoinDetails;
import com.jalnevo.togroup.biz.explore.resb.ResExploreJoinDetails;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.explore.IExploreJoinView;

public class ExploreJoinPresenter extends BasePresenter<IExploreJoinView> {
    public void joinExploreParse(long actId, long applyId) {
        mvpView.showLoading();
        VolleyController cont = new VolleyController(Request.Method.POST,
                UrlConstant.URL_ACTIVITY_APPLY,
                ReqExploreJoinDetails.create(actId, applyId),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        ResExploreJoinDetails mResExploreJoinDetails = ExploreParse.getInstance().exploreJoinParse(data);
                        // exploreJoinParse returns null when data is unparsable.
                        if (mResExploreJoinDetails == null) {
                            // The code "500" and its message are made locally, so the view cannot
                            // tell this case apart from a server error that carries the same code.
                            mvpView.onError("500", "请求失败");
                            return;
                        }
                        // A parsed reply goes to the same onSuccess view callback as the activity
                        // details, after conversion by getExploreDetailsBean.
                        mvpView.onSuccess(msg, mResExploreJoinDetails.getExploreDetailsBean());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        // Server-side failures pass through with the server's own code and
                        // message.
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
     * Follows the same flow as joinExploreParse, with the extra id passed to
     * ReqExploreJoinDetails.createId, and both methods share the apply endpoint.
     */
    public void joinExploreParseID(long actId, long applyId, int id) {
        mvpView.showLoading();
        VolleyController cont = new VolleyController(Request.Method.POST,
                UrlConstant.URL_ACTIVITY_APPLY,
                ReqExploreJoinDetails.createId(actId, applyId, id),
                new BaseHttpListener() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        super.onSuccess(code, msg, data);
                        ResExploreJoinDetails mResExploreJoinDetails = ExploreParse.getInstance().exploreJoinParse(data);
                        // This is the same guard as in joinExploreParse; without it, a body that
                        // fails to parse would reach getExploreDetailsBean on null and throw a
                        // NullPointerException.
                        if (mResExploreJoinDetails == null) {
                            mvpView.onError("500", "请求失败");
                            return;
                        }
                        mvpView.onSuccess(msg, mResExploreJoinDetails.getExploreDetailsBean());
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
