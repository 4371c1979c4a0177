/*
 * Turns tagged messages from the socket layer into stored chats, system notifications, EventBus
 * events and badge counts. msgLogic branches on the tag: connection changes log in or reconnect,
 * chat payloads are saved to the database and the conversation list, and notify actions are
 * stored. Each myMsg_ tag replaces one private unread counter and posts its own event code. The
 * finally block then copies those counters into the public statics and sums them into
 * EVENT_ALL_BADGE, which both notification methods add to the conversation count. The timer and
 * task fields are shared by the foreground listener and the sendPhoneList branch, and an invite
 * prompt that arrives before setHonetype waits in homedata.
 */
package com.jalnevo.togroup.ui.application;

import android.text.TextUtils;

import com.jalnevo.togroup.bean.FriendNotifyBean;
import com.jalnevo.togroup.bean.InformationSystemBean;
import com.jalnevo.togroup.bean.NotifyBean;
import com.jalnevo.togroup.bean.OpenBean;
import com.jalnevo.togroup.bean.PhoneDtos;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.home.NotifyParse;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.chatmodule.MineMsg;
import com.jalnevo.togroup.chatmodule.PhoneLIstNumMsg;
import com.jalnevo.togroup.chatmodule.bean.BeanChat;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.bean.BeanProfile;
import com.jalnevo.togroup.chatmodule.bean.BeanSystemMsg;
import com.jalnevo.togroup.chatmodule.bean.BeanUpdateQ;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.LogUtils;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.db.DBOperateUtil;
import com.jalnevo.togroup.ui.base.BaseApplication;
import com.jalnevo.togroup.util.AppFrontBackHelper;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.LruJsonCache;
import com.jalnevo.togroup.util.NotificationManagerUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.zy.sio.GGData;
import com.zy.sio.LLog;
import com.zy.sio.conn.ZApplication;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GGLApplication extends ZApplication {
    /**
     * One bean is reused for every notification; showWindowSystem and showWindows overwrite its
     * content, time, nick name and view before each setBadgeCount call.
     */
    private InformationSystemBean informationSystemBean = new InformationSystemBean();
    private List<PhoneDtos> subListPage;  //分页后的显数据
    /**
     * Shared by the foreground listener and the sendPhoneList branch; each path cancels the
     * existing timer before creating a new one, so a new schedule replaces the pending one.
     */
    private Timer timer;
    private TimerTask task;
    private MineMsg mineMsg, mineMsgss;
    /**
     * Last page info parsed from sendPhoneList; both timer tasks read its curPage, and it stays
     * null until that tag first arrives.
     */
    private PhoneLIstNumMsg phoneLIstNumMsg;
    /**
     * Created in onCreate; showWindows reads the group mute list from it under the key
     * GroupDetailMuteList.
     */
    public LruJsonCache lruJsonCache;
    private OpenBean openBean;
    private Boolean isFor = false;
    /**
     * homeType stays false until setHonetype is called, and nothing here sets it back; while it is
     * false, an invite payload with isOpen 1 is kept in homedata instead of being posted.
     */
    private boolean homeType = false;
    private String homedata = "";
    /**
     * msgLogic writes these public statics in its finally block, copying them from the private
     * counters below, so readers see values as of the last handled message.
     */
    public static int EVENT_MSG_PHONELISTS = 0;
    public static int EVENT_MSG_SYS = 0;
    public static long EVENT_MSG_SYS_CREAD = 0;
    public static int EVENT_MSG_APPLES = 0;
    public static long EVENT_MSG_APPLLE_CREAD = 0;
    public static int EVENT_MSG_COMMENT = 0;
    /**
     * The private counters hold the latest num, and for some tags the created time, from each
     * myMsg_ tag; each message replaces the stored value rather than adding to it.
     */
    private int EVENT_MSG_PHONELIST = 0;
    private int EVENT_MSG_SYSTEM = 0;
    private long EVENT_MSG_SYSTEM_CREAD = 0;
    private int EVENT_MSG_APPLE = 0;
    private long EVENT_MSG_APPLE_CREAD = 0;
    private long EVENT_MSG_COMMENT_CREAD = 0;
    private int EVENT_MSG_COMMENTS = 0;
    public static long EVENT_MSG_COMMENTS_CREAD = 0;
    public static int EVENT_MSG_MYBALANCE = 0;
    public static long EVENT_MSG_FRIDEND_CREAD = 0;
    public static int EVENT_MSG_FRIDEND = 0;
    public static int EVENT_MSG_MYACTIVITY = 0;
    public static int EVENT_MSG_TOTAL = 0;
    public static int EVENT_ME_TOTAL = 0;
    private int EVENBT_MSG_ACTIVITY = 0;
    private int EVENBT_MY_BALANCE = 0;
    private long EVENBT_MSG_FRIEND_CREAD = 0;
    private int EVENBT_MSG_FRIEND = 0;
    public static int EVENT_ALL_BADGE = 0;//底部tab和桌面的总badge

    @Override
    public void onCreate() {
        // Runs the parent's setup first, then creates the JSON cache that showWindows later reads.
        super.onCreate();
        //初始化缓存对象
        lruJsonCache = LruJsonCache.get(this);
        //处理后台切换到前台事宜,监听app切换前后台状况
        registerFrontBackListener();
    }

    /**
     * Only the foreground callback does work; onBack is empty.
     */
    private void registerFrontBackListener() {
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                //在前台的时候,要去连接服务器
                if (BaseApplication.application.getConntectState()) {
                    // Event 1000 is posted only when both BaseApplication.application and this
                    // instance return true from getConntectState(); the timer step below needs
                    // only the outer check.
                    if (getConntectState()) {
                        MessageEventBus messageEventBus = new MessageEventBus(1000);
                        EventBus.getDefault().post(messageEventBus);
                    }
                    // When the saved isFor flag is true, any earlier timer is cancelled and
                    // replaced with a single run after 5000 ms that posts event 2000 with the last
                    // known page.
                    if (SpUtils.getBoolean("isFor", false)) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        timer = new Timer();
                        task = new TimerTask() {

                            @Override
                            public void run() {
                                // The catch swallows every exception, including the
                                // NullPointerException raised when no sendPhoneList message has
                                // set phoneLIstNumMsg yet, so the event is simply skipped.
                                try {
                                    MessageEventBus messageEventBus = new MessageEventBus(2000);
                                    messageEventBus.setNumber(phoneLIstNumMsg.curPage);
                                    EventBus.getDefault().post(messageEventBus);
                                } catch (Exception e) {

                                }
                            }
                        };
                        timer.schedule(task, 5000);
                    }
                }
            }

            @Override
            public void onBack() {


            }
        });
    }

    /**
     * msgLogic 是消息的所有返回集合，可以根据服务器与app约定的不同，
     * 根据getTag取不同的信息，获取的是真实的信息本体
     *
     * @param data
     */
    @Override
    protected void msgLogic(GGData data) {
        // The parent handler runs first; this override then dispatches on the tag, and tags not
        // listed here are only logged.
        super.msgLogic(data);
        LLog.e(data.getTag() + "   " + data.getData());
        // A JSONException from any branch is caught below, and the finally block still recomputes
        // every badge total after each message, whatever its tag or outcome.
        try {
            if (data.getTag().equals("net_listener")) {
                // Only the exact string true counts as connected, and then a chat login is tried
                // when a userToken is saved, with errors from that call ignored; any other value
                // triggers reconnect.
                if (data.getData().equals("true")) {
                    LLog.e("已连接上服务器");
                    String token = SpUtils.getString("userToken");
                    if (!token.equals("")) {
                        try {
                            ChatUtils.loginChatServer(UserManager.getUserToken().token);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    LLog.e("已断开服务器");
                    ((ZApplication) ZApplication.app).reConnect();
                }
            } else if (data.getTag().equals("logout")) {
                disConnect();
                // If atys is positive and zaty is set, UserManager.outApplication handles the
                // exit, and if atys is zero the process ends; a negative atys, or a positive one
                // with a null zaty, only disconnects.
                if (atys > 0 && zaty != null) {
                    UserManager.outApplication(zaty);
                } else if (atys == 0) {
                    System.exit(0);
                }
            } else if (data.getTag().equals("confirm")) {
                LLog.e(data.getData());
                // A code of 0, which is also the default when the field is missing, marks the chat
                // with this created value as state 1; any other code marks it -1. The payload is
                // parsed twice.
                if (new JSONObject(data.getData()).optLong("code", 0) == 0) {
                    ChatUtils.changeBeanChatState(new JSONObject(data.getData()).optLong("created", 0), 1);
                } else {
                    ChatUtils.changeBeanChatState(new JSONObject(data.getData()).optLong("created", 0), -1);
                }
            } else if (data.getTag().equals("unreadMsg")) {
                // Three optional arrays are read in order: memberList profiles, msgList chats and
                // sessionList session updates; a missing array is skipped.
                JSONObject root = new JSONObject(data.getData());
                Vector<BeanProfile> userList = new Vector<BeanProfile>();
                JSONArray jsonArray = root.optJSONArray("memberList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject == null) continue;

                        BeanProfile beanProfile = ChatUtils.parseBeanProfile(jsonObject);
                        userList.add(beanProfile);
                    }
                }
                Vector<BeanChat> votedChats = new Vector<BeanChat>();
                jsonArray = root.optJSONArray("msgList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject == null) continue;

                        BeanChat beanChat = ChatUtils.parseBeanChat(jsonObject);
                        votedChats.add(beanChat);
                    }
                }
                // Each chat takes nickName and avatar from the profile whose uid equals its
                // fromUid; with duplicate uids the last match wins, and chats with no match keep
                // their parsed values. Example: 3 chats and 2 profiles cost 6 comparisons.
                for (int i = 0; i < votedChats.size(); i++) {
                    for (int j = 0; j < userList.size(); j++) {
                        if (votedChats.get(i).fromUid == userList.get(j).uid) {
                            votedChats.get(i).nickName = userList.get(j).nickName;
                            votedChats.get(i).tagUrl = userList.get(j).avatar;
                        }
                    }
                }
                // Each unread chat is stored, its sender is refreshed as a type 1 person and its
                // conversation is saved, as in receiveMsg, but no notification is shown.
                for (BeanChat beanChat : votedChats) {
                    ChatUtils.saveBeanChatToDataBase(beanChat, true);
                    BeanPerson beanPerson = new BeanPerson();
                    beanPerson.imageUrl = beanChat.tagUrl;
                    beanPerson.name = beanChat.nickName;
                    beanPerson.type = 1;
                    beanPerson.uid = beanChat.fromUid;
                    ChatUtils.updatePersonForBeanChat(beanPerson);
                    ChatUtils.saveConversation(ChatUtils.BeanChatToBeanConversation(beanChat));
                }
                // Each session entry updates the name and avatar of the conversation keyed by
                // createGroupTag().
                jsonArray = root.optJSONArray("sessionList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject == null) continue;

                        BeanUpdateQ beanUpdateQ = ChatUtils.parseBeanUpdateQ(jsonObject);
                        ChatUtils.updateConversation(beanUpdateQ.createGroupTag(), beanUpdateQ.session_name, beanUpdateQ.session_avatar);
                    }
                }

            } else if (data.getTag().equals("receiveMsg")) {
                // A single live message goes through the same save steps as an unread one and then
                // raises a chat notification through showWindows.
                BeanChat beanChat = ChatUtils.parseBeanChat(new JSONObject(data.getData()));
                ChatUtils.saveBeanChatToDataBase(beanChat, true);
                BeanPerson beanPerson = new BeanPerson();
                beanPerson.imageUrl = beanChat.tagUrl;
                beanPerson.name = beanChat.nickName;
                beanPerson.type = 1;
                beanPerson.uid = beanChat.fromUid;
                ChatUtils.updatePersonForBeanChat(beanPerson);
                ChatUtils.saveConversation(ChatUtils.BeanChatToBeanConversation(beanChat));
                showWindows(beanChat);
            } else if (data.getTag().equals("notify")) {
                if (data.getTag().equals("notify")) {
                    LogUtils.e(data.getData());
                    com.jalnevo.togroup.biz.home.resb.ResNotify notifyBean = NotifyParse.getInstance().notifyListParse(data.getData());
                    // Actions 1 to 6 all store the item, and other action values are ignored.
                    // Actions 1 and 2 also write a local line into the group named by the label,
                    // and action 3 passes the label to ToGroupApplication.notifyNumBean.
                    for (NotifyBean item : notifyBean.list) {
                        if (item.getAction() == 1) {
                            FriendNotifyBean.saveDB(item);
                            // The local group line uses uiType 2 and chatType 2 with a fixed text,
                            // and is saved with false where received chats pass true.
                            BeanChat beanChat = new BeanChat();
                            beanChat.uiType = 2;
                            beanChat.chatType = 2;
                            beanChat.toId = item.getLabel();
                            beanChat.content = "该群已被解散" ;
                            beanChat.createTag();
                            ChatUtils.saveBeanChatToDataBase(beanChat, false);
                            com.apkfuns.logutils.LogUtils.e("已经存储了" + DBOperateUtil.queryAllDB(new FriendNotifyBean()));
                        } else if (item.getAction() == 2) {
                            FriendNotifyBean.saveDB(item);
                            BeanChat beanChat = new BeanChat();
                            beanChat.uiType = 2;
                            beanChat.chatType = 2;
                            beanChat.toId = item.getLabel();
                            beanChat.content = "你已被移出群聊";
                            beanChat.createTag();
                            ChatUtils.saveBeanChatToDataBase(beanChat, false);
                            com.apkfuns.logutils.LogUtils.e("已经存储了" + DBOperateUtil.queryAllDB(new FriendNotifyBean()));
                        } else if (item.getAction() == 3) {
                            FriendNotifyBean.saveDB(item);
                            com.apkfuns.logutils.LogUtils.e("已经存储了" + DBOperateUtil.queryAllDB(new FriendNotifyBean()));
                            ToGroupApplication.notifyNumBean.setNotifyFriendApply( item.getLabel());
                        } else if (item.getAction() == 4) {
                            FriendNotifyBean.saveDB(item);
                            com.apkfuns.logutils.LogUtils.e("已经存储了" + DBOperateUtil.queryAllDB(new FriendNotifyBean()));
                        } else if (item.getAction() == 5) {
                            FriendNotifyBean.saveDB(item);
                            com.apkfuns.logutils.LogUtils.e("已经存储了" + DBOperateUtil.queryAllDB(new FriendNotifyBean()));
                        } else if (item.getAction() == 6) {
                            FriendNotifyBean.saveDB(item);
                            com.apkfuns.logutils.LogUtils.e("已经存储了" + DBOperateUtil.queryAllDB(new FriendNotifyBean()));
                        }
                    }
                }
            } else if (data.getTag().equals("raminNotify")) {
                // Parsed system messages go straight to showWindowSystem; no counters change here.
                BeanSystemMsg beanSystemMsg = ChatUtils.parseBeanSystemMsg(new JSONObject(data.getData()));
                showWindowSystem(beanSystemMsg);
            } else if (data.getTag().equals("myMsg_activity")) {
                // Each myMsg_ tag follows one pattern: parse num and created, post an event with
                // its own code (activity 13, wallet 12, friend 11, friendApply 24, comment 25,
                // system 26, friendPhoneList 27) and replace the matching counter.
                MineMsg mineMsg = ChatUtils.parseBeanMsgFriend(new JSONObject(data.getData()));
                MessageEventBus messageEventBus = new MessageEventBus(13);
                messageEventBus.setNumber(mineMsg.num);
                messageEventBus.setCreated(mineMsg.created);
                EVENBT_MSG_ACTIVITY = mineMsg.getNum();
                // postSticky keeps this event for subscribers that register later; the wallet and
                // system branches use plain post, so a subscriber that registers afterwards misses
                // those.
                EventBus.getDefault().postSticky(messageEventBus);
            } else if (data.getTag().equals("myMsg_wellet")) {
                MineMsg mineMsg = ChatUtils.parseBeanMsgFriend(new JSONObject(data.getData()));
                MessageEventBus messageEventBus = new MessageEventBus(12);
                messageEventBus.setNumber(mineMsg.num);
                messageEventBus.setCreated(mineMsg.created);
                EVENBT_MY_BALANCE = mineMsg.getNum();
                EventBus.getDefault().post(messageEventBus);
            } else if (data.getTag().equals("myMsg_friend")) {
                MineMsg mineMsg = ChatUtils.parseBeanMsgFriend(new JSONObject(data.getData()));
                MessageEventBus messageEventBus = new MessageEventBus(11);
                messageEventBus.setNumber(mineMsg.num);
                messageEventBus.setCreated(mineMsg.created);
                EVENBT_MSG_FRIEND = mineMsg.getNum();
                // Only the friend, friendApply, comment and system branches also keep the created
                // time for the public snapshot.
                EVENBT_MSG_FRIEND_CREAD = mineMsg.getCreated();
                EventBus.getDefault().postSticky(messageEventBus);
            } else if (data.getTag().equals("myMsg_friendApply")) {
                MineMsg mineMsg = ChatUtils.parseBeanMsgFriend(new JSONObject(data.getData()));
                MessageEventBus messageEventBus = new MessageEventBus(24);
                messageEventBus.setNumber(mineMsg.num);
                messageEventBus.setCreated(mineMsg.created);
                EVENT_MSG_APPLE = mineMsg.getNum();
                EVENT_MSG_APPLE_CREAD = mineMsg.getCreated();
                EventBus.getDefault().postSticky(messageEventBus);
            } else if (data.getTag().equals("myMsg_comment")) {
                MineMsg mineMsg = ChatUtils.parseBeanMsgFriend(new JSONObject(data.getData()));
                MessageEventBus messageEventBus = new MessageEventBus(25);
                messageEventBus.setNumber(mineMsg.num);
                messageEventBus.setCreated(mineMsg.created);
                EVENT_MSG_COMMENTS = mineMsg.getNum();
                EVENT_MSG_COMMENT_CREAD = mineMsg.getCreated();
                EventBus.getDefault().postSticky(messageEventBus);
            } else if (data.getTag().equals("myMsg_system")) {
                MineMsg mineMsg = ChatUtils.parseBeanMsgFriend(new JSONObject(data.getData()));
                MessageEventBus messageEventBus = new MessageEventBus(26);
                messageEventBus.setNumber(mineMsg.num);
                messageEventBus.setCreated(mineMsg.created);
                EVENT_MSG_SYSTEM = mineMsg.getNum();
                EVENT_MSG_SYSTEM_CREAD = mineMsg.created;
                EventBus.getDefault().post(messageEventBus);
            } else if (data.getTag().equals("myMsg_friendPhoneList")) {
                MineMsg mineMsg = ChatUtils.parseBeanMsgFriend(new JSONObject(data.getData()));
                MessageEventBus messageEventBus = new MessageEventBus(27);
                messageEventBus.setNumber(mineMsg.num);
                messageEventBus.setCreated(mineMsg.created);
                EVENT_MSG_PHONELIST = mineMsg.getNum();
                EventBus.getDefault().postSticky(messageEventBus);
            } else if (data.getTag().equals("sendPhoneList")) {
                try {
                    // The previous task and timer are cancelled first, then one run after 500 ms
                    // posts event 2000 with the new curPage, so several of these messages within
                    // 500 ms produce a single event for the last page.
                    phoneLIstNumMsg = ChatUtils.parsePhoneListNum(new JSONObject(data.getData()));
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            MessageEventBus messageEventBus = new MessageEventBus(2000);
                            messageEventBus.setNumber(phoneLIstNumMsg.curPage);
                            EventBus.getDefault().post(messageEventBus);
                        }
                    };
                    timer.schedule(task, 500);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (data.getTag().equals("showInviteFriendList")) {
                try {
                    // Only isOpen 1 acts: with the home marked ready, event 3000 is posted now;
                    // otherwise the raw payload is stored for setHonetype, and a later payload
                    // replaces an earlier one.
                    openBean = ChatUtils.parseIsDilog(new JSONObject(data.getData()));
                    if (openBean.isOpen == 1) {
                        if (homeType) {
                            MessageEventBus messageEventBus = new MessageEventBus(3000);
                            messageEventBus.setNumber(openBean.isOpen);
                            EventBus.getDefault().post(messageEventBus);
                        } else {
                            homedata = data.getData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (data.getTag().equals("showShareDownAPP")) {
                try {
                    // Unlike the invite branch, this sticky event 5000 is posted whatever isOpen
                    // holds.
                    openBean = ChatUtils.parseIsDilog(new JSONObject(data.getData()));
                    MessageEventBus messageEventBus = new MessageEventBus(5000);
                    EventBus.getDefault().postSticky(messageEventBus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Example: applies 2, comments 1, system 3 and phone list 0 give EVENT_MSG_TOTAL 6;
            // activity 1, wallet 0 and friend 2 give EVENT_ME_TOTAL 3; EVENT_ALL_BADGE sums all
            // seven counts, so it is 9 here.
            EVENT_MSG_TOTAL = (EVENT_MSG_APPLE + EVENT_MSG_COMMENTS + EVENT_MSG_SYSTEM + EVENT_MSG_PHONELIST);
            EVENT_ME_TOTAL = (EVENBT_MSG_ACTIVITY + EVENBT_MY_BALANCE + EVENBT_MSG_FRIEND);
            EVENT_MSG_SYS = EVENT_MSG_SYSTEM;
            EVENT_MSG_SYS_CREAD = EVENT_MSG_SYSTEM_CREAD;
            EVENT_MSG_APPLES = EVENT_MSG_APPLE;
            EVENT_MSG_APPLLE_CREAD = EVENT_MSG_APPLE_CREAD;
            EVENT_MSG_COMMENT = EVENT_MSG_COMMENTS;
            EVENT_MSG_COMMENTS_CREAD = EVENT_MSG_COMMENT_CREAD;
            EVENT_MSG_MYBALANCE = EVENBT_MY_BALANCE;
            EVENT_MSG_MYACTIVITY = EVENBT_MSG_ACTIVITY;
            EVENT_MSG_FRIDEND = EVENBT_MSG_FRIEND;
            EVENT_MSG_FRIDEND_CREAD = EVENBT_MSG_FRIEND_CREAD;
            EVENT_MSG_PHONELISTS = EVENT_MSG_PHONELIST;//通讯录数量
            EVENT_ALL_BADGE = EVENT_MSG_APPLES + EVENT_MSG_COMMENTS + EVENT_MSG_SYS + EVENT_MSG_PHONELISTS + EVENT_MSG_MYACTIVITY + EVENT_MSG_MYBALANCE + EVENT_MSG_FRIDEND;
        }
    }

    public void showWindowSystem(BeanSystemMsg item)//系统消息的通知
    {
        // content is trimmed before msg_type is checked, so it must be non-null even for types 2
        // to 4, whose text is replaced with fixed labels.
        String content = item.content.trim();
        if (item.msg_type == 2) {
            informationSystemBean.setContent("图片");
        } else if (item.msg_type == 3) {
            informationSystemBean.setContent("语音");
        } else if (item.msg_type == 4) {
            informationSystemBean.setContent("视频");
        } else {
            informationSystemBean.setContent(content);
        }

        informationSystemBean.setTime(TimeUtil.getNowTime());
        informationSystemBean.setNickName("");
        informationSystemBean.setView(item.view);
        // The activity and apply ids are written only when positive.
        if (item.view_actId > 0) {
            informationSystemBean.setView_actId(item.view_actId);
        }
        if (item.view_applyId > 0) {
            informationSystemBean.setView_applyId(item.view_applyId);
        }
        NotificationManagerUtil mNotificationManagerUtil = NotificationManagerUtil.newNotification(getApplicationContext());
        // This is called from msgLogic before its finally block, so EVENT_ALL_BADGE still holds
        // the previous message's total. Example: 4 from getConversationTotalNum, plus 1, plus a
        // badge of 9 gives 14, shown with type 1.
        mNotificationManagerUtil.setBadgeCount(ChatUtils.getConversationTotalNum() + 1 + EVENT_ALL_BADGE, informationSystemBean, 1);  //在通知栏上显示总的数量
    }

    public void showWindows(BeanChat item)//群聊有人发消息后的通知
    {
        String nickName;
        int chatType = item.chatType;
        // 处理通知消息的标签
        nickName = (chatType == 1) ? item.nickName.trim() : item.groupName.trim();
        boolean hasSrc = true;
        String content = item.content.trim();
        //return whether the chatItem is mute?
        if (chatType == 2) {
            // A group chat is muted when the item's UID, as a string, equals any entry of the
            // cached mute list; a match sets hasSrc false and no notification is shown.
            List<String> list = ConvertUtil.stringToList(lruJsonCache.getAsString("GroupDetailMuteList"));
            String toUid = item.getUID() + "";
            for (int i = 0; i < list.size(); i++) {
                if (StringUtil.isEquals(chatType + "", "2")) {
                    if (StringUtil.isEquals(toUid, list.get(i))) {
                        hasSrc = false;
                        com.apkfuns.logutils.LogUtils.e("静音");
                        break;
                    }
                }
            }
        }

        if (hasSrc == true) {
            // dataType 2, 3 and 4 are shown as fixed labels; other types show the trimmed text.
            if (item.dataType == 2) {
                informationSystemBean.setContent("图片");
            } else if (item.dataType == 3) {
                informationSystemBean.setContent("语音");
            } else if (item.dataType == 4) {
                informationSystemBean.setContent("视频");
            } else {
                informationSystemBean.setContent(content);
            }
            informationSystemBean.setNickName(nickName);
            informationSystemBean.setTime(TimeUtil.getNowTime());
            informationSystemBean.setView(item.view);
            if (item.view_actId > 0) {
                informationSystemBean.setView_actId(item.view_actId);
            }
            if (item.view_applyId > 0) {
                informationSystemBean.setView_applyId(item.view_applyId);
            }
            NotificationManagerUtil mNotificationManagerUtil = NotificationManagerUtil.newNotification(getApplicationContext());
            // Unlike showWindowSystem, there is no extra 1 here. Example: 5 from
            // getConversationTotalNum and a badge of 9 give 14, shown with type 2.
            mNotificationManagerUtil.setBadgeCount(ChatUtils.getConversationTotalNum() + EVENT_ALL_BADGE, informationSystemBean, 2);    //在通知栏上显示总的数量

        }
    }

    /**
     * Marks the home as ready. A payload is only stored when isOpen was 1, so event 3000 is posted
     * with number 1 and the payload is cleared, which lets it fire once.
     */
    public void setHonetype() {
        homeType = true;
        if (!TextUtils.isEmpty(homedata)) {
            MessageEventBus messageEventBus = new MessageEventBus(3000);
            messageEventBus.setNumber(1);
            EventBus.getDefault().post(messageEventBus);
            homedata = "";
        }
    }
}
