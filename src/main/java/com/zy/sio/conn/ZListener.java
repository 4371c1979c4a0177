/*
 * Adapts a socket.io Emitter listener to SocketCall, forwarding the event name fixed at
 * construction together with the raw event arguments.
 */
package com.zy.sio.conn;

import io.socket.emitter.Emitter;

public class ZListener implements Emitter.Listener {

    private String tag;

    public ZListener(String tag, SocketCall mSocketCall) {
        this.tag = tag;
        this.mSocketCall = mSocketCall;
    }

    private SocketCall mSocketCall; //回调接口

    @Override
    public void call(Object... args) {
        mSocketCall.call(tag, args);
    }

    //回调接口
    public interface SocketCall {
        void call(String tag, Object... args);
    }
}
