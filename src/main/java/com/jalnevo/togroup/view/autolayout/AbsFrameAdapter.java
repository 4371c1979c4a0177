/*
 * Base adapter that keeps its items in a list, uses each position as its id and leaves getView to
 * subclasses; add and remove ignore null.
 */
package com.jalnevo.togroup.view.autolayout;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsFrameAdapter<T> extends BaseAdapter {
    private List<T> mFrameItems = new ArrayList<>();

    @Override
    public int getCount() {
        return mFrameItems.size();
    }

    @Override
    public T getItem(int i) {
        return mFrameItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Stores the caller's list itself, so later addItem and removeItem calls change that list.
     */
    public void setItems(List<T> items){
        this.mFrameItems = items;
    }
    public void addItem(T item){
        if(item != null) mFrameItems.add(item);
    }
    public void removeItem(T item){
        if(item != null) mFrameItems.remove(item);
    }

}
