/*
 * Publishes a new activity, uploading its pictures first when there are any. disposePic keeps the
 * request in the reqCreateAct field and either starts the upload or posts straight away. When the
 * upload reports success, mScheduleInterface replaces pictures with the returned strings joined by
 * commas and then calls createActData. createActData posts the request and gives the parsed reply,
 * together with the original request, to the view's admin. Because the upload callback reads the
 * shared field, a second disposePic call before an upload finishes changes which request gets
 * posted.
 */
package com.jalnevo.togroup.biz.publish;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BaseCommonPresenter;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.biz.publish.resb.ResCreateAct;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.publish.IPublishPreviewView;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.ImageUploadController;
import com.jalnevo.togroup.util.qn.UploadQiNiuVideoUtil;

public class PublishPresenter extends BaseCommonPresenter<IPublishPreviewView> {

    private static final String TAG = "loner_PublishPresenter";
    //图片链接拼装
    public ScheduleInterface mScheduleInterface = new ScheduleInterface() {
        @Override
        public void onStart() {
            // When the upload starts, a loading message is shown under this presenter's tag.
            mvpView.showLoading(getTag(), 60, "上传中");
        }
        @Override
        public void onError() {
            // On upload failure only a toast is shown, and no creation request is sent.
            ToastUtil.toast("异常");
        }

        @Override
        public void onSuccess(String[] strings) {
            // For example, returned strings "a" and "b" make pictures "a,b"; an empty array leaves
            // pictures as it was before the upload.
            for (int i = 0; i < strings.length; i++) {
                if (i == 0) {
                    reqCreateAct.pictures = strings[i];
                } else {
                    reqCreateAct.pictures = reqCreateAct.pictures + "," + strings[i];
                }
            }
            createActData(reqCreateAct);
        }
    };
    private ReqCreateAct reqCreateAct;

    /*
     *创建活动
     */

    public void disposePic(ReqCreateAct req, ImageUploadController.OnUpdataRate onUpdataRate, Activity activity) {
        reqCreateAct = req;
        Log.i(TAG, "disposePic: " + req.toString());
        // pictures is split by ConvertUtil.stringToList; a non-empty list takes the upload path,
        // and an empty one goes straight to createActData.
        if (ConvertUtil.stringToList(req.pictures).size() != 0) {
            UploadQiNiuVideoUtil.Create(activity, ConvertUtil.stringToList(req.pictures), mScheduleInterface, onUpdataRate);
        } else {
            createActData(req);
        }
    }

    public void createActData(final ReqCreateAct req) {
        mvpView.showLoading();
        VolleyController volleyController = new VolleyController(Request.Method.POST, UrlConstant.URL_ACTIVITY_CREATE, req.createSignAndPostMap(), new BaseHttpListener() {
            @Override
            public void onSuccess(String status, String msg, String result) {
                super.onSuccess(status, msg, result);
                ResCreateAct resCreateAct = PublishParse.getInstance().createActivityParse(result);
                // The original request is passed along with the reply, so the view has what was
                // sent next to the parsed actId, orderNo and the other fields.
                mvpView.admin(resCreateAct,req);
            }

            @Override
            public void onError(String status, String msg) {
                super.onError(status,msg);
                mvpView.onError(status,msg);
            }

            @Override
            public void onEnd(String status, String msg) {
                super.onEnd(status, msg);
                mvpView.hideLoading();
            }
        });
        volleyController.execute();
    }

}
