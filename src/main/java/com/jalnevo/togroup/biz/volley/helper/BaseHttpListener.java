/*
 * Bridges network callbacks and the screens that react to them, so status handling can live in one
 * place. onSuccess, onError and noNet each call onEnd first; presenters override onEnd to hide
 * their loading indicator and override the other callbacks for their own handling.
 */
package com.jalnevo.togroup.biz.volley.helper;

import android.view.Gravity;
import android.widget.Toast;

import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.util.MyToast;

/**
 *
 * 该类为网络加载和用户动作之间的桥梁，在这里可以做统一的状态码的Toast提示
 *
 */
public class BaseHttpListener extends BaseLogic implements HttpListener {

    @Override
    public void onSuccess(String statusCode, String errorMsg, String result) {//成功
        // Subclasses call super.onSuccess first, so onEnd runs before their own success handling.
        onEnd(statusCode,errorMsg);
    }



    /**
     * This callback does nothing here and, unlike the others, never calls onEnd.
     */
    @Override
    public void onSuccessNieyi(String statusCode, String errorMsg, String result) {
    }

    /**
     * 加载失败
     *
     * @param respCode
     * @param msg
     */
    @Override
    public void onError(String respCode, String msg) {//错误
        onEnd(respCode,msg);
    }

    /**
     * 加载完毕
     *
     * @param code
     * @param msg
     */
    public void onEnd(String code, String msg) {
  }

    @Override
    public void noNet(String respCode, String msg) {//网络连接失败
        onEnd(respCode,msg);
        // The toast text is fixed and shown for a long duration, centred on screen, through the
        // application context, whatever code and message were passed in.
        MyToast toast = MyToast.makeText(ToGroupApplication.context,"当前网络不给力，请稍后再试",Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0,0);
        toast.show();
    }
}
