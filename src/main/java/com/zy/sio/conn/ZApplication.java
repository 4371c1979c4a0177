/*
 * Holds the client side of the link to ZService. bindMyServer starts and binds the service, conn
 * stores the returned ACS proxy and hands the sca callback back to it, and send and reqIO forward
 * GGData requests through that proxy. Data pushed by the service arrives in sca.response, which
 * runs msgLogic and then passes the data to the registered ZActivity and ZFragment. The zaty,
 * zFragment and atys fields are shared state written by the setters and read by that callback.
 * Until onServiceConnected has run, acs is null and every request method returns false or does
 * nothing.
 */
package com.zy.sio.conn;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.multidex.MultiDexApplication;

import com.zy.sio.ACS;
import com.zy.sio.GGData;
import com.zy.sio.LLog;
import com.zy.sio.SCA;
import com.zy.sio.ZFragment;

public class ZApplication extends MultiDexApplication {

    protected ZActivity zaty;
    protected ZFragment zFragment;
    /**
     * Incremented by setZActivity and setZFragment and decremented only by cancelZActivity; the
     * service reads it through onShow, and any nonzero value counts as showing.
     */
    protected int atys = 0;
    public String chatTag = "";
    public String chatTags = "";

    public void setZActivity(ZActivity zaty, String chatTag) {
        this.zaty = zaty;
        this.chatTag = chatTag;
        atys++;
    }

    public void setZFragment(ZFragment zFragment, String chatTags) {
        this.zFragment = zFragment;
        this.chatTags = chatTags;
        atys++;
    }

    private static Context context;

    public static Application app;

    public static Context getAppContext() {
        return ZApplication.context;
    }


    /**
     * Clears chatTag but keeps the zaty reference, so response still reaches the last paused
     * activity.
     */
    public void cancelZActivity() {
        atys--;
        chatTag = "";
    }

    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // Storing the proxy first and then registering sca lets the service call back as soon
            // as binding completes; a RemoteException here leaves the service without a callback.
            acs = ACS.Stub.asInterface(iBinder);
            try {
                acs.setForServiceDo(sca);
            } catch (RemoteException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            acs = null;
        }
    };

    private ACS acs;
    private SCA sca = new SCA.Stub() {
        @Override
        public void response(GGData data) throws RemoteException {
            //通知响应数据－－>主界面
            if (zaty != null) {
                try {
                    msgLogic(data);
                    zaty.resIO(data);
                    if (zFragment != null) {
                        zFragment.resIO(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean onShow() throws RemoteException {
            return atys != 0;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        context = getApplicationContext();
    }

    /**
     * 消息处理
     *
     * @param data
     */
    protected void msgLogic(GGData data) {
    }


    /**
     * Returns true only when bound and the service reports a live socket; unbound, disconnected or
     * a RemoteException all give false without queuing the data.
     */
    public boolean send(GGData data) {
        try {
            if (acs != null) {
                if (acs.getConntectState()) {
                    LLog.e("发送 : " + data.getData());
                    acs.request(data);
                    return true;
                } else {
                    return false;
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void reConnect() {
        try {
            if (acs != null) {
                acs.reConnect();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void disConnect() {
        try {
            if (acs != null) {
                acs.disConnect();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike send, reports true whenever bound, even when disconnected, after asking the service
     * to reconnect; false only when unbound or the remote call fails.
     */
    public boolean getConntectState() {
        try {
            if (acs != null) {
                if (acs.getConntectState()) {
                    return true;
                } else {
                    acs.reConnect();
                    return true;
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unbound: starts binding and returns false, so the caller must retry after
     * onServiceConnected. Bound: "login", "openPhoneList" and "sendPhoneList" are sent while
     * logged out, and any tag is sent once loginState is true. Example: tag "chat" before loginAck
     * skips both branches and returns false; "login" after loginAck skips the first block but is
     * sent by the second.
     */
    public synchronized boolean reqIO(String tag, String data) {
        if (acs == null) {
            ((ZApplication) app).bindMyServer();
            return false;
        } else {
            reConnect();
        }
        try {
            if (tag.equals("login")) {
                if (!acs.getLoginState()) {
                    return send(new GGData(tag, data));
                }
            } else if (tag.equals("openPhoneList")) {
                if (!acs.getLoginState()) {
                    return send(new GGData(tag, data));
                }
            } else if (tag.equals("sendPhoneList")) {
                if (!acs.getLoginState()) {
                    return send(new GGData(tag, data));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        try {
            if (acs.getLoginState()) {
                return send(new GGData(tag, data));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void bindMyServer() {
        // startService runs first because bindService is called with flags 0, without
        // BIND_AUTO_CREATE, so binding alone would not create the service.
        Intent intent = new Intent(((ZApplication) app), ZService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(intent);
        bindService(intent, ((ZApplication) app).conn, 0);
    }
}
