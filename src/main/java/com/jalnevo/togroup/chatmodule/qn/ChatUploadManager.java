/*
 * Uploads the local media file of a chat message and finishes the send once the upload succeeds. A
 * lazily created singleton holds one ChatLogic, set through setLogic; every upload callback
 * reports to it, so setLogic must run before start. On success the remote key replaces
 * bean.content, and voice or video messages get their duration measured from the local file. The
 * message row is then updated in the user's database, the message is sent, and logic.success is
 * called. If the server connection check fails, no upload starts and the message is reported as
 * failed.
 */
package com.jalnevo.togroup.chatmodule.qn;

import android.media.MediaPlayer;

import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.chatmodule.ChatLogic;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.chatmodule.bean.BeanChat;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.util.QiNiuUpload;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.BaseQiNiuUpluadListener;
import com.qiniu.android.storage.UpCancellationSignal;
import com.zy.sio.LLog;
import com.zy.sio.conn.ZApplication;
import com.zy.sio.database.DBBean;
import com.zy.sio.database.DBOperate;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUploadManager {
    private static ChatUploadManager manager;
    /**
     * Created on the first call and reused after that; every caller shares the same logic
     * reference.
     */
    public static ChatUploadManager getInstance(){
        if (manager==null){manager=new ChatUploadManager();}return manager;
    }

    private ChatLogic logic;
    public void setLogic(ChatLogic logic) {
        this.logic=logic;
    }

    /**
     * 上传文件 ： 音频，视频，图片
     * @param person 绑定人物
     * @param bean 要上传的聊天消息，content_path 为本地文件路径
     * @param cancellationSignal 取消上传回掉
     */
    public void start(BeanPerson person, BeanChat bean, UpCancellationSignal cancellationSignal) {
        //已连接服务器
        if (((ZApplication) ZApplication.app).reqIO("sendMsg", new JSONObject().toString())) {
            // The upload starts only when reqIO reports that the "sendMsg" request went out, which
            // is used here as the connection check.
            QiNiuUpload.start(bean.content_path, new BaseQiNiuUpluadListener(){
                @Override
                public void onSuccess(String[] filePaths) {
                    super.onSuccess(filePaths);
                    // Only the first returned path is kept; content_path still points at the local
                    // file, which is used below to read the duration.
                    bean.content=filePaths[0];
                    if (bean.dataType==BeanChat.CHAT_VOICE||bean.dataType==BeanChat.CHAT_VIDEO){//音频处理，视频处理
                        MediaPlayer player = new MediaPlayer();
                        //叠加防止时长不足
                        try {
                            if (bean.dataType==BeanChat.CHAT_VOICE){//音频处理
                                player.setDataSource(bean.content_path);
                            }else  if (bean.dataType==BeanChat.CHAT_VIDEO){//视频处理
                                player.setDataSource(bean.content_path);
                            }
                            player.prepare();
                            // Duration is in milliseconds and is truncated to whole seconds before
                            // 1 is added, e.g. 2500 ms gives 2 + 1 = 3 and 3000 ms gives 4.
                            bean.playTime = player.getDuration() / 1000 + 1;
                            LLog.e("时长... = " + bean.playTime);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // The player is released in finally, so it is freed even when
                            // setDataSource or prepare throws; in that case playTime keeps its
                            // earlier value.
                            player.release();
                        }

                    }
                    //存库
                    DBOperate.getInstance(ZApplication.app,""+ UserManager.getUserToken().userId).update(DBBean.INTEGER_PRIMARY_KEY_NAME,""+bean._id,ChatUtils.beanChatToDB(bean));
                    // The database row is updated before the send, so the stored copy already
                    // holds the remote content and duration; a JSONException while sending is only
                    // printed, and success is still reported.
                    try {
                        ChatUtils.sendMsg(person, bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    logic.success(person,bean);

                }

                // Upload errors and network problems (onNet) both end in logic.fail for this
                // message.
                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    logic.fail(bean);

                }

                @Override
                public void onUploadRate(int rate) {
                    super.onUploadRate(rate);
                    logic.upload(bean,rate);
                }

                @Override
                public void onNet() {
                    super.onNet();
                    logic.fail(bean);
                }
            },cancellationSignal);
        }else{
            // Without a connection the user sees a toast and the message is marked failed straight
            // away.
            ToastUtil.toast("未连接服务器");
            logic.fail(bean);
        }

    }
}
