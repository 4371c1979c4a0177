package com.jalnevo.togroup.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The details screen stacks its header above the posts pager: a tall screen leaves the pager room. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ContactsTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    /** My friends from the me tab, a friend's details and posts; deleting asks first. */
    @Test
    public void friendsListDetailsAndPosts() throws Exception {
        Peer friend = Peer.create();
        Accounts.signInNew();
        friend.befriend(UserManager.getUserToken().userId, UserManager.getUserToken().token);
        friend.call("/moments/create", "content", "周末去爬山", "pictures", "", "lon", "0", "lat", "0");
        HomeActivity home = (HomeActivity) Device.follow(5000);
        RecyclerView list = Screens.myFriends(home, 1);
        assertEquals(friend.nickname(), ((TextView) list.getChildAt(0).findViewById(R.id.fri_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ll_fri).performClick();

        FriendDetailsNewActivity details = (FriendDetailsNewActivity) Device.follow(1000);
        TextView title = details.findViewById(R.id.tv_names);
        assertTrue(Device.idleUntil(() -> title.getText().toString().equals(friend.nickname()), 30000));
        assertEquals("删除好友", ((TextView) details.findViewById(R.id.add_or_delete_friend_text)).getText().toString());
        RecyclerView posts = details.findViewById(R.id.vp_info).findViewById(R.id.recyclerView);
        assertTrue(Device.idleUntil(() -> Screens.rows(posts, R.id.add_context) == 1, 30000));
        assertEquals("周末去爬山", ((TextView) posts.getChildAt(0).findViewById(R.id.add_context)).getText().toString());

        details.findViewById(R.id.add_or_delete_button).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.shows(dialog, "是否确认删除该好友？"));
        Screens.click(dialog, "取消");
        Device.idle(1000);
        assertEquals(1, friend.call("/friend/list").getJSONArray("list").length());
    }
}
