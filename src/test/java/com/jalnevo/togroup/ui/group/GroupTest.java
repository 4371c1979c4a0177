package com.jalnevo.togroup.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import com.jalnevo.togroup.chatmodule.ui.AtActivity;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.chatmodule.ui.emotion.fragment.EmotionMainFragment;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.view.SelfHighDialog;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.bertsir.zbar.QrManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class GroupTest {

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

    /** A group from two friends (none picked creates nothing), a message both ways, its details and a new name. */
    @Test
    public void createChatAndRename() throws Exception {
        peer = Peer.create().connect();
        Peer other = Peer.create();
        Accounts.signInNew();
        String token = UserManager.getUserToken().token;
        peer.befriend(UserManager.getUserToken().userId, token);
        other.befriend(UserManager.getUserToken().userId, token);
        HomeActivity home = (HomeActivity) Device.follow(5000);
        home.findViewById(R.id.chatRadioLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.right_image).performClick();
        shadowOf(Device.app()).getLatestPopupWindow().getContentView().findViewById(R.id.addGroupChat).performClick();

        GroupDetalMsgNewActivity pick = (GroupDetalMsgNewActivity) Device.follow(1000);
        RecyclerView friends = ((SwipeRecyclerView) pick.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        assertTrue(Device.idleUntil(() -> Screens.rows(friends, R.id.groupLayout) == 2, 30000));
        pick.findViewById(R.id.rightTextView).performClick();
        Device.idle(1000);
        assertEquals("nothing picked, no group", 0, Peer.callAs(token, "/group/list").getJSONArray("list").length());
        friends.getChildAt(0).findViewById(R.id.groupLayout).performClick();
        friends.getChildAt(1).findViewById(R.id.groupLayout).performClick();
        pick.findViewById(R.id.rightTextView).performClick();

        ChatActivity chat = (ChatActivity) Device.follow(5000);
        JSONObject group = Peer.callAs(token, "/group/list").getJSONArray("list").getJSONObject(0);
        TextView title = chat.findViewById(R.id.tv_name);
        assertTrue(Device.idleUntil(() -> title.getText().toString().equals(group.optString("name")), 30000));
        EmotionMainFragment bar = (EmotionMainFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fl_emotionview_main);
        Screens.online();
        bar.bar_edit_text.setText("大家好");
        chat.findViewById(R.id.bar_btn_send).performClick();
        assertTrue(Device.idleUntil(() -> peer.last("receiveMsg") != null, 30000));
        assertEquals("大家好", peer.last("receiveMsg").getString("content"));
        assertEquals(2, peer.last("receiveMsg").getInt("chat_type"));
        // "@" lists the members to mention; the one picked is named in the text, its id goes with the message
        bar.bar_edit_text.append("@");
        AtActivity at = (AtActivity) Device.follow(5000);
        Device.idle(500);
        View member = Views.text(at.findViewById(R.id.mRecyclerView), peer.nickname());
        while (!member.hasOnClickListeners()) {
            member = (View) member.getParent();
        }
        member.performClick();
        shadowOf(chat).receiveResult(new Intent(chat, AtActivity.class), shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        assertEquals("@" + peer.nickname() + " ", bar.bar_edit_text.getText().toString());
        bar.bar_edit_text.append("几点到？");
        chat.findViewById(R.id.bar_btn_send).performClick();
        assertTrue(Device.idleUntil(() -> peer.last("receiveMsg").optString("content").endsWith("几点到？"), 30000));
        assertEquals("" + peer.uid, peer.last("receiveMsg").getString("aUserIds"));
        peer.send(group.getLong("groupId"), 2, "周六见");
        assertTrue(Device.idleUntil(() -> ChatUtils.getBeanChatData(chat.getChatTag()).lastElement().content.equals("周六见"), 30000));

        chat.findViewById(R.id.rl_groupinfo).performClick();
        GroupDetalNewActivity details = (GroupDetalNewActivity) Device.follow(1000);
        TextView left = details.findViewById(R.id.titleToolbarLeftTextView);
        assertTrue(Device.idleUntil(() -> left.getText().toString().equals(group.optString("name") + "(3)"), 30000));
        RecyclerView members = details.findViewById(R.id.recyclerView);
        assertEquals("three members, add and remove", 5, members.getAdapter().getItemCount());
        assertEquals("解散本群", ((TextView) details.findViewById(R.id.allCommonTextView)).getText().toString());

        details.findViewById(R.id.groupDetailsLayout).performClick();
        GroupModifyNameActivity rename = (GroupModifyNameActivity) Device.follow(1000);
        ((EditText) rename.findViewById(R.id.editPersonage)).setText("周末 球友");
        rename.findViewById(R.id.rightTextView).performClick();
        assertTrue(Device.idleUntil(rename::isFinishing, 30000));
        assertTrue(ShadowToast.showedToast("修改成功"));
        shadowOf(details).receiveResult(new Intent(details, GroupModifyNameActivity.class), Activity.RESULT_OK, new Intent());
        assertTrue(Device.idleUntil(() -> left.getText().toString().equals("周末球友(3)"), 30000));
        assertEquals("周末球友", Peer.callAs(token, "/group/info", "groupId", group.getString("groupId")).getString("name"));
    }

    /** A group's code scanned (an expired one refused) asks to join; it is then among my groups; I quit it. */
    @Test
    public void joinByCodeListAndQuit() throws Exception {
        Peer owner = Peer.create();
        Peer member = Peer.create();
        String groupId = owner.call("/group/create", "memberIds", "" + member.uid).getString("groupId");
        String name = owner.call("/group/info", "groupId", groupId).getString("name");
        Accounts.signInNew();
        String token = UserManager.getUserToken().token;
        HomeActivity home = (HomeActivity) Device.follow(5000);
        home.findViewById(R.id.chatRadioLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.right_image).performClick();
        shadowOf(Device.app()).getLatestPopupWindow().getContentView().findViewById(R.id.saoyisao).performClick();
        long now = System.currentTimeMillis() / 1000;
        QrManager.getInstance().getResultCallback().onScanSuccess(SelfHighDialog.getGroupQRCode(groupId, "" + (now - 60)));
        assertTrue(ShadowToast.showedToast("该二维码已过期，请重新生成"));
        QrManager.getInstance().getResultCallback().onScanSuccess(SelfHighDialog.getGroupQRCode(groupId, "" + (now + 3 * 86400)));

        GroupAddConfirmActivity confirm = (GroupAddConfirmActivity) Device.follow(5000);
        TextView groupName = confirm.findViewById(R.id.groupName);
        assertTrue(Device.idleUntil(() -> groupName.getText().toString().equals(name), 30000));
        confirm.findViewById(R.id.allCommonTextView).performClick();
        assertTrue(Device.idleUntil(confirm::isFinishing, 30000));
        assertEquals(3, owner.call("/group/info", "groupId", groupId).getInt("num"));

        // the code scanned again from the me tab opens the group's chat and keeps the home screen
        shadowOf(Device.app()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.iv_qrcode).performClick();
        QrManager.getInstance().getResultCallback().onScanSuccess(SelfHighDialog.getGroupQRCode(groupId, "" + (now + 3 * 86400)));
        Activity groupChat = Device.follow(5000);
        assertTrue(groupChat instanceof ChatActivity);
        assertFalse(home.isFinishing());
        groupChat.finish();
        Views.later();

        home.findViewById(R.id.meLayout).performClick();
        Device.idle(1000);
        home.findViewById(R.id.tv_mygroup).performClick();
        MyGroupActivity mine = (MyGroupActivity) Device.follow(1000);
        RecyclerView groups = mine.findViewById(R.id.swipeRecyclerView);
        assertTrue(Device.idleUntil(() -> Screens.rows(groups, R.id.tv_group_name) == 1, 30000));
        assertEquals(name, ((TextView) groups.getChildAt(0).findViewById(R.id.tv_group_name)).getText().toString());
        groups.getChildAt(0).performClick();
        ChatActivity chat = (ChatActivity) Device.follow(1000);
        chat.findViewById(R.id.rl_groupinfo).performClick();
        GroupDetalNewActivity details = (GroupDetalNewActivity) Device.follow(1000);
        TextView quit = details.findViewById(R.id.allCommonTextView);
        assertTrue(Device.idleUntil(() -> quit.getText().toString().equals("删除并退出"), 30000));
        quit.performClick();
        assertTrue(Device.idleUntil(details::isFinishing, 30000));
        assertEquals(0, Peer.callAs(token, "/group/list").getJSONArray("list").length());
    }
}
