/*
 * Holds the user id and token of a verification-code reply, starting at zero and "".
 */
package com.jalnevo.togroup.biz.login.resb;

public class ResVerifyCode {

	public long userId;
	public String token;

	public ResVerifyCode() {
		userId = 0;
		token = "";
	}

}
