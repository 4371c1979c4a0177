/*
 * Binds one settings-style row from a CommonCellBean: a title, an arrow with its visibility taken
 * from the bean, and a right-hand text with its own visibility. The constructor finds the views
 * once and wires the click listener, so setData only pushes values. Taps on the row container go
 * through OnNoDoubleClickListener to the inherited onItemClickListener, together with the row's
 * layout position.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.CommonCellBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class CommonCellView extends BaseAdapterView {

    private TextView tv_cell;
    private ImageView arrows;
    private TextView tvRightContent;
    private LinearLayout ll_cell;

    public CommonCellView(View itemView) {
        super(itemView);
        tv_cell = (TextView) itemView.findViewById(R.id.tv_cell);
        arrows = (ImageView) itemView.findViewById(R.id.arrows);
        tvRightContent = (TextView) itemView.findViewById(R.id.tvRightContent);
        ll_cell = (LinearLayout) itemView.findViewById(R.id.ll_cell);
        setListener();
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        // The row's payload must be a CommonCellBean; any other type throws ClassCastException
        // here.
        CommonCellBean commonCellBean = (CommonCellBean) data.getData();
        setTitle(commonCellBean.getTitle());
        setArrowsVisibility(commonCellBean.getIsArrows());
        // Both visibility values go straight to View.setVisibility, so the bean must hold
        // View.VISIBLE, INVISIBLE or GONE.
        setTvRightContent(commonCellBean.getRightContent(), commonCellBean.getRightCOntentVisibile());
    }

    public void setListener() {
        ll_cell.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onItemClickListener != null) {

                    // Read when the click happens rather than stored at bind time, so a recycled
                    // row reports where it sits now.
                    int position = getLayoutPosition();
                    onItemClickListener.onItemClick(itemView, position);
                }
            }
        });

    }

    public void setTitle(String title) {
        tv_cell.setText(title);
    }

    public void setArrowsVisibility(int visibility) {
        arrows.setVisibility(visibility);
    }

    public void setTvRightContent(String rightContent, int rightContentVisibile) {
        tvRightContent.setText(rightContent);
        tvRightContent.setVisibility(rightContentVisibile);
    }

}
