package com.jalnevo.togroup.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.chatmodule.Peer;
import com.jalnevo.togroup.chatmodule.Screens;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.ui.me.setting.BlacklistActivity;
import com.jalnevo.togroup.ui.me.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BlacklistTest {

    private Peer peer;

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.close();
        }
    }

    /** Blacklist a friend from the details screen; their messages are refused; the blacklist shows and removes them. */
    @Test
    public void blockFromDetailsThenUnblock() throws Exception {
        peer = Peer.create().connect();
        Accounts.signInNew();
        long me = UserManager.getUserToken().userId;
        peer.befriend(me, UserManager.getUserToken().token);
        HomeActivity home = (HomeActivity) Device.follow(5000);
        Screens.myFriends(home, 1).getChildAt(0).findViewById(R.id.ll_fri).performClick();
        FriendDetailsNewActivity details = (FriendDetailsNewActivity) Device.follow(1000);
        assertTrue("the details reply shows the tabs' loading dialogs", Device.settle(30000));
        Views.tap((ViewGroup) details.getWindow().getDecorView(), details.findViewById(R.id.rightImageView));
        Device.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_blacklist).performClick();
        assertTrue(Device.idleUntil(() -> ShadowToast.showedToast("拉黑成功"), 30000));

        peer.send(me, 1, "在吗");
        assertTrue(Device.idleUntil(() -> peer.last("confirm") != null, 30000));
        assertEquals("refused", 1, peer.last("confirm").getInt("code"));
        Device.idle(1000);
        assertEquals(0, ChatUtils.queryALLConversations().size());

        Views.later();
        home.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = (SettingActivity) Device.follow(1000);
        settings.findViewById(R.id.me_UserProfile_blacklist).performClick();
        BlacklistActivity blacklist = (BlacklistActivity) Device.follow(1000);
        RecyclerView blocked = blacklist.findViewById(R.id.id_blacklist);
        assertTrue(Device.idleUntil(() -> Screens.rows(blocked, R.id.tv_names) == 1, 30000));
        assertEquals(peer.nickname(), ((TextView) blocked.getChildAt(0).findViewById(R.id.tv_names)).getText().toString());
        blocked.getChildAt(0).findViewById(R.id.id_blacklist_bt).performClick();
        assertTrue(Device.idleUntil(() -> ShadowToast.showedToast("取消拉黑成功"), 30000));
        assertTrue(Device.idleUntil(() -> blocked.getAdapter().getItemCount() == 0, 30000));
    }
}
