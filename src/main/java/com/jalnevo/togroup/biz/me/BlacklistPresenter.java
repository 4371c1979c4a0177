/*
 * Runs the blacklist requests for IBlacklistView: one fetches blocked users and one removes a
 * user. Each call shows loading, posts a form through VolleyController, hands the result or the
 * failure to the view from onSuccess or onError, and hides loading in onEnd.
 */
package com.jalnevo.togroup.biz.me;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.BlacklistBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.me.setting.IBlacklistView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BlacklistPresenter extends BasePresenter<IBlacklistView> {

	// 拉取黑名单列表
	public void getBlacklist() {
		Map<String, String> map = new HashMap<String, String>();
		// Always asks for the first page (curPage 0) of 20 entries. The method takes no paging
		// argument, so users beyond those 20 are never requested.
		map.put("curPage", 0 + "");
		map.put("pageSize", 20 + "");
		mvpView.showLoading();
		new VolleyController(Request.Method.POST, UrlConstant.URL_PLATFROM_BLACK_USER_LIST, map,
				new BaseHttpListener() {

					@Override
					public void onSuccess(String code, String msg, String data) {
						super.onSuccess(code, msg, data);
						Gson gson = new Gson();
						// Gson maps the data String straight onto BlacklistBean, so the reply's
						// keys are matched to that class's fields by name.
						BlacklistBean bean = gson.fromJson(data, BlacklistBean.class);
						mvpView.onBlacklist(bean);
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

				}).execute();
	}

	// 移出黑名单
	public void removeFromBlacklist(long userId) {
		Map<String, String> map = new HashMap<String, String>();
		// The id is sent as its decimal String under "uid".
		map.put("uid", userId + "");
		mvpView.showLoading();
		new VolleyController(Request.Method.POST, UrlConstant.URL_PLATFROM_CANCEL_BLACK_USER, map,
				new BaseHttpListener() {

					@Override
					public void onSuccess(String code, String msg, String data) {
						super.onSuccess(code, msg, data);
						// Only the server message reaches the view; the list is not fetched again
						// here.
						mvpView.onPushBlacklist(msg);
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

				}).execute();
	}
}
