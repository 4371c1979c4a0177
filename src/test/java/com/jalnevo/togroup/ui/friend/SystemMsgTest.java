package com.jalnevo.togroup.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.chatmodule.Peer;
import com.jalnevo.togroup.chatmodule.Screens;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SystemMsgTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    /** A notice the stand-in pushes (someone joined my event) shows on the chat tab and in system messages. */
    @Test
    public void aPushedNoticeIsListed() throws Exception {
        Peer peer = Peer.create();
        Accounts.signInNew();
        String token = UserManager.getUserToken().token;
        String act = Peer.callAs(token, "/activity/create", "title", "周末羽毛球", "content", "一起打球", "price", "0",
                "limitNum", "0", "firstType", "运动", "secondType", "羽毛球").getString("actId");
        HomeActivity home = (HomeActivity) Device.follow(5000);
        home.findViewById(R.id.chatRadioLayout).performClick();
        Screens.online();
        TextView when = home.findViewById(R.id.tv_system);
        assertEquals("", when.getText().toString());

        peer.call("/activity/apply", "actId", act, "num", "1");
        assertTrue(Device.idleUntil(() -> !when.getText().toString().isEmpty(), 30000));
        assertEquals("1", ((TextView) home.findViewById(R.id.unread_msg_number)).getText().toString());

        home.findViewById(R.id.ll_systemmsg).performClick();
        SystemMsgActivity notices = (SystemMsgActivity) Device.follow(1000);
        RecyclerView list = ((SwipeRecyclerView) notices.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        assertTrue(Device.idleUntil(() -> Screens.rows(list, R.id.tv_content) == 1, 30000));
        assertEquals(peer.nickname(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("报名了你的活动：周末羽毛球", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }
}
