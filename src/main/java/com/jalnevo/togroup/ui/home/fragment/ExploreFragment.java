/*
 * Keeps an explore-list request in step with the user's city, the chosen category and the chosen
 * filters, then asks for the list to be refreshed. init attaches an ExplorePresenter with this
 * fragment as its view. initData fills reqExplore with defaults (category 1, page 0, 20 per page)
 * and asks for home activity data. reqExplore is the shared state: the category clicks,
 * updateCityBean and setDesgin each edit it. Everything except the city update then calls
 * exploreController.onRefreshList. initData must run before onStart or any click, because those
 * read reqExplore.
 */
package com.jalnevo.togroup.ui.home.fragment;

import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.AdvertiseBean;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.CityBean;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.home.ExplorePresenter;
import com.jalnevo.togroup.biz.home.reqb.ReqExplore;
import com.jalnevo.togroup.biz.home.resb.ResExplore;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.explore.ExploreDetailsActivity;
import com.jalnevo.togroup.ui.home.fragment.controller.ExploreController;
import com.jalnevo.togroup.ui.home.fragment.view.ExploreCategoryView;
import com.jalnevo.togroup.util.RestrictUserUtil;
import com.jalnevo.togroup.view.HomeEventTopView;
import com.jalnevo.togroup.view.ViewPagerPictureView;
import com.jalnevo.togroup.view.city.CityActivity;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;

import java.util.List;
import java.util.Map;

public class ExploreFragment extends BaseFragment implements IUserExploreView {

    private ExplorePresenter mExplorePresenter;
    public HomeEventTopView homeEventTopView;
    public ExploreController exploreController;
    private ExploreCategoryView exploreCategoryView;
    private SwipeRecyclerView swipeRecyclerView;
    private ViewPagerPictureView vppvExplore;
    private ReqExplore reqExplore;

    @Override
    protected void init() {
        super.init();
        // The presenter is kept both in the inherited presenter field and in this typed field.
        // attachView hands it this fragment as its view.
        presenter = mExplorePresenter = new ExplorePresenter();
        mExplorePresenter.attachView(this);
    }

    @Override
    public void initViews(View inflate) {
        homeEventTopView = inflate.findViewById(R.id.homeEventTopView);
        exploreCategoryView = inflate.findViewById(R.id.exploreCategoryView);
    }

    @Override
    protected void initData() {
        super.initData();
        reqExplore = new ReqExplore();
        // Seeds the city from the stored user city, and updateCityBean overwrites it on every
        // onStart.
        reqExplore.cityId = UserManager.getCity().code;
        reqExplore.firstType = 1;
        reqExplore.curPage = 0;
        reqExplore.pageSize = 20;
        // This call takes its own numeric arguments, and reqExplore is not passed to it.
        mExplorePresenter.homeActivityData(0,0,10);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // initListener has to run first so that the listener field is non-null when it is attached
        // below.
        initListener();
        exploreCategoryView.iv_exploreCategoryEat.setOnClickListener(onNoDoubleClickListener);
        exploreCategoryView.iv_exploreCategoryExercise.setOnClickListener(onNoDoubleClickListener);
        homeEventTopView.ll_City.setOnClickListener(onNoDoubleClickListener);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the city picker updates both the label and
        // reqExplore.cityId.
        inceptionData();
        updateCityBean();
    }


    protected void inceptionData() {
    }


    @Override
    public void onSuccess(String type, BaseBean baseBean) {
        super.onSuccess(type, baseBean);
    }

    @Override
    public void onHomeActivityData(ResExplore resExplore) {
    }

    @Override
    public void onAdvertise(String msg, List<AdvertiseBean> advertiseBeanList, List<String> mImageUrls) {
    }


    private OnNoDoubleClickListener onNoDoubleClickListener;
    private OnTClickListener<ExploreEventBean> onTClickListener;

    private void initListener() {
        onNoDoubleClickListener = new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_exploreCategoryEat:
                        // A tap on the category that is already selected returns early and skips a
                        // duplicate refresh. For example, with firstType 1 a tap on the eat icon
                        // does nothing, while a tap on exercise sets it to 2 and refreshes.
                        if (reqExplore.firstType == 1) {
                            return;
                        }
                        reqExplore.firstType = 1;
                        exploreController.onRefreshList();
                        break;
                    case R.id.iv_exploreCategoryExercise:
                        if (reqExplore.firstType == 2) {
                            return;
                        }
                        reqExplore.firstType = 2;
                        exploreController.onRefreshList();
                        break;
                    case R.id.ll_City:
                        // Opens the city picker. The choice is applied by updateCityBean when this
                        // fragment starts again after the picker closes.
                        CityActivity.intentMe(getActivity());
                        break;
                }
            }
        };
        onTClickListener = new OnTClickListener<ExploreEventBean>() {
            @Override
            public void onItemClick(View v, int pos, ExploreEventBean item) {
                // Visitor accounts are stopped here before the details screen opens for the tapped
                // item's actId.
                if (RestrictUserUtil.isVisitorCheck(getActivity(), getTag())) return;
                ExploreDetailsActivity.intentMe(getActivity(), item.actId);
            }

            @Override
            public void onItemLongClick(View v, int pos, ExploreEventBean item) {

            }
        };
    }

    /**
     * Reads the stored city on each call and updates the label and reqExplore.cityId together, but
     * triggers no refresh.
     */
    public void updateCityBean() {
        CityBean city = UserManager.getCity();
        homeEventTopView.setCity(city.name);
        reqExplore.cityId = city.code;

    }

    /**
     * Turns filter switches into request fields, then refreshes. Every key read here must be in
     * the map, because a missing key gives null and unboxing it throws NullPointerException. For
     * sorting, Distance wins over RecentlyRelease, and having neither also means location sorting.
     * whoPay and gender each take the first option that is true, or 0 if none is.
     */
    public void setDesgin(Map<String, Boolean> mapData, long beginTime, long endTime) {
        if (mapData.get("Distance")) {
            reqExplore.isLocation = true;
        } else if (mapData.get("RecentlyRelease")) {
            reqExplore.isLocation = false;
        } else {
            reqExplore.isLocation = true;
        }
        if (mapData.get("MakeMoney")) {
            reqExplore.whoPay = 1;
        } else if (mapData.get("Payment")) {
            reqExplore.whoPay = 2;
        } else {
            reqExplore.whoPay = 0;
        }
        if (mapData.get("Man")) {
            reqExplore.gender = 1;
        } else if (mapData.get("WoMan")) {
            reqExplore.gender = 2;
        } else {
            reqExplore.gender = 0;
        }
        // age starts as false and becomes true if any of the three bands is on. Bands that are off
        // are sent as empty strings. For example, FollowedTwenty and OverForty on gives age true
        // with "0,20", "" and "40,100".
        reqExplore.age = false;
        if (mapData.get("FollowedTwenty")) {
            reqExplore.age = true;
            reqExplore.followedTwenty = "0,20";
        } else {
            reqExplore.followedTwenty = "";
        }
        if (mapData.get("TwentyToForty")) {
            reqExplore.age = true;
            reqExplore.twentyToForty = "20,40";
        } else {
            reqExplore.twentyToForty = "";
        }
        if (mapData.get("OverForty")) {
            reqExplore.age = true;
            reqExplore.overForty = "40,100";
        } else {
            reqExplore.overForty = "";
        }
        // A time bound is used only when its switch is on. Otherwise it is sent as 0 and the
        // passed time is ignored.
        if (mapData.get("Begin")) {
            reqExplore.beginTime = beginTime;
        } else {
            reqExplore.beginTime = 0;
        }
        if (mapData.get("End")) {
            reqExplore.endTime = endTime;
        } else {
            reqExplore.endTime = 0;
        }
        exploreController.onRefreshList();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_explore;
    }


}
