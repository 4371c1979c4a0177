/*
 * Runs a two-entry check of a new payment password and, once both entries match, posts a signed
 * reset request and passes the result to the view. The successValue field carries the first entry
 * between calls, so the first call stores it and the second call compares against it.
 */
package com.jalnevo.togroup.biz.me;

import android.text.TextUtils;
import com.android.volley.Request;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqPayResetPwd;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.me.setting.IUserPayPesetPwdView;
import com.jalnevo.togroup.util.StringUtil;

public class PayResetPwdPresenter extends BasePresenter<IUserPayPesetPwdView> {
	// First entry of the new password, kept until it is confirmed
	public String successValue = "";

	public void inspectPayResetPwd(String newPassword, ReqPayResetPwd data) {
		// Entries shorter than six characters are rejected here without changing the stored first
		// entry.
		if (newPassword.length() < 6) {

			mvpView.onError(errorCode,
					"交易密码必须6位");
		} else {
			// An empty stored value marks this as the first entry, so the view's input is cleared
			// for the confirmation.
			if (StringUtil.isEmpty(this.successValue)) {
				this.successValue = newPassword;
				mvpView.clearText();
			} else if (TextUtils.equals(newPassword, this.successValue)) {
				data.newPassword = this.successValue;
				setTradeResetParse(data);
			} else {
				// On a mismatch the stored entry is cleared, so the next call counts as a first
				// entry again.
				this.successValue = "";
				mvpView.onError("400", "两次密码不一致，请重新输入");
			}
		}
	}

	public void setTradeResetParse(ReqPayResetPwd bean) {
		mvpView.showLoading();
		VolleyController volleyParse = new VolleyController(getTag(),
				Request.Method.POST, UrlConstant.URL_USERS_RESET_TRADE_PASSWORD, bean.createSignAndPostMap(),
				new BaseHttpListener() {

					@Override
					public void onSuccess(String response, String msg,
							String data) {
						super.onSuccess(response, msg, data);
						mvpView.onSuccess(msg, new BaseBean());
					}

					@Override
					public void onError(String code, String msg) {
						super.onError(code, msg);
						mvpView.onError(code, msg);
					}

					@Override
					public void onEnd(String response, String data) {
						// Hides the loading indicator that was shown before the request was built.
						mvpView.hideLoading();
					}
				});
		volleyParse.execute();
	}

}
