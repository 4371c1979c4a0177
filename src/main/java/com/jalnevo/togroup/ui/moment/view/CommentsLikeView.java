/*
 * Shows a single like entry as a nickname. The constructor looks up the label once, and each bind
 * reads the nickname from the row payload's listLikes entry.
 */
package com.jalnevo.togroup.ui.moment.view;

import android.view.View;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CommentsLikeBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class CommentsLikeView extends BaseAdapterView {
    private TextView nickName;/**昵称*/

    public CommentsLikeView(View itemView) {
        super(itemView);
        nickName = itemView.findViewById(R.id.nickName);
    }

    @Override
    public void setData(AdapterViewBean bean) {
        super.setData(bean);
        // The cast throws ClassCastException for any other payload type, so this view should only
        // be bound to like rows.
        CommentsLikeBean commentsLikeBean = (CommentsLikeBean) bean.getData();
        nickName.setText(commentsLikeBean.listLikes.nickname);/**昵称*/
    }
}
