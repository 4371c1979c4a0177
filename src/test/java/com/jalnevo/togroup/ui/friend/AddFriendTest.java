package com.jalnevo.togroup.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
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

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AddFriendTest {

    @Before
    public void setUp() {
        Device.bindServices();
    }

    /** Job 2: search a phone number, ask; the other account accepts among its new-friend messages. */
    @Test
    public void searchAskAndAccept() throws Exception {
        String other = Accounts.create(Accounts.newPhone());
        String me = Accounts.signInNew();
        String myToken = UserManager.getUserToken().token;
        HomeActivity home = (HomeActivity) Device.follow(5000);
        home.findViewById(R.id.chatRadioLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.right_image).performClick();
        shadowOf(Device.app()).getLatestPopupWindow().getContentView().findViewById(R.id.add_contact).performClick();

        AddContactNewActivity add = (AddContactNewActivity) Device.follow(1000);
        EditText search = add.findViewById(R.id.searchEdittext);
        search.setText("13000000000");
        add.findViewById(R.id.searchFriend).performClick();
        assertTrue("no such user", Device.idleUntil(() -> add.findViewById(R.id.ll_user).getVisibility() == View.GONE, 30000));
        search.setText(other);
        Screens.pause();
        add.findViewById(R.id.searchFriend).performClick();
        TextView name = add.findViewById(R.id.name);
        assertTrue(Device.idleUntil(() -> name.getText().toString().equals("用户" + other.substring(7)), 30000));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_user).getVisibility());
        add.findViewById(R.id.indicator).performClick();
        assertTrue(Device.idleUntil(() -> ShadowToast.showedToast("申请已提交"), 30000));

        Screens.signOut();
        Accounts.signIn(other);
        HomeActivity otherHome = (HomeActivity) Device.follow(5000);
        otherHome.findViewById(R.id.chatRadioLayout).performClick();
        Device.idle(1000);
        otherHome.findViewById(R.id.application_item).performClick();
        NewFriendsMsgActivity requests = (NewFriendsMsgActivity) Device.follow(1000);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        assertTrue(Device.idleUntil(() -> Screens.rows(list, R.id.tongyi) == 1, 30000));
        assertEquals("用户" + me.substring(7), ((TextView) list.getChildAt(0).findViewById(R.id.friend_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tongyi).performClick();
        Device.idle(2000);
        assertEquals("已添加", ((TextView) list.getChildAt(0).findViewById(R.id.friend_state)).getText().toString());

        JSONArray mine = Peer.callAs(myToken, "/friend/list").getJSONArray("list");
        JSONArray theirs = Peer.callAs(UserManager.getUserToken().token, "/friend/list").getJSONArray("list");
        assertEquals(other, mine.getJSONObject(0).getString("account"));
        assertEquals(me, theirs.getJSONObject(0).getString("account"));
    }
}
