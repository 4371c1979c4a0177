/*
 * Shows a draft's pictures as an auto-advancing carousel with one dot per picture, plus its
 * content and type text. setData refills the shared picture list. With no usable picture it hides
 * the pager and dots. Otherwise it installs MyPagerAdapter and, for more than one picture, builds
 * the dots, starts the 4000 ms handler loop and listens for page changes. The attach listener
 * restarts the loop when the row returns to the window and stops it on detach. Tapping a page
 * opens an image preview or a video player depending on the URL.
 */
package com.jalnevo.togroup.ui.publish.view;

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
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.moment.ImagePreviewActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ImageBitmapUtil;
import com.jalnevo.togroup.util.JumpUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.dialog.ImgBigDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishPreviewPictureView extends BaseAdapterView {
    /**
     * The adapter reads this list on every call, so clearing and refilling it in setData changes
     * what every page shows.
     */
    private List<String> picture = new ArrayList<>();
    private TextView tv_intro;
    private TextView tv_intro_type;
    private LinearLayout dot_layout;
    private ViewPager viewPager;
    /**
     * Each message moves the pager one page forward and posts the next message 4000 ms later, so
     * once started the advance keeps repeating on its own until the row leaves the window.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // For several pictures getCount is Integer.MAX_VALUE, so adding 1 keeps moving forward
            // while the adapter wraps the position back to a picture by modulo.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            handler.sendEmptyMessageDelayed(0, 4000);
        }
    };

    private ImageView backImageView;
    private Activity activity;
    private ReqCreateAct reqCreateAc;

    public PublishPreviewPictureView(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        viewPager = (ViewPager) itemView.findViewById(R.id.viewpage);//加载网络图片的集合
        tv_intro = (TextView) itemView.findViewById(R.id.tv_intro);
        tv_intro_type = (TextView) itemView.findViewById(R.id.tv_intro_type);
        dot_layout = (LinearLayout) itemView.findViewById(R.id.dot_layout);//加入轮播圆点线性布局
        backImageView = (ImageView) itemView.findViewById(R.id.backImageView);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The loop restarts only for a visible pager with more than one picture. Removing
                // first leaves a single pending message, so re-attaching never doubles the advance
                // speed.
                if (picture.size() > 1 && viewPager.getVisibility() == View.VISIBLE) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 4000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stopping on detach keeps the handler from moving a pager that is off screen or
                // being recycled.
                handler.removeMessages(0);
            }
        });
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        reqCreateAc = (ReqCreateAct) data.getData();//加入数据
        // Clearing instead of reassigning keeps the same list object that an already installed
        // adapter reads.
        picture.clear();
        picture.addAll(ConvertUtil.stringToList(reqCreateAc.pictures));
        tv_intro.setText(reqCreateAc.content);
        tv_intro_type.setText(reqCreateAc.secondType);
        // An empty list, or a list whose first entry is an empty string, hides both pager and
        // dots, and no adapter or timer is set up.
        if (picture == null || picture.size() == 0||picture.get(0).length()==0) {
            dot_layout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

        } else {
            initAdapter();
            // A single picture gets an adapter with one page but no dots, timer or page listener,
            // so it does not scroll.
            if (picture.size() == 1) {
            } else {
                initDots();
                // Removing pending messages first makes a rebind restart the 4000 ms countdown
                // rather than run a second loop.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 4000);
                initListener();
                // Sets the dots for the current page at once, since no page-selected event fires
                // for the initial page.
                updateIntroAndDot();
            }
        }

    }


    /**
     * Builds one 20x20 pixel dot per picture, each after the first with a 20 pixel left margin.
     * The enabled state set in updateIntroAndDot drives which look the select_dot background
     * shows.
     */
    private void initDots() {
        // Clearing first keeps a rebound row from keeping dots from earlier binds.
        dot_layout.removeAllViews();
        for (int i = 0; i < picture.size(); i++) {
            // 初始化点
            View v = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            if (i != 0) {
                params.leftMargin = 20;
            }
            v.setLayoutParams(params);
            v.setBackgroundResource(R.drawable.select_dot);// 设置背景为自定义的selector
            dot_layout.addView(v);

        }
    }

    /**
     * 初始化viewpager的adapter
     */
    private void initAdapter() {
        viewPager.setAdapter(new MyPagerAdapter());
    }

    /**
     * viewpager在切换的时候.让它对应的小圆点也发生实时变化
     */
    private void updateIntroAndDot() {
        // 获取当前viewPager条目位置
        int currentItem = viewPager.getCurrentItem() % picture.size();
        // 判断选中的条目的变色点改成选定的颜色状态
        for (int i = 0; i < dot_layout.getChildCount(); i++) {
            // The page position maps back to a picture index by modulo. For example, with 3
            // pictures page 7 gives index 1, so only the second dot is enabled.
            dot_layout.getChildAt(i).setEnabled(i == currentItem);
        }
    }

    private void initListener() {
        // viewPager的切换事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // 当viewpager的某一个条目被选中的时候就会回调这个方法
                // 实时设置对应的点被选中
                updateIntroAndDot();

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    /**
     * Replaces the list that setData refills and that the adapter reads on every call. Dots
     * already built in initDots are not rebuilt.
     */
    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public void setPicture(String pictures) {
        // Parses a picture string with ConvertUtil.stringToList and makes the result the current
        // list, with the same effect on adapter and dots as the list overload.
        this.picture = ConvertUtil.stringToList(pictures);
    }

    /**
     * Inner class, so its pages read the holder's current picture list and activity directly.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With one picture the pager has a single page that does not scroll. Otherwise every
            // position is wrapped by modulo, so paging can continue forward without end.
            return picture.size() == 1 ? picture.size() : Integer.MAX_VALUE;// 使得viewpager的条目位置无限大,加载的是
            // 联网请求来的图片.这里使用了最大值的技巧
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // 当需要展示的view和返回的object是同一个对象的时候需要返回true
            // 表示需要展示的条目刚好是要加载的view的对象.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View view = View.inflate(activity, R.layout.adapter_ad, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.image);
            final ImageView videoView = (ImageView) view.findViewById(R.id.imgVideoView);
            imageView.setVisibility(View.VISIBLE);
            // The virtual page is mapped to a picture by modulo. For example, with 4 pictures page
            // 9 shows picture index 1.
            final String url = picture.get(position % picture.size());
            ImageBitmapUtil.loadingHttpVideoImage(url.toString(), imageView);
            // The video marker is shown over the thumbnail only when StringUtil classifies the URL
            // as a video image.
            videoView.setVisibility(StringUtil.isVideoImage(url.toString()) ? View.VISIBLE : View.GONE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String s = url;
                    LogUtils.e(url);

                    // 没有"?"时substring抛异常，保留原地址
                    try {
                        s = s.substring(0, s.indexOf("?"));
                    } catch (Exception e) {
                    }

                    LogUtils.e(s);
                    // Strings containing "http" are classified by videoOrImgForEnds on the address
                    // without its query; other strings go through videoOrImg.
                    if (s.toString().contains("http")) {
                        if (StringUtil.videoOrImgForEnds(s) == StringUtil.IMAGE) {
                            showImagePreview(picture, position);

                        } else if (StringUtil.videoOrImgForEnds(s) == 3) {
                            // A result of 3 opens the video player with the tapped image view. Any
                            // other result besides IMAGE still falls back to the image preview.
                            JumpUtils.goToVideoPlayer(activity, imageView, s);
                        } else {
                            showImagePreview(picture, position);
                        }
                    } else {
                        if (StringUtil.videoOrImg(s) == StringUtil.IMAGE) {
                            showImagePreview(picture, position);

                        } else if (StringUtil.videoOrImg(s) == StringUtil.VOIDEO) {
                            // For strings without "http", a result that is neither IMAGE nor
                            // VOIDEO does nothing on tap.
                            JumpUtils.goToVideoPlayer(activity, imageView, s);
                        }
                    }

                }
            });

            container.addView(view);// 添加到view中，一定不要忘记

            return view;
        }

        private void showImagePreview(List<String> list, int position) {
            // The virtual page position is reduced to a real picture index before it is passed on.
            position = position % list.size();
            // A tap both shows an ImgBigDialog and starts ImagePreviewActivity with the same list
            // and index.
            ImgBigDialog dialog = new ImgBigDialog(activity, list, position);
            dialog.show();
            Intent intent = new Intent(activity, ImagePreviewActivity.class);
            // The cast requires an ArrayList. The field's initial list is one, but a list passed
            // to setPicture(List) that is not one would throw ClassCastException here.
            ArrayList<String> strings = (ArrayList<String>) list;
            intent.putStringArrayListExtra("imageList", strings);
            // start_item_position carries the adapter's count, either 1 or Integer.MAX_VALUE,
            // while start_item_image_position carries the real picture index.
            intent.putExtra("start_item_position", getCount());
            intent.putExtra("start_item_image_position", position);
            activity.startActivity(intent);
        }


        /**
         * 销毁条目
         *
         * @param container viewPager本身
         * @param position  需要被销毁条目的位置
         * @param object    需要被销毁的那个view
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 将view从容器中移除
            container.removeView((View) object);

        }
    }
}
