/*
 * Shows one rating form per uncommented item and later collects what the user entered. The
 * constructor adds one bean per item, passing the item index to getListView. onCreateViewHolder
 * keeps one holder per view type in viewMap. getAppraise reads the holders back by row index, so
 * it works only when each row's view type equals the index it was given.
 */
package com.jalnevo.togroup.ui.voucher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UnCommentListBean;
import com.jalnevo.togroup.bean.adapter.VoucherAppraiseAdapterViewBean;
import com.jalnevo.togroup.bean.adapter.VoucherAppraiseCellBean;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAppraiseComment;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.voucher.view.VoucherAppraiseListAdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  @desc 凭证评价
 */

public class VoucherAppraiseAdapter extends BaseAdapter {

    /**
     * Maps the view type, written as a decimal string, to the one holder built for it; the holders
     * stay here so their input can be read later.
     */
    private Map<String,VoucherAppraiseListAdapterView> viewMap;

    /**
     * list must not be null; an empty list gives an adapter with no rows.
     */
    public VoucherAppraiseAdapter(Context context, List<UnCommentListBean> list) {
        super(context);
        this.context = context;
        viewMap = new HashMap<String,VoucherAppraiseListAdapterView>();
        for (int i = 0; i < list.size(); i ++){


            beans.add(VoucherAppraiseAdapterViewBean.getListView(i).setData(VoucherAppraiseCellBean.createBean(list.get(i))));
        }
        initListener();
    }
    @Override
    public BaseAdapterView onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Linear scan that amounts to a lookup of viewType as a string key.
        for(Map.Entry<String,VoucherAppraiseListAdapterView> entry : viewMap.entrySet()){
            String mapKey = entry.getKey();
            if (mapKey.equals(viewType + "")){
                return entry.getValue();
            }
        }
        // On a miss, a new form holder is inflated and cached under this view type.
        VoucherAppraiseListAdapterView voucherAppraiseListAdapterView = new VoucherAppraiseListAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_voucher_appraise,parent,false));
        viewMap.put(viewType + "",voucherAppraiseListAdapterView);
        return voucherAppraiseListAdapterView;
    }

    private void initListener(){

        // A click calls getTypeView on the bean at the clicked position; a long click has no
        // action.
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                beans.get(pos).getTypeView();
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        };

    }

    /**
     * 获取评价列表
     * @return
     */
    public List<ReqAppraiseComment> getAppraise(){

        // Index order is kept, but rows whose holder was never created are skipped, so the result
        // can be shorter than beans.
        List<ReqAppraiseComment> list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i ++){
            for(Map.Entry<String,VoucherAppraiseListAdapterView> entry : viewMap.entrySet()){
                String mapKey = entry.getKey();
                if (mapKey.equals(i + "")){
                    list.add(entry.getValue().getAppraise());
                }
            }
        }
        return list;
    }


}
