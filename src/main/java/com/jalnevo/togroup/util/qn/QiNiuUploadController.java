/*
 * Uploads a batch of local files to Qiniu storage one at a time and writes each returned key into
 * the caller's array in place of its local path; the given signal can cancel uploads. The next
 * entry is the first that still starts with "/". After each write-back execute runs again and
 * either starts the next upload or reports onSuccess. Images are copied to a temp folder first and
 * the copy is deleted after sending; videos are transcoded and sent with a thumbnail. A missing
 * key or failed status ends the batch, and onUpdataRate is called without null checks, so it must
 * be supplied.
 */
package com.jalnevo.togroup.util.qn;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.util.ArrayUtil;
import com.jalnevo.togroup.util.NetUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.VideoUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

/**
 * 七牛上传控制器，可取消上传
 */

public class QiNiuUploadController {

    /**
     * Replaced with a new instance for each transcoded video.
     */
    public CompressorUtil compressor;
    private String token;
    /**
     * originPictures is a copy taken at construction; netPictures is the caller's own array and is
     * overwritten in place with storage keys.
     */
    private String[] originPictures, netPictures;
    private ImageUploadListener listener;
    private OnUpdataRate onUpdataRate;
    /**
     * Passed to the video and single-file uploads so they can be cancelled; the thumbnail upload
     * is sent without it.
     */
    private UpCancellationSignal upCancellationSignal;
    /**
     * Taken from the application object when the instance is created, since no constructor takes a
     * context.
     */
    private Context context = ToGroupApplication.context;


    public QiNiuUploadController(String token, String[] pictures,
                                 ImageUploadListener listener, OnUpdataRate onUpdataRate,
                                 UpCancellationSignal upCancellationSignal) {
        this.token = token;
        this.originPictures = pictures != null ? pictures.clone() : new String[0];
        this.netPictures = pictures;
        this.listener = listener;
        this.onUpdataRate = onUpdataRate;
        this.upCancellationSignal = upCancellationSignal;
    }

    /**
     * Called first by the client and again after every write-back: when no entry starts with "/"
     * it fires onSuccess, otherwise it sends the next local entry. It returns with no callback
     * when netPictures is empty.
     */
    public void execute() {
        if (ArrayUtil.isEmpty(this.netPictures)) {
            return;
        }
        if (validate()) {
            if (listener != null) {
                listener.onSuccess(originPictures, netPictures);
            }
        } else {
            uploadAll();

        }
    }

    /**
     * Fires onSuccess only when no local path remains and never starts an upload; nothing in this
     * class calls it.
     */
    public void executeFinally() {
        if (ArrayUtil.isEmpty(this.netPictures)) {
            return;
        }
        if (validate()) {
            if (listener != null) {
                listener.onSuccess(originPictures, netPictures);
            }
        }
    }

    /**
     * True when no entry starts with "/"; it returns false at the first local path.
     */
    private boolean validate() {
        final int length = netPictures.length;
        for (int i = 0; i < length; i++) {
            String filefullpath = netPictures[i];
            if (filefullpath.startsWith("/")) {
                return false;
            }
        }
        return true;
    }

    private int i = 0;

    /**
     * Sends the first entry that is still a local file. Each completed upload calls execute, which
     * moves on to the next local entry or reports success.
     */
    private void uploadAll() {
        // The scan always starts at 0, so keys already written are passed over, and an entry left
        // local after a failure is picked again the next time execute runs.
        for (int i = 0; i < netPictures.length; i++) {
            if (netPictures[i].startsWith("/")) {
                final String currentFileFullPath = netPictures[i];
                uploadWithCopress(currentFileFullPath);
                return;
            }
        }
    }

    /**
     * The type comes from path, the file to send; filePath is the entry to replace. Images and
     * voice files both go to uploadOne, and any other type calls listener.onError directly,
     * without a null check, and sends nothing more.
     */
    private void uploadByType(String filePath, String path) {
        if (StringUtil.videoOrImg(path) == StringUtil.VOIDEO) {
            videoCompressor(filePath, path);
        } else if (StringUtil.videoOrImg(path) == StringUtil.IMAGE) {
            uploadOne(filePath, path);
        } else if (StringUtil.videoOrImg(path) == StringUtil.VOICE) {
            uploadOne(filePath, path);
        } else {
            listener.onError();   //没有找到合适的文件格式
        }
    }


    /**
     * 转码
     *
     * @param postFileSuffixPath 本地视频文件的全部路径
     * @param filePath           Cache/image/xxxx  图片集合传递过来，更替图片
     */
    private void videoCompressor(final String filePath, final String postFileSuffixPath) {
        // The timestamp keeps each transcode output apart under /sdcard/Video/.
        final String name = "Compressor" + TimeUtil.getNowTime() + ".mp4";
        MediaPlayer mediaPlayer = VideoUtil.createMediaPlayer(context, postFileSuffixPath);
        int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight(); //获取视频高度
        int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth(); //获取视频宽度
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Example: a 1920 by 1080 source gives "1920x1080"; a null player gives "0x0".
        String factoryWh = videoWidth + "x" + videoHeight;
        LogUtils.e("视频尺寸：" + factoryWh + "  视频比例：1:1");
        LogUtils.e("视频路径：" + postFileSuffixPath);
        final String outputPath = "/sdcard/Video/" + name;
        // Arguments: libx264 video at crf 24 with the ultrafast preset, aac audio at 44100 Hz
        // stereo and 96k, size set to the source width x height, overwriting any existing
        // outputPath; no frame-rate option is given.
        final String cmd = "-y -i " + postFileSuffixPath +
                " -strict -2 -vcodec libx264 -acodec aac" +
                " -preset ultrafast -crf 24" +
                " -ar 44100 -ac 2" +
                " -b:a 96k -s " + factoryWh +
                " -aspect 1:1 " + outputPath;
        FileQNUtil.makeFilePath("/sdcard/Video/", name);
        compressor = new CompressorUtil(context);
        compressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
                compressor.execCommand(cmd, new CompressListener() {
                    @Override
                    public void onExecSuccess(String message) {
                        LogUtils.e(message);
                        uploadVideoOne(filePath, outputPath);
                    }

                    @Override
                    public void onExecFail(String reason) {
                        LogUtils.e(reason);
                        // A transcode failure reports through CompressFail only; execute is not
                        // called again, so the batch stops.
                        onUpdataRate.CompressFail("上传失败，请重新尝试");
                    }

                    @Override
                    public void onExecProgress(String message) {
                        LogUtils.e(message);
                    }
                });
            }

            @Override
            public void onLoadFail(String reason) {
                // A load failure ends the batch, and only CompressFail is told.
                LogUtils.e(reason);
                onUpdataRate.CompressFail("上传失败，请重新尝试");
            }
        });
    }

    private void uploadVideoOne(final String filePath, final String postfilePath) {
        boolean networkAvailable = NetUtil.isOnLine(context);
        // Checked before uploading; returning here reports only CompressFail and stops the batch.
        if (!networkAvailable) {
            onUpdataRate.CompressFail(StringUtil.getStrings(R.string.network_anomalies));
            LogUtils.e(StringUtil.getStrings(R.string.network_anomalies));
            return;
        }
        UploadOptions uploadOptions = getUploadOptions();
        UploadManager uploadManager = new UploadManager(initConfiguration());
        // The key comes from postfilePath, the transcoded file, and the thumbnail below is taken
        // from that same file.
        final String urlNameVideo = StringUtil.buildUploadKey(postfilePath);
        LogUtils.e("上传视频视频命名：" + urlNameVideo);
        uploadManager.put(postfilePath, urlNameVideo, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                LogUtils.e("key:" + key + "，info：" + info);
                LogUtils.e("statusCode:" + info.statusCode);
                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                if (info.statusCode == 200) {
                    LogUtils.e("上传视频七牛返回url路径：" + res.optString("key"));
                    //截取视频缩略图，保存本地转 Bitmap 转文件，并拿到路径
                    String videoPicLocalPath = SavePicUtil.savePIC(VideoUtil.getVideoThumbnail(postfilePath));
                    LogUtils.e("上传视频视频缩略图保存本地路径：" + videoPicLocalPath);
                    UploadManager uploadManager = new UploadManager(uploadConfiguration());
                    //命名规则：在原来视频命名后加“_Image”
                    String imageName = urlNameVideo + "_Image";
                    LogUtils.e("上传视频视频对应图片命名：" + imageName);
                    StringUtil.contains(postfilePath, "Compressor");
                    uploadManager.put(videoPicLocalPath, imageName, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置。
                            if (res != null && !res.isNull("key")) {
                                String resultKey = res.optString("key");
                                LogUtils.e("上传视频七牛返回 对应图片url：" + resultKey);
                                // The entry is replaced by the thumbnail key the server returned,
                                // and execute then moves on to the next local entry or reports
                                // success.
                                updatePictures(filePath, resultKey);
                                execute();
                            } else {
                                // A missing thumbnail key reports onError and does not call
                                // execute, so no further entry is sent.
                                onError();
                            }
                        }
                    }, null);
                } else {
                    // A failed video status skips the thumbnail and stops the batch.
                    onUpdataRate.CompressFail("上传失败");
                }
            }
        }, uploadOptions);
    }

    /**
     * Used for video uploads: files above 1 MB go in 512 KB chunks, with 10 s to connect and 60 s
     * for a response; the zone is zone2 unless togroup.server is set.
     */
    private Configuration initConfiguration() {
        return new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(System.getProperty("togroup.server") == null ? FixedZone.zone2 : uploadConfiguration().zone)  //设置空间所在的区域
                .build();
    }

    /**
     * 七牛默认配置；设置了 togroup.server 时上传到那台机器
     */
    private static Configuration uploadConfiguration() {
        String server = System.getProperty("togroup.server");
        return server == null ? new Configuration.Builder().build() : new Configuration.Builder()
                .zone(new FixedZone(new String[]{java.net.URI.create(server).getAuthority()})).build();
    }


    private void uploadOne(final String filePath, final String postfilePath) {
        UploadManager uploadManager = new UploadManager(uploadConfiguration());
        // The key is built from postfilePath, which for images is the temp copy rather than the
        // entry held in netPictures.
        uploadManager.put(postfilePath, StringUtil.buildUploadKey(postfilePath), token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                LogUtils.e("key:" + key + "，info：" + info);
                LogUtils.e("statusCode:" + info.statusCode);
                if (info.statusCode == 200) {
                    // execute moves on to the next local entry, or reports success.
                    if (!res.isNull("key")) {
                        String resultKey = res.optString("key");
                        updatePictures(filePath, resultKey);
                        execute();
                    } else {
                        onError();
                    }
                    // Deletes the temp copy that was sent. For code 4, or when imageCompress fell
                    // back to the source, the caller's original file is kept.
                    File file = new File(postfilePath);
                    //自动删除文件
                    if (!postfilePath.equals(filePath) && file.exists()) {
                        file.delete();
                    }
                } else {
                    // Any non-200 status calls listener directly rather than through onError, and
                    // the temp copy is left in place.
                    listener.onError();
                }
            }
        }, getUploadOptions());
    }

    /**
     * A fresh options object per upload: progress goes to onUpdataRate with isUp false, and
     * upCancellationSignal lets the caller stop the transfer.
     */
    private UploadOptions getUploadOptions() {
        return new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        onUpdataRate.onProgress(percent, false);
                    }
                }, upCancellationSignal);
    }


    public void uploadWithCopress(final String filePath) {
        // compress runs off the main thread, and uploadByType runs in onPostExecute on the thread
        // AsyncTask delivers results to.
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return compress(filePath);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                uploadByType(filePath, s);
            }
        }.execute();
    }

    /**
     * Only images get a temp copy; videos, empty paths and every other type are returned
     * unchanged.
     */
    private String compress(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (StringUtil.videoOrImg(path) == StringUtil.VOIDEO) {
            return path;
        } else {
            if (StringUtil.videoOrImg(path) == StringUtil.IMAGE) { //原图
                return imageCompress(path);
            } else {
                return path;
            }
        }
    }

    /**
     * 图片压缩
     */
    private String imageCompress(String srcImgPath) {
        String PIC_TEMP_DIR = FileQNUtil.getPicTempDir();
        // 创建目标路径
        File targetRoot = new File(PIC_TEMP_DIR);
        if (!targetRoot.exists()) {
            targetRoot.mkdirs();
        }
        // 生成目标文件名称
        LogUtils.d("=====path======" + PIC_TEMP_DIR);
        // Temp copies are named by the current millisecond time and keep the source extension.
        String path = PIC_TEMP_DIR + File.separator + System.currentTimeMillis();
        // Takes everything from the last "." onward, lowercased: "/a/B.PNG" gives ".png", so the
        // target becomes "<temp dir>/<millis>.png".
        String fileType = srcImgPath.substring(srcImgPath.lastIndexOf("."), srcImgPath.length());
        fileType = fileType.toLowerCase();
        String targetFile = path + (TextUtils.isEmpty(fileType) ? ".jpg" : fileType);
        boolean flag = FileQNUtil.saveJpgFile(srcImgPath, targetFile);
        LogUtils.e("path  " + srcImgPath);
        LogUtils.e("path  " + targetFile);
        // If the copy cannot be saved, the source path is returned, and uploadOne then keeps that
        // file instead of deleting it.
        if (flag) {
            return targetFile;
        } else {
            return srcImgPath;
        }
    }


    public interface OnOnePass {
        void pass();
    }

    /**
     * 进度和失败回调
     */
    public interface OnUpdataRate {
        /**
         * 监听进度
         *
         * @param percent 文件上传的进度信息
         * @param isUp    是否显示
         */
        void onProgress(double percent, boolean isUp);


        void CompressFail(String msg);
    }

    public interface ImageUploadListener {
        void onSuccess(String[] originPictures, String[] netPictures);

        void onError();
    }

    /**
     * Replaces every entry equal to originPath, so duplicates take the same key and the next scan
     * passes over all of them.
     */
    private void updatePictures(String originPath, String resultPath) {
        final int length = netPictures.length;
        for (int i = 0; i < length; i++) {
            if (StringUtil.isEquals(netPictures[i], originPath)) {
                netPictures[i] = resultPath;
            }
        }
    }

    /**
     * Forwards to listener only when one is set; it runs when a reply carries no key.
     */
    private void onError() {
        if (listener != null) {
            listener.onError();
        }
    }
}
