package com.jalnevo.togroup.chatmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.Accounts;
import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.Device;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.backend.BackendServer;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.chatmodule.bean.BeanChat;
import com.jalnevo.togroup.chatmodule.jp.bq.EmotionUtils;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.chatmodule.ui.emotion.fragment.EmotionMainFragment;
import com.jalnevo.togroup.chatmodule.voice.RecordButton;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

/** The friends tab stacks its rows above the conversation list: a tall screen leaves the list room. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ChatTest {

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

    /** The other account's message lands in the app; the answer typed in the chat reaches its socket. */
    @Test
    public void aMessageComesInAndTheAnswerGoesOut() throws Exception {
        peer = Peer.create().connect();
        Accounts.signInNew();
        HomeActivity home = (HomeActivity) Device.follow(5000);
        long me = UserManager.getUserToken().userId;
        home.findViewById(R.id.chatRadioLayout).performClick();
        Screens.online();

        peer.send(me, 1, "你好");
        RecyclerView list = home.findViewById(R.id.rv);
        assertTrue(Device.idleUntil(() -> Screens.rows(list, R.id.tv_content) == 1, 30000));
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
        assertTrue(Device.idleUntil(() -> peer.last("receiveMsg") != null, 30000));
        JSONObject got = peer.last("receiveMsg");
        assertEquals("收到", got.getString("content"));
        assertEquals(me, got.getLong("from_uid"));

        Vector<BeanChat> stored = ChatUtils.getBeanChatData(chat.getChatTag());
        assertEquals("你好", stored.get(1).content);
        assertEquals("收到", stored.lastElement().content);
        assertTrue(Device.idleUntil(() -> ChatUtils.getBeanChatData(chat.getChatTag()).lastElement().send == BeanChat.CHAT_SENDED, 30000));
    }

    /**
     * From a friend's details, an emotion, a picture (uploaded) and a voice note reach the friend's socket;
     * a too short recording is refused; a message coming in while the app is in the background is notified.
     */
    @Test
    @Config(shadows = Microphone.class)
    public void emotionPictureAndVoiceGoOutAndABackgroundMessageIsNotified() throws Exception {
        peer = Peer.create().connect();
        Accounts.signInNew();
        peer.befriend(UserManager.getUserToken().userId, UserManager.getUserToken().token);
        shadowOf(Device.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        HomeActivity home = (HomeActivity) Device.follow(5000);
        Screens.myFriends(home, 1).getChildAt(0).findViewById(R.id.ll_fri).performClick();
        FriendDetailsNewActivity details = (FriendDetailsNewActivity) Device.follow(1000);
        assertTrue(Device.idleUntil(() -> ((TextView) details.findViewById(R.id.tv_names)).getText().length() > 0, 30000));
        details.findViewById(R.id.greet_button).performClick();
        ChatActivity chat = (ChatActivity) Device.follow(1000);
        Screens.online();

        chat.findViewById(R.id.emotion_button).performClick();
        Device.idle(500);
        GridView emotions = chat.findViewById(R.id.gv);
        emotions.performItemClick(null, 0, emotions.getAdapter().getItemId(0));
        String typed = ((TextView) chat.findViewById(R.id.bar_edit_text)).getText().toString();
        assertTrue(typed, EmotionUtils.EMOTION_CLASSIC_MAP.containsKey(typed));
        chat.findViewById(R.id.bar_btn_send).performClick();
        assertEquals(typed, received(1).getString("content"));

        File photo = new File(Device.app().getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        chat.findViewById(R.id.iv_pic).performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_photo", new ArrayList<>(Arrays.asList(photo.getPath()))));
        JSONObject picture = received(2);
        assertEquals(2, picture.getInt("msg_type"));
        assertTrue(picture.getString("content").startsWith(BackendServer.shared().getHttpBase() + "/file/"));

        RecordButton voice = chat.findViewById(R.id.ib_voice);
        hold(voice, 0);
        assertTrue(ShadowToast.showedToast("录音时间太短"));
        hold(voice, 1100);
        JSONObject note = received(3);
        assertEquals(3, note.getInt("msg_type"));
        assertEquals(4, note.getInt("playTime"));
        File[] recorded = Device.app().getCacheDir().listFiles((dir, name) -> name.startsWith("voice_"));
        assertEquals("the sent recording stays to play back", 1, recorded.length);

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(chat);
        peer.send(UserManager.getUserToken().userId, 1, "在吗");
        NotificationManager notifications = (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Device.idleUntil(() -> shadowOf(notifications).size() == 1, 30000));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(peer.nickname(), shadowOf(shown).getContentTitle().toString());
        assertEquals("在吗", shadowOf(shown).getContentText().toString());
        assertEquals(1, ChatUtils.getConversationTotalNum());
    }

    /** The peer's count-th message from the app, waited for. */
    private JSONObject received(int count) throws Exception {
        assertTrue(Device.idleUntil(() -> peer.events.stream().filter(e -> e.optString("event").equals("receiveMsg")).count() == count, 30000));
        return peer.last("receiveMsg");
    }

    /** Presses the hold-to-talk button for ms of real time (the recorder keeps the wall clock). */
    private static void hold(View button, long ms) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(ms);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Robolectric's MediaRecorder with a microphone: stopping leaves the recorded sound in the output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), "#!AMR\n".getBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
