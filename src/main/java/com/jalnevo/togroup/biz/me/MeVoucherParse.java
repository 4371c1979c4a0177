/*
 * Turns two list replies into lists of beans through one shared parser that is created on first
 * use: one into VoucherPublishBean entries and the other into VoucherApplyBean entries. Both
 * parsers read mostly the same keys, take the array under "list" and give each missing key 0 or
 * "". On unparseable text they print the JSONException and return an empty result.
 */
package com.jalnevo.togroup.biz.me;

import com.jalnevo.togroup.bean.VoucherApplyBean;
import com.jalnevo.togroup.bean.VoucherPublishBean;
import com.jalnevo.togroup.biz.me.resb.ResVoucherApplyList;
import com.jalnevo.togroup.biz.me.resb.ResVoucherPublishList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeVoucherParse {

	private static MeVoucherParse mParse;

	public static MeVoucherParse getInstance() {
		if (mParse == null) {
			mParse = new MeVoucherParse();
		}
		return mParse;
	}

	/**
	 * Each entry under "list" becomes one VoucherPublishBean; an empty or missing array yields an
	 * empty list.
	 */
	public ResVoucherPublishList voucherPublishListParse(String data) {
		ResVoucherPublishList res = new ResVoucherPublishList();

		try {
			// Parsing the whole reply is the only step here that can throw JSONException; the opt
			// reads return fallbacks instead.
			JSONObject jsonObject = new JSONObject(data);
			JSONArray jsonarray = jsonObject.optJSONArray("list");
			if (jsonarray != null) {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobj = jsonarray.optJSONObject(i);
					VoucherPublishBean vendorACT = new VoucherPublishBean();
					vendorACT.actId = jsonobj.optLong("actId", 0);
					vendorACT.avatar = jsonobj.optString("avatar", "");
					vendorACT.gender = jsonobj.optInt("gender", 0);
					vendorACT.age = jsonobj.optInt("age", 0);
					vendorACT.nickname = jsonobj.optString("nickname", "");
					vendorACT.agreeNum = jsonobj.optInt("agreeNum", 0);
					vendorACT.secondName = jsonobj.optString("secondName", "");
					vendorACT.content = jsonobj.optString("content", "");
					vendorACT.title = jsonobj.optString("title", "");
					vendorACT.location = jsonobj.optString("location", "");

					// beginTime and joinEndTime are read as long, so values beyond the int range
					// survive.
					vendorACT.beginTime = jsonobj.optLong("beginTime", 0);
					vendorACT.joinEndTime = jsonobj.optLong("joinEndTime", 0);
					vendorACT.mode = jsonobj.optInt("mode", 0);
					vendorACT.whoPay = jsonobj.optInt("whoPay", 0);
					vendorACT.limitNum = jsonobj.optInt("limitNum", 0);
					vendorACT.price = jsonobj.optInt("price", 0);
					vendorACT.num = jsonobj.optInt("num", 0);
					vendorACT.status = jsonobj.optInt("status", 0);
					vendorACT.auditNum = jsonobj.optInt("auditNum", 0);
					vendorACT.limitGender = jsonobj.optInt("limitGender", 0);
					vendorACT.needComment = jsonobj.optInt("needComment", 0);
					vendorACT.orderNo = jsonobj.optString("orderNo", "");

					vendorACT.coupon_amount = jsonobj.optInt("coupon_amount", 0);
					vendorACT.coupon_is_use = jsonobj.optInt("coupon_is_use", 0);
					// The JSON key is "coupon_less" but the bean field is less; the other two
					// coupon keys keep their names.
					vendorACT.less = jsonobj.optInt("coupon_less", 0);

					// No fallback is given here, so org.json returns "" for a missing key, the
					// same as the explicit defaults elsewhere.
					vendorACT.pictures = jsonobj.optString("pictures");
					// distance is read as an int here and as a long in voucherListParse.
					vendorACT.distance = jsonobj.optInt("distance", 0);
					res.list.add(vendorACT);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Reads the same keys as voucherPublishListParse plus applyId and userId. E.g.
	 * {"list":[{"actId":7,"applyId":3}]} gives one bean with actId 7, applyId 3, userId 0 and
	 * title "".
	 */
	public ResVoucherApplyList voucherListParse(String data) {
		ResVoucherApplyList res = new ResVoucherApplyList();

		try {
			JSONObject jsonObject = new JSONObject(data);
			JSONArray jsonarray = jsonObject.optJSONArray("list");
			if (jsonarray != null) {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobj = jsonarray.optJSONObject(i);
					VoucherApplyBean tempbean = new VoucherApplyBean();
					tempbean.actId = jsonobj.optLong("actId", 0);
					tempbean.applyId = jsonobj.optLong("applyId", 0);
					tempbean.avatar = jsonobj.optString("avatar", "");
					tempbean.gender = jsonobj.optInt("gender", 0);
					tempbean.age = jsonobj.optInt("age", 0);
					tempbean.nickname = jsonobj.optString("nickname", "");
					tempbean.agreeNum = jsonobj.optInt("agreeNum", 0);
					tempbean.secondName = jsonobj.optString("secondName", "");
					tempbean.title = jsonobj.optString("title", "");
					tempbean.content = jsonobj.optString("content", "");

					tempbean.pictures = jsonobj.optString("pictures", "");
					tempbean.location = jsonobj.optString("location", "");
					tempbean.distance = jsonobj.optLong("distance", 0);

					tempbean.beginTime = jsonobj.optLong("beginTime", 0);
					tempbean.joinEndTime = jsonobj.optLong("joinEndTime", 0);
					tempbean.mode = jsonobj.optInt("mode", 0);
					tempbean.whoPay = jsonobj.optInt("whoPay", 0);
					tempbean.limitNum = jsonobj.optInt("limitNum", 0);
					tempbean.price = jsonobj.optInt("price", 0);
					tempbean.num = jsonobj.optInt("num", 0);

					tempbean.status = jsonobj.optInt("status", 0);
					tempbean.auditNum = jsonobj.optInt("auditNum", 0);

					tempbean.limitGender = jsonobj.optInt("limitGender", 0);
					tempbean.needComment = jsonobj.optInt("needComment", 0);
					tempbean.orderNo = jsonobj.optString("orderNo", "");

					tempbean.coupon_amount = jsonobj.optInt("coupon_amount", 0);
					tempbean.coupon_is_use = jsonobj.optInt("coupon_is_use", 0);
					tempbean.less = jsonobj.optInt("coupon_less", 0);
					tempbean.userId = jsonobj.optLong("userId", 0);

					res.list.add(tempbean);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

}
