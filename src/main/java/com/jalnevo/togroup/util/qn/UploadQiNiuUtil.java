/*
 * Uploads a list of local image paths in two steps: creating the object asks for an upload token
 * right away, and a non-empty token starts ImageUploadController on a copy of the paths. Progress
 * goes to the ScheduleInterface. It gets onStart before the token request, then onSuccess with the
 * network picture strings, or onError on any failure. There is no separate start call, because
 * Create alone begins the work.
 */
package com.jalnevo.togroup.util.qn;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.util.ProgressDialogManager;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：七牛批量上传多个图片工具
 */

public class UploadQiNiuUtil {
    private List<String> imgs = new ArrayList<>();
    private Context context;
    private ScheduleInterface mScheduleInterface;

    private UploadQiNiuUtil(Context context, List<String> imgs, ScheduleInterface onImageUploadListener) {
        this.context = context;
        // The paths are copied into this object's own list, so later changes to the caller's list
        // don't affect this upload.
        this.imgs.addAll(imgs);
        mScheduleInterface = onImageUploadListener;
        // The request starts from inside the constructor, so the listener must be ready to take
        // callbacks before Create is called.
        getToken();
    }

    public static UploadQiNiuUtil Create(Context context, List<String> imgs, ScheduleInterface onImageUploadListener) {
        return new UploadQiNiuUtil(context, imgs, onImageUploadListener);
    }


    private void getToken() {
        mScheduleInterface.onStart();
        new UploadTokenController("QiNiu", new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String msg, String result) {
                super.onSuccess(code, msg, result);
                String token = UploadTokenController.parseToken(result);
                // An empty token ends the flow here and is reported through onError.
                if (!StringUtil.isEmpty(token))
                    qiniuUpload(token);
                else {
                    // Closes the progress dialog before the error is reported, just as the other
                    // error paths below do.
                    ProgressDialogManager.dismiss();
                    mScheduleInterface.onError();
                }

            }

            @Override
            public void onError(String code, String err) {
                super.onError(code, err);
                ProgressDialogManager.dismiss();
                mScheduleInterface.onError();
            }

            @Override
            public void noNet(String code, String err) {
                super.noNet(code, err);
                // With no network, the user sees a toast and the message is logged before onError
                // runs.
                ToastUtil.toast(StringUtil.getStrings(R.string.network_anomalies));
                LogUtils.e(StringUtil.getStrings(R.string.network_anomalies));
                mScheduleInterface.onError();
            }
        }).execute();
    }


    private void qiniuUpload(String token) {
        // The paths go to the upload controller as an array, in the same order as the list given
        // to Create.
        new ImageUploadController(context, token, getPictures().toArray(new String[]{}), new ImageUploadController.ImageUploadListener() {
            @Override
            public void onSuccess(String[] originPictures, String[] netPictures) {
                // The listener receives the upload keys; the local paths are not passed on.
                mScheduleInterface.onSuccess(netPictures);
            }

            @Override
            public void onError() {
                ProgressDialogManager.dismiss();
                mScheduleInterface.onError();
            }
        }).execute();
    }

    /**
     * Builds a new list with the same paths in the same order; an empty imgs gives an empty array.
     */
    private ArrayList<String> getPictures() {
        ArrayList<String> datas = new ArrayList<>();
        for (String path : imgs) {
            datas.add(path);
        }
        return datas;
    }


}
