/*
 * Uploads a batch of local files to Qiniu storage one at a time and writes each returned key into
 * the caller's array in place of its local path. An entry counts as pending while it starts with
 * "/". execute reports success at once when nothing is pending; otherwise it starts uploadAll,
 * which walks the shared cursor i. Each entry passes through an AsyncTask, then uploadByType sends
 * images to uploadOne and videos through videoCompressor and uploadVideoOne. A finished upload
 * writes its key back, calls executeFinally to report success once nothing is pending, and calls
 * pass() to start the next entry.
 */
package com.jalnevo.togroup.util.qn;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.util.ArrayUtil;
import com.jalnevo.togroup.util.NetUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.VideoUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

/**
 * 上传控制器
 */

public class ImageUploadController {

    /**
     * Replaced with a new instance for every video that is transcoded, so it only ever refers to
     * the latest one.
     */
    public CompressorUtil compressorUtil;
    private String token;
    /**
     * originPictures is a copy taken at construction, while netPictures is the caller's own array
     * and is overwritten in place as keys come back; with a null input, originPictures is empty
     * and netPictures stays null.
     */
    private String[] originPictures, netPictures;
    private ImageUploadListener listener;
    private Context context;
    /**
     * Receives progress and failure messages; every use in this class is null-checked, so it may
     * stay unset when the four-argument constructor is used.
     */
    private OnUpdataRate onUpdataRate;

    /**
     * Leaves onUpdataRate null, so progress and failure messages are dropped and only listener
     * hears the outcome.
     */
    public ImageUploadController(Context context, String token, String[] pictures, ImageUploadListener listener) {
        this.token = token;
        this.originPictures = pictures != null ? pictures.clone() : new String[0];
        this.netPictures = pictures;
        this.listener = listener;
        this.context = context;
    }

    public ImageUploadController(Context context, String token, String[] pictures, ImageUploadListener listener, OnUpdataRate onUpdataRate) {
        this.token = token;
        this.originPictures = pictures != null ? pictures.clone() : new String[0];
        this.netPictures = pictures;
        this.listener = listener;
        this.onUpdataRate = onUpdataRate;
        this.context = context;
    }

    /**
     * With no pending entry this fires onSuccess at once with both arrays unchanged; otherwise it
     * starts uploading from the cursor i. It returns with no callback when ArrayUtil.isEmpty
     * reports netPictures empty.
     */
    public void execute() {
        if (ArrayUtil.isEmpty(netPictures)) {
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
     * Runs after each key is written back and fires onSuccess only when no entry starts with "/";
     * unlike execute it never starts an upload. Example: {"k1", "/b.jpg"} stays silent, while
     * {"k1", "k2"} fires.
     */
    public void executeFinally() {
        if (ArrayUtil.isEmpty(netPictures)) {
            return;
        }
        if (validate()) {
            if (listener != null) {
                listener.onSuccess(originPictures, netPictures);
            }
        }
    }

    /**
     * True when every entry has already been replaced by a storage key; the loop returns false at
     * the first entry that starts with "/".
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

    /**
     * Cursor into netPictures shared by every uploadAll call and each pass(); it is never reset,
     * so calling execute again on the same instance resumes after the last entry it reached.
     */
    private int i = 0;

    /**
     * Entries go strictly in order, skipping keys: the next starts only when the current one calls
     * pass(). If an upload or its transcoding fails, pass() is never called, so the rest are not
     * sent and onSuccess never fires.
     */
    private void uploadAll() {
        // Example: for {"k1", "/a.jpg", "/b.mp4"} this stops at i = 1; a's pass() sets i to 2, the
        // next call sends b, and b's pass() sets i to 3, which ends the chain.
        while (i < netPictures.length && !netPictures[i].startsWith("/")) {
            i++;
        }
        // Reached when every remaining entry is already a key, so nothing is sent and no callback
        // fires from here.
        if (i >= netPictures.length) {
            return;
        }
        final String currentFileFullPath = netPictures[i];
        final int length = netPictures.length;

        uploadWithCopress(currentFileFullPath, new OnOnePass() {
            @Override
            public void pass() {
                // Called once this entry's key is written back, or after onError.
                i++;
                if (length > i) {
                    uploadAll();
                }
            }
        });
    }

    /**
     * filePath is the entry as held in netPictures and is what updatePictures later matches; path
     * is what compress returned and is the file actually sent. The choice goes by path's type, and
     * anything that is not a video goes to uploadOne.
     */
    private void uploadByType(String filePath, String path, OnOnePass onOnePass) {
        if (StringUtil.videoOrImg(path) == StringUtil.VOIDEO) {
            videoCompressor(filePath, path, onOnePass);
        } else {
            uploadOne(filePath, path, onOnePass);
        }
    }

    /**
     * 转码
     *
     * @param filePath           Cache/image/xxxx  图片集合传递过来，更替图片
     * @param postFileSuffixPath 本地视频文件的全部路径
     */
    private void videoCompressor(final String filePath, final String postFileSuffixPath, final OnOnePass onOnePass) {
        // The timestamp keeps each transcode output apart under /sdcard/Video/.
        final String name = "Compressor" + TimeUtil.getNowTime() + ".mp4";
        MediaPlayer mediaPlayer = VideoUtil.createMediaPlayer(context, postFileSuffixPath);
        // When the player cannot be created both sizes stay 0, so the command asks for size 0x0.
        int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight(); //获取视频高度
        int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth(); //获取视频宽度
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Example: a 1280 by 720 source gives "1280x720", which is passed to -s so the output
        // keeps the source dimensions.
        String factoryWh = videoWidth + "x" + videoHeight;
        LogUtils.e("视频尺寸：" + factoryWh + "  视频比例：1:1");
        LogUtils.e("视频路径：" + postFileSuffixPath);
        final String outputPath = "/sdcard/Video/" + name;
        // Arguments for CompressorUtil: libx264 video at crf 38 with the ultrafast preset and 10
        // frames per second, aac audio at 24000 Hz mono and 32k, overwriting any existing file at
        // outputPath.
        final String cmd = "-y -i " + postFileSuffixPath +
                " -strict -2 -vcodec libx264 -acodec aac" +
                " -preset ultrafast -crf 38" +
                " -ar 24000 -ac 1" +
                " -r 10" +
                " -b:a 32k -s " + factoryWh +
                " -aspect 1:1 " + outputPath;
        // Runs before the command so that the output location exists when the command writes to
        // outputPath.
        FileQNUtil.makeFilePath("/sdcard/Video/", name);
        compressorUtil = new CompressorUtil(context);
        // The command runs only after the binary loads; the transcoded outputPath, not the source,
        // is what gets uploaded next.
        compressorUtil.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
                compressorUtil.execCommand(cmd, new CompressListener() {
                    @Override
                    public void onExecSuccess(String message) {
                        LogUtils.e(message);
                        uploadVideoOne(filePath, outputPath, onOnePass);
                    }

                    @Override
                    public void onExecFail(String message) {
                        // A transcode failure reports through CompressFail only and does not call
                        // pass(), so the remaining entries are not sent.
                        LogUtils.e(message);
                        if (onUpdataRate != null) {
                            onUpdataRate.CompressFail("上传失败，请重新尝试");
                        }
                    }

                    @Override
                    public void onExecProgress(String message) {
                        LogUtils.e(message);
                    }
                });
            }

            @Override
            public void onLoadFail(String reason) {
                // A load failure ends the batch, because pass() is not called.
                LogUtils.e(reason);
                if (onUpdataRate != null) {
                    onUpdataRate.CompressFail("上传失败，请重新尝试");
                }
            }
        });
    }

    //处理视频

    private void uploadVideoOne(final String filePath, final String postfilePath, final OnOnePass onOnePass) {
        // Checked before any upload; returning here skips pass(), so the batch stops with only
        // CompressFail told.
        boolean networkAvailable = NetUtil.isOnLine(context);
        if (!networkAvailable) {
            if (onUpdataRate != null) {
                onUpdataRate.CompressFail(StringUtil.getStrings(R.string.network_anomalies));
            }
            LogUtils.e(StringUtil.getStrings(R.string.network_anomalies));
            return;
        }
        // Video upload progress is forwarded with isUp false; the thumbnail upload below gets no
        // options, so it reports no progress.
        UploadOptions uploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        if (onUpdataRate != null) {
                            onUpdataRate.onProgress(percent, false);
                        }
                    }
                }, null);
        // initConfiguration turns on chunked upload for files above its threshold, which covers
        // the larger video file.
        UploadManager uploadManager = new UploadManager(initConfiguration());
        // The key comes from filePath, the entry in netPictures, not from the transcoded file's
        // path.
        final String urlNameVideo = StringUtil.buildUploadKey(filePath);
        LogUtils.e("上传视频视频命名：" + urlNameVideo);
        // filePath here equals the path uploadByType tested, because compress returns it
        // unchanged, so this check holds for every call that reaches it.
        if (StringUtil.videoOrImg(filePath) == StringUtil.VOIDEO) {
            uploadManager.put(postfilePath, urlNameVideo, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    LogUtils.e("key:" + key + "，info：" + info);
                    LogUtils.e("statusCode:" + info.statusCode);
                    //res包含hash、key等信息，具体字段取决于上传策略的设置。
                    if (info.statusCode == 200) {
                        LogUtils.e("上传视频七牛返回url路径：" + res.optString("key"));
                        //截取视频缩略图，保存本地转 Bitmap 转文件，并拿到路径
                        String videoPicLocalPath = SavePicUtil.savePIC(VideoUtil.getVideoThumbnail(filePath));
                        LogUtils.e("上传视频视频缩略图保存本地路径：" + videoPicLocalPath);
                        UploadManager uploadManager = new UploadManager(uploadConfiguration());
                        //命名规则：在原来视频命名后加“_Image”
                        String imageName = urlNameVideo + "_Image";
                        LogUtils.e("上传视频视频对应图片命名：" + imageName);
                        StringUtil.contains(filePath, "Compressor");
                        uploadManager.put(videoPicLocalPath, imageName, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                                if (res != null && !res.isNull("key")) {
                                    String resultKey = res.optString("key");
                                    LogUtils.e("上传视频七牛返回 对应图片url：" + resultKey);
                                    // The entry ends up holding the thumbnail key the server
                                    // returned, not urlNameVideo.
                                    updatePictures(filePath, resultKey);
                                    executeFinally();
                                } else {
                                    onError();
                                }
                                // pass() comes after the key is written back, so a repeated
                                // path is skipped instead of sent again.
                                onOnePass.pass();
                            }
                        }, null);
                    } else {
                        // A failed video status sends no thumbnail and skips pass(), so the batch
                        // stops here.
                        if (onUpdataRate != null) {
                            onUpdataRate.CompressFail("上传失败");
                        }
                    }
                }
            }, uploadOptions);
        }
    }

    /**
     * Used for video uploads: files above 1 MB go in 512 KB chunks, with 10 s to connect and 60 s
     * for a response. The zone is zone2 unless togroup.server is set, in which case the zone built
     * by uploadConfiguration is reused.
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

    private void uploadOne(final String filePath, final String postfilePath, final OnOnePass onOnePass) {
        UploadManager uploadManager = new UploadManager(uploadConfiguration());
        // The key is built from the path being sent, with the extra "ToGroup" argument when
        // UserManager has no user token.
        uploadManager.put(postfilePath,
                UserManager.getUserToken() == null ? StringUtil.buildUploadKey("ToGroup", postfilePath) : StringUtil.buildUploadKey(postfilePath),
                token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置。
                        LogUtils.e("key:" + key + "，info：" + info);
                        LogUtils.e("statusCode:" + info.statusCode);
                        // Only a 200 reply writes back a key and advances; any other status
                        // reports CompressFail and skips pass(), which ends the batch.
                        if (info.statusCode == 200) {
                            if (!res.isNull("key")) {
                                String resultKey = res.optString("key");
                                updatePictures(filePath, resultKey);
                                executeFinally();
                            } else {
                                // An entry that ends here keeps its local path, so validate stays
                                // false and onSuccess cannot fire for the rest of this batch.
                                onError();
                            }
                            // pass() comes after the key check, so the next entry starts even
                            // when this one ends in onError.
                            onOnePass.pass();
                            new File(postfilePath);
                        } else {
                            if (onUpdataRate != null) {
                                onUpdataRate.CompressFail("上传失败");
                            }
                        }
                    }
                }, null);
    }


    /**
     * Continuation handed down each upload path; calling pass() advances the shared cursor and
     * starts the next pending entry.
     */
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


        /**
         * Gets a user-facing message when transcoding, the network check or an upload status
         * fails; after it no further entry is sent.
         */
        void CompressFail(String msg);
    }

    public interface ImageUploadListener {
        /**
         * originPictures is the copy made at construction; netPictures is the caller's array, now
         * holding storage keys in place of local paths.
         */
        void onSuccess(String[] originPictures, String[] netPictures);

        /**
         * Called when a 200 reply has no key; it can fire more than once per batch, because
         * uploads carry on after it.
         */
        void onError();
    }

    /**
     * compress runs on a background thread and uploadByType on the main thread. Because it uses
     * AsyncTask, this must be called from the main thread.
     */
    public void uploadWithCopress(final String filePath, final OnOnePass onOnePass) {
        // Each entry gets its own task; the result s is the path to send, while filePath stays the
        // entry used for write-back.
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return compress(filePath);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                uploadByType(filePath, s, onOnePass);
            }
        }.execute();
    }

    /**
     * Returns path unchanged on every branch, including empty input, so in this class the file
     * sent is always the entry itself.
     */
    private String compress(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (StringUtil.videoOrImg(path) == StringUtil.VOIDEO) {
            return path;
        } else {
            return path;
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
        // Takes everything from the last "." onward and lowercases it: "/a/B.PNG" gives ".png", so
        // the target becomes "<temp dir>/<millis>.png".
        String fileType = srcImgPath.substring(srcImgPath.lastIndexOf("."), srcImgPath.length());
        fileType = fileType.toLowerCase();
        String targetFile = path + (TextUtils.isEmpty(fileType) ? ".jpg" : fileType);
        boolean flag = FileQNUtil.saveJpgFile(srcImgPath, targetFile);
        LogUtils.e("path  " + srcImgPath);
        LogUtils.e("path  " + targetFile);
        // If saving the copy fails, the source path is returned, so the upload still goes ahead
        // with the original file.
        if (flag) {
            return targetFile;
        } else {
            return srcImgPath;
        }
    }

    /**
     * Replaces every entry equal to originPath, so duplicates all take the same key: {"/a.jpg",
     * "/a.jpg"} becomes {"k", "k"}, and uploadAll then skips the second. The loop variable hides
     * the field cursor i.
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
     * Forwards to listener only when one is set; it runs when a 200 reply carries no key.
     */
    private void onError() {
        if (listener != null) {
            listener.onError();
        }
    }

}
