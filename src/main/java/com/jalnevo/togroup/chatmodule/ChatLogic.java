/*
 * Handles the chat screen's work that is not drawing. It looks up group and person details over
 * HTTP and passes the parsed results to the screen. It turns camera and gallery results into media
 * sends, and it builds, stores and sends text and media messages. Each send first checks the
 * conversation's qState through canSend, saves the message to the local database and refreshes the
 * list. Media then goes to ChatUploadManager and text to ChatUtils.sendMsg. The class also
 * implements the upload listener, whose success, fail and upload callbacks update the stored
 * message and the screen.
 */
package com.jalnevo.togroup.chatmodule;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.FriendBean;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.bean.PhoneDtos;
import com.jalnevo.togroup.biz.friend.FriendParse;
import com.jalnevo.togroup.biz.group.GroupParse;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.chatmodule.bean.BeanChat;
import com.jalnevo.togroup.chatmodule.bean.BeanConversation;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.qn.ChatUploadListener;
import com.jalnevo.togroup.chatmodule.qn.ChatUploadManager;
import com.jalnevo.togroup.chatmodule.ui.BaseChatActivity;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.friend.CameraActivity;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.zy.sio.AlertListener;
import com.zy.sio.GGData;
import com.zy.sio.LLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ChatLogic implements ChatUploadListener {

   /**
    * Set by the constructor and cleared by destory. It is declared as BaseChatActivity but cast to
    * ChatActivity for every refresh call, so it must actually be a ChatActivity or those casts
    * throw.
    */
   private BaseChatActivity activity;

    public ChatLogic(BaseChatActivity activity){
        this.activity=activity;
    }

    /**
     * 查群
     */
    public void requestGroup(long _id) {
        // Posts the id as groupId. On success the response is parsed into a GroupInfoBean and
        // handed to refreshGroup, unless destory has already cleared the activity. Errors go only
        // to the base listener, and onEnd does nothing here.
        String parms = "", url = UrlConstant.URL_GROUPCHAT_INFO;
        //请求参数列表
        Map<String, String> params = new HashMap<String, String>();
        params.put("groupId", _id + "");
        VolleyController volley = new VolleyController(parms, Request.Method.POST, url, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String errorMsg, String response) {
                super.onSuccess(code, errorMsg, response);
                LLog.e(response.toString());
                if (activity!=null) {
                    GroupInfoBean b=GroupParse.getInstance().infoParse(response).getGroupInfoBean();
                    ((ChatActivity)activity).refreshGroup(b);
                }
            }

            @Override
            public void onError(String code, String errorMsg) {
                super.onError(code, errorMsg);
            }

            @Override
            public void onEnd(String code, String errorMsg) {
            }
        });
        volley.execute();
    }

    /**
     * 查人
     */
    public void requestPerson(long _id) {
        // Searches by account and uses only the first match. Its nickname, avatar and friendId are
        // copied into a BeanPerson for refreshPerson. A null or empty result list, or a cleared
        // activity, leaves the screen untouched.
        String url = UrlConstant.URL_FRIEND_SEARCHFRI;
        //请求参数列表
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", _id + "");
        VolleyController volley = new VolleyController(Request.Method.POST, url, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String errorMsg, String response) {
                super.onSuccess(code, errorMsg, response);
                List<FriendBean> friendBeen = FriendParse.getInstance().friendSearchParse(response).friendBeen;
                if (activity != null && friendBeen != null && friendBeen.size() > 0) {
                    if (friendBeen != null && friendBeen.size() > 0) {
                        FriendBean friendBean = friendBeen.get(0);
                        BeanPerson p = new BeanPerson();
                        p.name = friendBean.nickname;
                        p.imageUrl = friendBean.avatar;
                        p.uid = friendBean.friendId;
                        ((ChatActivity)activity).refreshPerson(p);
                    }
                }
            }

            @Override
            public void onError(String code, String errorMsg) {
                super.onError(code, errorMsg);
            }

            @Override
            public void onEnd(String code, String errorMsg) {
                super.onEnd(code, errorMsg);
            }
        });
        volley.execute();
    }

    public void clickPhoto() {
        // Camera permission is requested first, and storage read is requested only after it
        // passes. The camera screen therefore opens, with request code 100, only when both are
        // granted.
        activity.accessThrough(Manifest.permission.CAMERA, new OnAccessThrough() {
            @Override
            public void pass() {
                activity.accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                    @Override
                    public void pass() {
                        Intent intent = new Intent(activity, CameraActivity.class);
                        activity.startActivityForResult(intent, 100);
                    }
                });
            }
        });
    }

    public void onActivityResultLogic(BeanPerson p, int requestCode, int resultCode, Intent data) {
        // The result code is tested before RESULT_OK. A 101 carries an image path and a 102 a
        // video path, both in the path extra, and a 103 shows a camera-permission toast. A
        // RESULT_OK from request 1000 sends each entry of selected_photo according to its type,
        // and entries that videoOrImg reports as neither image nor video are skipped.
        if (resultCode == 101) {
            String path = data.getStringExtra("path");
            sendMedia(p,BeanChat.CHAT_IMG, "", path);
        } else if (resultCode == 102) {
            String path = data.getStringExtra("path");
            sendMedia(p,BeanChat.CHAT_VIDEO, "", path);
        } else if (resultCode == 103) {
            ToastUtil.toast("请检查相机权限~");
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                List<String> photoPaths = data.getStringArrayListExtra("selected_photo");
                for (String file : photoPaths) {
                    switch (StringUtil.videoOrImg(file)) {
                        case StringUtil.IMAGE:
                            sendMedia(p,BeanChat.CHAT_IMG,"", file);
                            break;
                        case StringUtil.VOIDEO:
                            sendMedia(p,BeanChat.CHAT_VIDEO, "", file);
                            break;
                    }
                }
            }
        }
    }

    public void resIO(GGData data) throws JSONException {
        // The tags confirm, receiveMsg and notify all just refresh the list; any other tag is
        // ignored.
        if (data.getTag().equals("confirm")) {
            ((ChatActivity)activity).addRefresh();
        } else if (data.getTag().equals("receiveMsg")) {
            ((ChatActivity)activity).addRefresh();
        }else if (data.getTag().equals("notify")) {
                ((ChatActivity)activity).addRefresh();
        }
    }

    public void sendMedia(BeanPerson p,int Scheme, String content, String fileUrl) {
        // The message is saved and shown with upload progress 0 before the upload starts. A
        // message refused by canSend is never passed to the uploader.
        final BeanChat chat = ChatUtils.createBeanChat(p, Scheme, content, fileUrl);
        if (!canSend(p,chat))
            return;
        ChatUtils.saveBeanChatToDataBase(chat, true);
        ((ChatActivity)activity).addRefresh();
        ((ChatActivity)activity).uploadRefresh(chat._id,0);
        ChatUploadManager.getInstance().start(p, chat, null);
    }

    public void sendContent(BeanPerson p,int Scheme, String content, String aUserIds) {
        final BeanChat chat = ChatUtils.createBeanChat(p, Scheme, content, "");
        // aUserIds is set before canSend, so a message that canSend marks as failed is saved with
        // it as well.
        chat.aUserIds = aUserIds;
        if (!canSend(p,chat))
            return;
        ChatUtils.saveBeanChatToDataBase(chat, true);
        ((ChatActivity)activity).addRefresh();
        // A JSONException from sendMsg is only printed; the message stays saved and sendStart is
        // still called.
        try {
            ChatUtils.sendMsg(p,chat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the alert fires, the stored state is updated through updateBeanChatState. The list
        // refreshes only if the activity is still set and zAlive is true.
        chat.sendStart(new AlertListener() {
            @Override
            public void alert() {
                ChatUtils.updateBeanChatState(chat._id);
                if (activity!=null && ((ChatActivity)activity).zAlive ) {
                    ((ChatActivity)activity).onRefresh();
                }
            }
        });
    }

    /**
     * 通讯录
     */
    public void sendAddressBook(int page,String deviceId){
        // Sends the address-book request for the given page and device; a JSONException is only
        // printed.
        try {
            ChatUtils.sendAddressBookMsg(page,deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通讯录List
     */
    public void sendAddressBookList(List<PhoneDtos> phoneDtos, String deviceId,int curPage){
        ChatUtils.sendAddressBookList(phoneDtos,deviceId,curPage);
    }

    public void destory() {
        // After this, callbacks that test activity for null skip their screen updates.
        activity = null;
    }

    public boolean canSend(BeanPerson p,BeanChat chat){
        // STATE_IN allows sending. STATE_CANCEL and STATE_OUT mark the message CHAT_SENDFAIL, save
        // it with false instead of true, refresh the list and refuse. Any other qState refuses
        // without saving anything.
        switch (p.qState){
            case BeanConversation.STATE_IN:return true;
            case BeanConversation.STATE_CANCEL:
            case BeanConversation.STATE_OUT:
            chat.send=BeanChat.CHAT_SENDFAIL;
            ChatUtils.saveBeanChatToDataBase(chat, false);
            ((ChatActivity)activity).addRefresh();
            return false;
        }
        return false;
    }

    /**
     * Runs after a media upload succeeds and sets up the same alert handling that sendContent uses
     * for text.
     */
    @Override
    public void success(BeanPerson p,final BeanChat chat) {
        LLog.e("qiniu success");
        chat.sendStart(new AlertListener() {
            @Override
            public void alert() {
                ChatUtils.updateBeanChatState(chat._id);
                if (activity!=null && ((ChatActivity)activity).zAlive) {
                    ((ChatActivity)activity).onRefresh();
                }
            }
        });
    }
    /**
     * The stored message becomes CHAT_SENDFAIL even when the screen is gone; only the refresh
     * depends on the activity being alive.
     */
    @Override
    public void fail(BeanChat chat) {
        LLog.e("qiniu error");
        ChatUtils.changeBeanChatState(chat._id, BeanChat.CHAT_SENDFAIL);
        if (activity!=null && ((ChatActivity)activity).zAlive) {
            ((ChatActivity)activity).addRefresh();
        }
    }
    /**
     * Progress is divided by 10 with integer division before it reaches uploadRefresh, so 95
     * becomes 9.
     */
    @Override
    public void upload(BeanChat chat, int progress) {
        if (activity!=null && ((ChatActivity)activity).zAlive) {
            ((ChatActivity)activity).uploadRefresh(chat._id,progress / 10);
        }
    }
}
