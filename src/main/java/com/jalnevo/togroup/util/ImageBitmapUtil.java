/*
 * Shows a media path in an ImageView, choosing how by the kind StringUtil reports for it. Paths
 * containing "http" are classified with videoOrImgForInside and loaded through ImageGlideUtil
 * unless they are video. Other paths are classified with videoOrImg: images load through
 * ImageGlideUtil and videos get a frame from VideoUtil.
 */
package com.jalnevo.togroup.util;

import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;

public class ImageBitmapUtil {

    public static void loadingHttpVideoImage(String video, ImageView img) {
        LogUtils.e(video);
        // Remote videos and kinds with no matching case leave the ImageView unchanged.
        if (video.toString().contains("http")) {
            switch (StringUtil.videoOrImgForInside(video)) {
                //origin
                case 0:
                //image, png,jpg,jpeg,gif
                case StringUtil.IMAGE:
                    ImageGlideUtil.loadingImage(video, img);
                    break;
                //video,wmv,avi,mp4,mpeg,webm,rmvb,3gp
                case StringUtil.VOIDEO:
                    break;
                //audio,mp3,amr
                case 3:
                    ImageGlideUtil.loadingImage(video, img);
                    break;
            }
        } else {
            switch (StringUtil.videoOrImg(video)) {
                case 0:
                    // Unrecognised local kinds still attempt a load before logging.
                    ImageGlideUtil.loadingImage(video, img);
                    LogUtils.e("暂不支持该格式");
                    break;
                //image, png,jpg,jpeg,gif
                case StringUtil.IMAGE:
                    ImageGlideUtil.loadingImage(video, img);
                    break;
                //video,wmv,avi,mp4,mpeg,webm,rmvb,3gp
                case StringUtil.VOIDEO:
                    //获取本地一帧的视频
                    img.setImageBitmap(VideoUtil.getVideoThumbnail(video));
                    break;
                //audio
                case 3:
                    break;
                case StringUtil.VOICE:
                    break;
                case 5:
                    break;
            }
        }
    }
}
