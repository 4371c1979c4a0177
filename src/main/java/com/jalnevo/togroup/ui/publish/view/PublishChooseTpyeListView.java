/*
 * Row holder that shows a nested list of type cells inside one row of an outer list. The
 * constructor keeps the activity and the choose-type callback and finds the inner RecyclerView.
 * Each setData call builds a fresh PublishChooseTypeListAdapter from the row's
 * PublishChooseTypeCellBean and hands it to CommonRecyclerView.create, so setData must follow
 * construction.
 */
package com.jalnevo.togroup.ui.publish.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.publish.OnChooseTypeInterface;
import com.jalnevo.togroup.ui.publish.adapter.PublishChooseTypeCellBean;
import com.jalnevo.togroup.ui.publish.adapter.PublishChooseTypeListAdapter;
import com.jalnevo.togroup.view.CommonRecyclerView;
import com.jalnevo.togroup.view.SpacesItemDecoration;

public class PublishChooseTpyeListView extends BaseAdapterView {
    private RecyclerView recyclerView;
    private PublishChooseTypeListAdapter adapter;
    /**
     * One decoration instance is kept per holder so that setData can remove exactly this object
     * before adding it again.
     */
    private final SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0, 0, 0, 30);

    private Activity activity;
    private OnChooseTypeInterface onChooseTypeInterface;


    public PublishChooseTpyeListView(View itemView, Activity activity, OnChooseTypeInterface onChooseTypeInterface) {
        super(itemView);

        this.activity = activity;
        this.onChooseTypeInterface = onChooseTypeInterface;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        PublishChooseTypeCellBean bean = (PublishChooseTypeCellBean) data.getData();//加入数据
        // A new adapter is built on every bind, so the cells always reflect the current row's bean
        // and callback.
        adapter = new PublishChooseTypeListAdapter(activity, bean, onChooseTypeInterface);
        //设置布局管理器
        recyclerView = CommonRecyclerView.create(activity, recyclerView, false, adapter, 3);
        // Removing first keeps a rebound, recycled row from stacking the decoration, which would
        // otherwise add the spacing again on every bind.
        recyclerView.removeItemDecoration(spacesItemDecoration);
        recyclerView.addItemDecoration(spacesItemDecoration);
    }
}
