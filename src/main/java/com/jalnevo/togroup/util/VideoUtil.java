package com.jalnevo.togroup.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import com.jalnevo.togroup.chatmodule.Utils;

import java.io.File;

/**
 * 视频工具
 */
public class VideoUtil {

    /**
     * 本地视频的第一帧
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        return Utils.getVideoThumbnail(videoPath);
    }

    /**
     * 返回已加载该视频的 MediaPlayer，可从中读取 getVideoWidth / getVideoHeight；
     * 文件无法打开时返回 null
     */
    public static MediaPlayer createMediaPlayer(Context context, String videoPath) {
        return MediaPlayer.create(context, Uri.fromFile(new File(videoPath)));
    }
}
