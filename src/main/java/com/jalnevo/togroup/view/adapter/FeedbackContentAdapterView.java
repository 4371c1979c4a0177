/*
 * Holds the feedback body input and sets its hint from a FeedbackContentCellBean on each bind. The
 * edit text is public, so code outside this class can read what was entered.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.FeedbackContentCellBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.view.ContainsEmojiEditText;

public class FeedbackContentAdapterView extends BaseAdapterView{

    public ContainsEmojiEditText feedbackContent;

    public FeedbackContentAdapterView(View itemView) {
        super(itemView);
        feedbackContent = itemView.findViewById(R.id.feedbackContent);
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        // Throws ClassCastException unless the payload is a FeedbackContentCellBean.
        FeedbackContentCellBean cell = (FeedbackContentCellBean) data.getData();
        feedbackContent.setHint(cell.getContentHint());
    }
}
