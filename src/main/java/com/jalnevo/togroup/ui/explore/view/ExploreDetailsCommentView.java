/*
 * Binds one comment row in an event's details list. setData casts the adapter bean's payload to a
 * MessagesList and fills the avatar, name, text, formatted time, gender badge and age. It shows
 * the nested replies in an inner RecyclerView when there are any. Tapping the avatar opens the
 * commenter's profile. Tapping the message area records reply parameters (comment id, target uid,
 * type) into this holder's own map and clears the comment flag. Views are looked up once in the
 * constructor, so setData can run again each time the holder is recycled.
 */
package com.jalnevo.togroup.ui.explore.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MessagesList;
import com.jalnevo.togroup.bean.ReplysList;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.explore.adapter.ReplysAdapter;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * use：评论
 */
public class ExploreDetailsCommentView extends BaseAdapterView {

    private Activity activity;
    private HeadImgView headerImageView;
    private TextView userNameTextView;
    private TextView commentTextView;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapterReplys;

    private MessagesList messagesList;
    private LinearLayout commonMessagesLinearLayout;
    private TextView timeTextView;
    private LinearLayout id_sex_bg;
    private TextView id_age_text;
    private ImageView id_sex_img;

    /**
     * Filled only by the message-area click listener; each tap overwrites the same three keys, so
     * the map describes the most recently tapped comment.
     */
    private HashMap<String, String> param = new HashMap<>();
    /**
     * Starts true and is set to false by a message tap; nothing in this class sets it back to
     * true.
     */
    private boolean comment = true;

    public ExploreDetailsCommentView(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;

        headerImageView = (HeadImgView) itemView.findViewById(R.id.headerImageView);
        userNameTextView = (TextView) itemView.findViewById(R.id.userNameTextView);
        commentTextView = (TextView) itemView.findViewById(R.id.commentTextView);

        timeTextView = (TextView) itemView.findViewById(R.id.timeTextView);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);

        id_sex_bg = (LinearLayout) itemView.findViewById(R.id.id_sex_bg);
        id_sex_img = (ImageView) itemView.findViewById(R.id.id_sex_img);
        id_age_text = (TextView) itemView.findViewById(R.id.id_age_text);
        commonMessagesLinearLayout = (LinearLayout) itemView.findViewById(R.id.commonMessagesLinearLayout);
    }

    @Override
    public void setData(AdapterViewBean bean) {
        super.setData(bean);

        // The payload must be a MessagesList, or this cast throws ClassCastException.
        messagesList = (MessagesList) bean.getData();

        // The listener captures the message passed in here, so each bind replaces the listener
        // with one tied to the current row.
        commonMessagesLinearLayout.setOnClickListener(setMessagesListener(messagesList));

        headerImageView.setHeadImageView(messagesList.avatar);
        headerImageView.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the messagesList field when clicked, which is the row most recently bound
                // to this holder.
                FriendDetailsNewActivity.intentMe(activity, messagesList.fromUid);
            }
        });

        userNameTextView.setText(messagesList.fromName);
        commentTextView.setText(messagesList.content);
        // Concatenating with an empty string gives the formatter's result as text, or "null" if it
        // returned null.
        timeTextView.setText("" + TimeUtil.getTime(messagesList.created, TimeUtil.DATE_FORMAT_DATE_DOT_EVENT_NOT_YEAR));

        // A gender code of 1 picks the first badge; every other value, including 0 or an unknown
        // code, takes the else branch.
        if (messagesList.fromGender == 1) {
            id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_man);
            id_sex_img.setImageResource(R.mipmap.woman);
        } else {
            id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_women);
            id_sex_img.setImageResource(R.mipmap.man);
        }
        id_age_text.setText(messagesList.fromAge + "");

        // Copies the replies into a new list for the adapter; reply must not be null, because
        // addAll on null throws NullPointerException.
        ArrayList<ReplysList> list = new ArrayList<>();
        list.addAll(messagesList.reply);
        // A new adapter and layout manager are set on every bind, and an empty reply list hides
        // the view, so a recycled holder never shows the previous row's replies.
        if (list.size() > 0) {
            adapterReplys = ReplysAdapter.getAdapter(activity, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity.getBaseContext()));
            recyclerView.setAdapter(adapterReplys);
            recyclerView.setVisibility(View.VISIBLE);
            adapterReplys.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private boolean setVolleyJurisdiction() {
        return true;
    }

    private String getReplyEditHint() {
        return "不想死宅就留言";
    }

    /**
     * Example: a message with comId 42 and fromUid 7 stores commentId "42", toUid "7" and type "1"
     * when tapped.
     */
    private View.OnClickListener setMessagesListener(final MessagesList message) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment = false;
                param.put("commentId", "" + message.comId);
                param.put("toUid", "" + message.fromUid);
                param.put("type", "1");
            }
        };
    }

}
