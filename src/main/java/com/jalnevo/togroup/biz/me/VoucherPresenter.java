/*
 * Deletes an activity by id and reports the result to the voucher view. deleteActParse shows
 * loading, then posts the id built by ReqDeleteAct to the delete URL through VolleyController. Its
 * listener passes success or error on to the view and hides loading in onEnd.
 */
package com.jalnevo.togroup.biz.me;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.me.reqb.ReqDeleteAct;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.me.IVoucherEntryView;

public class VoucherPresenter extends BasePresenter<IVoucherEntryView> {

    public VoucherPresenter() {
    }

    public void deleteActParse(long actId) {
        mvpView.showLoading();
        VolleyController request = new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_ACTIVITY_DELETE, ReqDeleteAct.create(actId), new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String message, String information) {
                super.onSuccess(tag, message, information);
                // Success hands the view the server message and a new, empty BaseBean rather than
                // parsed data.
                mvpView.onSuccess(message, new BaseBean());
            }

            @Override
            public void onError(String errorCode, String message) {
                super.onError(errorCode, message);
                mvpView.onError(errorCode, message);
            }

            @Override
            public void onEnd(String tag, String message) {
                // The loading indicator is hidden here, not in onSuccess or onError, and this
                // override does not call super.
                mvpView.hideLoading();
            }
        });
        request.execute();
    }


}
