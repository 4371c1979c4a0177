/*
 * Holds one chat message: which side it is laid out on, its content type, its send state, its
 * sender and target, and its media fields. sendStart starts a one-shot 5000 ms timer that alerts
 * the listener. createTag and getUID derive the conversation key and target from chatType.
 */
package com.jalnevo.togroup.chatmodule.bean;

import android.graphics.Bitmap;

import com.zy.sio.AlertListener;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class BeanChat implements Serializable {
    public static final int CHAT_A = 0;//左
    public static final int CHAT_B = 1;//右
    public static final int CHAT_BOTTOM = 2;//通用下边排版
    /**
     * Content types for dataType. Some of their values overlap with CHAT_B and CHAT_PERSON, which
     * is harmless only because each set is stored in a different field.
     */
    public static final int CHAT_CONTENT = 1;
    public static final int CHAT_IMG = 2;
    public static final int CHAT_VOICE = 3;
    public static final int CHAT_VIDEO = 4;
    public static final int CHAT_EMOPIC = 5;
    public static final int CHAT_CONTENT_At = 6;

    public static final int CHAT_SENDING = 0;
    public static final int CHAT_SENDED = 1;
    public static final int CHAT_SENDFAIL = -1;
    public static final int CHAT_PERSON = 1;
    public static final int CHAT_GROUP = 2;

    public long _id = 0;
    public String tag = "";
    public int uiType = CHAT_BOTTOM;
    public int dataType = CHAT_CONTENT;
    public int chatType = CHAT_PERSON;
    public int send = CHAT_SENDING;
    private Timer mTimer;
    private ChatTimerTask mTimerTask;
    public long fromUid = 0;
    public long toId = 0;
    public String content = "";
    public long createTime = 0;
    public long newCreated = 0;
    public String nickName = "";
    public String tagUrl = "";
    public String path = "";
    public long msgId = 0;
    public String content_path = "";
    public int read = 0;
    public long playTime = 0;
    public String groupName = "";
    public String groupAvatar = "";

    public boolean tempVoice = false;

    public String aUserIds = "";
    public int view_actId = 0;
    public int view_applyId = 0;
    public Bitmap tempBitmap;

    private AlertListener listener;

    /**
     * Cancels any earlier timer and task before scheduling, so repeated calls leave a single
     * pending alert, sent to the most recent listener.
     */
    public void sendStart(AlertListener listener){
        this.listener = listener;
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if(mTimerTask != null){
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mTimer = new Timer();
        mTimerTask = new ChatTimerTask();
        mTimer.schedule(mTimerTask,5000);
    }

    public String view;

    /**
     * Example: a group message with toId 42 gets the tag "2_42". Any other chat type is keyed by
     * fromUid instead, matching the tag format of BeanConversation and BeanPerson.
     */
    public String createTag() {
        if (chatType == BeanChat.CHAT_GROUP) {
            tag = chatType + "_" + toId;
        } else {
            tag = chatType + "_" + fromUid;
        }
        return tag;
    }

    public long getUID() {
        if (chatType == BeanChat.CHAT_GROUP) {
            return toId;
        } else {
            return fromUid;
        }
    }
    /**
     * Captures mTimer when it is constructed, which works only because sendStart creates the timer
     * before the task. When it runs, it fires the alert and then cancels that timer.
     */
    class ChatTimerTask extends TimerTask{
        private final Timer timer = mTimer;
        @Override
        public void run() {
            listener.alert();
            timer.cancel();
        }
    }
}
