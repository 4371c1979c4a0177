/*
 * Base RecyclerView adapter that keeps its rows as AdapterViewBean objects in a Vector and leaves
 * holder creation to subclasses. Each bean supplies its view type through getItemViewType, and
 * RecyclerView passes that value back to onCreateViewHolder as viewType. onBindViewHolder then
 * hands the bean to the holder's setData hooks and routes click and long-click to the shared
 * OnItemClickListener.
 */
package com.jalnevo.togroup.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;

import java.util.Vector;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapterView> {
    public Context context;
    public LayoutInflater mInflater;
    //数据
    public Vector<AdapterViewBean> beans = new Vector<AdapterViewBean>();
    /**
     * Null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    protected OnItemClickListener onItemClickListener;

    void init(Context con) {
        context = con;
        mInflater = LayoutInflater.from(con);
    }

    public BaseAdapter(Context context) {
        init(context);
    }

    @Override
    public void onBindViewHolder(final BaseAdapterView holder, final int position) {
        // Both setData overloads run on every bind, one-argument first, so a holder may override
        // either one.
        final AdapterViewBean bean = beans.get(position);
        holder.setData(bean);
        holder.setData(context, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, because items may have
                // moved since the bind; clicks at NO_POSITION are dropped.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick((holder.itemView), pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemLongClick((holder.itemView), pos);
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        AdapterViewBean bean = beans.get(position);
        return bean.getTypeView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public abstract BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType);
}
