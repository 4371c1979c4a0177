package com.jalnevo.togroup.ui.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.me.Api;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.view.GradeStarBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AppraiseTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void organiserAndJoinerRateEachOtherAfterTheEvent() throws Exception {
        Accounts.signInNew();
        Activity home = Device.follow(5000);
        String joiner = Api.newUser();
        long end = System.currentTimeMillis() - 3600000L;
        long actId = Api.event(UserManager.getUserToken().token, "爬山", end - 7200000L, end);
        long applyId = Api.call(joiner, "/activity/apply", "actId=" + actId + "&num=1").get("applyId").getAsLong();
        Api.call(UserManager.getUserToken().token, "/activity/agree", "applyId=" + applyId);
        Api.call(joiner, "/order/applierCommentOrganizer", "applyId=" + applyId + "&content=组织得很好&score=5");

        home.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.ll_act).performClick();
        Activity mine = Device.follow(2000);
        Device.idleUntil(() -> Views.text(mine, "评价") != null, 5000);
        Views.text(mine, "评价").performClick();
        Activity appraise = Device.follow(2000);
        assertEquals(VoucherAppraiseActivity.class, appraise.getClass());
        RecyclerView joiners = appraise.findViewById(R.id.recyclerViewCommon);
        Device.idleUntil(() -> joiners.getChildCount() == 1, 5000);

        appraise.findViewById(R.id.btn_commit).performClick();
        assertEquals("no star given yet", "您需要至少评价一个人", ShadowToast.getTextOfLatestToast());
        GradeStarBar stars = joiners.getChildAt(0).findViewById(R.id.gsbVoucherAppraiseLevel);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0));
        ((EditText) joiners.getChildAt(0).findViewById(R.id.cetViycgerContent)).setText("很准时");
        Thread.sleep(1100); // the commit button ignores a second tap within a second
        appraise.findViewById(R.id.btn_commit).performClick();
        Device.idleUntil(appraise::isFinishing, 5000);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        Thread.sleep(700); // the Mine tab ignores taps within 600 ms of the last one
        home.findViewById(R.id.ll_act).performClick();
        Activity again = Device.follow(2000);
        Device.idleUntil(() -> Views.text(again, "评价记录") != null, 5000);
        Views.text(again, "评价记录").performClick();
        Activity result = Device.follow(2000);
        assertEquals(VoucherAppraiseResultActivity.class, result.getClass());
        Device.idleUntil(() -> Views.text(result, "很准时") != null, 5000);
        assertNotNull(Device.screen(result), Views.text(result, "很准时"));
        // the second tab holds the joiner's review of me, under the joiner's name
        ((ViewPager) result.findViewById(R.id.viewPager)).setCurrentItem(1);
        Device.idleUntil(() -> Views.text(result, "组织得很好") != null, 5000);
        assertEquals(Api.call(joiner, "/users/profile", "").get("nickname").getAsString(), ((TextView) Views.inRow(
                result.getWindow().getDecorView(), "组织得很好", R.id.tvVoucherAppraiseNickname)).getText().toString());

        Thread.sleep(700);
        home.findViewById(R.id.headerImageViews).performClick();
        Device.follow(2000).findViewById(R.id.ll_comment).performClick();
        Activity comments = Device.follow(2000);
        assertEquals(VoucherCommentsActivity.class, comments.getClass());
        Device.idleUntil(() -> Views.text(comments, "组织得很好") != null, 5000);
        assertNotNull(Device.screen(comments), Views.text(comments, "组织得很好"));
    }
}
