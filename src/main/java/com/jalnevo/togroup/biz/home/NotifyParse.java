/*
 * Parses notification responses into result objects: a list of entries each holding an action and
 * a label, four order counters, and a single num value. Callers share one instance from
 * getInstance. Each method catches JSONException and prints it, then returns its result with
 * defaults for anything it did not read.
 */
package com.jalnevo.togroup.biz.home;

import com.jalnevo.togroup.bean.NotifyBean;
import com.jalnevo.togroup.biz.home.resb.ResNotify;
import com.jalnevo.togroup.biz.home.resb.ResNotifyUnNum;
import com.jalnevo.togroup.biz.me.resb.ResOrderApplyNum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyParse {

	private static NotifyParse mParse;

	public static NotifyParse getInstance() {
		if (mParse == null)
			mParse = new NotifyParse();

		return mParse;
	}

	// 未读消息
	public ResNotify notifyListParse(String data) {
		ResNotify res = new ResNotify();
		try {

			// Unlike the other parsers here, this one expects data to be a top-level JSON array
			// rather than an object with a "list" key; an object body throws, and the caller gets
			// an empty list.
			JSONArray array = new JSONArray(data);
			JSONObject json;
			NotifyBean bean;
			for (int i = 0; i < array.length(); i++) {
				json = array.optJSONObject(i);
				bean = new NotifyBean();
				bean.setAction(json.optInt("action", 0));
				bean.setLabel(json.optInt("label", 0));
				res.list.add(bean);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

	// 各种申请数
	public ResOrderApplyNum applyNumParse(String data) {
		ResOrderApplyNum res = new ResOrderApplyNum();
		try {
			JSONObject json = new JSONObject(data);
			// Each counter that is absent from the response stays 0, so the caller always gets all
			// four values.
			res.unpayNum = json.optInt("unpayNum", 0);
			res.unAuditNum = json.optInt("unAuditNum", 0);
			res.peddingNum = json.optInt("peddingNum", 0);
			res.unCommentNum = json.optInt("unCommentNum", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

	// 是否有未读
	public ResNotifyUnNum unNumParse(String data) {
		ResNotifyUnNum res = new ResNotifyUnNum();
		try {
			JSONObject json = new JSONObject(data);
			res.num = json.optInt("num", 0);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}
}
