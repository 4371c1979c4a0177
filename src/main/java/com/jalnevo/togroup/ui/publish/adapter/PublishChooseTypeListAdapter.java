/*
 * Shows the child types of one category as rows, followed by one extra "自定义" row for a custom
 * type; each row's view type is its own index. Clicks go to OnChooseTypeInterface. The extra row
 * calls custom with the category name, and any other row calls electType with the category and
 * child names.
 */
package com.jalnevo.togroup.ui.publish.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.TypeBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.publish.OnChooseTypeInterface;
import com.jalnevo.togroup.ui.publish.view.PublishChooseTpyeitemView;

public class PublishChooseTypeListAdapter extends BaseAdapter {

    private final int ONLY = 1;
    /**
     * Number of child types, which is also the position of the custom row.
     */
    private int max = -1;
    private PublishChooseTypeCellBean publishChooseTypeCellBean;
    private OnChooseTypeInterface onChooseTypeInterface;

    public PublishChooseTypeListAdapter(Activity pActivity, PublishChooseTypeCellBean pBean, OnChooseTypeInterface onChooseTypeInterface) {
        super(pActivity);
        publishChooseTypeCellBean = pBean;
        this.onChooseTypeInterface = onChooseTypeInterface;
        max = publishChooseTypeCellBean.getList().size();
        for (int i = 0; max > i; i++) {
            // For example, three child types give rows 0, 1 and 2, and the custom row lands at
            // position 3.
            beans.add(AdapterViewBean.createAdapterViewBean(i).setData(publishChooseTypeCellBean.getList().get(i)));
        }
        TypeBean typeBean = new TypeBean();
        typeBean.name = "自定义";
        beans.add(AdapterViewBean.createAdapterViewBean(max).setData(typeBean));
        initListener();
    }

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapterView baseAdapterView = new PublishChooseTpyeitemView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_publish_choosetype_list, parent, false));
        return baseAdapterView;
    }

    private void initListener() {
        // onItemClickListener is a field of BaseAdapter; it is set here once during construction.
        this.onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (position == max) {
                    onChooseTypeInterface.custom(publishChooseTypeCellBean.parentName);
                } else {
                    // Indexes the cell bean's current list, so positions assume it still has max
                    // entries.
                    onChooseTypeInterface.electType(publishChooseTypeCellBean.parentName, publishChooseTypeCellBean.getList().get(position).name);
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        };

    }

}
