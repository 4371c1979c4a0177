/*
 * Shows the images attached to the feedback form in a four-column vertical grid. The constructor
 * builds the grid adapter around the imageList it was given, and then fills that list from imgs
 * through resetImageList.
 */
package com.jalnevo.togroup.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.publish.adapter.AddPictureListAdapter;
import com.jalnevo.togroup.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description： Feedback
 */

public class FeedbackPicAdapterView extends BaseAdapterView{

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public ArrayList<String> imageList;
    public List<String> imgs;

    public Activity activity;
    public OnShowAddImg onShowAddImg;

    public FeedbackPicAdapterView(View itemView, Activity activity,ArrayList<String> imageList,List<String> imgs,OnShowAddImg onShowAddImg) {
        super(itemView);
        this.activity = activity;
        this.imageList = imageList;
        this.imgs = imgs;
        this.onShowAddImg = onShowAddImg;
        recyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerView);
        //init
        initAdapterOnly(itemView.getContext());
        // Runs after the adapter is created. It refills imageList in place, the same object that
        // was passed to getAdapter, rather than replacing it.
        resetImageList(this.imgs);

    }

    public void initAdapterOnly(Context context){
        // 设置网格布局
        GridLayoutManager mLayoutManager=new GridLayoutManager(context,4);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        AddPictureListAdapter addPictureListAdapter = new AddPictureListAdapter();
        adapter = addPictureListAdapter.getAdapter(activity, imageList,onShowAddImg);
        recyclerView.setAdapter(adapter);
    }

    public void resetImageList(List<String> imgs){
        imageList.clear();
        if(!ListUtil.isEmpty(imgs)) {
            imageList.addAll(imgs);
        }
        // Appends a camera entry only while fewer than 8 images are held. Example: 3 images give 4
        // entries ending in camera, 8 images give 8 entries and no camera, and an imgs list with
        // no entries gives camera alone.
        if (imageList.size() < 8) {
            imageList.add("camera");
        }
    }
}
