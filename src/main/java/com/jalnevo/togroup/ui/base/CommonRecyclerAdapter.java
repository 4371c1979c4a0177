package com.jalnevo.togroup.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的通用 RecyclerView 适配器：每个条目用 layoutId 填充，子类在 bindData 里绑定数据。
 * 列表直接使用传入的对象，外部修改后调用 notifyDataSetChanged 即可。
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected List<T> mDatas;
    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public CommonRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        mDatas = datas;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);
}
