/*
 * Parses the JSON replies of the activity-creation and activity-type endpoints into result
 * objects, through a lazily created shared instance. Both methods read with opt* calls, so missing
 * keys leave zero or empty defaults. Invalid JSON is caught and printed, and the method still
 * returns an object holding its defaults.
 */
package com.jalnevo.togroup.biz.publish;

import com.jalnevo.togroup.bean.AllTypeBean;
import com.jalnevo.togroup.bean.TypeBean;
import com.jalnevo.togroup.biz.publish.resb.ResCreateAct;
import com.jalnevo.togroup.biz.publish.resb.ResPublishChoose;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishParse {
    private static PublishParse mParse;
    public static PublishParse getInstance() {
        if (mParse == null) {
            mParse = new PublishParse();
        }
        return mParse;
    }

    /*
     *创建活动接口
     */
    public ResCreateAct createActivityParse(String result) {
        ResCreateAct createAct = new ResCreateAct();
        try {
            JSONObject json = new JSONObject(result);
            // Numbers default to 0 and shareId to an empty string when absent, so a reply of {}
            // gives an object with every field at its default.
            createAct.actId = json.optLong("actId",0);
            createAct.status = json.optInt("status" ,0);
            createAct.needPay = json.optInt("needPay" ,0);
            createAct.orderNo = json.optLong("orderNo" ,0);
            createAct.shareId = json.optString("shareId","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return createAct;
    }
    /*
    *活动类型
     */
    public ResPublishChoose allTypeParse(String res) {
        ResPublishChoose resObj = new ResPublishChoose();
        try {
            JSONObject json = new JSONObject(res);
            // The reply has two levels:
            // {"list":[{"parentId":1,"parentName":"Sports","list":[{"id":3,"name":"Run","isHot":1}]}]}
            // yields one AllTypeBean with parentId 1, holding one TypeBean with id 3.
            JSONArray resList = json.optJSONArray("list");
            // Without a top-level list, allType stays empty.
            if (resList != null) {
                for (int i = 0; i < resList.length(); i++) {
                    JSONObject obj = resList.optJSONObject(i);
                    AllTypeBean topicBean = new AllTypeBean();
                    topicBean.parentId = obj.optLong("parentId",0);
                    topicBean.parentName = obj.optString("parentName","");
                    JSONArray array = obj.optJSONArray("list");
                    // A group whose inner list is missing is still added, with no types in it.
                    if (array != null){
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jsonObj = array.optJSONObject(j);
                            TypeBean typeBean = new TypeBean();
                            typeBean.id = jsonObj.optInt("id",0);
                            typeBean.name = jsonObj.optString("name","");
                            typeBean.isHot = jsonObj.optInt("isHot",0);
                            topicBean.list.add(typeBean);
                        }
                    }
                    resObj.allType.add(topicBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resObj;
    }

}
