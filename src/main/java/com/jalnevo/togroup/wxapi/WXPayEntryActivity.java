/*
 * Receives the outcome of a WeChat payment and turns it into EventBus events. onCreate, and
 * onNewIntent when this activity is reused, hand the incoming intent to the IWXAPI, which calls
 * back onResp. onResp maps the response to a Pay.PayResultInfo, posts it on the default EventBus,
 * and then closes the activity.
 */
package com.jalnevo.togroup.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.pay.Pay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns this newest one rather than
        // the one that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        //支付结束回调
        Log.e("onResp", baseResp.errCode + ":" + baseResp.errStr);
        Pay.PayResultInfo resultInfo = new Pay.PayResultInfo();
        // Only pay responses are mapped by error code; a response of any other type is reported as
        // an unknown failure.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errorCode = baseResp.errCode;
            switch (errorCode) {
                // Code 0 is success, -2 means the user cancelled, and any other code is treated as
                // a failure; only success also posts MessageEventBus(4) before the result.
                case 0:
                    //支付成功
                    EventBus.getDefault().post(new MessageEventBus(4));
                    resultInfo.setPayResult(true,"微信支付成功");
                    break;
                case -2:
                    resultInfo.setPayResult(false,"取消微信支付");
                    break;
                default:
                    //支付失败
                    resultInfo.setPayResult(false,"微信支付失败");
                    break;
            }
        } else {
            resultInfo.setPayResult(false,"微信支付未知错误");
        }
        // The result is posted on every path, then finish closes the activity, so each response
        // ends this screen.
        EventBus.getDefault().post(resultInfo);
        finish();
    }

    /**
     * Requests coming from WeChat are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
}
