package com.jalnevo.togroup.biz.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.bean.CheckCouponBean;
import com.jalnevo.togroup.biz.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CouponsParseTest {

    /** The coupon screens iterate getList() straight away: a page without coupons must still give a list. */
    @Test
    public void couponPageWithoutCouponsGivesAnEmptyList() throws Exception {
        String token = Replies.signUp().token;
        CheckCouponBean page = CouponsParse.getInstance().createActivityParse(
                Replies.data(token, "/api/coupon/list", "curPage=0&pageSize=20"));
        assertEquals(0, page.getTotalNum());
        assertTrue(page.getList().isEmpty());
    }
}
