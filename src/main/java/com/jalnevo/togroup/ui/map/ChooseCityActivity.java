/*
 * Shows a searchable, letter-indexed list of cities and saves the tapped one as the user's city.
 * initData wires the side letter bar, the sticky-header adapter and the item click, then fetches
 * the city list from the server. The response is pruned, sorted and kept in cityLists as the full
 * set. Each edit of the search box rebuilds cityList from cityLists and hands it to the adapter,
 * which keeps its own copy. A tap copies the chosen name and code into the city held by
 * UserManager and returns RESULT_OK with an empty intent.
 */
package com.jalnevo.togroup.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CityBean;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.map.MapParse;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.RecyclerItemClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.PreAddView;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCityActivity extends BaseActivity{
    private EditText chooseEditCity;
    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private SideBar sideBar;
    private CityHeaderAdapter adapter;
    /**
     * Full pruned and sorted list from the server; each search filters this list rather than the
     * adapter's contents.
     */
    private List<CityBean> cityLists = new ArrayList<>();
    /**
     * Current search matches. It is cleared before each search because filterCities appends to it.
     */
    private List<CityBean> cityList = new ArrayList<>();


    /**
     * Starts the screen with request code 2. The result intent carries no extras, so the choice
     * exists only in what UserManager saved.
     */
    public static void intentMe(Activity activity) {
        activity.startActivityForResult(new Intent(activity,ChooseCityActivity.class), 2);
    }

    @Override
    public void initViews() {
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerView);
        sideBar = findViewById(R.id.sideBar);
        chooseEditCity = findViewById(R.id.chooseEditCity);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle(StringUtil.getStrings(R.string.choice_city));
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initData() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first char of the letter-bar string is used. getPositionForSection
                // returns the first row whose name starts with that letter, or -1 when no city
                // does, in which case the list does not move.
                int index = adapter.getPositionForSection(s.charAt(0));
                if (index != -1) {
                    recyclerView.getLayoutManager().scrollToPosition(index);
                }
                // Hides the keyboard so it does not cover the list while the user scrubs the
                // letter bar.
                hideSoftKeyboard(chooseEditCity);
            }
        });
        adapter = new CityHeaderAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Header ids come from the adapter's getHeaderId, so rows of one letter group need to sit
        // next to each other in the list to share one header.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                // The position indexes the adapter's own list, which holds the filtered rows while
                // a search is active, so the bean matches the row that was tapped.
                CityBean bean = adapter.getList().get(position);
                // Only name and code are overwritten on the saved city object; its other fields
                // keep their values.
                CityBean bean1 = UserManager.getCity();
                bean1.name= bean.name;
                bean1.code=bean.code;
                UserManager.saveCity(bean1);
                setResult(RESULT_OK,intent);
                finish();
            }
        }));
        // The decoration caches header views, so they are rebuilt on every full data change;
        // without this, headers from the previous list would remain after a search.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        // Fetched once when the screen opens. Until the response arrives cityLists is empty and
        // any search matches nothing.
        getCityData();
    }

    @Override
    protected void initListeners() {
       set_eSearch_TextChanged();
    }

    private void getCityData() {
        new VolleyController(UrlConstant.URL_MATE_GEO_CITIES,new StringBuilder(), new BaseHttpListener(){
            @Override
            public void onSuccess(String tag, String code, String response) {
                super.onSuccess(tag, code, response);

                // This local list shadows the cityList field; the field is not touched here.
                List<CityBean> cityList = MapParse.getInstance().cityListParse(response).cityList;
                // 去掉没有名称或编码的城市，以及编码大于371的城市
                for(int i=0;i<cityList.size();i++){
                    // Each removal shifts later items left, so i-- makes the next pass re-read the
                    // same index. With codes [5, 0, 9], removing 0 at index 1 moves 9 to index 1,
                    // and i-- followed by i++ checks it next.
                    int cityId=cityList.get(i).code;
                    String cityName=cityList.get(i).name;
                    if(StringUtil.isEmpty(cityName)){
                        cityList.remove(i);
                        i--;
                    }else if(cityId==0){
                        cityList.remove(i);
                        i--;
                    }else if(cityId>371){
                        cityList.remove(i);
                        i--;
                    }
                }
                if(cityList.toString().length()>0){
                    // Sorting uses CityBean's own compareTo, which has to keep cities of one
                    // initial together for the headers and the letter bar to line up.
                    Collections.sort(cityList);
                }

                // Kept as the master list for filtering; the adapter receives its own copy through
                // addAll.
                cityLists = cityList;
                adapter.addAll(cityList);
            }
            @Override
            public void onError(String tag, String code) {
                super.onError(tag, code);
                // The server's error code is shown in a toast, and the list stays empty.
                ToastUtil.toast(code);
            }
        }).execute();
    }

    private void set_eSearch_TextChanged() {
        chooseEditCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering runs on every change; an empty box matches and shows every city.
                eChanged().run();
            }
        });
    }

    /**
     * Builds the search step as a Runnable, which afterTextChanged creates and runs at once on
     * each change.
     */
    private Runnable eChanged() {
        return new Runnable() {
            @Override
            public void run() {
                String searchKey = chooseEditCity.getText().toString();
                // The field is cleared first because filterCities only appends to it.
                cityList.clear();
                filterCities(cityLists, searchKey);
                adapter.notifyDataSetChanged();
            }
        };
    }

    private void filterCities(List<CityBean> mData,String searchKey){
        for(CityBean bean:mData){
            String name=bean.name;
            String headChar = PreAddView.getPinYinHeadChar(name);
            String pinYin = PreAddView.getPinYin(name);
            // A city matches when the key occurs anywhere in its name, its pinyin initials or its
            // full pinyin as returned by PreAddView; a hit in any one of the three is enough.
            if(name.indexOf(searchKey)>=0 || headChar.indexOf(searchKey)>=0|| pinYin.indexOf(searchKey)>=0 ){
                cityList.add(bean);
            }
        }
        if(cityList.size()==0 && searchKey.length() == 0){
            cityList=mData;
        }
        // The adapter copies the matches, so clearing cityList on the next search does not empty
        // the visible rows.
        adapter.addAll(cityList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_common_choose_city;
    }
}
