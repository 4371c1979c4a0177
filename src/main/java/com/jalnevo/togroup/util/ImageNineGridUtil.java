/*
 * Fills a NineGridImageView from one string of image addresses. setList turns the string into a
 * list, and loadingImageView installs an adapter that loads each entry through ImageGlideUtil with
 * a default placeholder, then hands the list to the view. The list is kept in mPostList and
 * replaced on each call.
 */
package com.jalnevo.togroup.util;

import android.content.Context;
import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.view.groupimageview.NineGridImageView;
import com.jalnevo.togroup.view.groupimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageNineGridUtil {

    private List<String> mPostList;

    public ImageNineGridUtil() {
    }

    public void loadingImageView(NineGridImageView view, String main) {
    //多张图片
        mPostList = setList(main);
        view.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                ImageGlideUtil.loadingImage(s, imageView, R.mipmap.img_default_morentouxiangfang);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        });
        view.setImagesData(mPostList);
    }


    public List<String> setList(String str) {
        List<String> mList = ConvertUtil.stringToList(str);
        // If no entries parse, it returns as many blank strings as StringUtil.countStr reports for
        // commas, so the grid still gets that many cells.
        if (ListUtil.isEmpty(mList)) {
            int count = StringUtil.countStr(str, ",");
            mList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                mList.add(i, "");
            }
            return mList;
        } else {
            return mList;
        }
    }
}
