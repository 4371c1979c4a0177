/*
 * Caches child-view lookups for list rows under the view tag key R.string.adapter_tag, in two
 * ways. One is an instance that inflates a layout and keeps its own SparseArray. The other is a
 * static get(View, int) that stores a SparseArray directly in a row's tag. Both store each lookup
 * result, so later requests for the same id skip findViewById.
 */
package com.jalnevo.togroup.ui.publish.vediolist.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;

public class
ViewHolder {
    private final SparseArray<View> mViews;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId)
    {
        this.mViews = new SparseArray<>();
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // view. The holder then stores itself in the tag, so the four-argument get can return it
        // for a recycled convertView.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(R.string.adapter_tag, this);
    }

    public static ViewHolder get(Context context, View convertView,
                                                  ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag(R.string.adapter_tag);
    }

    /**
     * The return type is inferred from the call site through an unchecked cast, so assigning the
     * result to the wrong view class fails with ClassCastException at that assignment.
     */
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag(R.string.adapter_tag);
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(R.string.adapter_tag, viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * 通过控件的Id获取对于的控件，如果没有则加入views
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 得到converView
     *
     * @return
     */
    public View getConvertView()
    {
        return mConvertView;
    }

    /**
     * 为TextView设置字符串
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, String text)
    {
        // setText and setImageResource return this, so several calls can be chained on one holder.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 为imageView设置资源
     *
     * @param viewId
     * @param resId
     * @return
     */
    public ViewHolder setImageResource(int viewId, int resId)
    {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
