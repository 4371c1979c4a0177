/*
 * Maps a coupon response body straight onto CheckCouponBean with Gson, through one lazily created
 * shared instance, and builds a new Gson object on each call.
 */
package com.jalnevo.togroup.biz.coupons;

import com.jalnevo.togroup.bean.CheckCouponBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 *  优惠卷
 */
public class CouponsParse {

    private static CouponsParse mParse=null;

    public static CouponsParse getInstance(){
        if(mParse==null){
            mParse=new CouponsParse();
        }
        return mParse;
    }

    public CheckCouponBean createActivityParse(String data) {
        Gson gson = new GsonBuilder().create();
        CheckCouponBean bean = gson.fromJson(data, CheckCouponBean.class);
        return bean;
    }

}
