/*
 * Turns JSON reply strings from the friend endpoints into response objects using org.json. A
 * single lazily created instance is shared through getInstance and holds no state, so its methods
 * do not affect each other. Each parser creates an empty result, fills it with opt lookups that
 * fall back to 0 or an empty string for missing keys, and returns it. A JSONException is printed,
 * and the partly filled result is returned instead of the exception being thrown.
 */
package com.jalnevo.togroup.biz.friend;

import com.jalnevo.togroup.bean.FriendBean;
import com.jalnevo.togroup.bean.MaybeRecognizeBean;
import com.jalnevo.togroup.biz.friend.resb.ResFriendAuditList;
import com.jalnevo.togroup.biz.friend.resb.ResFriendList;
import com.jalnevo.togroup.biz.friend.resb.ResFriendSearch;
import com.jalnevo.togroup.biz.friend.resb.ResMaybeRecognize;
import com.jalnevo.togroup.biz.friend.resb.ResUserSearch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendParse {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FriendParse mParse;
    public static FriendParse getInstance() {
        if (mParse == null)
            mParse = new FriendParse();
        return mParse;
    }

    /**
     * Reads a single user object at the top level of the reply, not a list. For example
     * {"friendId":9,"nickname":"a"} yields friendId 9, nickname "a", and 0 or "" for every other
     * field.
     */
    public ResUserSearch userSearchParse(String response) {
        ResUserSearch resUserSearch = new ResUserSearch();
        try {
            // Throws JSONException when the reply is not a JSON object, which skips all field
            // reads and leaves the result at its own defaults.
            JSONObject jsonObject = new JSONObject(response);
            resUserSearch.friendId = jsonObject.optLong("friendId", 0);
            resUserSearch.account = jsonObject.optString("account", "");
            resUserSearch.pictures = jsonObject.optString("pictures", "");
            resUserSearch.coNum = jsonObject.optInt("coNum", 0);
            // A coScore that is missing or not numeric falls back to 0.0.
            resUserSearch.coScore = jsonObject.optDouble("coScore", 0);
            resUserSearch.avatar = jsonObject.optString("avatar", "");
            resUserSearch.gender = jsonObject.optInt("gender", 0);
            resUserSearch.age = jsonObject.optInt("age", 0);
            resUserSearch.nickname = jsonObject.optString("nickname", "");
            resUserSearch.isAuth = jsonObject.optInt("isAuth", 0);
            resUserSearch.signature = jsonObject.optString("signature", "");
            resUserSearch.city = jsonObject.optString("city", "");
            resUserSearch.industry = jsonObject.optString("industry", "");
            resUserSearch.interest = jsonObject.optString("interest", "");
            // isFriend is kept as the raw integer; no meaning is assigned to its values here.
            resUserSearch.isFriend = jsonObject.optInt("isFriend", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resUserSearch;
    }

    /**
     * Reads the array under list into FriendBean entries in order; of the three FriendBean parsers
     * here, only this one also reads status.
     */
    public ResFriendSearch friendSearchParse(String response) {
        ResFriendSearch resFriendSearch = new ResFriendSearch();
        try {
            // Only this constructor can throw JSONException in this method; the opt lookups return
            // defaults instead.
            JSONObject jsn = new JSONObject(response);
            JSONArray jsa = jsn.optJSONArray("list");
            // optJSONArray yields null when list is missing or not an array, which leaves the
            // result's list empty instead of failing; {"list":[]} gives the same empty result.
            if (jsa != null) {
                for (int i = 0; i < jsa.length(); i++) {
                    JSONObject jo = jsa.optJSONObject(i);
                    // Each element's keys are read with the same defaults as userSearchParse, so
                    // an empty element {} becomes a FriendBean with friendId 0 and empty strings.
                    FriendBean activityBean = new FriendBean();
                    activityBean.friendId = jo.optLong("friendId", 0);
                    activityBean.account = jo.optString("account", "");
                    activityBean.pictures = jo.optString("pictures", "");
                    activityBean.coNum = jo.optInt("coNum", 0);
                    activityBean.coScore = jo.optDouble("coScore", 0);
                    activityBean.avatar = jo.optString("avatar", "");
                    activityBean.gender = jo.optInt("gender", 0);
                    activityBean.age = jo.optInt("age", 0);
                    activityBean.nickname = jo.optString("nickname", "");
                    activityBean.isAuth = jo.optInt("isAuth", 0);
                    activityBean.signature = jo.optString("signature", "");
                    activityBean.city = jo.optString("city", "");
                    activityBean.industry = jo.optString("industry", "");
                    activityBean.interest = jo.optString("interest", "");
                    activityBean.isFriend = jo.optInt("isFriend", 0);
                    activityBean.status = jo.optInt("status", 0);
                    resFriendSearch.friendBeen.add(activityBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resFriendSearch;
    }

    /**
     * Same field mapping as friendListParse but fills a ResFriendAuditList; status is not read.
     */
    public ResFriendAuditList friendAuditListParse(String response) {
        ResFriendAuditList resFriendSearch = new ResFriendAuditList();
        try {
            JSONObject jsn = new JSONObject(response);
            JSONArray jsa = jsn.optJSONArray("list");
            if (jsa != null) {
                for (int i = 0; i < jsa.length(); i++) {
                    JSONObject jo = jsa.optJSONObject(i);
                    FriendBean activityBean = new FriendBean();
                    activityBean.friendId = jo.optLong("friendId", 0);
                    activityBean.account = jo.optString("account", "");
                    activityBean.pictures = jo.optString("pictures", "");
                    activityBean.coNum = jo.optInt("coNum", 0);
                    activityBean.coScore = jo.optDouble("coScore", 0);
                    activityBean.avatar = jo.optString("avatar", "");
                    activityBean.gender = jo.optInt("gender", 0);
                    activityBean.age = jo.optInt("age", 0);
                    activityBean.nickname = jo.optString("nickname", "");
                    activityBean.isAuth = jo.optInt("isAuth", 0);
                    activityBean.signature = jo.optString("signature", "");
                    activityBean.city = jo.optString("city", "");
                    activityBean.industry = jo.optString("industry", "");
                    activityBean.interest = jo.optString("interest", "");
                    activityBean.isFriend = jo.optInt("isFriend", 0);
                    resFriendSearch.friendBeen.add(activityBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resFriendSearch;
    }

    /**
     * Parses the paged friend list; for {"list":[{"friendId":3},{"friendId":4}]} the result holds
     * two beans with friendIds 3 and 4 in that order.
     */
    public ResFriendList friendListParse(String response) {
        ResFriendList resFriendSearch = new ResFriendList();
        try {
            JSONObject jsn = new JSONObject(response);
            JSONArray jsa = jsn.optJSONArray("list");
            if (jsa != null) {
                for (int i = 0; i < jsa.length(); i++) {
                    JSONObject jo = jsa.optJSONObject(i);
                    FriendBean activityBean = new FriendBean();
                    activityBean.friendId = jo.optLong("friendId", 0);
                    activityBean.account = jo.optString("account", "");
                    activityBean.pictures = jo.optString("pictures", "");
                    activityBean.coNum = jo.optInt("coNum", 0);
                    activityBean.coScore = jo.optDouble("coScore", 0);
                    activityBean.avatar = jo.optString("avatar", "");
                    activityBean.gender = jo.optInt("gender", 0);
                    activityBean.age = jo.optInt("age", 0);
                    activityBean.nickname = jo.optString("nickname", "");
                    activityBean.isAuth = jo.optInt("isAuth", 0);
                    activityBean.signature = jo.optString("signature", "");
                    activityBean.city = jo.optString("city", "");
                    activityBean.industry = jo.optString("industry", "");
                    activityBean.interest = jo.optString("interest", "");
                    activityBean.isFriend = jo.optInt("isFriend", 0);
                    resFriendSearch.friendBeen.add(activityBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resFriendSearch;
    }

    /**
     * Uses a different entry shape: each element becomes a MaybeRecognizeBean with userId,
     * nickname, avatar, actName, count and type, each defaulting to 0 or "".
     */
    public ResMaybeRecognize maybeRecognizeParse(String response) {
        ResMaybeRecognize resFriendSearch = new ResMaybeRecognize();
        try {
            JSONObject jsn = new JSONObject(response);
            JSONArray jsa = jsn.optJSONArray("list");
            if (jsa != null) {
                for (int i = 0; i < jsa.length(); i++) {
                    JSONObject jo = jsa.optJSONObject(i);
                    MaybeRecognizeBean activityBean = new MaybeRecognizeBean();
                    activityBean.userId = jo.optLong("userId", 0);
                    activityBean.nickname = jo.optString("nickname", "");
                    activityBean.avatar = jo.optString("avatar", "");
                    activityBean.actName = jo.optString("actName", "");
                    activityBean.count = jo.optInt("count", 0);
                    activityBean.type = jo.optInt("type", 0);
                    resFriendSearch.maybeRecognizeBeen.add(activityBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resFriendSearch;
    }
}
