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
 * 描述：实现上传多个图片和视频
 */

public class UploadQiNiuVideoUtil {
    private List<String> imgs = new ArrayList<>();
    private ScheduleInterface mScheduleInterface;
    private ImageUploadController.OnUpdataRate onUpdataRate;
    private Context context;

    private List<String> pictureQNUploadList = new ArrayList<>();
    /**
     * Filled by distinguishPIC with the entries containing "http", in reverse input order; unlike
     * pictureQNUploadList it is not cleared there.
     */
    public List<String> dontNeedUploadList = new ArrayList<>();
    /**
     * After distinguishPIC, holds the smallest index of an entry without "http"; stays -1 when
     * there is none.
     */
    private int location = -1;
    /**
     * Number of entries selected for upload by the last distinguishPIC call.
     */
    private int picNum = 0;

    private UploadQiNiuVideoUtil(Context context, List<String> imgs, ScheduleInterface onImageUploadListener, ImageUploadController.OnUpdataRate onUpdataRate) {
        this.imgs.addAll(imgs);
        this.mScheduleInterface = onImageUploadListener;
        this.onUpdataRate = onUpdataRate;
        this.context = context;
        getToken();
    }

    public static UploadQiNiuVideoUtil Create(Context context, List<String> imgs, ScheduleInterface onImageUploadListener, ImageUploadController.OnUpdataRate onUpdataRate) {
        return new UploadQiNiuVideoUtil(context, imgs, onImageUploadListener, onUpdataRate);
    }


    private void getToken() {
        // An empty list, or one where every entry contains "http", reports onError without calling
        // onStart and without requesting a token.
        if (distinguishBooleanPIC() || imgs.size() == 0) {
            mScheduleInterface.onError();
            return;
        }
        mScheduleInterface.onStart();
        new UploadTokenController("QiNiu", new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String msg, String result) {
                super.onSuccess(code, msg, result);
                String token = UploadTokenController.parseToken(result);
                if (!StringUtil.isEmpty(token))
                    qiniuUpload(token);
                else {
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
                ToastUtil.toast(StringUtil.getStrings(R.string.network_anomalies));
                LogUtils.e(StringUtil.getStrings(R.string.network_anomalies));
                mScheduleInterface.onError();
            }
        }).execute();
    }


    private void qiniuUpload(final String token) {
        new ImageUploadController(context, token, getPictures().toArray(new String[]{}), new ImageUploadController.ImageUploadListener() {
            @Override
            public void onSuccess(String[] originPictures, String[] netPictures) {
                mScheduleInterface.onSuccess(netPictures);
            }

            @Override
            public void onError() {
                ProgressDialogManager.dismiss();
                mScheduleInterface.onError();
            }
        }, onUpdataRate).execute();
    }

    private ArrayList<String> getPictures() {
        ArrayList<String> datas = new ArrayList<>();
        for (String path : distinguishPIC(imgs)) {
            datas.add(path);
        }
        return datas;
    }

    /**
     * 调查此次的set图集，有哪些图片是新提交，而不是图片url形式的
     */
    private List<String> distinguishPIC(List<String> datas) {
        pictureQNUploadList.clear();
        // Walking backwards reverses the order. Example: ["a.jpg", "http1", "b.jpg"] gives
        // pictureQNUploadList ["b.jpg", "a.jpg"], dontNeedUploadList ["http1"], location 0, picNum
        // 2.
        for (int i = datas.size() - 1; i >= 0; i--) {
            // This is a substring test anywhere in the string, so a local path that contains
            // "http" is treated as already uploaded.
            if (!datas.get(i).contains("http")) {
                pictureQNUploadList.add(datas.get(i));
                location = i;
            } else {
                dontNeedUploadList.add(datas.get(i));
            }
        }
        picNum = pictureQNUploadList.size();
        return pictureQNUploadList;
    }

    /**
     * 是否全部为url形式的图片
     */
    private boolean distinguishBooleanPIC() {
        // Starts true, so an empty list counts as all URLs.
        boolean b = true;
        for (int i = imgs.size() - 1; i >= 0; i--) {
            if (!imgs.get(i).contains("http")) {
                b = false;
            }
        }
        return b;
    }

}
