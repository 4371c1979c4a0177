/*
 * Binds a row from a CommonMarkCellBean with a title, a mark image and an optional arrow. The
 * constructor finds the views once and wires the click listener there. Taps on llCell go through
 * OnNoDoubleClickListener to the inherited onItemClickListener with the row's current layout
 * position.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.CommonMarkCellBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

/**
 * description： 带有标记后面有一个箭头
 */

public class CommonMarkCellView extends BaseAdapterView {

    private TextView tvCell;
    private ImageView ivMark;
    private ImageView arrows;
    private LinearLayout llCell;

    public CommonMarkCellView(View itemView) {
        super(itemView);
        tvCell = (TextView) itemView.findViewById(R.id.tvCell);
        ivMark = (ImageView) itemView.findViewById(R.id.ivMark);
        arrows = (ImageView) itemView.findViewById(R.id.arrows);
        llCell = (LinearLayout) itemView.findViewById(R.id.llCell);
        setListener();
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        // Throws ClassCastException unless the row's payload is a CommonMarkCellBean.
        CommonMarkCellBean commonCellBean = (CommonMarkCellBean) data.getData();
        setTitle(commonCellBean.getTitle());
        // getMark is used as a drawable resource id, so it must name an existing resource.
        setMark(commonCellBean.getMark());
        // Passed as-is to setVisibility, so it must be one of the View visibility constants.
        setArrowsVisibility(commonCellBean.getIsArrows());
    }

    public void setListener() {
        llCell.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onItemClickListener != null) {
                    int position = getLayoutPosition();
                    onItemClickListener.onItemClick(itemView, position);
                }
            }
        });
    }

    public void setTitle(String title) {
        tvCell.setText(title);
    }

    public void setMark(int markImg) {
        ivMark.setImageResource(markImg);
    }

    public void setArrowsVisibility(int visibility) {
        arrows.setVisibility(visibility);
    }
}
