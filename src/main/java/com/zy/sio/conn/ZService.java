/*
 * Keeps one socket.io connection to Constants.CHAT_SERVER_URL and exposes it to bound clients
 * through the ACS binder. A client first hands over its SCA callback with setForServiceDo. After
 * that, request emits GGData on the socket, while connect, disconnect and every event named in
 * Constants.EVENTS are turned back into GGData and pushed to the callback by askClient. The socket
 * is created lazily by getSocket and discarded on disconnect, so the next request or reConnect
 * builds and connects a new one. connectState and loginState are written by socket callbacks and
 * read by clients through the binder.
 */
package com.zy.sio.conn;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zy.sio.ACS;
import com.zy.sio.Constants;
import com.zy.sio.GGData;
import com.zy.sio.LLog;
import com.zy.sio.SCA;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维护Socket连接的服务, 通过AIDL接口与客户端交换数据
 * <p>
 * 客户端绑定时会调用onBind(), 返回AIDL接口
 */
public class ZService extends Service {
    private static final String TAG = "Loner_ZService";

    private Socket mSocket;
    /**
     * Set by onConnect and cleared by onDisconnect.
     */
    private boolean connectState = false;
    /**
     * Set only when a "loginAck" event arrives and cleared on disconnect; nothing else resets it.
     */
    private boolean loginState = false;

    private ACS.Stub mIBinder = new ACS.Stub() {
        @Override
        public void setForServiceDo(SCA sca) throws RemoteException {
            //客户端通过这个方法把回调接口传到server上来
            ZService.this.sca = sca;
        }

        @Override
        public boolean getConntectState() throws RemoteException {
            return connectState;
        }

        @Override
        public boolean getLoginState() throws RemoteException {
            return loginState;
        }

        @Override
        public void request(GGData data) {
            try {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(400);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        try {
                            getSocket().emit(data.getTag(), new JSONObject(data.getData()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void reConnect() throws RemoteException {
            getSocket();
        }

        @Override
        public void disConnect() throws RemoteException {
            if (mSocket != null) {
                mSocket.disconnect();
                // Nulling the field makes the next getSocket build a fresh socket with its
                // listeners registered again.
                mSocket = null;
            }
        }
    };

    private Socket getSocket() {
        if (mSocket == null) {
            try {
                mSocket = IO.socket(Constants.CHAT_SERVER_URL);
            } catch (URISyntaxException e) {
                // A malformed server URL is rethrown unchecked, so it surfaces in whichever binder
                // or worker call first needed the socket.
                throw new RuntimeException(e);
            }
            mSocket.disconnect();
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);

            // One ZListener per event name, all sharing the same handling; tag tells the handler
            // which event fired.
            for (int i = 0; i < Constants.EVENTS.length; i++) {
                mSocket.on(Constants.EVENTS[i], new ZListener(Constants.EVENTS[i], new ZListener.SocketCall() {
                    @Override
                    public void call(String tag, Object... args) {
                        //返回Ack的情况
                        if (tag.equals("receiveMsg") //接收私信主动推送消息
                                || tag.equals("unreadMsg") //对方已读私信
                                || tag.equals("notify") //系统主动发送通知
                                || tag.equals("showInviteFriendList")//好友列表模块有新好友通过清除小红点
                                || tag.equals("raminNotify")//点列表附近人发过来的消息,附近人模块里要处理
                                || tag.equals("myMsg_friend")//APP内交友消息
                                || tag.equals("myMsg_wellet")//APP内钱包消息
                                || tag.equals("myMsg_activity")//APP内活动消息
                                || tag.equals("myMsg_friendApply")//APP内好友申请消息
                                || tag.equals("myMsg_comment")//APP内评论消息
                                || tag.equals("myMsg_system")//APP内系统消息
                                || tag.equals("sendPhoneList")//（发送）APP内电话薄模块的消息
                                || tag.equals("myMsg_friendPhoneList")//（好友）APP内电话薄模块的消息
                                || tag.equals("showShareDownAPP")//分享下载应用内消息
                                ) {
                            // For the listed tags the server's ack function is the last argument:
                            // with args [payload, ack], ack.call() runs and payload is still
                            // forwarded. A single argument is treated as having no ack.
                            if (args != null && args.length > 1) {
                                ((Ack) args[args.length - 1]).call();
                            }
                        }
                        if ("loginAck".equals(tag)) {
                            loginState = true;
                        }
                        // Only the first argument is forwarded, as its toString(); an event with
                        // no arguments is forwarded as the string "null".
                        if (args != null && args.length > 0) {
                            askClient(tag, args[0].toString());
                        } else {
                            askClient(tag, "null");
                        }
                    }
                }));
            }
            Log.i(TAG, "Socket连接方法执行");
            mSocket.connect();
        }
        return mSocket;
    }

    /**
     * Null until a client calls setForServiceDo; askClient drops events until then.
     */
    private SCA sca;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Socket服务被创建");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Socket服务开启");
        // Returns Service's default start mode, with flags passed as 0.
        return super.onStartCommand(intent, 0, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "Socket服务被杀死");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mIBinder;
    }

    /**
     * 通过回调接口把数据传到客户端
     *
     * @param tag  tag
     * @param data data
     */
    private void askClient(String tag, String data) {
        // Runs on whatever thread socket.io used to fire the event; a RemoteException from the
        // client is printed and the event is lost.
        try {
            if (sca != null) {
                sca.response(new GGData(tag, data));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开连接时监听
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // Logs the first argument; the try catches the case where no argument was passed.
                LLog.e(args[0].toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mSocket != null) {
                mSocket.disconnect();
                // Clearing the socket here means the next reConnect or request builds a new
                // connection instead of reusing this one.
                mSocket = null;
            }
            connectState = false;
            loginState = false;
            // Clients receive connection changes as tag "net_listener" with data "true" or
            // "false".
            askClient("net_listener", "false");
        }
    };

    /**
     * 连接成功时监听
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            connectState = true;
            askClient("net_listener", "true");
        }
    };

}
