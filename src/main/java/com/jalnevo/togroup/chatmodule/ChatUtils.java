package com.jalnevo.togroup.chatmodule;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.jalnevo.togroup.bean.OpenBean;
import com.jalnevo.togroup.bean.PhoneDtos;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.chatmodule.bean.BeanChat;
import com.jalnevo.togroup.chatmodule.bean.BeanConversation;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.bean.BeanProfile;
import com.jalnevo.togroup.chatmodule.bean.BeanSystemMsg;
import com.jalnevo.togroup.chatmodule.bean.BeanUpdateQ;
import com.jalnevo.togroup.chatmodule.jp.bq.EmotionUtils;
import com.jalnevo.togroup.db.DBOperateUtil;
import com.zy.sio.conn.ZApplication;
import com.zy.sio.database.AlertStringListener;
import com.zy.sio.database.DBBean;
import com.zy.sio.database.DBOperate;
import com.zy.sio.database.bean.DBBeanChat;
import com.zy.sio.database.bean.DBBeanChatTime;
import com.zy.sio.database.bean.DBBeanConversation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat helpers: socket payloads in and out, and the chat and conversation tables of the user's
 * database (ggl_chat, ggl_chat_time, ggl_conversations).
 */
public class ChatUtils {

    /**
     * uid of the system sender, the same fallback target as BeanPerson.getTarget().
     */
    public static final long SYSTEM_MSG = 10086L;

    /**
     * uiType of a time line between messages (AdapterChat view type 3).
     */
    private static final int CHAT_TIME = 3;

    /**
     * A new time line is stored when the last one of the chat is older than this (5 minutes).
     */
    private static final long CHAT_TIME_SPACE = 5 * 60 * 1000;

    private static MediaPlayer mediaPlayer;

    public interface BitmapLoadListener {
        void alert(long id);
    }

    //==================== socket 发送 ====================

    /**
     * 登录聊天服务器
     */
    public static void loginChatServer(String token) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            ((ZApplication) ZApplication.app).reqIO("login", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a stored chat, keyed by its created time; the server answers "confirm" with the same
     * created value. The sender's recent-chat entry is updated too.
     */
    public static void sendMsg(BeanPerson p, BeanChat chat) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("to_id", chat.toId);
        json.put("chat_type", chat.chatType);
        json.put("msg_type", chat.dataType);
        json.put("content", chat.content);
        json.put("playTime", chat.playTime);
        json.put("created", chat.createTime);
        json.put("aUserIds", chat.aUserIds);
        ((ZApplication) ZApplication.app).reqIO("sendMsg", json.toString());

        BeanConversation conversation = new BeanConversation();
        conversation.tag = chat.tag;
        conversation.chatType = p.type;
        conversation.uid = p.getTarget();
        conversation.nickname = p.name;
        conversation.favicon = p.imageUrl;
        conversation.content = chat.content;
        conversation.dataType = chat.dataType;
        conversation.time = chat.createTime;
        conversation.qState = p.qState;
        conversation.num = 0;
        saveConversation(conversation);
    }

    /**
     * 通讯录匹配: asks whether the phone book page may be opened for this device.
     */
    public static void sendAddressBookMsg(int page, String deviceId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("curPage", page);
        json.put("deviceId", deviceId);
        ((ZApplication) ZApplication.app).reqIO("openPhoneList", json.toString());
    }

    /**
     * 分页上传通讯录
     */
    public static void sendAddressBookList(List<PhoneDtos> phoneDtos, String deviceId, int curPage) {
        try {
            JSONArray array = new JSONArray();
            for (PhoneDtos phone : phoneDtos) {
                JSONObject item = new JSONObject();
                item.put("nickname", phone.getName());
                item.put("phoneNum", phone.getTelPhone());
                array.put(item);
            }
            JSONObject json = new JSONObject();
            json.put("deviceId", deviceId);
            json.put("curPage", curPage);
            json.put("phoneList", array);
            ((ZApplication) ZApplication.app).reqIO("sendPhoneList", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //==================== socket 解析 ====================

    /**
     * A chat pushed by the server (receiveMsg, unreadMsg.msgList).
     */
    public static BeanChat parseBeanChat(JSONObject json) {
        BeanChat chat = new BeanChat();
        chat.uiType = BeanChat.CHAT_A;
        chat.send = BeanChat.CHAT_SENDED;
        chat.fromUid = json.optLong("from_uid");
        chat.toId = json.optLong("to_id");
        chat.chatType = json.optInt("chat_type", BeanChat.CHAT_PERSON);
        chat.dataType = json.optInt("msg_type", BeanChat.CHAT_CONTENT);
        chat.content = json.optString("content");
        chat.createTime = json.optLong("created", System.currentTimeMillis());
        chat.msgId = json.optLong("msg_id");
        chat.playTime = json.optLong("playTime");
        chat.nickName = json.optString("nickName");
        chat.tagUrl = json.optString("avatar");
        chat.groupName = json.optString("groupName");
        chat.groupAvatar = json.optString("groupAvatar");
        chat.aUserIds = json.optString("aUserIds");
        chat.view = json.optString("view", null);
        chat.view_actId = json.optInt("view_actId");
        chat.view_applyId = json.optInt("view_applyId");
        chat.createTag();
        return chat;
    }

    public static BeanProfile parseBeanProfile(JSONObject json) {
        BeanProfile profile = new BeanProfile();
        profile.uid = json.optLong("uid");
        profile.nickName = json.optString("nickName");
        profile.avatar = json.optString("avatar");
        profile.groupName = json.optString("groupName");
        profile.groupAvatar = json.optString("groupAvatar");
        return profile;
    }

    public static BeanUpdateQ parseBeanUpdateQ(JSONObject json) {
        BeanUpdateQ updateQ = new BeanUpdateQ();
        updateQ.from_uid = json.optLong("from_uid");
        updateQ.session_id = json.optLong("session_id");
        updateQ.msg_type = json.optInt("msg_type", 1);
        updateQ.chat_type = json.optInt("chat_type", BeanChat.CHAT_GROUP);
        updateQ.created = json.optLong("created");
        updateQ.session_name = json.optString("session_name");
        updateQ.session_avatar = json.optString("session_avatar");
        return updateQ;
    }

    public static BeanSystemMsg parseBeanSystemMsg(JSONObject json) {
        BeanSystemMsg msg = new BeanSystemMsg();
        msg.created = json.optLong("created");
        msg.content = json.optString("content");
        msg.toId = json.optLong("toId");
        msg.pushType = json.optInt("pushType");
        msg.msg_type = json.optInt("msg_type", 1);
        msg.view_actId = json.optInt("view_actId");
        msg.view_applyId = json.optInt("view_applyId");
        msg.view = json.optString("view", null);
        return msg;
    }

    /**
     * myMsg_* events: {num, created}.
     */
    public static MineMsg parseBeanMsgFriend(JSONObject json) {
        MineMsg mineMsg = new MineMsg();
        mineMsg.num = json.optInt("num");
        mineMsg.created = json.optLong("created");
        return mineMsg;
    }

    public static PhoneLIstNumMsg parsePhoneListNum(JSONObject json) throws JSONException {
        PhoneLIstNumMsg msg = new PhoneLIstNumMsg();
        msg.curPage = json.getInt("curPage");
        msg.pageSize = json.optInt("pageSize");
        return msg;
    }

    public static OpenBean parseIsDilog(JSONObject json) throws JSONException {
        OpenBean openBean = new OpenBean();
        openBean.isOpen = json.getInt("isOpen");
        openBean.deviceId = json.optString("deviceId", null);
        return openBean;
    }

    //==================== 聊天记录 ====================

    /**
     * 新建一条自己发出的消息
     */
    public static BeanChat createBeanChat(BeanPerson p, int scheme, String content, String fileUrl) {
        BeanChat chat = new BeanChat();
        chat.tag = p.createTag();
        chat.uiType = BeanChat.CHAT_B;
        chat.dataType = scheme;
        chat.chatType = p.type;
        chat.send = BeanChat.CHAT_SENDING;
        chat.fromUid = UserManager.getUserToken().userId;
        chat.toId = p.getTarget();
        chat.content = content;
        chat.content_path = fileUrl;
        chat.createTime = System.currentTimeMillis();
        chat.read = 1;
        if (p.type == BeanChat.CHAT_GROUP) {
            chat.groupName = p.name;
            chat.groupAvatar = p.imageUrl;
        }
        return chat;
    }

    /**
     * Stores the chat and sets its _id. With addTime a time line goes before it when the chat's
     * last one is older than CHAT_TIME_SPACE.
     */
    public static void saveBeanChatToDataBase(BeanChat chat, boolean addTime) {
        if (chat.createTime == 0) {
            chat.createTime = System.currentTimeMillis();
        }
        if (addTime) {
            ArrayList<HashMap> times = DBOperateUtil.queryDB(new DBBeanChatTime(), "tag", chat.tag);
            if (times.isEmpty() || chat.createTime - toLong(times.get(0).get("time")) > CHAT_TIME_SPACE) {
                BeanChat time = new BeanChat();
                time.tag = chat.tag;
                time.uiType = CHAT_TIME;
                time.chatType = chat.chatType;
                time.send = BeanChat.CHAT_SENDED;
                time.createTime = chat.createTime;
                db().insert(beanChatToDB(time));

                DBBeanChatTime dbTime = new DBBeanChatTime();
                dbTime.map.put("tag", chat.tag);
                dbTime.map.put("time", "" + chat.createTime);
                if (times.isEmpty()) {
                    DBOperateUtil.insertDB(dbTime);
                } else {
                    DBOperateUtil.updateDB(dbTime, "tag", chat.tag);
                }
            }
        }
        chat._id = db().insert(beanChatToDB(chat));
    }

    /**
     * 一个会话的全部消息，按存入顺序
     */
    public static Vector<BeanChat> getBeanChatData(String tag) {
        Vector<BeanChat> chats = new Vector<>();
        for (HashMap map : DBOperateUtil.queryDB(new DBBeanChat(), "tag", tag)) {
            chats.add(dbToBeanChat(map));
        }
        Collections.sort(chats, new Comparator<BeanChat>() {
            @Override
            public int compare(BeanChat o1, BeanChat o2) {
                return Long.compare(o1._id, o2._id);
            }
        });
        return chats;
    }

    public static DBBeanChat beanChatToDB(BeanChat chat) {
        DBBeanChat db = new DBBeanChat();
        db.map.put("tag", "" + chat.tag);
        db.map.put("uiType", "" + chat.uiType);
        db.map.put("dataType", "" + chat.dataType);
        db.map.put("chatType", "" + chat.chatType);
        db.map.put("send", "" + chat.send);
        db.map.put("from_id", "" + chat.fromUid);
        db.map.put("to_id", "" + chat.toId);
        db.map.put("content", "" + chat.content);
        db.map.put("createTime", "" + chat.createTime);
        db.map.put("nickName", "" + chat.nickName);
        db.map.put("tagUrl", "" + chat.tagUrl);
        db.map.put("path", "" + chat.path);
        db.map.put("msg_id", "" + chat.msgId);
        db.map.put("content_path", "" + chat.content_path);
        db.map.put("read", "" + chat.read);
        db.map.put("playTime", "" + chat.playTime);
        db.map.put("groupName", "" + chat.groupName);
        db.map.put("groupAvatar", "" + chat.groupAvatar);
        return db;
    }

    private static BeanChat dbToBeanChat(HashMap map) {
        BeanChat chat = new BeanChat();
        chat._id = toLong(map.get(DBBean.INTEGER_PRIMARY_KEY_NAME));
        chat.tag = (String) map.get("tag");
        chat.uiType = (int) toLong(map.get("uiType"));
        chat.dataType = (int) toLong(map.get("dataType"));
        chat.chatType = (int) toLong(map.get("chatType"));
        chat.send = (int) toLong(map.get("send"));
        chat.fromUid = toLong(map.get("from_id"));
        chat.toId = toLong(map.get("to_id"));
        chat.content = (String) map.get("content");
        chat.createTime = toLong(map.get("createTime"));
        chat.nickName = (String) map.get("nickName");
        chat.tagUrl = (String) map.get("tagUrl");
        chat.path = (String) map.get("path");
        chat.msgId = toLong(map.get("msg_id"));
        chat.content_path = (String) map.get("content_path");
        chat.read = (int) toLong(map.get("read"));
        chat.playTime = toLong(map.get("playTime"));
        chat.groupName = (String) map.get("groupName");
        chat.groupAvatar = (String) map.get("groupAvatar");
        return chat;
    }

    /**
     * Sets the send state of a chat, found by its _id (upload failure) or else by the created time
     * it was sent with ("confirm").
     */
    public static void changeBeanChatState(long id, int state) {
        String key = DBBean.INTEGER_PRIMARY_KEY_NAME;
        ArrayList<HashMap> maps = DBOperateUtil.queryDB(new DBBeanChat(), key, "" + id);
        if (maps.isEmpty()) {
            key = "createTime";
            maps = DBOperateUtil.queryDB(new DBBeanChat(), key, "" + id);
        }
        for (HashMap map : maps) {
            map.put("send", "" + state);
            DBOperateUtil.updateDB(new DBBeanChat(map), key, "" + id);
        }
    }

    /**
     * Send timeout: a chat still sending is marked failed.
     */
    public static void updateBeanChatState(long id) {
        for (HashMap map : DBOperateUtil.queryDB(new DBBeanChat(), DBBean.INTEGER_PRIMARY_KEY_NAME, "" + id)) {
            if (toLong(map.get("send")) == BeanChat.CHAT_SENDING) {
                map.put("send", "" + BeanChat.CHAT_SENDFAIL);
                DBOperateUtil.updateDB(new DBBeanChat(map), DBBean.INTEGER_PRIMARY_KEY_NAME, "" + id);
            }
        }
    }

    public static void changeBeanChatRead(long id, int read) {
        for (HashMap map : DBOperateUtil.queryDB(new DBBeanChat(), DBBean.INTEGER_PRIMARY_KEY_NAME, "" + id)) {
            map.put("read", "" + read);
            DBOperateUtil.updateDB(new DBBeanChat(map), DBBean.INTEGER_PRIMARY_KEY_NAME, "" + id);
        }
    }

    public static void deleteChat(String id) {
        db().delete(false, DBBean.INTEGER_PRIMARY_KEY_NAME, id, new DBBeanChat());
    }

    /**
     * 清空与此人或此群的聊天记录
     */
    public static void removePersonChat(BeanPerson p) {
        p.createTag();
        db().delete(false, "tag", p.tag, new DBBeanChat());
        db().delete(false, "tag", p.tag, new DBBeanChatTime());
    }

    /**
     * New name and avatar: of a sender on his chats, or of a group on its chats.
     */
    public static void updatePersonForBeanChat(BeanPerson p) {
        if (p.type == BeanChat.CHAT_GROUP) {
            for (HashMap map : DBOperateUtil.queryDB(new DBBeanChat(), "tag", p.createTag())) {
                map.put("groupName", p.name);
                map.put("groupAvatar", p.imageUrl);
                DBOperateUtil.updateDB(new DBBeanChat(map), DBBean.INTEGER_PRIMARY_KEY_NAME, (String) map.get(DBBean.INTEGER_PRIMARY_KEY_NAME));
            }
        } else {
            for (HashMap map : DBOperateUtil.queryDB(new DBBeanChat(), "from_id", "" + p.uid)) {
                map.put("nickName", p.name);
                map.put("tagUrl", p.imageUrl);
                DBOperateUtil.updateDB(new DBBeanChat(map), DBBean.INTEGER_PRIMARY_KEY_NAME, (String) map.get(DBBean.INTEGER_PRIMARY_KEY_NAME));
            }
        }
    }

    //==================== 会话 ====================

    public static BeanConversation BeanChatToBeanConversation(BeanChat chat) {
        BeanConversation conversation = new BeanConversation();
        conversation.tag = chat.tag;
        conversation.chatType = chat.chatType;
        conversation.dataType = chat.dataType;
        conversation.uid = chat.getUID();
        if (chat.chatType == BeanChat.CHAT_GROUP) {
            conversation.nickname = chat.groupName;
            conversation.favicon = chat.groupAvatar;
        } else {
            conversation.nickname = chat.nickName;
            conversation.favicon = chat.tagUrl;
        }
        conversation.content = chat.content;
        conversation.time = chat.createTime;
        conversation.aUserIds = chat.aUserIds;
        conversation.num = 1;
        return conversation;
    }

    /**
     * Adds or refreshes the conversation. Its unread count grows by conversation.num unless that
     * chat is open now; an empty name or avatar keeps the stored one.
     */
    public static void saveConversation(BeanConversation conversation) {
        boolean open = conversation.tag.equals(((ZApplication) ZApplication.app).chatTag);
        ArrayList<HashMap> maps = DBOperateUtil.queryDB(new DBBeanConversation(), "tag", conversation.tag);
        if (maps.isEmpty()) {
            if (open) {
                conversation.num = 0;
            }
            DBOperateUtil.insertDB(conversationToDB(conversation));
        } else {
            BeanConversation old = dbToConversation(maps.get(0));
            conversation.num = open ? 0 : old.num + conversation.num;
            if (conversation.nickname == null || conversation.nickname.isEmpty()) {
                conversation.nickname = old.nickname;
            }
            if (conversation.favicon == null || conversation.favicon.isEmpty()) {
                conversation.favicon = old.favicon;
            }
            DBOperateUtil.updateDB(conversationToDB(conversation), "tag", conversation.tag);
        }
    }

    public static void updateConversation(String tag, String name, String avatar) {
        for (HashMap map : DBOperateUtil.queryDB(new DBBeanConversation(), "tag", tag)) {
            map.put("nickname", "" + name);
            map.put("favicon", "" + avatar);
            DBOperateUtil.updateDB(new DBBeanConversation(map), "tag", tag);
        }
    }

    /**
     * 清空未读数量
     */
    public static void clearConversationRed(String tag) {
        for (HashMap map : DBOperateUtil.queryDB(new DBBeanConversation(), "tag", tag)) {
            map.put("num", "0");
            DBOperateUtil.updateDB(new DBBeanConversation(map), "tag", tag);
        }
    }

    public static void deleteConversation(String tag) {
        db().delete(false, "tag", tag, new DBBeanConversation());
    }

    /**
     * After the group was dismissed (type 0) or left (type 1): its conversation and chats go.
     */
    public static void deleteConversation2(int type, long groupId) {
        BeanPerson p = new BeanPerson();
        p.type = BeanChat.CHAT_GROUP;
        p.groupId = groupId;
        deleteConversation(p.createTag());
        removePersonChat(p);
    }

    public static Vector<BeanConversation> queryALLConversations() {
        Vector<BeanConversation> conversations = new Vector<>();
        for (HashMap map : DBOperateUtil.queryAllDB(new DBBeanConversation())) {
            conversations.add(dbToConversation(map));
        }
        return conversations;
    }

    /**
     * 所有会话的未读总数
     */
    public static int getConversationTotalNum() {
        int total = 0;
        for (BeanConversation conversation : queryALLConversations()) {
            total += conversation.num;
        }
        return total;
    }

    private static DBBeanConversation conversationToDB(BeanConversation conversation) {
        DBBeanConversation db = new DBBeanConversation();
        db.map.put("num", "" + conversation.num);
        db.map.put("tag", "" + conversation.tag);
        db.map.put("type", "" + conversation.type);
        db.map.put("dataType", "" + conversation.dataType);
        db.map.put("chatType", "" + conversation.chatType);
        db.map.put("uid", "" + conversation.uid);
        db.map.put("favicon", "" + conversation.favicon);
        db.map.put("nickname", "" + conversation.nickname);
        db.map.put("content", "" + conversation.content);
        db.map.put("time", "" + conversation.time);
        db.map.put("qState", "" + conversation.qState);
        db.map.put("aUserIds", "" + conversation.aUserIds);
        return db;
    }

    private static BeanConversation dbToConversation(HashMap map) {
        BeanConversation conversation = new BeanConversation();
        conversation._id = toLong(map.get(DBBean.INTEGER_PRIMARY_KEY_NAME));
        conversation.num = (int) toLong(map.get("num"));
        conversation.tag = (String) map.get("tag");
        conversation.type = (int) toLong(map.get("type"));
        conversation.dataType = (int) toLong(map.get("dataType"));
        conversation.chatType = (int) toLong(map.get("chatType"));
        conversation.uid = toLong(map.get("uid"));
        conversation.favicon = (String) map.get("favicon");
        conversation.nickname = (String) map.get("nickname");
        conversation.content = (String) map.get("content");
        conversation.time = toLong(map.get("time"));
        conversation.qState = (int) toLong(map.get("qState"));
        conversation.aUserIds = (String) map.get("aUserIds");
        return conversation;
    }

    //==================== 显示 ====================

    public static CharSequence getEmojiCharSequence(String content) {
        return EmotionUtils.getEmojiString(content);
    }

    public static CharSequence getEmojiString(String content) {
        return EmotionUtils.getEmojiString(content);
    }

    /**
     * Loads the local picture, or the first frame of the local video, of a sent chat into
     * tempBitmap off the main thread, then reports the chat's _id.
     */
    public static void bitmapLoad(final BeanChat bean, final BitmapLoadListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    if (bean.dataType == BeanChat.CHAT_VIDEO) {
                        bean.tempBitmap = Utils.getVideoThumbnail(bean.content_path);
                    } else {
                        bean.tempBitmap = Utils.getSmallBitmap(bean.content_path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.alert(bean._id);
            }
        }.start();
    }

    /**
     * Plays a voice chat (local path or URL); the listener hears when it ends or fails.
     */
    public static void playVoice(final String path, final AlertStringListener listener, Context ctx) {
        stopVoice();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVoice();
                listener.alert(path);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopVoice();
                listener.alert(path);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(ctx, Uri.parse(path));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stopVoice();
            listener.alert(path);
        }
    }

    public static void stopVoice() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //==================== 工具 ====================

    private static DBOperate db() {
        return DBOperate.getInstance(ZApplication.app, "" + UserManager.getUserToken().userId);
    }

    private static long toLong(Object value) {
        try {
            return Long.parseLong((String) value);
        } catch (Exception e) {
            return 0;
        }
    }
}
