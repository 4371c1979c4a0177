/*
 * Shows a list of image and video URLs as a looping ViewPager carousel with one indicator dot per
 * URL, moving forward a page every 4 seconds. The caller fills picture and then calls initAdapter.
 * initAdapter creates the pager adapter once and, unless there is exactly one URL, adds the dots,
 * starts the timer and links page changes to the dot update. The attach-state listener stops the
 * timer when the row leaves the window and restarts it when the row returns. Tapping a page opens
 * either the image preview or the video player.
 */
package com.jalnevo.togroup.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.moment.ImagePreviewActivity;
import com.jalnevo.togroup.util.ImageBitmapUtil;
import com.jalnevo.togroup.util.JumpUtils;
import com.jalnevo.togroup.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonPictureView extends BaseAdapterView {

    protected LinearLayout llPicture;
    protected ViewPager viewPager;
    protected TextView tv_intro;
    protected TextView tv_intro_type;
    protected LinearLayout dot_layout;
    protected LinearLayout llPictureType;
    protected Activity activity;

    protected MyPagerAdapter myPagerAdapter;
    /**
     * Read by the adapter, the dots and the timer; it must remain an ArrayList because
     * showImagePreview casts it to one.
     */
    protected List<String> picture = new ArrayList<>();
    /**
     * Counts the dots already added; initDots continues from it, so a later call adds dots only
     * for URLs appended since.
     */
    protected int picNum = 0;

    private int dotNum = 0;


    public CommonPictureView(Activity activity, View view) {
        super(view);
        this.activity = activity;
        viewPager = (ViewPager) view.findViewById(R.id.viewpage);
        tv_intro = (TextView) view.findViewById(R.id.tv_intro);
        tv_intro_type = (TextView) view.findViewById(R.id.tv_intro_type);
        dot_layout = (LinearLayout) view.findViewById(R.id.dot_layout);
        llPicture = (LinearLayout) view.findViewById(R.id.llPicture);
        llPictureType = (LinearLayout) view.findViewById(R.id.llPictureType);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Restarts only when there is something to cycle; removing pending messages first
                // keeps a single timer message queued.
                if (picture.size() > 1 && viewPager.getVisibility() == View.VISIBLE) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 4000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeMessages(0);
            }
        });
    }

    protected class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One URL gives one page; otherwise the count is Integer.MAX_VALUE so the timer can
            // keep moving forward, and each page maps back to a URL by position modulo the list
            // size. Example: with three URLs, page 7 shows picture.get(1).
            return picture.size() == 1 ? picture.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // instantiateItem returns the inflated page itself as its key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(activity, R.layout.adapter_ad, null);
            final ImageView imageView = view.findViewById(R.id.image);
            ImageView videoImager = view.findViewById(R.id.imgVideoView);
            imageView.setVisibility(View.VISIBLE);
            //对imageView进行赋值
            final String url = picture.get(position % picture.size());
            ImageBitmapUtil.loadingHttpVideoImage(url.toString(), imageView);
            videoImager.setVisibility(StringUtil.isVideoImage(url.toString())?View.VISIBLE:View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e(url);
                    String urlTag = "";
                    try{
                        // Drops the query string, so a.mp4?t=1 becomes a.mp4. With no question
                        // mark, indexOf gives -1 and substring throws, and the catch then keeps
                        // the whole URL.
                        urlTag = url.substring(0,url.indexOf("?"));
                    }catch(Exception e){
                        urlTag = url;
                    }
                    LogUtils.e(urlTag);
                    // URLs containing http are classified by videoOrImgForEnds and all others by
                    // videoOrImg. The video result opens the player, and every other result,
                    // including unrecognized ones, falls back to the preview.
                    if (urlTag.toString().contains("http")) {
                        if (StringUtil.videoOrImgForEnds(urlTag) == StringUtil.IMAGE) {//图片
                            showImagePreview(picture, position);
                        } else if(StringUtil.videoOrImgForEnds(urlTag) == 3){//视频
                            JumpUtils.goToVideoPlayer(activity, imageView,urlTag);
                        }else{
                            showImagePreview(picture, position);
                        }
                    } else {
                        if (StringUtil.videoOrImg(urlTag) == StringUtil.IMAGE) {//图片
                            showImagePreview(picture, position);
                        } else if(StringUtil.videoOrImg(urlTag) == StringUtil.VOIDEO){//视频
                            JumpUtils.goToVideoPlayer(activity, imageView,urlTag);
                        }else{
                            showImagePreview(picture, position);
                        }
                    }
                }
            });
            container.addView(view);
            return view;
        }

        private void showImagePreview(List<String> pictureList, int position) {
            // The pager position can be far beyond the list size, so it is reduced to a real index
            // first; both extras get that same index.
            position = position % pictureList.size();
            Intent intent = new Intent(activity, ImagePreviewActivity.class);
            intent.putStringArrayListExtra("imageList", (ArrayList<String>) pictureList);
            intent.putExtra("start_item_position",
                    position);
            intent.putExtra("start_item_image_position",
                    position);
            activity.startActivity(intent);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    protected void initDots() {
        for (; picNum < picture.size(); picNum++) {
            View v = new View(activity);
            // Each dot is 20 by 20 pixels, and all but the first get a 20-pixel left margin.
            // Example: three URLs give dots with margins 0, 20 and 20.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            if (picNum != 0) {
                params.leftMargin = 20;
            }
            v.setLayoutParams(params);
            v.setBackgroundResource(R.drawable.select_dot);
            dot_layout.addView(v);
            dotNum++;
        }

    }

    protected void initAdapter() {
        if (myPagerAdapter == null) {
            myPagerAdapter = new MyPagerAdapter();
            // A single URL needs no dots, timer or page listener, because the pager then has only
            // one page.
            if (picture.size() != 1) {
                initDots();
                // 设置定时器
                handler.sendEmptyMessageDelayed(0, 4000);
                // 对viewpager进行监听
                initListener();
                updateIntroAndDot();// 更新指示点
            }
        }
        // Runs on every call, even when the adapter already existed.
        viewPager.setAdapter(myPagerAdapter);
    }

    protected void updateIntroAndDot() {
        // Maps the unbounded pager index back to a URL index and enables only that dot. Example:
        // item 5 with three URLs enables dot 2.
        int currentPage = viewPager.getCurrentItem() % picture.size();
        // 更新视图
        for (int i = 0; i < dot_layout.getChildCount(); i++) {
            dot_layout.getChildAt(i).setEnabled(i == currentPage);
        }
    }

    // 监听viewPager
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateIntroAndDot();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /*
  用handler发消息 来实现无限轮播
  */
    public Handler handler = new Handler() {
        // Each message moves one page forward and queues the next, so exactly one message is
        // pending and the carousel keeps advancing every 4 seconds until the row leaves the window.
        @Override
        public void handleMessage(Message msg) {

            // 当前页面+1
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            // 站一段时间继续发消息
            handler.sendEmptyMessageDelayed(0, 4000);// 相当于无限循环
        }
    };

}
