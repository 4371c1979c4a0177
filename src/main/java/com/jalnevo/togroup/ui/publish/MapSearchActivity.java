/*
 * Searches for places by keyword with the AMap POI search and returns the one the user taps. The
 * keyboard's search key or the toolbar's right button calls query(), which starts an asynchronous
 * search limited to city. onPoiSearched then replaces the contents of restaurantData, the same
 * list the adapter displays, and refreshes the adapter. Tapping a row passes that PoiItem to
 * poiItemClick, which puts it in the result as "poi" and closes the screen.
 */
package com.jalnevo.togroup.ui.publish;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.RecyclerItemClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.publish.adapter.PoiItemAdapter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarChooseView;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener{
    private ToolbarChooseView toolbarChooseView;
    private RecyclerView dataList;
    private PoiItemAdapter restaurantAdapter;
    /**
     * Default search area; initViews replaces it with the "city" extra, which is null if the
     * launcher sent none.
     */
    private String city = "北京";
    /**
     * Shared with restaurantAdapter, so results must be changed in place and followed by a notify
     * call.
     */
    private List<PoiItem> restaurantData = new ArrayList<>();

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarChooseView.setBackImageView(getActivity());

        /**
         * 搜索
         */
        toolbarChooseView.setSearchOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or to an Enter key event; returning true
                // stops further handling of that action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    query();
                    return true;
                }
                return false;
            }
        });

        /**
         * 搜索完成
         */
        toolbarChooseView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarChooseView = (ToolbarChooseView)findViewById(R.id.toolbarChooseView);
        dataList = (RecyclerView)findViewById(R.id.dataList);
        city = getIntent().getStringExtra("city");

        dataList.setLayoutManager(new LinearLayoutManager(MapSearchActivity.this));
        restaurantAdapter = new PoiItemAdapter(dataList,restaurantData);
        dataList.setAdapter(restaurantAdapter);
        dataList.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        try {
                            // The touched position indexes restaurantData, which matches the
                            // adapter's rows.
                            poiItemClick(i, restaurantData.get(i));
                        }catch (Exception e){}
                    }
                }));
    }


    @Override
    public int getLayoutResID() {
        return R.layout.event_choose_restaurant_activity;
    }

    /**
     * 查询
     */
    public void query(){
        String text = toolbarChooseView.getSearchEdittext();
        PoiSearch.Query query = new PoiSearch.Query(text, null, city);
        // keyWord表示搜索字符串，
        // cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，空字符串表示全国
        query.setPageSize(20);
        // A page size of 20 and page 0 request only the first twenty results; no later pages are
        // fetched.
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(MapSearchActivity.this, query);
        poiSearch.setOnPoiSearchListener(MapSearchActivity.this);
        // Results arrive later, in onPoiSearched on this activity.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        LogUtils.e(poiResult);
        // Only result code 1000 with a non-null result and query is handled; any other outcome
        // leaves the current list as it was.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                restaurantData.clear();
                List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                // The cleared list is still pushed to the adapter before the toast, so old results
                // disappear when a search finds nothing.
                if (pois.size() == 0){
                    restaurantAdapter.notifyDataSetChanged();
                    ToastUtil.toast("未搜索到数据!");
                    return;
                }
                restaurantData.addAll(pois);
                restaurantAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        LogUtils.e(poiItem);
    }

    /**
     * 点击条目
     * @param view
     * @param item
     */
    public boolean poiItemClick(int view, PoiItem item){
        // The parameter named view carries the list position. The keyboard is hidden before the
        // screen closes, and the tapped PoiItem goes back under "poi" with RESULT_OK; the caller
        // does not use the returned false.
        LogUtils.e("======="+item.getTitle());
        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(toolbarChooseView.getSearchEdittextView().getWindowToken(),0);
        Intent intent = new Intent();
        intent.putExtra("poi",item);
        setResult(RESULT_OK,intent);
        finish();
        return false;
    }
}
