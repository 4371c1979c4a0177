/*
 * Profile row that shows the user's pictures in a four-column grid. Each setData casts the bound
 * data to UserProfileBean and builds a fresh layout manager and MePersonagePictureListAdapter over
 * the shared imageList. It then refills that list from the bean's pictures string. The list is cut
 * to its last four entries and a "camera" entry is appended, so the grid is given at most five
 * items.
 */
package com.jalnevo.togroup.ui.me.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnShowAddImg;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.me.adapter.MePersonagePictureListAdapter;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class MePersonagePictureAdapterView extends BaseAdapterView {

    /**
     * RecyclerView
     */
    private RecyclerView recyclerView;

    /**
     * RecyclerView.Adapter
     */
    private RecyclerView.Adapter adapter;

    /**
     * 图片
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * Activity
     */
    private Activity activity;

    /**
     * OnShowAddImg
     */
    private OnShowAddImg onShowAddImg;

    public MePersonagePictureAdapterView(View itemView, Activity activity, OnShowAddImg onShowAddImg) {
        super(itemView);
        this.activity = activity;
        this.onShowAddImg = onShowAddImg;

        recyclerView = itemView.findViewById(R.id.recyclerView);
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);

        UserProfileBean o = (UserProfileBean) data.getData();
        // initRecyclerView must come before resetImageList, because resetImageList calls
        // notifyDataSetChanged on the adapter that initRecyclerView creates.
        initRecyclerView();
        resetImageList(ConvertUtil.stringToList(o.pictures));
    }


    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // 设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        MePersonagePictureListAdapter picturePublishRecyclerAdapter = new MePersonagePictureListAdapter();
        adapter = picturePublishRecyclerAdapter.getAdapter(activity, imageList, onShowAddImg);

        //绑定Adapter
        recyclerView.setAdapter(adapter);

    }

    /**
     * 重新设置图片
     */
    public void resetImageList(List<String> List) {
        imageList.clear();
        if (!ListUtil.isEmpty(List)) {
            imageList.addAll(List);
        }
        // Removes entries from the front while more than four remain, and i-- keeps the index at
        // 0. For example, [a,b,c,d,e,f] loses a and b, leaving [c,d,e,f]; with four or fewer
        // entries nothing is removed.
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.size() > 4) {
                imageList.remove(i);
                i--;
            }
        }

        // This entry is added after trimming, so it always sits last and is never trimmed away.
        imageList.add("camera");
        adapter.notifyDataSetChanged();
    }

}
