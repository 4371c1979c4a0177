/*
 * Converts JSON response bodies for the home area into result objects: activity lists, both
 * browsed and collected, comment entries, system message entries and advertisements. Every method
 * reads a top-level "list" array and turns each element into a bean appended in array order, so
 * result lists keep the response's order. Callers share one instance from getInstance. Only the
 * initial parse of data can throw JSONException; it is caught and printed, and the caller then
 * gets an empty result. Absent keys fall back to 0 or an empty string.
 */
package com.jalnevo.togroup.biz.home;

import com.jalnevo.togroup.bean.AdvertiseBean;
import com.jalnevo.togroup.bean.CommentBean;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.bean.SystemBean;
import com.jalnevo.togroup.biz.home.resb.CommontExplore;
import com.jalnevo.togroup.biz.home.resb.ResAdvertise;
import com.jalnevo.togroup.biz.home.resb.ResExplore;
import com.jalnevo.togroup.biz.home.resb.SystemExplore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExploreListParse {

	private static ExploreListParse mParse;

	/**
	 * Creates the shared parser on first call and returns that same instance on every later call.
	 */
	public static ExploreListParse getInstance() {
		if (mParse == null)
			mParse = new ExploreListParse();

		return mParse;
	}

	public ResExplore activityListParse(String data) {
		ResExplore temp = new ResExplore();
		try {
			JSONObject json = new JSONObject(data);
			JSONArray array = json.optJSONArray("list");
			// A missing or non-array "list" gives null, so the result keeps an empty eventBeen
			// list rather than failing.
			if (array != null) {
				ExploreEventBean	eventBean;
				JSONObject bean;
				for (int i = 0; i < array.length(); i++) {
					bean = array.optJSONObject(i);
					eventBean=new ExploreEventBean();
					// Each key is read with a typed opt call, so an absent or wrongly typed value
					// becomes the default rather than throwing, and a numeric string such as "5"
					// is still converted to 5.
					eventBean.actId=bean.optLong("actId",0);
					eventBean.avatar=bean.optString("avatar","");
					eventBean.gender=bean.optInt("gender",0);
					eventBean.age=bean.optInt("age",0);
					eventBean.nickname=bean.optString("nickname","");
					eventBean.agreeNum=bean.optInt("agreeNum",0);
					eventBean.visitNum=bean.optInt("visitNum",0);
					eventBean.firstName=bean.optString("firstName","");
					eventBean.secondName=bean.optString("secondName","");
					eventBean.content=bean.optString("content","");
					eventBean.title=bean.optString("title","");
					eventBean.beginTime=bean.optLong("beginTime",0);
					eventBean.location=bean.optString("location","");
					// pictures is stored as one string, exactly as optString returns it.
					eventBean.pictures=bean.optString("pictures","");
					eventBean.whoPay=bean.optInt("whoPay",0);
					eventBean.limitNum=bean.optInt("limitNum",0);
					eventBean.price=bean.optInt("price",0);
					eventBean.limitGender=bean.optInt("limitGender",0);
					eventBean.mode=bean.optInt("mode",0);
					// distance is read with optInt, so a fractional distance such as 2.8 is stored
					// as 2.
					eventBean.distance=bean.optInt("distance",0);
					eventBean.joinEndTime=bean.optLong("joinEndTime",0);
					// The response key endTime fills the bean field endTimes.
					eventBean.endTimes=bean.optLong("endTime",0);
					temp.eventBeen.add(eventBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Fills the same bean from the same list shape as activityListParse, with two differences:
	 * secondName comes from the secondTypeName key, and pictures is not read, so it keeps whatever
	 * value a new ExploreEventBean starts with.
	 */
	public ResExplore activitCollectParse(String data) {
		ResExplore temp = new ResExplore();
		try {
			JSONObject json = new JSONObject(data);
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				ExploreEventBean eventBean;
				JSONObject bean;
				for (int i = 0; i < array.length(); i++) {
					bean = array.optJSONObject(i);
					eventBean =new ExploreEventBean();
					eventBean.actId   =bean.optLong("actId",0);;
					eventBean.avatar  =bean.optString("avatar","");
					eventBean.gender  =bean.optInt("gender",0);;
					eventBean.age     =bean.optInt("age",0);
					eventBean.nickname=bean.optString("nickname","");
					eventBean.agreeNum=bean.optInt("agreeNum",0);
					eventBean.visitNum=bean.optInt("visitNum",0);
					eventBean.firstName=bean.optString("firstName","");
					eventBean.secondName=bean.optString("secondTypeName","");
					eventBean.title=bean.optString("title","");
					eventBean.content=bean.optString("content","");
					eventBean.beginTime=bean.optLong("beginTime",0);
					eventBean.endTimes=bean.optLong("endTime",0);
					eventBean.location=bean.optString("location","");
					eventBean.whoPay=bean.optInt("whoPay",0);
					eventBean.limitNum=bean.optInt("limitNum",0);
					eventBean.price=bean.optInt("price",0);;
					eventBean.limitGender=bean.optInt("limitGender",0);;
					eventBean.mode=bean.optInt("mode",0);
					eventBean.distance=bean.optInt("distance",0);
					eventBean.joinEndTime=bean.optLong("joinEndTime",0);
					temp.eventBeen.add(eventBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Builds CommentBean entries; commentId, momentId and actId are read with optInt, and
	 * created_word is kept as a string.
	 */
	public CommontExplore activityCommentParse(String data) {
		CommontExplore temp = new CommontExplore();
		try {
			JSONObject json = new JSONObject(data);
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				CommentBean eventBean;
				JSONObject bean;
				for (int i = 0; i < array.length(); i++) {
					bean = array.optJSONObject(i);
					eventBean =new CommentBean();
					eventBean.fromUid   =bean.optLong("fromUid",0);
					eventBean.avatar =bean.optString("avatar","");
					eventBean.gender  =bean.optInt("gender",0);
					eventBean.age     =bean.optInt("age",0);
					eventBean.fromName=bean.optString("fromName","");
					eventBean.msgType=bean.optInt("msgType",0);
					eventBean.behaviorType=bean.optInt("behaviorType",0);
					eventBean.created_word=bean.optString("created_word","");
					eventBean.commentId=bean.optInt("commentId",0);

					eventBean.momentId=bean.optInt("momentId",0);
					eventBean.content=bean.optString("content","");
					eventBean.picture=bean.optString("picture","");

					eventBean.actId  =bean.optInt("actId",0);
					temp.eventBeen.add(eventBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}


	/**
	 * Builds SystemBean entries holding the sender, message type, text, nickname, and the created
	 * and toId values read as longs.
	 */
	public SystemExplore activitySystemParse(String data) {
		SystemExplore temp = new SystemExplore();
		try {
			JSONObject json = new JSONObject(data);
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				SystemBean eventBean;
				JSONObject bean;
				for (int i = 0; i < array.length(); i++) {
					bean = array.optJSONObject(i);
					eventBean =new SystemBean();
					eventBean.fromUid   =bean.optLong("fromUid",0);
					eventBean.avatar =bean.optString("avatar","");
					eventBean.msgType=bean.optInt("msgType",0);
					eventBean.content  =bean.optString("content","");
					eventBean.nickname  =bean.optString("nickname","");
					eventBean.created     =bean.optLong("created",0);
					eventBean.toId=bean.optLong("toId",0);
					temp.eventBeen.add(eventBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	//广告
	public ResAdvertise advertiseParse(String data) {
		// Each ad keeps only its picture and url; ExplorePresenter.setPictures later pulls the
		// pictures out in the same order.
		ResAdvertise temp = new ResAdvertise();
		try {

			JSONObject json = new JSONObject(data);
			JSONArray array = json.optJSONArray("list");
			if (array != null) {
				AdvertiseBean adBean;
				JSONObject bean;
				for (int i = 0; i < array.length(); i++) {
					bean = array.optJSONObject(i);
					adBean=new AdvertiseBean();
					adBean.picture=bean.optString("picture","");
					adBean.url=bean.optString("url","");
					temp.list.add(adBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}
}
