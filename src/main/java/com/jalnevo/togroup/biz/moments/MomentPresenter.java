/*
 * Publishes a new moment. If the request lists pictures, they are uploaded first, then the request
 * is posted to the create endpoint with the uploaded keys in place of the pictures; with no
 * pictures it is posted straight away. The request is kept in a field so the upload callback can
 * finish it, which means disposePic must run before mScheduleInterface reports success.
 */
package com.jalnevo.togroup.biz.moments;

import android.app.Activity;

import com.android.volley.Request;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.BaseCommonPresenter;
import com.jalnevo.togroup.biz.moments.reqb.ReqMomentCreate;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.moment.IMomentView;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.ImageUploadController;
import com.jalnevo.togroup.util.qn.UploadQiNiuVideoUtil;

public class MomentPresenter extends BaseCommonPresenter<IMomentView> {

    private ReqMomentCreate reqMomentCreate;
    public void disposePic(ReqMomentCreate req, ImageUploadController.OnUpdataRate rate, Activity activity) {
        this.reqMomentCreate = req;
        if (ConvertUtil.stringToList(reqMomentCreate.pictures).size() != 0) {
            UploadQiNiuVideoUtil.Create(activity, ConvertUtil.stringToList(reqMomentCreate.pictures), mScheduleInterface, rate);
        } else {
            createActData(req);
        }
    }

    public ScheduleInterface mScheduleInterface = new ScheduleInterface() {
        @Override
        public void onStart() {
            mvpView.showLoading(getTag(),60,"上传中");
        }

        @Override
        public void onError() {
            // A failed upload only shows a toast, and no create request is sent.
            ToastUtil.toast("异常");
        }
        @Override
        public void onSuccess(String[] strings) {
            // Join the uploaded picture keys into a comma-separated list
            for (int k = 0; k < strings.length; k++) {
                // For the keys {"k1","k2","k3"} the result is "k1,k2,k3". With no keys the loop
                // does not run, and pictures keeps its earlier value.
                if (k == 0) {
                    reqMomentCreate.pictures = strings[k];
                } else {
                    reqMomentCreate.pictures = reqMomentCreate.pictures + "," + strings[k];
                }
            }
            createActData(reqMomentCreate);
        }
    };


    public void createActData(ReqMomentCreate reqCreate) {
        mvpView.showLoading();
        new VolleyController(Request.Method.POST, UrlConstant.URL_MOMENTS_CREATEFRI,
                reqCreate.createSignAndPostMap(), new BaseHttpListener() {


            @Override
            public void onSuccess(String tag, String msg, String data) {
                super.onSuccess(tag, msg, data);

                // The view gets an empty BaseBean, because the response data is not parsed.
                mvpView.onSuccess(msg, new BaseBean());
            }

            @Override
            public void onError(String tag, String msg) {
                super.onError(tag, msg);
            }

            @Override
            public void onEnd(String tag, String msg) {
                super.onEnd(tag, msg);
                // Hides the loading indicator shown at the start of createActData.
                mvpView.hideLoading();
            }
        }).execute();
    }

}
