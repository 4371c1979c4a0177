/*
 * Holds the feedback headline input and shows or hides it for each row from a
 * FeedbackTitleCellBean.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.FeedbackTitleCellBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.view.ContainsEmojiEditText;

/**
 * description： 标题栏 Cell
 */

public class FeedbackTitleAdapterView extends BaseAdapterView {


    public ContainsEmojiEditText feedbackHeadLine;

    public FeedbackTitleAdapterView(View itemView) {
        super(itemView);
        feedbackHeadLine = (ContainsEmojiEditText) itemView.findViewById(R.id.feedbackHeadLine);
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        FeedbackTitleCellBean cell = (FeedbackTitleCellBean) data.getData();
        // The cast throws for any other payload type. getIsArrows goes straight to setVisibility,
        // so the bean must hold View.VISIBLE, INVISIBLE or GONE.
        feedbackHeadLine.setVisibility(cell.getIsArrows());
    }

}
