/*
 * Posts the given files as auth images to URL_USERS_UPLOADAUTH. On success it stores authStatus 1
 * in the saved profile before telling IMyApproveView.
 */
package com.jalnevo.togroup.biz.me;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.me.reqb.ReqApprove;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.me.IMyApproveView;

public class MyApprovePresenter extends BasePresenter<IMyApproveView> {

	public void uploadImgAuth(String[] filePaths) {
		mvpView.showLoading();
		// This constructor takes a tag String and no HTTP method constant; the request body comes
		// from ReqApprove.create with the given paths.
		new VolleyController("URL_USERS_UPLOADAUTH", UrlConstant.URL_USERS_UPLOADAUTH, ReqApprove.create(filePaths),
				new BaseHttpListener() {

					@Override
					public void onSuccess(String code, String msg, String data) {
						super.onSuccess(code, msg, data);
						// 提交认证后更新本地保存的认证状态
						UserProfileBean bean = UserManager.getProfile();
						bean.authStatus = 1;
						UserManager.saveProfile(bean);

						BaseBean res = new BaseBean();
						mvpView.onSuccess(msg, res);
					}

					@Override
					public void onError(String code, String msg) {
						super.onError(code, msg);
						mvpView.onError(code, msg);
					}

					@Override
					public void onEnd(String code, String msg) {
						// hideLoading runs only while a view is attached.
						if (mvpView != null)
							mvpView.hideLoading();
					}

				}).execute();
	}

}
