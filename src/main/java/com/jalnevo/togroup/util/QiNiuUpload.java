/*
 * Uploads one local file to Qiniu storage in two steps. It first requests an upload token through
 * UploadTokenController, then hands that token and the path to QiNiuUploadController. Each start
 * call builds a fresh instance, and the path, listener and cancellation signal travel through the
 * anonymous callbacks. Every result, progress report and failure reaches the caller only through
 * the BaseQiNiuUpluadListener.
 */
package com.jalnevo.togroup.util;

import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.util.qn.BaseQiNiuUpluadListener;
import com.jalnevo.togroup.util.qn.QiNiuUploadController;
import com.jalnevo.togroup.util.qn.UploadTokenController;
import com.qiniu.android.storage.UpCancellationSignal;

import java.util.ArrayList;

public class QiNiuUpload {

    /**
     * Request tag handed to UploadTokenController; every token request from this class uses the
     * same value.
     */
    private static String tag = "QiNiu";

    /**
     * The outcome reaches the caller only through the listener, never as a return value.
     */
    public static void start(final String path, BaseQiNiuUpluadListener baseQiNiuUpluadListener,
                             UpCancellationSignal upCancellationSignal){
        new QiNiuUpload().getToken(path, baseQiNiuUpluadListener, upCancellationSignal);

    }

    private void getToken(final String path, final BaseQiNiuUpluadListener baseQiNiuUpluadListener,
                          final UpCancellationSignal upCancellationSignal){
        new UploadTokenController(tag, new BaseHttpListener(){
            @Override
            public void onSuccess(String t, String url, String json) {
                super.onSuccess(t, url, json);
                // If the parsed token is empty, the progress dialog is dismissed and the listener
                // gets an error.
                String token = UploadTokenController.parseToken(json);
                if (!StringUtil.isEmpty(token)) {
                    qiniuUpload(token, path, baseQiNiuUpluadListener,upCancellationSignal);
                } else {
                    ProgressDialogManager.dismiss();
                    baseQiNiuUpluadListener.onError("上传失败");
                }

            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // This path and an empty token dismiss the progress dialog.
                ProgressDialogManager.dismiss();
                baseQiNiuUpluadListener.onError(msg);
            }

            @Override
            public void noNet(String url, String msg) {
                super.noNet(url, msg);
                // A missing network is forwarded as onNet rather than onError.
                baseQiNiuUpluadListener.onNet();
            }
        }).execute();
    }

    private void qiniuUpload(String token, String path, final BaseQiNiuUpluadListener baseQiNiuUpluadListener, UpCancellationSignal upCancellationSignal){
        // The single path is wrapped into a one-element array, so the controller receives exactly
        // one file here.
        QiNiuUploadController qiNiuUploadController = new QiNiuUploadController(
                token,
                getPictures(path).toArray(new String[0]),
                new QiNiuUploadController.ImageUploadListener() {
                    @Override
                    public void onSuccess(String[] originPictures, String[] netPictures) {
                        // Only netPictures is passed on; the first array is not used.
                        baseQiNiuUpluadListener.onSuccess(netPictures);
                    }

                    @Override
                    public void onError() {
                        baseQiNiuUpluadListener.onError("上传失败");
                    }
                },

                new QiNiuUploadController.OnUpdataRate() {
                    @Override
                    public void onProgress(double d, boolean isDone) {
                        if (!isDone) {
                            // Progress is scaled by 1000 and truncated to int, e.g. d = 0.257
                            // gives 257; reports flagged as done are not forwarded, so completion
                            // arrives only through onSuccess.
                            baseQiNiuUpluadListener.onUploadRate((int) (d*1000));
                        }
                    }

                    @Override
                    public void CompressFail(String message) {
                        // A compression failure reports the same generic message as an upload
                        // error, so the caller cannot tell the two apart.
                        baseQiNiuUpluadListener.onError("上传失败");
                    }
                },

                upCancellationSignal);
        // The cancellation signal given to start is passed through unchanged, so the caller's
        // signal governs this upload.
        qiNiuUploadController.execute();
    }

    /**
     * 将单个路径包装成列表
     *
     * @return 只含该路径的列表
     */
    private ArrayList<String> getPictures(String str) {
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(str);
        return pictures;
    }
}
