/*
 * Holds a registration reply and, like the login reply, splits it into a UserToken and a
 * UserProfileBean. It does not extend BaseBean and has no chargeRatio field, so its profile copy
 * leaves that value at UserProfileBean's own default.
 */
package com.jalnevo.togroup.biz.login.resb;

import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.bean.UserToken;

public class ResRegister {

	public String token;
	public long userId;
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

	public int authStatus;
	public int hasTradePass;
	
	public String shareId;

	/**
	 * Each String set here starts at "" and each number at zero, so unfilled fields never read as
	 * null.
	 */
	public ResRegister() {
		token = "";
		userId = 0;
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
		authStatus = 0;
		hasTradePass = 0;
		shareId = "";
	}

	/**
	 * Makes a fresh UserToken from userId and token alone.
	 */
	public UserToken getUserToken() {
		UserToken tk = new UserToken();
		tk.token = token;
		tk.userId = userId;
		return tk;
	}

	/**
	 * Copies the seventeen profile fields into a new bean; token and shareId stay only on this
	 * response.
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
		userProfileBean.authStatus = authStatus;
		userProfileBean.hasTradePass = hasTradePass;

		return userProfileBean;
	}
	
	

}
