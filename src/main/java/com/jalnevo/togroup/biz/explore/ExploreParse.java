/*
 * Parses activity response bodies with org.json into result objects, through one lazily created
 * shared instance. exploreDetailsParse copies each scalar field with an opt getter and a default,
 * then builds a JoinerBean for each entry of applyList, while exploreJoinParse reads the four
 * fields of a sign-up reply. The two differ on bad input: the details parser returns an object
 * left as constructed, while the join parser returns null, which is why ExploreJoinPresenter
 * checks for null and ExploreDetailsPresenter does not.
 */
package com.jalnevo.togroup.biz.explore;

import com.jalnevo.togroup.bean.JoinerBean;
import com.jalnevo.togroup.biz.explore.resb.ResExploreDetails;
import com.jalnevo.togroup.biz.explore.resb.ResExploreJoinDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动
 */
public class ExploreParse {
    private static ExploreParse mParse = null;

    public static ExploreParse getInstance() {
        if (mParse == null) {
            mParse = new ExploreParse();
        }
        return mParse;
    }

    public ResExploreDetails exploreDetailsParse(String json) {
        ResExploreDetails mResExploreDetails = new ResExploreDetails();
        try {
            // Only this constructor can throw, and when it does the catch leaves the object as
            // constructed and still returns it, so callers never see null.
            JSONObject jo = new JSONObject(json);
            mResExploreDetails.actId = jo.optLong("actId", 0L);
            mResExploreDetails.organizer = jo.optLong("organizer", 0L);
            mResExploreDetails.content = jo.optString("content", "");

            mResExploreDetails.pictures = jo.optString("pictures", "");
            mResExploreDetails.title = jo.optString("title", "");


            mResExploreDetails.beginTime = jo.optLong("beginTime", 0L);
            mResExploreDetails.endTime = jo.optLong("endTime", 0L);
            mResExploreDetails.whoPay = jo.optInt("whoPay", 0);
            // price, limitNum and agreeNum are whole numbers, and a missing key reads as 0, so a
            // limitNum of 0 cannot be told apart from an absent one.
            mResExploreDetails.price = jo.optInt("price", 0);//活动价格
            mResExploreDetails.limitNum = jo.optInt("limitNum", 0);//人数上限
            mResExploreDetails.agreeNum = jo.optInt("agreeNum", 0);//已经有多少人参与


            mResExploreDetails.firstName = jo.optString("firstName", "");
            mResExploreDetails.secondName = jo.optString("secondName", "");

            mResExploreDetails.limitGender = jo.optInt("limitGender", 0);
            mResExploreDetails.mode = jo.optInt("mode", 0);

            mResExploreDetails.comNum = jo.optInt("comNum", 0);
            mResExploreDetails.visitNum = jo.optInt("visitNum", 0);//浏览数
            mResExploreDetails.collectNum = jo.optInt("collectNum", 0);
            mResExploreDetails.lon = jo.optDouble("lon", 0d);//活动地址
            mResExploreDetails.lat = jo.optDouble("lat", 0d);
            mResExploreDetails.location = jo.optString("location", "");
            mResExploreDetails.avatar = jo.optString("avatar", "");//创建者
            mResExploreDetails.age = jo.optInt("age", 0);
            mResExploreDetails.nickname = jo.optString("nickname", "");
            mResExploreDetails.gender = jo.optInt("gender", 0);
            mResExploreDetails.isAuth = jo.optInt("isAuth", 0);
            mResExploreDetails.isCollect = jo.optInt("isCollect", 0);//是否以及收藏
            mResExploreDetails.isApply = jo.optInt("isApply", 0);//是否以及申请
            mResExploreDetails.shareId = jo.optString("shareId", "");

            mResExploreDetails.coNum = jo.optInt("coNum", 0);
            // coScore is read as a double with an int default, which is widened to 0.0.
            mResExploreDetails.coScore = jo.optDouble("coScore", 0);
            mResExploreDetails.isJoin = jo.optInt("isJoin", 0);//是否可报名
            mResExploreDetails.joinEndTime = jo.optLong("joinEndTime", 0L);
            // A missing or non-array applyList gives null from optJSONArray, which leaves
            // applyList as constructed.
            JSONArray arr1 = jo.optJSONArray("applyList");
            if (arr1 != null) {
                for (int i = 0; i < arr1.length(); i++) {
                    // For applyList [{"userId":7,"age":30}], one JoinerBean is added with userId 7
                    // and age 30, empty avatar and nickname, and gender 0, and entries keep the
                    // array order.
                    JSONObject jo1 = arr1.optJSONObject(i);
                    JoinerBean mJoinerBean = new JoinerBean();

                    mJoinerBean.userId = jo1.optLong("userId", 0L);//参与者
                    mJoinerBean.avatar = jo1.optString("avatar", "");
                    mJoinerBean.nickname = jo1.optString("nickname", "");
                    mJoinerBean.gender = jo1.optInt("gender", 0);
                    mJoinerBean.age = jo1.optInt("age", 0);
                    mResExploreDetails.applyList.add(mJoinerBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mResExploreDetails;
    }

    /**
     * As with exploreDetailsParse, only the constructor can throw. A malformed body gives null
     * rather than a default result.
     */
    public ResExploreJoinDetails exploreJoinParse(String json) {
        ResExploreJoinDetails mResExploreJoinDetails = new ResExploreJoinDetails();
        try {
            JSONObject jo1 = new JSONObject(json);
            mResExploreJoinDetails.applyId = jo1.optLong("applyId", 0L);
            mResExploreJoinDetails.status = jo1.optInt("status", 0);
            mResExploreJoinDetails.needPay = jo1.optInt("needPay", 0);
            mResExploreJoinDetails.orderNo = jo1.optLong("orderNo", 0L);
        } catch (JSONException e) {
            e.printStackTrace();
            // The null return is what ExploreJoinPresenter's checks rely on to report a failed
            // parse instead of showing a reply made only of zeros.
            return null;
        }
        return mResExploreJoinDetails;
    }
}
