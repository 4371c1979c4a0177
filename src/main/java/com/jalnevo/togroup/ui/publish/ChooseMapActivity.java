/*
 * Lets the user pick a point of interest around a map location and returns it. A location fix from
 * LocationAMAPUtils sets fromLp and city and draws a marker and a 500 m circle; once fromLp is
 * set, each finished camera move copies the camera target into it and runs doSearchQuery, whose
 * asynchronous results arrive in onPoiSearched and refill poiList. Tapping a row selects it and
 * centers the map, and the toolbar's right button returns the selected PoiItem with fromLp as
 * RESULT_OK. The search entry opens MapSearchActivity instead, and a POI with coordinates coming
 * back from it is returned at once.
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

public class ChooseMapActivity extends BaseMapActivity implements AMap.OnMapClickListener,
        PoiSearch.OnPoiSearchListener {
    private MapView map;
    private RecyclerView poiList;
    private ProgressBar progressView;
    private ToolbarView toolbarChooseView;//选择地址头
    private ImageView locationView;//定位
    private RelativeLayout rl_choosemap;//搜索入口
    private PoiItemAdapter restaurantAdapter;
    private List<PoiItem> poiItems;// poi数据
    private PoiResult poiResult; // poi返回的结果
    /**
     * Request code passed to startActivityForResult for MapSearchActivity and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_SEARCH_MAP = 1;//搜索回调

    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private String keyWord = "";// 要输入的poi搜索关键字
    /**
     * city starts as a fixed default and is replaced on each successful location fix; it is only
     * handed to MapSearchActivity, since doSearchQuery searches by area, not by city.
     */
    private String city = "深圳市";// 当前城市
    private AMap mAMap;
    /**
     * Null until a location fix or a chosen POI supplies it; it is the center of every search and
     * the point returned with the selection.
     */
    private LatLonPoint fromLp; // 搜索所在坐标

    private LocationAMAPUtils locationUtils;

    /**
     * Set only in onActivityResult; initData reads its point, and onPoiSearched falls back to it
     * as the selected row.
     */
    private PoiItem fromPoiData = null;

    @Override
    public void initViews() {
        map = (MapView) this.findViewById(R.id.map);
        poiList = (RecyclerView) this.findViewById(R.id.poiList);
        progressView = (ProgressBar) this.findViewById(R.id.progressView);
        toolbarChooseView = (ToolbarView) this.findViewById(R.id.toolbarView);
        locationView = (ImageView) this.findViewById(R.id.locationView);
        rl_choosemap = (RelativeLayout) this.findViewById(R.id.rl_choosemap);
        poiList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setMapView(map);
        // Clicks come through a touch listener, not the adapter, so the position indexes poiItems,
        // the list the current adapter was built from.
        poiList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // If poiItems is still null, the position is out of range or the item has no
                // LatLonPoint, the exception is caught and the tap changes nothing.
                try {
                    PoiItem item = poiItems.get(position);
                    restaurantAdapter.setSelectPoiItem(item);

                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(item.getLatLonPoint().getLatitude(),
                                    item.getLatLonPoint().getLongitude()),
                            14));
                    // The right button text changes only once a row has been picked; the button
                    // itself returns whatever the adapter reports as selected.
                    toolbarChooseView.setRightText("确定");
                } catch (Exception e) {

                }
            }
        }));

        // mAMap stays null until initMap runs, and both startLocation's callback and initData
        // dereference it.
        initMap();
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarChooseView.setBackImageView(getActivity());
        toolbarChooseView.setTitle("选择地址");
        toolbarChooseView.setRightText("确认");
        toolbarChooseView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a search has built an adapter and that adapter reports a
                // selection, so the activity never finishes with a null poi from here.
                if (restaurantAdapter != null) {
                     PoiItem poi = restaurantAdapter.getSelectItem();
                     if (poi != null){
                         Intent data = new Intent();
                         data.putExtra("poi", poi);
                         // fromLp holds the last camera target or location fix, which can differ
                         // from the chosen POI's own coordinates.
                         data.putExtra("fromLp", fromLp);
                         setResult(RESULT_OK, data);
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
                // true makes the fix also move the camera, which leads to a fresh nearby search
                // once the camera change finishes.
                startLocation(true);
            }
        });

        rl_choosemap.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(ChooseMapActivity.this, MapSearchActivity.class);
                // After any location fix this is the city name with 市 removed, as set in
                // startLocation.
                intent.putExtra("city", city);// 当前城市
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
    public void onDestroy() {
        super.onDestroy();
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
    }

    public void startLocation(final boolean isMove) {
        // Each call destroys the previous LocationAMAPUtils before building a new one, so onStop
        // and onDestroy reach the only live one.
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        locationUtils = new LocationAMAPUtils();
        locationUtils.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.e(aMapLocation.getErrorCode());
                // Error code 0 is treated as success; any other code only shows a toast and leaves
                // fromLp, city and the map unchanged.
                if (aMapLocation.getErrorCode() == 0) {
                    fromLp = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // For example 深圳市 becomes 深圳; String.replace removes every occurrence of 市,
                    // not just a trailing one.
                    city = aMapLocation.getCity().replace("市","");// 获取城市名称
                    // clear removes the earlier marker and circle, so repeated fixes leave one
                    // marker and one 500 m circle on the map.
                    mAMap.clear();
                    mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                    .decodeResource(getResources(),
                                            R.mipmap.point4)))
                            .position(new LatLng(fromLp.getLatitude(), fromLp.getLongitude())));
                    mAMap.addCircle(new CircleOptions()
                            .center(new LatLng(fromLp.getLatitude(),
                                    fromLp.getLongitude())).radius(500).strokeColor(Color.BLUE)
                            .fillColor(Color.argb(50, 1, 1, 1)).strokeWidth(2));
                    // With isMove false the camera stays where the caller put it, as initData does
                    // for a preselected POI.
                    if (isMove) {
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fromLp.getLatitude(),
                                fromLp.getLongitude()), 14));
                        LogUtils.e("返回当前可视区域的最大缩放级别" + mAMap.getMaxZoomLevel());
                        LogUtils.e("返回当前可视区域的最小缩放级别" + mAMap.getMinZoomLevel());
                    }
                    locationUtils.onDestroy();
                } else {
                    ToastUtil.toast("定位失败,请重新定位");
                }
            }
        });
    }

    public void initMap() {
        // The null check makes repeat calls harmless: listeners are registered once, on the map
        // taken from the MapView.
        if (this.mAMap == null) {
            this.mAMap = this.map.getMap();
            mAMap.setOnMapClickListener(this);
            mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    progressView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    progressView.setVisibility(View.GONE);
                    // Camera moves that happen before fromLp exists start no search.
                    if (fromLp == null) {
                        return;
                    }
                    LatLng latLng = cameraPosition.target;
                    // fromLp is updated in place rather than replaced, so the search center
                    // follows the map's center.
                    fromLp.setLatitude(latLng.latitude);
                    fromLp.setLongitude(latLng.longitude);
                    doSearchQuery();
                }
            });
        }
    }

    @Override
    protected void initData() {
        // A POI chosen earlier seeds the center; otherwise fromLp stays null and only a location
        // fix can set it.
        fromLp = fromPoiData != null ? fromPoiData.getLatLonPoint() : null;
        if (fromLp == null) {
            startLocation(true);
        } else {
            // Location still runs to refresh city and the marker, but without moving the camera
            // away from the POI.
            startLocation(false);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fromLp.getLatitude(),
                    fromLp.getLongitude()), 14));
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_publish_map_choose;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Only the first page is ever requested: currentPage is reset here, and nothing advances
        // it.
        currentPage = 0;
        // query is replaced even when fromLp is null and no search starts, and onPoiSearched keeps
        // only results whose query equals this field.
        query = new PoiSearch.Query(keyWord, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        if (fromLp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(fromLp, 5000, true));
            // searchPOIAsyn returns at once; results come back later through onPoiSearched on this
            // activity.
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 表示搜索成功
        if (rCode == 1000) {
            // Codes other than 1000 give no toast and no list change, while a null result or query
            // shows no_result.
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A response whose query no longer equals the field is ignored, so an earlier slow
                // search cannot overwrite the list.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始

                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    // Non-empty results replace the list; an empty page shows suggested cities if
                    // there are any, else a no_result toast, and in both cases the old list stays.
                    if (pois != null && pois.size() > 0) {
                        poiItems = pois;
                        // A new adapter per search keeps an earlier pick from the list, or
                        // falls back to fromPoiData.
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

    /**
     * 展示更多城市列表
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one line per suggested city under a header line, so two cities give three lines
        // in a single toast.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.toast(infomation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, and the user stays on the map.
        if (requestCode == REQUEST_SEARCH_MAP && resultCode == RESULT_OK) {
            PoiItem poi = (PoiItem) data.getParcelableExtra("poi");
            if (poi != null) {
                fromPoiData = poi;
                // A POI without coordinates is kept as fromPoiData but does not finish the
                // activity; with coordinates, the POI and its own point are returned at once,
                // skipping selection on the map.
                LatLonPoint latLonPoint = poi.getLatLonPoint();
                if (latLonPoint != null) {
                    Intent intent = new Intent();
                    intent.putExtra("poi", poi);
                    intent.putExtra("fromLp", latLonPoint);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }
}
