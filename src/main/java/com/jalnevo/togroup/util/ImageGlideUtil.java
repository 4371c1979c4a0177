package com.jalnevo.togroup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载图片到 ImageView。地址可以是网络地址或本地路径，也可以直接传资源 id。
 */
public class ImageGlideUtil {

    public static void loadingImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadingImage(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * 加载中和加载失败时显示 placeholder
     */
    public static void loadingImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 裁成圆形，用于头像
     */
    public static void loadingCircleImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public static void loadingCircleImage(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
