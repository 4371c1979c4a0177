/*
 * Holds the fields of a login reply and splits them into the two objects the rest of the app
 * keeps: a UserToken built from the id and token, and a UserProfileBean built from the profile
 * fields. Each getter builds a new object on every call, so changing one result does not change
 * this response or any other result.
 */
package com.jalnevo.togroup.biz.login.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.bean.UserToken;

public class ResLogin extends BaseBean {

	public long userId;
	public String token;
	public String account;
	public String nickname;
	public int gender;
	public String avatar;
	public String birthday;
	public int age;
	public int wallet;
	public String signature;
	public String pictures;

	public String industry;
	public String interest;
	public String city;
	public int coNum;
	public double coScore;

	public int chargeRatio;

	public int authStatus;

	public int hasTradePass;

	public int isFullInfo;
	
	public String shareId;

	/**
	 * Starts each String set here at "" and each number at zero, so an instance that no parser has
	 * filled reads as empty rather than null.
	 */
	public ResLogin() {
		userId = 0;
		token = "";
		account = "";
		nickname = "";
		gender = 0;
		avatar = "";
		birthday = "";
		age = 0;
		wallet = 0;
		signature = "";
		pictures = "";
		industry = "";
		interest = "";
		city = "";
		coNum = 0;
		coScore = 0;
		chargeRatio = 0;
		authStatus = 0;
		hasTradePass = 0;
		shareId = "";
	}

	public UserToken getUserToken() {
		UserToken tk = new UserToken();
		tk.token = token;
		tk.userId = userId;
		return tk;
	}

	/**
	 * Copies the profile fields into a fresh bean. token, shareId and isFullInfo are not copied,
	 * so callers that need them must read this response.
	 */
	public UserProfileBean getUserProfileBean() {
		UserProfileBean userProfileBean = new UserProfileBean();
		userProfileBean.userId = userId;
		userProfileBean.account = account;

		userProfileBean.nickname = nickname;
		userProfileBean.gender = gender;
		userProfileBean.avatar = avatar;
		userProfileBean.birthday = birthday;
		userProfileBean.wallet = wallet;
		userProfileBean.signature = signature;
		userProfileBean.pictures = pictures;
		userProfileBean.industry = industry;
		userProfileBean.interest = interest;
		userProfileBean.city = city;
		userProfileBean.age = age;
		userProfileBean.coNum = coNum;
		userProfileBean.coScore = coScore;
		userProfileBean.chargeRatio = chargeRatio;
		userProfileBean.authStatus = authStatus;
		userProfileBean.hasTradePass = hasTradePass;

		return userProfileBean;
	}
}
