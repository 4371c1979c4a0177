/*
 * Builds a RecyclerView adapter whose rows each show one ReplysList through a CommentTextView.
 */
package com.jalnevo.togroup.ui.explore.adapter;

import android.content.Context;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ReplysList;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.view.CommentTextView;

import java.util.ArrayList;

/**
 *
 * 发现详情已发评论adapter
 */
public class ReplysAdapter {
    public static CommonRecyclerAdapter<ReplysList> getAdapter(Context context, ArrayList<ReplysList> list) {
        // Every row uses view_event_detail_replys_item, and the list passed in becomes the
        // adapter's data.
        return new CommonRecyclerAdapter<ReplysList>(context, list, R.layout.view_event_detail_replys_item) {
            @Override
            public void bindData(RecyclerViewHolder holder, int pos, ReplysList item) {
                CommentTextView textView = (CommentTextView) holder.getView(R.id.tv_comment_test);
                // The row leaves all formatting to CommentTextView.setReply, passing the item and
                // the fixed value 1.
                textView.setReply(item, 1);
            }
        };
    }
}
