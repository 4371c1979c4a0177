/*
 * Abstract RecyclerView holder whose setData overloads are empty hooks; BaseAdapter calls
 * setData(bean) then setData(context, bean) on each bind, so subclasses override whichever they
 * need.
 */
package com.jalnevo.togroup.ui.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;

public  abstract class BaseAdapterView extends RecyclerView.ViewHolder {
    protected OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BaseAdapterView(View itemView) {
        super(itemView);
    }

    public void setData(final Context context,AdapterViewBean bean  ){

    }
    public void setData(AdapterViewBean bean  ){

    }
    /**
     * BaseAdapter never calls this overload, so it runs only if a subclass or another caller
     * invokes it.
     */
    public void setDatas(AdapterViewBean bean,int position){

    }

}
