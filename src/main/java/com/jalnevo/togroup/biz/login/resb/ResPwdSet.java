/*
 * Carries the user id and token from a password-set reply, defaulting to zero and "", and copies
 * them into a new UserToken.
 */
package com.jalnevo.togroup.biz.login.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UserToken;

public class ResPwdSet extends BaseBean {

	public long userId;
	public String token;

	public ResPwdSet() {
		userId = 0;
		token = "";
	}

	public UserToken getUserToken() {
		UserToken tk = new UserToken();
		tk.token = token;
		tk.userId = userId;
		return tk;
	}
}
