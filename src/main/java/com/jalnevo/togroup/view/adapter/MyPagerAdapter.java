/*
 * Supplies advertisement pages for a ViewPager; each page is an image that opens its link in
 * WebPageActivity when tapped. With two or more ads, the page count is Integer.MAX_VALUE and every
 * position is mapped back onto the list by modulo, so paging never reaches an end.
 */
package com.jalnevo.togroup.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.AdvertiseBean;
import com.jalnevo.togroup.ui.home.WebPageActivity;
import com.jalnevo.togroup.util.ImageBitmapUtil;
import com.jalnevo.togroup.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    protected List<AdvertiseBean> list = new ArrayList<>();
    protected Activity activity;

    public MyPagerAdapter(Activity activity, List<AdvertiseBean> list) {
        this.activity = activity;
        // Copies the given entries into this adapter's own list, so later changes to the caller's
        // list do not reach the pager.
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
        // endless paging only when there is more than one page
        return list.size() <= 1 ? list.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.adapter_ad, null);
        ImageView imgVideo = (ImageView) view.findViewById(R.id.image);
        ImageView videoImageView = (ImageView) view.findViewById(R.id.imgVideoView);
        imgVideo.setVisibility(View.VISIBLE);

        // Maps the virtual position onto the list: with 3 ads, position 7 gives index 7 % 3 = 1.
        // An empty list gives a count of 0, so no page is created for it.
        String pictureUrl = list.get(position % list.size()).picture;
        final String url = list.get(position % list.size()).url;

        // 加载图片
        ImageBitmapUtil.loadingHttpVideoImage(pictureUrl.toString(), imgVideo);

        videoImageView.setVisibility(StringUtil.isVideoImage(pictureUrl.toString()) ? View.VISIBLE : View.GONE);
        imgVideo.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ads without a link are still shown but ignore taps.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                WebPageActivity.intentMe(activity,"",url);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
