package com.jalnevo.togroup.ui.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.me.Views;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ApplyManagementTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void organiserAgreesAndRefusesApplicants() throws Exception {
        Accounts.signInNew();
        Activity home = Device.follow(5000);
        long begin = System.currentTimeMillis() + 86400000L;
        long actId = Api.event(UserManager.getUserToken().token, "羽毛球", begin, begin + 7200000L);
        String first = Api.newUser(), second = Api.newUser();
        Api.call(first, "/activity/apply", "actId=" + actId + "&num=1");
        Api.call(second, "/activity/apply", "actId=" + actId + "&num=1");

        home.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.ll_act).performClick();
        Activity mine = Device.follow(2000);
        Device.idleUntil(() -> Views.text(mine, "审批") != null, 5000);
        Views.text(mine, "审批").performClick();
        Activity manage = Device.follow(2000);
        assertEquals(ApplyNewManagementActivity.class, manage.getClass());
        RecyclerView audits = ((ViewPager) manage.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.recyclerView);
        Device.idleUntil(() -> audits.getAdapter().getItemCount() == 2, 5000);

        row(audits, 0).findViewById(R.id.id_pass_button).performClick();
        Device.idleUntil(() -> audits.getAdapter().getItemCount() == 1, 5000);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        row(audits, 0).findViewById(R.id.id_pass_button).performClick();
        Device.idleUntil(() -> "名额已满".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("the one place is taken", "名额已满", ShadowToast.getTextOfLatestToast());
        row(audits, 0).findViewById(R.id.id_fail_button).performClick();
        Device.idleUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Device.idleUntil(() -> audits.getVisibility() == View.GONE, 5000);
        assertEquals("the refused row leaves the list", View.GONE, audits.getVisibility());

        assertEquals("待赴约", 3, myOrder(first).get("status").getAsInt());
        assertEquals("审核未通过", 6, myOrder(second).get("status").getAsInt());

        // a pull down on either tab finishes, so the next one runs
        for (int tab = 0; tab < 2; tab++) {
            SmartRefreshLayout pulled = ((ViewPager) manage.findViewById(R.id.viewpager)).getChildAt(tab).findViewById(R.id.refreshLayout);
            assertTrue(pulled.autoRefresh());
            Device.idle(500);
            assertTrue("tab " + tab, pulled.autoRefresh());
        }
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The applicant's own order list, as the applicant's phone reads it. */
    private static JsonObject myOrder(String token) throws Exception {
        return Api.call(token, "/order/allApply", "curPage=0&pageSize=20")
                .getAsJsonArray("list").get(0).getAsJsonObject();
    }
}
