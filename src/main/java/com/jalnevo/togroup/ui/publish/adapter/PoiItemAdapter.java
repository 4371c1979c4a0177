/*
 * Lists map points of interest with a tick on one selected row, tracked by index in
 * selectPosition. setSelectPoiItem moves the tick, bindData draws it, and getSelectItem reads the
 * chosen item back.
 */
package com.jalnevo.togroup.ui.publish.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;

import java.util.List;

public class PoiItemAdapter extends CommonRecyclerAdapter<PoiItem> {
    private RecyclerView view;
    /**
     * Index into the data list; 0 means the first row is selected by default.
     */
    private int selectPosition = 0;

    public PoiItemAdapter(RecyclerView view, List<PoiItem> pDatas) {
        super(view.getContext(), pDatas, R.layout.event_restaurant_item);
        this.view = view;
    }

    public void setSelectPoiItem(PoiItem poiItem) {
        if (null != poiItem) {
            // indexOf matches by equals; an item not in the list gives -1, which falls back to the
            // first row.
            selectPosition = getmDatas().indexOf(poiItem);
            if(selectPosition ==-1){
                //未获取到选中地址
                selectPosition = 0;
            }
            notifyDataSetChanged();
        } else {
            //没有选中数据，默认为第一个
            selectPosition = 0;
        }
    }


    @Override
    public void bindData(RecyclerViewHolder holder, int position, PoiItem item) {
        holder.setText(R.id.name, item.getTitle());
        holder.setText(R.id.address, item.getSnippet(), true);
        View selectView = holder.getView(R.id.selectIcon);
        if (position == selectPosition) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取选中选项
     */
    public PoiItem getSelectItem() {
        List<PoiItem> poiItems = getmDatas();
        // Returns null when the list is null, empty or shorter than the stored index.
        if (selectPosition != -1 && poiItems != null && selectPosition < poiItems.size()) {
            return getmDatas().get(selectPosition);
        }
        return null;
    }
}
