/*
 * Lists finished comments one row per item, with paging support. Each item gets a bean built with
 * its index, and holders are cached in viewMap by view type. setList appends a page and refreshes.
 * clearnList empties the data without refreshing.
 */
package com.jalnevo.togroup.ui.voucher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UnComListBean;
import com.jalnevo.togroup.bean.adapter.VoucherAppraiseAdapterViewBean;
import com.jalnevo.togroup.bean.adapter.VoucherAppraiseResultCellBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.voucher.view.VoucherAppraiseResultListAdapterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 凭证评价
 */

public class VoucherAppraiseResultAdapter extends BaseAdapter {

    /**
     * View type as a decimal string mapped to its cached holder; clearnList does not empty it.
     */
    private Map<String,VoucherAppraiseResultListAdapterView> viewMap;
    /**
     * The same list object the caller passed in, so setList and clearnList also change the
     * caller's list.
     */
    private List<UnComListBean> list;

    /**
     * No click listener is installed here.
     */
    public VoucherAppraiseResultAdapter(Context context, List<UnComListBean> list) {
        super(context);
        this.context = context;
        viewMap = new HashMap<String,VoucherAppraiseResultListAdapterView>();
        this.list = list;
        for (int i = 0; i < list.size(); i ++){


            beans.add(VoucherAppraiseAdapterViewBean.getListView(i).setData(VoucherAppraiseResultCellBean.createBean(list.get(i))));
        }

    }
    @Override
    public BaseAdapterView onCreateViewHolder(final ViewGroup parent, int viewType) {
        for(Map.Entry<String,VoucherAppraiseResultListAdapterView> entry : viewMap.entrySet()){
            String mapKey = entry.getKey();
            if (mapKey.equals(viewType + "")){
                return entry.getValue();
            }
        }
        // On a cache miss, a new holder is inflated from the comment layout and stored under this
        // view type.
        VoucherAppraiseResultListAdapterView voucherAppraiseListAdapterView = new VoucherAppraiseResultListAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_voucher_comment,parent,false));
        viewMap.put(viewType + "",voucherAppraiseListAdapterView);
        return voucherAppraiseListAdapterView;
    }



    public void setList(List<UnComListBean> list){
        // The old size is taken before addAll so that numbering starts at the first new item: with
        // 10 existing and 5 new items, beans are built for indexes 10 to 14.
        int size = this.list.size();

        this.list.addAll(list);
        for (int i = size; i < list.size() + size; i ++){
            beans.add(VoucherAppraiseAdapterViewBean.getListView(i).setData(VoucherAppraiseResultCellBean.createBean(this.list.get(i))));

        }
        // Refreshes the whole list rather than only the appended range.
        notifyDataSetChanged();
    }


    public void clearnList(){
        // Neither call notifies the view, so the caller must refresh or follow with setList, which
        // does.
        list.clear();
        beans.clear();
    }
}
