/*
 * Converts JSON reply strings into the voucher module's result objects. Each method starts from an
 * empty result and reads every field with opt calls, defaulting to 0 or "". List parsers add one
 * bean per element of the top-level "list" array. The opt calls never throw, so JSONException can
 * come only from parsing the string itself. In that case the list parsers return an empty result
 * and orderVoucherParse returns null.
 */
package com.jalnevo.togroup.biz.voucher;

import com.jalnevo.togroup.bean.ApplyManagementBean;
import com.jalnevo.togroup.bean.UnComListBean;
import com.jalnevo.togroup.bean.UnCommentListBean;
import com.jalnevo.togroup.biz.voucher.resb.ResApplyManagement;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraise;
import com.jalnevo.togroup.biz.voucher.resb.ResAppraiseList;
import com.jalnevo.togroup.biz.voucher.resb.ResVoucherOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyManagementParse {

    /**
     * Created on the first getInstance call and then reused. The class keeps no other fields, so
     * no data carries over between parse calls.
     */
    private static ApplyManagementParse mParse;

    public static ApplyManagementParse getInstance() {
        if (mParse == null) {
            mParse = new ApplyManagementParse();
        }
        return mParse;
    }

    /**
     * A missing "list", or one that is not an array, gives an empty list rather than an error.
     * Example: {"list":[{"applyId":5,"num":2}]} yields one bean with applyId 5, num 2, userId 0,
     * nickname "" and status 0.
     */
    public ResApplyManagement applyManagementParse(String data) {
        ResApplyManagement res = new ResApplyManagement();
        ApplyManagementBean bean;
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.optJSONArray("list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    bean = new ApplyManagementBean();
                    bean.applyId = obj.optLong("applyId", 0);
                    bean.userId = obj.optLong("userId", 0);
                    bean.avatar = obj.optString("avatar", "");
                    bean.num = obj.optInt("num", 0);
                    bean.nickname = obj.optString("nickname", "");
                    bean.isAuth = obj.optInt("isAuth", 0);
                    bean.status = obj.optInt("status", 0);
                    res.list.add(bean);
                }
            }
        } catch (JSONException e) {
            // Reached only when data is not a JSON object, such as "" or an array, because the opt
            // reads below cannot throw; res is then returned with an empty list.
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Same shape as applyManagementParse, but reads only applyId, userId, avatar and nickname.
     * AppraisePresenter uses it for its un-commented list.
     */
    public ResAppraise appraiseParse(String data) {
        ResAppraise res = new ResAppraise();
        UnCommentListBean bean;
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.optJSONArray("list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    bean = new UnCommentListBean();
                    bean.applyId = obj.optLong("applyId", 0);
                    bean.userId = obj.optLong("userId", 0);
                    bean.avatar = obj.optString("avatar", "");
                    bean.nickname = obj.optString("nickname", "");
                    res.list.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Each element carries two users: form_ keys fill the author fields and to_ keys fill the
     * target fields. Gender is read from the key "form_gender" into the field from_gender, so the
     * reply must use the form_ spelling. Example: {"list":[{"form_uid":3,"score":4}]} gives
     * form_uid 3, score 4 and to_uid 0.
     */
    public ResAppraiseList newAppraiseListParse(String data) {
        ResAppraiseList res = new ResAppraiseList();
        UnComListBean bean;
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.optJSONArray("list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    bean = new UnComListBean();
                    bean.form_uid = obj.optLong("form_uid", 0);
                    bean.form_avatar = obj.optString("form_avatar", "");
                    bean.form_nickname = obj.optString("form_nickname", "");
                    bean.form_age = obj.optString("form_age", "");
                    bean.from_gender = obj.optInt("form_gender", 0);
                    bean.content = obj.optString("content", "");
                    bean.score = obj.optInt("score", 0);
                    bean.to_uid = obj.optLong("to_uid", 0);
                    bean.to_avatar = obj.optString("to_avatar", "");
                    bean.to_nickname = obj.optString("to_nickname", "");
                    bean.to_age = obj.optString("to_age", "");
                    bean.to_gender = obj.optInt("to_gender", 0);
                    res.list.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Reads a flat element with only userId, avatar, content, nickname and score, so the form_ and
     * to_ fields of each UnComListBean keep their defaults.
     */
    public ResAppraiseList appraiseListParse(String data) {
        ResAppraiseList res = new ResAppraiseList();
        UnComListBean bean;
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.optJSONArray("list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    bean = new UnComListBean();
                    bean.userId = obj.optLong("userId", 0);
                    bean.avatar = obj.optString("avatar", "");
                    bean.content = obj.optString("content", "");
                    bean.nickname = obj.optString("nickname", "");
                    bean.score = obj.optInt("score", 0);
                    res.list.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Reads one object rather than a list. An empty object {} gives a fully defaulted order, not
     * null.
     */
    public ResVoucherOrder orderVoucherParse(String data) {
        ResVoucherOrder order = new ResVoucherOrder();
        try {
            JSONObject object = new JSONObject(data);
            order.userId = object.optLong("userId", 0);
            order.avatar = object.optString("avatar", "");
            order.gender = object.optInt("gender", 0);
            order.age = object.optInt("age", 0);
            order.nickname = object.optString("nickname", "");
            order.isAuth = object.optInt("isAuth", 0);
            order.firstName = object.optString("firstName", "");
            order.secondName = object.optString("secondName", "");
            // beginTime and endTime are read as numbers while payTime is read as a string. A
            // payTime sent as a number comes back as its decimal text.
            order.beginTime = object.optLong("beginTime", 0);
            order.endTime = object.optLong("endTime", 0);
            order.whoPay = object.optInt("whoPay", 0);
            order.limitNum = object.optInt("limitNum", 0);
            // price and amount are read as ints, so a decimal such as 9.9 is truncated to 9.
            order.price = object.optInt("price", 0);
            order.limitGender = object.optInt("limitGender", 0);
            order.mode = object.optInt("mode", 0);
            order.location = object.optString("location", "");
            order.content = object.optString("content", "");
            order.title = object.optString("title", "");
            order.status = object.optInt("status", 0);
            order.orderNo = object.optString("orderNo", "");
            order.payTime = object.optString("payTime", "");
            order.num = object.optInt("num", 0);
            order.amount = object.optInt("amount", 0);
            order.payStatus = object.optInt("payStatus", 0);
            order.token = object.optString("token", "");
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the list parsers, this one signals failure with null, which
            // ApplyEvidencePresenter checks before using the order.
            return null;
        }
        return order;
    }

}
