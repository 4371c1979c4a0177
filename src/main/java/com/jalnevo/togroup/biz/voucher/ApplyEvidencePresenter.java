/*
 * Fetches the voucher for one order. It POSTs a body built from the order id and parses the reply
 * with ApplyManagementParse. It then hands the view either the parsed order or an error code and
 * message.
 */
package com.jalnevo.togroup.biz.voucher;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.biz.voucher.reqb.ReqEvidence;
import com.jalnevo.togroup.biz.voucher.resb.ResVoucherOrder;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.voucher.IMyApplyEvidenceView;

/**
 * 报名凭证
 */
public class ApplyEvidencePresenter extends BasePresenter<IMyApplyEvidenceView> {

    /**
     * 获取订单凭证
     */
    public void orderVoucherParse(long orderId) {
        // No loading indicator is shown for this request, and onEnd is overridden to do nothing,
        // so nothing is hidden when it finishes.
        new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_ORDER_VOUCHER,
                ReqEvidence.create(orderId), new BaseHttpListener(){
            @Override
            public void onEnd(String code, String msg) {
            }

            @Override
            public void onSuccess(String statusCode, String errorMsg, String result) {
                super.onSuccess(statusCode, errorMsg, result);
                ResVoucherOrder order = ApplyManagementParse.getInstance()
                        .orderVoucherParse(result);
                // The parser returns null only when the result is not a JSON object. That case
                // reaches the view as code "500" with a fixed message instead of as a success.
                if (order == null) {
                    mvpView.onError("500", "请求失败");
                    return;
                }
                mvpView.onNewEvidence(order);
            }

            @Override
            public void onError(String errorCode, String msg) {
                super.onError(errorCode, msg);
                mvpView.onError(errorCode,msg);
            }
        }).execute();
    }
}
