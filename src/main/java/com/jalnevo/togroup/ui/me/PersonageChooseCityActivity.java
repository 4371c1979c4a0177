/*
 * Lets the user pick a city for their profile. initData shows the current city from the shared
 * ToGroupApplication.userProfileBean and sets up a letter side bar and sticky section headers on a
 * CityHeaderAdapter. getCityData then fetches the city list over Volley, drops unusable entries,
 * sorts the rest and fills the adapter. Tapping a city writes its name into the shared profile at
 * once, keeps the old value in previousCity and sends the change through the presenter with code
 * 7. onSuccess confirms and closes the page, while onError puts the old city back so the shared
 * profile does not keep an unsaved choice.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.CityBean;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.biz.map.MapParse;
import com.jalnevo.togroup.biz.me.PersonageChooseCityPresenter;
import com.jalnevo.togroup.biz.me.reqb.ReqPersonageChooseCity;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.RecyclerItemClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.map.CityHeaderAdapter;
import com.jalnevo.togroup.ui.map.SideBar;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 模块：我的—页面
 * Description: 个人信息---选择城市
 */
public class PersonageChooseCityActivity extends BaseActivity implements IMyPersonageChooseCityView {

    private ToolbarView toolbarView;
    private RecyclerView recyclerView;
    private SideBar sideBar;
    private TextView cityName;
    private CityHeaderAdapter adapter;
    private PersonageChooseCityPresenter personageChooseCityPresenter;
    /**
     * Every city kept after filtering; getCityData appends to it and then hands the whole list to
     * the adapter.
     */
    private List<CityBean> cityLists = new ArrayList<>();
    /**
     * City held in the shared profile before the last tap, so onError can undo the change made on
     * tap; it stays null until a city is tapped.
     */
    private String previousCity;

    /**
     * 入口
     * @param activity
     */
    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, PersonageChooseCityActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        // The presenter is stored both in the base class field and here, so the base lifecycle and
        // this activity's own calls use the same object; attaching the view routes its results to
        // onSuccess and onError below.
        presenter = personageChooseCityPresenter = new PersonageChooseCityPresenter();
        personageChooseCityPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        toolbarView = findViewById(R.id.toolbarView);
        recyclerView = findViewById(R.id.recyclerView);
        sideBar = findViewById(R.id.sideBar);
        cityName = findViewById(R.id.cityName);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle(StringUtil.getStrings(R.string.choice_city));
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void initData() {
        String city = ToGroupApplication.userProfileBean.city;
        cityName.setText(city);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means the adapter has no city under that letter, so the list stays where it
                // is.
                if (position != -1) {
                    recyclerView.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        // Created before getCityData runs, because that method's success callback adds the parsed
        // cities to this adapter.
        adapter = new CityHeaderAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PersonageChooseCityActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the touch listener, so it indexes the adapter's list,
                // which holds the filtered and sorted cities.
                CityBean cityBean = adapter.getList().get(position);
                UserProfileBean userProfileBean = ToGroupApplication.userProfileBean;
                dialogStartLoad("保存中");
                // Captured before the overwrite on the next line so a failed save can restore it.
                previousCity = userProfileBean.city;
                userProfileBean.city =cityBean.name;
                personageChooseCityPresenter.setProfile(ReqPersonageChooseCity.create(7,cityBean.name));
            }
        }));
        //header adapter与header装饰同步
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        getCityData();
    }

    @Override
    public void onSuccess(String tag, BaseBean bean) {
        super.onSuccess(tag, bean);
        ToastUtil.toast("保存成功");
        finish();
    }

    @Override
    public void onError(String tag, String message) {
        super.onError(tag, message);
        if (previousCity != null) {
            ToGroupApplication.userProfileBean.city = previousCity;
        }
    }

    /**
     * 城市数据
     */
    private void getCityData() {
        new VolleyController(UrlConstant.URL_MATE_GEO_CITIES, new StringBuilder(), new BaseHttpListener(){

            @Override
            public void onSuccess(String requestCode, String message, String response) {
                super.onSuccess(requestCode, message, response);
                List<CityBean> cityList = MapParse.getInstance().cityListParse(response).cityList;
                // Removing an element shifts the next one into index i, so i is stepped back to
                // check that slot again. For example, with codes [0, 5], index 0 is removed, i
                // goes to -1 and then back to 0, and the city with code 5 is kept if it has a
                // name; any code above 371 is dropped the same way.
                for (int i = 0; i < cityList.size(); i++) {
                    int code = cityList.get(i).code;
                    if (StringUtil.isEmpty(cityList.get(i).name)) {
                        cityList.remove(i);
                        i--;
                    }else if (code==0) {
                        cityList.remove(i);
                        i--;
                    }else if(code>371){
                        cityList.remove(i);
                        i--;
                    }
                }
                if (cityList.toString().length()>0){
                    // CityBean must be Comparable for this call, and its compareTo decides the
                    // order in which cities and their letter sections appear.
                    Collections.sort(cityList);
                }
                cityLists.addAll(cityList);
                adapter.addAll(cityLists);
            }
            @Override
            public void onError(String requestCode, String errorMessage) {
                super.onError(requestCode, errorMessage);
                // A failed fetch only shows the message; the adapter receives no cities.
                ToastUtil.toast(errorMessage);
            }
        }).execute();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_personage_choose_city;
    }

}
