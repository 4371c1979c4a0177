/*
 * Base holder for conversation rows. setData does nothing by default and subclasses bind their
 * data in it. Subclasses also expose their content layout and delete button, and
 * OnItemActionListener carries the positions of clicks and deletes.
 */
package com.jalnevo.togroup.chatmodule.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    void setData(Object object){

    }
    public abstract LinearLayout getContainLayout();
    public abstract Button getDeleteButton();
    public interface OnItemActionListener{
        void OnItemClick(int pos);
        void OnItemDelete(int pos);
    }
}
