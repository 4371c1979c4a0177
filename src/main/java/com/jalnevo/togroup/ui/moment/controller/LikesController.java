/*
 * Shows a list of LikesListBean in a four-column grid through LikesAdapter. The caller passes the
 * list with setList and then calls start. The first call to start builds the layout manager and
 * adapter, and later calls only refresh the adapter.
 */
package com.jalnevo.togroup.ui.moment.controller;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.bean.LikesListBean;
import com.jalnevo.togroup.biz.volley.WrapContentGridLayoutManager;
import com.jalnevo.togroup.ui.base.controller.BaseListController;
import com.jalnevo.togroup.ui.moment.adapter.LikesAdapter;

import java.util.List;

public class LikesController extends BaseListController{

    public List<LikesListBean> list;
    public LikesController(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);

    }
    public void start(){
        setAdapter();
    }
    /**
     * Returns this so it can be chained before start; it must be set before the first start, as
     * that is when the adapter is built.
     */
    public LikesController setList(List<LikesListBean> list) {
        this.list = list;
        return this;
    }

    public void setAdapter(){
        // The layout manager and adapter are created only on the first call, and every later call
        // just notifies the existing adapter.
        if(adapter == null){
            recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 4));
            adapter = new LikesAdapter().getAdapter(context, list);

            recyclerView.setAdapter(adapter);
        }
        //刷新数据
        adapter.notifyDataSetChanged();
    }
}
