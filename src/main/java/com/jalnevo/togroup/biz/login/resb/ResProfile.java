/*
 * Holds a profile reply and copies it into a UserProfileBean, the same profile type that the login
 * and register replies also produce.
 */
package com.jalnevo.togroup.biz.login.resb;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.UserProfileBean;

/**
 * Profile response. Unlike the login response it carries isShop, and it has no token.
 */
public class ResProfile extends BaseBean {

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

	public int isShop;

	public int chargeRatio;

	/**
	 * Defaults every field to zero or "", so a copy taken before any field is filled holds no null
	 * Strings.
	 */
	public ResProfile() {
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
		isShop = 0;
		chargeRatio = 0;
	}

	/**
	 * Returns a new UserProfileBean on each call, with all nineteen fields of this response copied
	 * into it.
	 */
	public UserProfileBean getUserProfile() {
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
		// isShop is the one field that this copy sets and that the login and register copies leave
		// at UserProfileBean's own default.
		userProfileBean.isShop = isShop;
		userProfileBean.chargeRatio = chargeRatio;

		return userProfileBean;
	}
}
