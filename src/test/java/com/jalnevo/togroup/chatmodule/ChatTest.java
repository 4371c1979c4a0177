package com.jalnevo.togroup.chatmodule;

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
import com.jalnevo.togroup.chatmodule.bean.BeanChat;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.chatmodule.ui.emotion.fragment.EmotionMainFragment;
import com.jalnevo.togroup.ui.home.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Vector;

@RunWith(AppTestRunner.class)
public class ChatTest {

    private Peer peer;

    @Before
    public void setUp() {
        Device.bindServices();
    }

    @After
    public void tearDown() {
        if (peer != null) {
            peer.close();
        }
    }

    /** Issue 4: the other account's message lands in the app; the answer typed in the chat reaches its socket. */
    @Test
    public void aMessageComesInAndTheAnswerGoesOut() throws Exception {
        peer = Peer.create().connect();
        Accounts.signInNew();
        HomeActivity home = (HomeActivity) Device.follow(5000);
        long me = UserManager.getUserToken().userId;
        home.findViewById(R.id.chatRadioLayout).performClick();
        Device.idle(2000);

        peer.send(me, 1, "你好");
        RecyclerView list = home.findViewById(R.id.rv);
        assertTrue(Device.idleUntil(() -> list.getChildCount() == 1, 10000));
        View row = list.getChildAt(0);
        assertEquals("你好", text(row, R.id.tv_content));
        assertEquals("1", text(row, R.id.tv_num));
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.unread_msg_number));

        Screens.tap(list, 0);
        ChatActivity chat = (ChatActivity) Device.follow(1000);
        Device.idle(1000);
        EmotionMainFragment bar = (EmotionMainFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fl_emotionview_main);
        bar.bar_edit_text.setText("收到");
        chat.findViewById(R.id.bar_btn_send).performClick();
        assertTrue(Device.idleUntil(() -> peer.last("receiveMsg") != null, 10000));
        JSONObject got = peer.last("receiveMsg");
        assertEquals("收到", got.getString("content"));
        assertEquals(me, got.getLong("from_uid"));

        Vector<BeanChat> stored = ChatUtils.getBeanChatData(chat.getChatTag());
        assertEquals("你好", stored.get(1).content);
        assertEquals("收到", stored.lastElement().content);
        assertTrue(Device.idleUntil(() -> ChatUtils.getBeanChatData(chat.getChatTag()).lastElement().send == BeanChat.CHAT_SENDED, 5000));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
