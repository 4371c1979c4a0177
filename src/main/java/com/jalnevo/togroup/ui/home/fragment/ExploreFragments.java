/*
 * Drives the home screen: a city label and search entry, an image banner filled by the presenter,
 * and a four-tab pager of child fragments. init attaches a PublishChoosePresenter, which delivers
 * banner data to bannerList, and that method installs a banner that reads listSrc. Both initData
 * and each onStart request the banner and start a one-shot location fix. Each fix sends its
 * coordinates to the presenter for a city lookup and saves them to preferences. onStart also
 * refreshes the city label. Banner auto-scroll follows visibility: resume and a visible hint start
 * it, and pause and a hidden hint stop it.
 */
package com.jalnevo.togroup.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BannerListBean;
import com.jalnevo.togroup.bean.CityBean;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.home.ExplorePresenter;
import com.jalnevo.togroup.biz.home.reqb.ReqExplore;
import com.jalnevo.togroup.biz.publish.PublishChoosePresenter;
import com.jalnevo.togroup.biz.publish.resb.ResPublishChoose;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.explore.ExploreDetailsActivity;
import com.jalnevo.togroup.ui.home.ExploreSearchActivity;
import com.jalnevo.togroup.ui.home.HomeActivity;
import com.jalnevo.togroup.ui.home.fragment.childfragment.ExploreFourFragment;
import com.jalnevo.togroup.ui.home.fragment.childfragment.ExploreOneFragment;
import com.jalnevo.togroup.ui.home.fragment.childfragment.ExploreThreeFragment;
import com.jalnevo.togroup.ui.home.fragment.childfragment.ExploreTwoFragment;
import com.jalnevo.togroup.ui.me.adapter.MyViewPagerAdapter;
import com.jalnevo.togroup.ui.publish.IPublishChooseTypeView;
import com.jalnevo.togroup.util.ButtonClickUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.LocationAMAPUtils;
import com.jalnevo.togroup.util.RestrictUserUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.view.HomeEventTopView;
import com.jalnevo.togroup.view.city.HomeCityActivity;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.zy.sio.LLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.erwa.sourceset.view.banner.BannerView;
import me.erwa.sourceset.view.banner.IBannerView;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页界面
 */


public class ExploreFragments extends BaseFragment implements IPublishChooseTypeView {
    /**
     * Both codes must match in onActivityResult before a city name is read from the result intent.
     */
    private final int RESULT_CODE = 100;
    private final int REQUEST_CODE = 101;
    public HomeEventTopView homeEventTopView;

    private OnNoDoubleClickListener onNoDoubleClickListener;
    private OnTClickListener<ExploreEventBean> onTClickListener;
    private RelativeLayout searchRootView;
    private Map<String, Integer> map;

    private PublishChoosePresenter publishChoosePresenter;
    private BannerView id_banner_view;

    private AlertDialog dialogShare;

    private List listSrc;
    private String url;

    private LocationAMAPUtils locationUtils;
    private SlidingTabLayout tabLayout_2;
    private ViewPager mViewpager;
    private ReqExplore reqExplore;
    private ExplorePresenter mExplorePresenter;


    @Override
    protected void init() {
        super.init();
        presenter = publishChoosePresenter = new PublishChoosePresenter();
        publishChoosePresenter.attachView(this);
    }

    @Override
    public void initViews(View inflate) {
        homeEventTopView = inflate.findViewById(R.id.homeEventTopView);
        searchRootView = inflate.findViewById(R.id.ll_searchRootViews);
        id_banner_view = inflate.findViewById(R.id.id_banner_view);
        tabLayout_2 = (SlidingTabLayout) inflate.findViewById(R.id.tablayout);
        mViewpager = (ViewPager) inflate.findViewById(R.id.vp_main);
        // A limit of 5 is above the four pages, so every child fragment stays alive once created
        // and switching tabs does not rebuild it.
        mViewpager.setOffscreenPageLimit(5);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors onResume and onPause for pager hosts, where visibility can change without those
        // lifecycle calls.
        if (isVisibleToUser) {
            // 相当于Fragment的onResume，
            id_banner_view.startAutoScroll();
        } else {
            id_banner_view.stopAutoScroll();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        id_banner_view.startAutoScroll();

    }

    @Override
    public void onPause() {
        super.onPause();
        id_banner_view.stopAutoScroll();
    }

    @Override
    protected void initData() {
        super.initData();
        // The banner is also requested in onStart, so the first display sends the request twice.
        publishChoosePresenter.bannerImage();
        // Titles and fragments share index order, so keep both lists aligned when adding a tab.
        ArrayList<String> titles = new ArrayList<>();//标题
        titles.add("全部");
        titles.add("吃喝");
        titles.add("运动");
        titles.add("旅行");

        //Fragment集合
        ArrayList<Fragment> fragments = new ArrayList<>();
        ExploreOneFragment exploreOneFragment = new ExploreOneFragment();
        ExploreTwoFragment exploreTwoFragment = new ExploreTwoFragment();
        ExploreThreeFragment exploreThreeFragment = new ExploreThreeFragment();
        ExploreFourFragment exploreFourFragment = new ExploreFourFragment();
// 初始化
        fragments.add(exploreOneFragment);
        fragments.add(exploreTwoFragment);
        fragments.add(exploreThreeFragment);
        fragments.add(exploreFourFragment);

        FragmentManager childFragmentManager = getChildFragmentManager();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(childFragmentManager, titles, fragments);
        mViewpager.setAdapter(adapter);
        // The tab strip reads its titles from the pager's adapter, so setAdapter must come before
        // this call.
        tabLayout_2.setViewPager(mViewpager);

        // Starts a location fix as soon as the pager is set up, and onStart starts another one.
        inceptionData();

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        initListener();
        homeEventTopView.ll_City.setOnClickListener(onNoDoubleClickListener);
        //搜索
        searchRootView.setOnClickListener(onNoDoubleClickListener);
        // The filter button is wired only when the host is HomeActivity. It posts to the default
        // EventBus, so any subscriber to MessageEventBus receives the value 1.
        if (getActivity() instanceof HomeActivity) {
            homeEventTopView.tv_screen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MessageEventBus(1));
                }
            });
        }
    }

    /**
     * Each call creates a new helper and replaces locationUtils. The callback captures its own
     * instance in utils, so it always destroys the helper that produced that fix.
     */
    public void startLocation() {
        final LocationAMAPUtils utils = new LocationAMAPUtils();
        locationUtils = utils;
        utils.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A nonzero error code is logged and the result is dropped, so no coordinates
                // are passed on or stored.
                if (amapLocation.getErrorCode() != 0) {
                    LLog.e("定位失败,请重新定位");
                    utils.onDestroy();
                    return;
                }
                // On success, the coordinates go to the presenter for a city lookup and are saved
                // as strings under lon and lat. The helper is then destroyed, which makes each fix
                // one-shot.
                publishChoosePresenter.requestCityByLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
                SpUtils.putString("lon", amapLocation.getLongitude() + "");
                SpUtils.putString("lat", amapLocation.getLatitude() + "");
                utils.onDestroy();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        publishChoosePresenter.bannerImage();
        inceptionData();
        // Refreshes the label from the stored user city, picking up any change made in the city
        // screen.
        updateCityBean();

    }



    protected void inceptionData() {
        startLocation();
    }


    private void initListener() {
        onNoDoubleClickListener = new OnNoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                ButtonClickUtil.isFastClick();
                int id = v.getId();
                // One listener serves both the city row and the search box, dispatching on the
                // clicked view's id.
                switch (id) {
                    case R.id.ll_City:
                        HomeCityActivity.intentMe(getActivity());
                        break;
                    case R.id.ll_searchRootViews:
                        ExploreSearchActivity.intentMe(getActivity());
                        break;
                }


            }
        };
        onTClickListener = new OnTClickListener<ExploreEventBean>() {
            @Override
            public void onItemClick(View v, int pos, ExploreEventBean item) {
                // Visitors are stopped before the details screen opens for the tapped item's
                // actId.
                if (RestrictUserUtil.isVisitorCheck(getActivity(), getTag())) return;
                ExploreDetailsActivity.intentMe(getActivity(), item.actId);
            }

            @Override
            public void onItemLongClick(View v, int pos, ExploreEventBean item) {

            }
        };

    }


    public void updateCityBean() {
        CityBean city = UserManager.getCity();
        homeEventTopView.setCity(city.name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            // Only a result with both codes updates the label, using the cityName extra. The
            // stored user city is not changed here.
            homeEventTopView.setCity(data.getStringExtra("cityName"));
        }
    }


    /**
     * Throttles clicks across all instances, because lastClickTime is static and shared. A click
     * through any listener of this type blocks every other one for 1000 ms. For example, clicks at
     * 0, 600 and 1200 ms fire only at 0 and 1200.
     */
    public abstract static class OnMultiClickListener implements View.OnClickListener {
        // 两次点击按钮之间的点击间隔不能少于1000毫秒
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        private static long lastClickTime;

        public abstract void onMultiClick(View v);

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onMultiClick(v);
            }
        }
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_exploresssssss;
    }

    @Override
    public void allType(ResPublishChoose publishChoose) {

    }

    @Override
    public void bannerList(BannerListBean bannerListBean) {
        // Collects each entry's src in list order. An empty result returns early and leaves the
        // previous banner and listSrc as they were.
        List<BannerListBean.ListBean> list = bannerListBean.getList();
        List<String> srcs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String src = list.get(i).getSrc();
            srcs.add(src);
        }

        if (ListUtil.isEmpty(srcs)) {
            return;
        }
        // The banner callbacks read this field. Each non-empty response replaces it and installs a
        // new implementation below.
        listSrc = srcs;

        id_banner_view.setBannerViewImpl(new IBannerView() {
            @Override
            public void onPageSelected(int position) {
                Log.d("BannerView", "onPageSelected interval >>>" + position);
            }

            @Nullable
            @Override
            public View getDefaultView(@NotNull Context context) {
                View view = new View(context);
                view.setBackgroundColor(Color.BLUE);
                return view;
            }

            @Override
            public int getCount() {
                return listSrc.size();
            }

            @Override
            public boolean isDefaultAutoScroll() {
                return false;
            }

            @NotNull
            @Override
            public View getItemView(@NotNull Context context) {
                // Items are plain ImageViews, and onBindView checks the type before loading into
                // one.
                return new ImageView(context);
            }

            @Override
            public void onBindView(@NotNull View view, final int position) {
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // FIT_XY stretches each image to fill its item, and Glide loads the URL at the
                    // bound position into it.
                    Glide.with(view.getContext()).load(listSrc.get(position)).into(imageView);
                    // Tapping a banner item only logs its position.
                    view.setOnClickListener(view1 -> Log.d("BannerView", "itemView onClick >>> " + position));
                }
            }
        });
    }


}
