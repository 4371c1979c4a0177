/*
 * Lets the user pick a place on a map and hands it back to the calling screen as an activity
 * result. A one-shot location fix marks the user's spot and centres the map. Once fromLp is set,
 * each finished camera move copies the new map centre into it and starts an asynchronous search
 * for up to 20 places of the listed categories within 5 km, and the results replace the list.
 * Tapping a row highlights it and recentres the map, which reruns the search. The toolbar button
 * returns the highlighted place with fromLp, while a place picked on the search screen is returned
 * at once.
 */
package com.jalnevo.togroup.ui.publish;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.RecyclerItemClickListener;
import com.jalnevo.togroup.ui.base.BaseMapActivity;
import com.jalnevo.togroup.ui.publish.adapter.PoiItemAdapter;
import com.jalnevo.togroup.util.LocationAMAPUtils;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.List;

public class ChooseMapNewActivity extends BaseMapActivity implements AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener {

    private RecyclerView poiList;
    /**
     * Rows of the latest accepted search. The row click handler reads from this list by position,
     * so it must stay the list the current adapter was built from.
     */
    private List<PoiItem> poiItems;
    private PoiItemAdapter restaurantAdapter;
    private PoiResult poiResult; // poi返回的结果
    /**
     * onPoiSearched drops any result whose query is not equal to this one.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private ProgressBar progressView;
    /**
     * Reset to 0 by every search, so only the first page is ever fetched.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private String keyWord = "";// 未输入关键字时，默认的搜索关键字
    /**
     * Passed to the search screen. After a location fix it holds the fix's city with 市 removed.
     */
    private String city = "深圳市";// 未输入关键字时，默认的搜索城市
    /**
     * Null until a location fix or a preset place sets it. Camera moves then overwrite its
     * coordinates in place, so the value returned is the current map centre, not necessarily the
     * located spot.
     */
    private LatLonPoint fromLp;//地图中心点
    /**
     * Set only from the search screen's result. It is used as the default highlighted row when a
     * new list arrives, and initData reads it as a preset place.
     */
    private PoiItem fromPoiData = null;//搜索选中的地点
    private ToolbarView toolbarChooseView;
    private ImageView locationView;
    private MapView map;//地图
    private AMap mAMap;
    private LocationAMAPUtils locationUtils;
    private RelativeLayout rl_choosemap;
    /**
     * Request code for MapSearchActivity, matched in onActivityResult.
     */
    public final static int REQUEST_SEARCH_MAP = 1;//搜索

    @Override
    public void initViews() {
        map = findViewById(R.id.map);
        poiList = findViewById(R.id.poiList);
        progressView = findViewById(R.id.progressView);
        toolbarChooseView = findViewById(R.id.toolbarView);
        locationView = findViewById(R.id.locationView);
        rl_choosemap = findViewById(R.id.rl_choosemap);
        poiList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        setMapView(map);

        // Selecting a row highlights it and recentres the map on it. The resulting camera move
        // starts a new search around that point, and onPoiSearched carries the highlight over to
        // the rebuilt adapter. Any exception in this handler is swallowed.
        poiList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                try {
                    PoiItem poiItem = poiItems.get(position);
                    restaurantAdapter.setSelectPoiItem(poiItem);
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())
                            , 14.0f));
                    toolbarChooseView.setRightText("确定");
                } catch (Exception e) {
                }
            }
        }));
        // Sets mAMap and its listeners. initData and the location callback both call into mAMap,
        // so it must be set before they run.
        initMap();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarChooseView.setBackImageView(getActivity());
        toolbarChooseView.setTitle("选择地址");
        toolbarChooseView.setRightText("确认");
        // Returns the highlighted place under "poi" and the current map centre under "fromLp".
        // With no list yet or nothing highlighted, the tap does nothing.
        toolbarChooseView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (restaurantAdapter != null) {
                    PoiItem item = restaurantAdapter.getSelectItem();
                    if (item != null) {
                        Intent intent = new Intent();
                        intent.putExtra("poi", item);
                        intent.putExtra("fromLp", fromLp);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        locationView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Relocates and recentres the map on the new fix.
                startLocation(true);
            }
        });

        rl_choosemap.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The search screen receives the current city, and its pick comes back through
                // onActivityResult.
                Intent intent = new Intent(ChooseMapNewActivity.this, MapSearchActivity.class);
                intent.putExtra("city", city);
                startActivityForResult(intent, REQUEST_SEARCH_MAP);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (locationUtils != null) {
            locationUtils.stopLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A place picked on the search screen is returned directly, bypassing the list and the
        // confirm button. Here fromLp is the place's own point rather than the map centre. If the
        // place has no coordinates, only fromPoiData is updated and the screen stays open.
        if (requestCode == REQUEST_SEARCH_MAP && resultCode == RESULT_OK) {
            PoiItem poiItem = data.getParcelableExtra("poi");
            if (poiItem != null) {
                fromPoiData = poiItem;
                LatLonPoint lp = poiItem.getLatLonPoint();
                if (lp != null) {
                    Intent intent = new Intent();
                    intent.putExtra("poi", poiItem);
                    intent.putExtra("fromLp", lp);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_publish_map_choose;
    }


    //定位
    public void startLocation(final boolean move) {
        // Only one locator is kept: any earlier one is destroyed before a new one replaces it.
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        final LocationAMAPUtils utils = new LocationAMAPUtils();
        locationUtils = utils;
        // The callback captures its own utils, so the destroy call below always ends this locator,
        // even if locationUtils has since been replaced.
        utils.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.e(aMapLocation.getErrorCode());
                if (aMapLocation.getErrorCode() == 0) {
                    fromLp = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // For example, 深圳市 becomes 深圳 before it is sent to the search screen.
                    city = aMapLocation.getCity().replace("市", "");

                    // Clearing first leaves a single marker and circle, but it also removes
                    // anything else drawn on the map.
                    mAMap.clear();//清理地图

                    mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.point4)))
                            .position(new LatLng(fromLp.getLatitude(), fromLp.getLongitude())));

                    // A 500 m circle around the fix with a faint dark fill (alpha 50 of 255).
                    mAMap.addCircle(new CircleOptions().
                            center(new LatLng(fromLp.getLatitude(), fromLp.getLongitude())).
                            radius(500).strokeColor(Color.BLUE).
                            fillColor(Color.argb(50, 1, 1, 1)).strokeWidth(2));

                    // With move false, the camera stays where the caller put it, as initData does
                    // for a preset place.
                    if (move) {
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fromLp.getLatitude(), fromLp.getLongitude()), 14.0f));
                        LogUtils.e("返回当前可视区域的最大缩放级别" + mAMap.getMaxZoomLevel());
                        LogUtils.e("返回当前可视区域的最小缩放级别" + mAMap.getMinZoomLevel());
                    }
                    // One fix is enough, so the locator is destroyed after the first success. On
                    // failure it is not destroyed here; only a toast is shown.
                    utils.onDestroy();
                } else {
                    ToastUtil.toast("定位失败,请重新定位");
                }
            }
        });
    }

    public void initMap() {
        // Guarded so that the listeners are attached only once.
        if (mAMap == null) {
            mAMap = map.getMap();

            mAMap.setOnMapClickListener(this);

            mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    progressView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    progressView.setVisibility(View.GONE);
                    // No search runs until a fix or a preset place has set fromLp. Camera moves
                    // before that only hide the spinner.
                    if (fromLp == null) {
                        return;
                    }
                    //获取地图移动后的中心点坐标
                    LatLng latLng = cameraPosition.target;
                    //更新中心点坐标
                    fromLp.setLatitude(latLng.latitude);
                    // The point is updated in place rather than replaced, so every holder of this
                    // object sees the new centre.
                    fromLp.setLongitude(latLng.longitude);

                    doSearchQuery();
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Without a preset place, this locates and centres on the fix. With one, the camera
        // centres on the place, and the fix, arriving later, replaces fromLp and redraws the
        // marker without moving the camera.
        fromLp = (fromPoiData == null) ? null : fromPoiData.getLatLonPoint();
        if (fromLp == null) {
            startLocation(true);
        } else {
            startLocation(false);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fromLp.getLatitude(), fromLp.getLongitude()), 14.0f));
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
    }

    // 检索方法-根据经纬度检索PoiSearch
    protected void doSearchQuery() {
        // Every search restarts at the first page.
        currentPage = 0;
        // keyWord is only ever the empty default, so places are found by category and area alone.
        query = new PoiSearch.Query(keyWord, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", "");// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // The query is stored even when fromLp is null, but a search starts only once there is a
        // centre.
        if (fromLp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(fromLp, 5 * 1000, true));//设置搜索区域为以lp点为圆心，其周围5公里范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Any other result code is ignored without a message.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result whose query does not equal the latest stored one is dropped silently.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiItem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiItem数据时，会有一些搜索城市以供选择

                    // An empty result leaves the previous list on screen; the suggestions or the
                    // toast replace nothing.
                    if (pois != null && pois.size() > 0) {
                        poiItems = pois;
                        // The adapter is rebuilt per result; an earlier pick from the list is kept,
                        // or fromPoiData is used.
                        PoiItem selected = restaurantAdapter != null ? restaurantAdapter.getSelectItem() : null;
                        restaurantAdapter = new PoiItemAdapter(poiList, poiItems);
                        restaurantAdapter.setSelectPoiItem(selected != null ? selected : fromPoiData);
                        poiList.setAdapter(restaurantAdapter);
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                    } else {
                        ToastUtil.toast("no_result");
                    }
                }
            } else {
                ToastUtil.toast("no_result");
            }
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * poi没有搜索到数据，返回一些推荐城市的信息
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds a header and then one line per city with its name, city code and ad code, all
        // shown in a single toast.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.toast(infomation);

    }

}
