/*
 * Stand-in for the sourceset BannerView library (me.erwa.sourceset.view.banner, not served by
 * Maven): a FrameLayout holding a ViewPager whose pages come from the IBannerView. Each page
 * change calls onPageSelected. With auto scroll on, the banner moves to the next page (wrapping to
 * the first) every 3 seconds until stopAutoScroll().
 */
package me.erwa.sourceset.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BannerView extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private final ViewPager pager;
    private IBannerView bannerViewImpl;
    private View defaultView;
    private boolean autoScroll;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (autoScroll && adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            if (autoScroll) {
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (bannerViewImpl != null) {
                    bannerViewImpl.onPageSelected(position);
                }
            }
        });
    }

    public void setBannerViewImpl(IBannerView impl) {
        bannerViewImpl = impl;
        if (defaultView != null) {
            removeView(defaultView);
            defaultView = null;
        }
        if (impl.getCount() == 0) {
            defaultView = impl.getDefaultView(getContext());
            if (defaultView != null) {
                addView(defaultView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        pager.setAdapter(new BannerAdapter(impl));
        if (impl.isDefaultAutoScroll()) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    public void startAutoScroll() {
        removeCallbacks(nextPage);
        autoScroll = true;
        postDelayed(nextPage, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(nextPage);
    }

    private static class BannerAdapter extends PagerAdapter {
        private final IBannerView impl;

        BannerAdapter(IBannerView impl) {
            this.impl = impl;
        }

        @Override
        public int getCount() {
            return impl.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = impl.getItemView(container.getContext());
            impl.onBindView(view, position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
