/*
 * Holds the contact-information input of the feedback form. It binds no data, and its edit text is
 * a public field that code outside this class uses directly.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.view.ContainsEmojiEditText;

/**
 * description： 联系方式
 */

public class FeedbackContactAdapterView extends BaseAdapterView {


    public ContainsEmojiEditText feedbackInformation;

    public FeedbackContactAdapterView(View itemView) {
        super(itemView);
        feedbackInformation = (ContainsEmojiEditText) itemView.findViewById(R.id.feedbackInformation);


    }

}
