/*
 * Binds a list row from a CommonMarkFuCellBean. The constructor finds the child views and attaches
 * one click handler. Each setData call then overwrites the title, both mark images and the arrow
 * visibility, so a recycled row keeps nothing from its previous item.
 */
package com.jalnevo.togroup.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.CommonMarkFuCellBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class CommonMarkCellFuView extends BaseAdapterView {

    private ImageView ivMark;
    private ImageView arrows;
    private TextView tvCell;
    private RelativeLayout llCell;
    private ImageView ivMarks;

    public CommonMarkCellFuView(View itemView) {
        super(itemView);
        tvCell = (TextView) itemView.findViewById(R.id.tvCell);
        ivMark = (ImageView) itemView.findViewById(R.id.ivMark);
        ivMarks = (ImageView) itemView.findViewById(R.id.ivMarks);
        arrows = (ImageView) itemView.findViewById(R.id.arrows);
        llCell = (RelativeLayout) itemView.findViewById(R.id.llCell);
        setListener();
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        // The wrapped data must be a CommonMarkFuCellBean, or this cast throws ClassCastException.
        CommonMarkFuCellBean bean = (CommonMarkFuCellBean) data.getData();
        setTitle(bean.getTitle());
        setMark(bean.getMark());
        setMarks(bean.getMarks());
        setArrowsVisibility(bean.getIsArrows());
    }

    public void setListener() {
        llCell.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens rather than at bind time, so it
                    // stays correct after items move or are removed.
                    int position = getLayoutPosition();
                    onItemClickListener.onItemClick(itemView, position);
                }
            }
        });
    }

    public void setTitle(String title) {
        tvCell.setText(title);
    }

    /**
     * mark is a drawable resource id, not a flag.
     */
    public void setMark(int mark) {
        ivMark.setImageResource(mark);
    }

    /**
     * isArrows goes straight to setVisibility, so it must hold a View visibility constant such as
     * View.VISIBLE or View.GONE.
     */
    public void setArrowsVisibility(int isArrows) {
        arrows.setVisibility(isArrows);
    }

    /**
     * Like mark, marks must be a drawable resource id.
     */
    public void setMarks(int marks) {
        ivMarks.setImageResource(marks);
    }
}
