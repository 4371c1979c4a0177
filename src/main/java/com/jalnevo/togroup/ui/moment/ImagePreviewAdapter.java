/*
 * A ViewPager adapter that shows a list of image URLs as zoomable PhotoViews, each loaded with
 * Picasso. Tapping an image triggers the host Activity's back action. When the pager marks a page
 * as current, that page gets a tag and a shared-element transition name. Both values come from the
 * originally tapped position and the page position. getPhotoView hands the current page back to
 * callers.
 */
package com.jalnevo.togroup.ui.moment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {
    /**
     * 图片集合
     **/
    private List<String> imageList;
    /**
     * 点击图片的位置
     **/
    private int itemPosition;
    private Context context;
    private PhotoView photoView;

    public ImagePreviewAdapter(Context context, List<String> imageList, int itemPosition) {
        this.context = context;
        this.imageList = imageList;
        this.itemPosition = itemPosition;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows no pages.
        return null == imageList ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so a plain identity check
        // is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final PhotoView image = new PhotoView(context);
        image.enable();
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The position indexes straight into the list.
        Picasso.with(context).load(imageList.get(position)).into(image);
        image.setOnClickListener(new View.OnClickListener() { // 点击关闭
            @Override
            public void onClick(View v) {
                try {
                    // The image is disabled before going back so that repeated taps during the
                    // close do nothing more.
                    image.setEnabled(false);  // 设置图片不可点击
                    ((Activity) context).onBackPressed();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        container.addView(image);
        return image;
    }

    @SuppressLint("NewApi")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
       // Tracks the current page, which is the value getPhotoView later returns.
       photoView = (PhotoView) object;
        // The tag and the transition name are the same string built from the tapped position and
        // the page position.
        photoView.setTag(Utils.getNameByPosition(itemPosition, position));
        photoView.setTransitionName(Utils.getNameByPosition(itemPosition, position));
    }

    //销毁
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    public PhotoView getPhotoView() {
        return photoView;
    }
}
