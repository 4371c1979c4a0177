package com.jalnevo.togroup.view.groupimageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * NineGridImageView 的图片加载方式：onDisplayImage 把一项数据显示到格子里的 ImageView 上。
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /**
     * 每个格子的 ImageView，默认居中裁剪
     */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
