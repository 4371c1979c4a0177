/*
 * Inflates view_friend_item_comment into itself and nothing more; it has no fields or data
 * binding, so all of its content comes from that layout.
 */
package com.jalnevo.togroup.view.friend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalnevo.togroup.R;

/**
 * @Description:纯评论
 */
public class FriendItemCommentView extends LinearLayout{


    public FriendItemCommentView(Context context) {
        this(context, null);
    }

    public FriendItemCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated once per instance.
     */
    public FriendItemCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_friend_item_comment, this);
    }




}
