/*
 * Lists the sites held by a Site object as clickable cards, one row per entry of its list, each
 * showing that entry's name. refreshData swaps the Site and rebinds all rows. A click on a card
 * passes its entry to OnItemSiteInfo, which must be set before binding for the listener to be
 * attached.
 */
package com.jalnevo.togroup.ui.reservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.reservation.model.Site;

/**
 * 商家端场地适配器
 */
public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.MyViewHolder> {

    /**
     * May be null; getItemCount then reports no rows, so RecyclerView does not call
     * onBindViewHolder for any position.
     */
    private Site dataList; //场地集合
    private Context context;

    //适配器构造函数
    public SiteAdapter(Context context, Site dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void refreshData(Site siteList) {
        this.dataList = siteList;
        notifyDataSetChanged();
    }

    /**
     * 接口回调
     */
    public interface OnItemSiteInfo {//定义接口
        void siteInfo(View view, Site.SiteInfo data);
    }

    private OnItemSiteInfo onItemSiteInfo;

    //设置回调函数
    public void setOnItemSiteInfo(OnItemSiteInfo onItemSiteInfo) {
        this.onItemSiteInfo = onItemSiteInfo;
    }

    //自定义ViewHolder抽取每个item布局里的控件
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_site_name; //场地名称
        private CardView id_site_card; //选择 card

        public MyViewHolder(View itemView) {
            super(itemView);
            id_site_name = (TextView) itemView.findViewById(R.id.id_site_name);
            id_site_card = (CardView) itemView.findViewById(R.id.id_site_card);
        }
    }

    //创建新的ViewHolder
    @Override
    public SiteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_site,
                parent, false);
        return new SiteAdapter.MyViewHolder(view);
    }

    //当前item的具体动作与实现
    @Override
    public void onBindViewHolder(final SiteAdapter.MyViewHolder holder, final int position) {
        String name = dataList.getList().get(position).getName();
        holder.id_site_name.setText(name);

        //处理点击事件
        if (onItemSiteInfo != null) {
            holder.id_site_card.setOnClickListener(v -> onItemSiteInfo.siteInfo(holder.id_site_card,
                    dataList.getList().get(position)));
        }
    }

    //item的个数
    @Override
    public int getItemCount() {
        // A null Site gives zero rows; otherwise there is one row per list entry.
        return dataList == null ? 0 : dataList.getList().size();
    }


}
