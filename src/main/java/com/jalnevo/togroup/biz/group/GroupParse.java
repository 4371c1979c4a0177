/*
 * Turns JSON response bodies from the group endpoints into result objects: a created group, one
 * group's details with its members, the user's group list, and a list of friend entries. Callers
 * share one instance from getInstance, and each method builds a fresh result on every call, so no
 * state passes between calls. Each method creates its result before parsing, so malformed JSON is
 * caught and printed, and the caller still gets a non-null object holding defaults. Absent keys
 * fall back to 0 or an empty string.
 */
package com.jalnevo.togroup.biz.group;

import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.bean.GroupUsersBean;
import com.jalnevo.togroup.bean.MembersBean;
import com.jalnevo.togroup.biz.group.resb.ResCreate;
import com.jalnevo.togroup.biz.group.resb.ResInfo;
import com.jalnevo.togroup.biz.group.resb.ResList;
import com.jalnevo.togroup.biz.group.resb.ResNotJoin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupParse {

    private static GroupParse mParse;

    /**
     * Creates the shared parser on first call and returns that same instance on every later call.
     */
    public static GroupParse getInstance(){
        if (mParse==null)
            mParse=new GroupParse();
        return mParse;
    }

    // 建群匹配不到好友
    public ResNotJoin notJoinParse(String data) {
        ResNotJoin res = new ResNotJoin();

        try {
            // Only this constructor can throw JSONException here; the opt calls that follow return
            // defaults instead of throwing.
            JSONObject json = new JSONObject(data);
            JSONArray jsonArray = json.optJSONArray("list");
            // A missing or non-array "list" gives null, so the result keeps an empty list rather
            // than failing.
            if (jsonArray != null) {
                GroupUsersBean info;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJson = jsonArray.optJSONObject(i);
                    info = new GroupUsersBean();
                    // An entry without a usable friendId is still added, with id 0.
                    info.friendId = itemJson.optLong("friendId", 0);
                    info.nickname = itemJson.optString("nickname", "");
                    info.avatar = itemJson.optString("avatar", "");
                    // Entries are appended in array order, so the list keeps the response's order.
                    res.groupUsersList.add(info);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    // 群详情
    public ResInfo infoParse(String data) {
        ResInfo info = new ResInfo();

        try {
            JSONObject json = new JSONObject(data);
            info.groupId = json.optLong("groupId", 0);
            info.name = json.optString("name", "");
            info.avatar = json.optString("avatar", "");
            // optInt truncates a fractional value, so a num of 3.7 is stored as 3.
            info.num = json.optInt("num", 0);
            info.owner = json.optLong("owner", 0);
            info.status = json.optInt("status", 0);
            // members is optional: without it the detail fields above are still returned, with an
            // empty member list.
            JSONArray jsonArray = json.optJSONArray("members");

            MembersBean bean;
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJson = jsonArray.optJSONObject(i);
                    bean = new MembersBean();
                    bean.memberId = itemJson.optLong("memberId", 0);
                    bean.nickname = itemJson.optString("nickname", "");
                    bean.avatar = itemJson.optString("avatar", "");
                    bean.isOwner = itemJson.optInt("isOwner", 0);
                    info.members.add(bean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    // 群聊创建
    public ResCreate createParse(String data) {
        ResCreate res = new ResCreate();
        try {
            JSONObject json = new JSONObject(data);
            // Only these four flat fields are read; no array is parsed for a creation result.
            res.groupId = json.optLong("groupId", 0);
            res.name = json.optString("name", "");
            res.avatar = json.optString("avatar", "");
            res.num = json.optInt("num", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    // 获取群列表
    public ResList listParse(String data) {
        ResList res = new ResList();

        try {
            JSONObject json = new JSONObject(data);
            JSONArray jsonArray = json.optJSONArray("list");
            if (jsonArray != null) {
                GroupInfoBean info;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJson = jsonArray.optJSONObject(i);
                    info = new GroupInfoBean();
                    // optLong also converts a numeric string, so a groupId sent as "15" is stored
                    // as 15.
                    info.groupId = itemJson.optLong("groupId", 0);
                    info.name = itemJson.optString("name", "");
                    info.num = itemJson.optInt("num", 0);
                    info.owner = itemJson.optLong("owner", 0);
                    info.status = itemJson.optInt("status", 0);
                    info.avatar = itemJson.optString("avatar", "");
                    res.groupUsersList.add(info);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
