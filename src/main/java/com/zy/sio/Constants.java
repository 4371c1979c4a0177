package com.zy.sio;

import com.jalnevo.togroup.constant.UrlConstant;

/**
 * Socket settings read by ZService.
 */
public class Constants {

    /**
     * The app's own host by default. The system property "togroup.server" (for example
     * "http://127.0.0.1:8080") replaces it when set.
     */
    public static final String CHAT_SERVER_URL = System.getProperty("togroup.server", UrlConstant.BASE_RELEASE);

    /**
     * Every event ZService listens to and hands on to the client under the same name.
     */
    public static final String[] EVENTS = {
            "loginAck",              //登录成功
            "logout",                //被迫下线
            "confirm",               //发出的私信已送达
            "receiveMsg",            //接收私信主动推送消息
            "unreadMsg",             //离线未读私信
            "notify",                //系统主动发送通知
            "raminNotify",           //系统消息弹窗通知
            "showInviteFriendList",  //通讯录匹配弹窗
            "showShareDownAPP",      //分享下载应用内消息
            "sendPhoneList",         //电话薄分页上传的回复
            "myMsg_friend",          //APP内交友消息
            "myMsg_wellet",          //APP内钱包消息
            "myMsg_activity",        //APP内活动消息
            "myMsg_friendApply",     //APP内好友申请消息
            "myMsg_comment",         //APP内评论消息
            "myMsg_system",          //APP内系统消息
            "myMsg_friendPhoneList"  //APP内电话薄好友消息
    };
}
