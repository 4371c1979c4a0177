package com.jalnevo.togroup.biz.home;

import static org.junit.Assert.assertEquals;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.me.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The "notify" push as the application reads it (NotifyParse): action 3's label is the friend-request count. */
@RunWith(AppTestRunner.class)
public class NotifyParseTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @Test
    public void friendRequestNotifyGivesTheWaitingCount() throws Exception {
        Accounts.signInNew();
        Device.follow(5000);
        long me = UserManager.getUserToken().userId;
        BackendServer server = BackendServer.shared();
        Device.idleUntil(() -> server.isOnline(me), 30000);

        Api.call(Api.newUser(), "/friend/add", "friendId=" + me);
        Device.idleUntil(() -> ToGroupApplication.notifyNumBean.getNotifyFriendApply() == 1, 10000);
        assertEquals(1, ToGroupApplication.notifyNumBean.getNotifyFriendApply());
    }
}
