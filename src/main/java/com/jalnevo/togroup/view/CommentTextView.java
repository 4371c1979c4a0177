package com.jalnevo.togroup.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalnevo.togroup.bean.ReplysList;

/**
 * 评论下的一条回复：“昵称 回复 昵称：内容”，昵称用蓝色显示。
 */
public class CommentTextView extends TextView {

    private static final int NAME_COLOR = Color.parseColor("#576B95");

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * type is the list page the row sits in (1 and 5 event messages, 2 ranking, 3 moment comments,
     * 4 moment replies); every page shows a reply the same way. A reply without a target, or
     * addressed to its own author, shows as "昵称：内容".
     */
    public void setReply(ReplysList reply, int type) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, reply.fromName);
        if (!TextUtils.isEmpty(reply.toName) && reply.toUid != reply.fromUid) {
            builder.append(" 回复 ");
            appendName(builder, reply.toName);
        }
        builder.append("：");
        builder.append(reply.content == null ? "" : reply.content);
        setText(builder);
    }

    private void appendName(SpannableStringBuilder builder, String name) {
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ForegroundColorSpan(NAME_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
