/*
 * Lists comments with the second comment row layout, one row per item, and lets pages be appended.
 * Each item becomes a bean built with its index; onCreateViewHolder reuses one holder per view
 * type from viewMap. setList appends and refreshes. clearnList empties the data and leaves the
 * view to be refreshed later.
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
import com.jalnevo.togroup.ui.voucher.view.VoucherAppraiseResultListTwoAdapterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 凭证评价
 */

public class VoucherAppraiseResultTwoAdapter extends BaseAdapter {

    /**
     * Cached holders keyed by view type as a string; entries survive clearnList.
     */
    private Map<String,VoucherAppraiseResultListTwoAdapterView> viewMap;
    /**
     * Shares the caller's list object, so appending and clearing change it too.
     */
    private List<UnComListBean> list;

    /**
     * No click listener is installed by this constructor.
     */
    public VoucherAppraiseResultTwoAdapter(Context context, List<UnComListBean> list) {
        super(context);
        this.context = context;
        viewMap = new HashMap<String,VoucherAppraiseResultListTwoAdapterView>();
        this.list = list;
        for (int i = 0; i < list.size(); i ++){


            beans.add(VoucherAppraiseAdapterViewBean.getListView(i).setData(VoucherAppraiseResultCellBean.createBean(list.get(i))));
        }

    }
    @Override
    public BaseAdapterView onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Returns the cached holder whose key matches viewType, if one exists.
        for(Map.Entry<String,VoucherAppraiseResultListTwoAdapterView> entry : viewMap.entrySet()){
            String mapKey = entry.getKey();
            if (mapKey.equals(viewType + "")){
                return entry.getValue();
            }
        }
        // A miss inflates the two-comment layout and caches the new holder under this view type.
        VoucherAppraiseResultListTwoAdapterView voucherAppraiseListAdapterView = new VoucherAppraiseResultListTwoAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_voucher_two_comment,parent,false));
        viewMap.put(viewType + "",voucherAppraiseListAdapterView);
        return voucherAppraiseListAdapterView;
    }



    public void setList(List<UnComListBean> list){
        // Saved before addAll; the loop then covers exactly the new items, so adding 3 items to 4
        // builds beans for indexes 4 to 6.
        int size = this.list.size();

        this.list.addAll(list);
        for (int i = size; i < list.size() + size; i ++){
            beans.add(VoucherAppraiseAdapterViewBean.getListView(i).setData(VoucherAppraiseResultCellBean.createBean(this.list.get(i))));

        }
        // Redraws every row, not only the new ones.
        notifyDataSetChanged();
    }


    public void clearnList(){
        // No notify here; the next setList call refreshes the view.
        list.clear();
        beans.clear();
    }
}
