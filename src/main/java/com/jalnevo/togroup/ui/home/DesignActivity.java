/*
 * Shows a paged list of activities filtered by choices that the caller passes in as a map of named
 * boolean flags. intentMe copies the map into a SerMap and puts it in the intent extras under
 * "KEY", and init reads it back. initData turns the flags into fields on a ReqExploreDesign. When
 * the "Distance" flag is set it reads the current location first. Either way inceptionData then
 * builds a DesignController, which fetches each page from the activity list URL with that request
 * and opens the details screen when an item is tapped.
 */
package com.jalnevo.togroup.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.bean.SerMap;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.home.reqb.ReqExploreDesign;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.explore.ExploreDetailsActivity;
import com.jalnevo.togroup.ui.home.controller.DesignController;
import com.jalnevo.togroup.util.LocationUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.Map;

/**
 * 类描述: 有创意的活动
 */
public class DesignActivity extends BaseActivity {


    private ToolbarView toolbarView;
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Filter flags keyed by the names that initData checks. Each read there unboxes the value, so
     * every key that initData reads needs an entry in this map.
     */
    private Map<String, Boolean> map;
    private DesignController designController;
    private ReqExploreDesign reqExploreDesign;

    public static void intentMe(Activity activity, Map<String, Boolean> map) {
        Intent intent = new Intent(activity, DesignActivity.class);
        Bundle bundle = new Bundle();
        SerMap serMap = new SerMap();
        // Copies the entries into the SerMap so the whole filter set travels as one Serializable
        // extra.
        serMap.screen.putAll(map);
        bundle.putSerializable("KEY", serMap);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        SerMap serializableMap = (SerMap) bundle.getSerializable("KEY");
        // From here on the activity works with the map held by the deserialized SerMap, not with
        // the instance the caller passed to intentMe.
        map = serializableMap.screen;
    }

    @Override
    public void initViews() {
        super.initViews();
        // findview绑定布局
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        swipeRecyclerView = ((SwipeRecyclerView) findViewById(R.id.swipeRecyclerView));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle(StringUtil.getStrings(R.string.title_home_design));
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        // In each group the first flag that is set wins. For whoPay the order is MakeMoney "1",
        // then Payment "2", then AA "3", else empty, so {MakeMoney=false, Payment=true, AA=true}
        // sends "2". Gender checks Man "1" before WoMan "2" in the same way.
        reqExploreDesign = new ReqExploreDesign();

        //谁买单
        if (map.get("MakeMoney")) {
            reqExploreDesign.whoPay = "1";
        } else if (map.get("Payment")) {
            reqExploreDesign.whoPay = "2";
        } else if (map.get("AA")) {
            reqExploreDesign.whoPay = "3";
        } else {
            reqExploreDesign.whoPay = "";
        }
        //性别
        if (map.get("Man")) {
            reqExploreDesign.gender = "1";
        } else if (map.get("WoMan")) {
            reqExploreDesign.gender = "2";
        } else {
            reqExploreDesign.gender = "";
        }
        // The city code is turned into text, firstType stays empty, and paging starts at page "0"
        // with 20 rows per page.
        reqExploreDesign.cityId = UserManager.getCity().code + "";
        reqExploreDesign.firstType = "";
        reqExploreDesign.pageSize = "20";
        reqExploreDesign.curPage = "0";

        // Both branches end in inceptionData, so the list starts loading exactly once, with or
        // without a location.
        if (map.get("Distance")) {//判断是否需要定位
            startLocation();
        } else {
            inceptionData();
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A tap opens the details screen for the item's actId. A long press does nothing.
        onTClickListener = new OnTClickListener<ExploreEventBean>() {
            @Override
            public void onItemClick(View view, int position, ExploreEventBean bean) {
                ExploreDetailsActivity.intentMe(getActivity(), bean.actId);
            }

            @Override
            public void onItemLongClick(View view, int position, ExploreEventBean bean) {

            }
        };
    }

    private OnTClickListener<ExploreEventBean> onTClickListener;

    protected void inceptionData() {
        // The anonymous subclass supplies the request body and the URL that the controller uses
        // for every page it loads.
        designController = new DesignController(getActivity(), swipeRecyclerView) {
            @Override
            public Map<String, String> setHashMap() {
                // The field is assigned only after the constructor returns, so a call made before
                // then sees null. In that case curPage keeps the "0" set in initData.
                if (designController != null) {
                    reqExploreDesign.curPage = designController.curPage + "";

                }
                // The signed map is built from the request's current fields, which include lat and
                // lon when startLocation filled them.
                return reqExploreDesign.createSignAndPostMap();
            }

            @Override
            public String setUrl() {
                return UrlConstant.URL_ACTIVITY_LSIT;
            }
        };
        designController.setOnClickListener(onTClickListener);
        designController.start();
    }

    private void startLocation() {
        // On a null result lat and lon stay unset, and the list still loads without them.
        Location location = LocationUtils.getInstance(this).showLocation();
        if (location != null) {
            reqExploreDesign.lat = location.getLatitude() + "";
            reqExploreDesign.lon = location.getLongitude() + "";
        }
        inceptionData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates when the screen closes, whether or not startLocation ran.
        LocationUtils.getInstance(this).removeLocationUpdatesListener();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_design;
    }
}
