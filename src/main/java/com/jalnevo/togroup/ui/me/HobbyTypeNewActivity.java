/*
 * Edits the user's hobbies from the event type list, like HobbyTypeActivity but with
 * PersonageEditTypeAdapter and a white save label. The toolbar's save button joins tagsList into a
 * string and sends it through the presenter created in init. onSuccess shows a toast, returns
 * RESULT_OK with the launching intent and finishes.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.EventTypeEntity;
import com.jalnevo.togroup.biz.me.PersonageChooseCityPresenter;
import com.jalnevo.togroup.biz.me.reqb.ReqPersonageChooseCity;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.adapter.PersonageEditTypeAdapter;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.List;

public class HobbyTypeNewActivity extends BaseActivity implements IMyPersonageChooseCityView {
    private ToolbarView toolbarView;
    private ListView eventListView;
    private PersonageEditTypeAdapter adapter;
    private PersonageChooseCityPresenter personageChooseCityPresenter;


    public static void intentMe(Activity context) {
        // Uses the same request code 0x61 as HobbyTypeActivity, so a caller cannot tell the two
        // screens apart by code alone.
        context.startActivityForResult(new Intent(context, HobbyTypeNewActivity.class), 0x61);
    }

    public List<String> tagsList = new ArrayList<>();

    private List<EventTypeEntity> dataList = new ArrayList<>();

    @Override
    protected void init() {
        super.init();

        personageChooseCityPresenter = new PersonageChooseCityPresenter();
        presenter = personageChooseCityPresenter;
        personageChooseCityPresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("编辑个人信息");
        toolbarView.setRightTextColor(getResources().getColor(R.color.white));
        // Each tap posts a fresh request with the fixed value 9 and the joined tags.
        toolbarView.setRightOnClickListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接口请求
                personageChooseCityPresenter.setProfile(ReqPersonageChooseCity.create(9, getContent()));
            }
        });
    }

    @Override
    public void initViews() {
        // Both views must be looked up here, before initToolbar and initData use them.
        toolbarView = findViewById(R.id.toolbarView);
        eventListView = (ListView) findViewById(R.id.eventListView);

    }

    @Override
    protected void initData() {
        adapter = new PersonageEditTypeAdapter(this, dataList);
        eventListView.setAdapter(adapter);

        // A null result from getEventTypeList is skipped, leaving the list empty. Otherwise the
        // entries are appended to dataList, which the adapter was given above, and the view is
        // refreshed.
        EventTypeEntity eventTypeEntity = new EventTypeEntity();
        List<EventTypeEntity> list = eventTypeEntity.getEventTypeList();
        if (list != null) {
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }

    private String getContent() {
        // Joins tagsList with ConvertUtil. An empty list still produces a request, because
        // setProfile is always called.
        String str = ConvertUtil.listToString(tagsList);
        return str;
    }


    @Override
    public void onSuccess(String url, BaseBean baseBean) {
        super.onSuccess(url, baseBean);
        ToastUtil.toast("上传成功");
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.hobby_type_activity;
    }
}
