/*
 * Binds a moment's pictures as a vertical list. setData takes the moments bean, initRecyclerView
 * sets a vertical LinearLayoutManager and builds the adapter through FriendsPictureAdapter, and
 * setData then attaches that adapter.
 */
package com.jalnevo.togroup.ui.moment.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.moment.adapter.FriendsPictureAdapter;

import java.util.List;

/**
 * 动态详情图片
 */
public class FriendsDetailPictureView extends BaseAdapterView {
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Written by initRecyclerView and read by setData, so initRecyclerView must run before
     * setAdapter in each bind.
     */
    private RecyclerView.Adapter adapter;
    public FriendsDetailPictureView(View itemView, Activity activity) {
        super(itemView);
        this.activity =activity;
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }
    @Override
    public void setData(Context context,AdapterViewBean bean) {
        super.setData(bean);
        MomentsBean momentsBean = (MomentsBean)bean.getData();
        initRecyclerView(context, momentsBean.getPictures());
        recyclerView.setAdapter(adapter);
    }

    /**适配器初始化*/
    public void initRecyclerView(Context context, List<String> list) {
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        // This is the layout manager that gets attached, giving one picture per row, top to
        // bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        // A new adapter is built on each bind from the given list.
        adapter=new FriendsPictureAdapter().getAdapter(activity, list);
    }
}
