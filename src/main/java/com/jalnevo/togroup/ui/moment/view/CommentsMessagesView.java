/*
 * Binds one top-level comment row on a detail page, along with its nested replies. setData casts
 * the row payload to CommentsMessagesListBean and fills in the avatar, author name, text and
 * formatted time. It enables a long-press only on the current user's own comments. Replies are
 * copied into a new list and shown through a fresh CommonRecyclerAdapter built by ReplysAdapter.
 * The stored Activity is the context for both the reply adapter and its layout manager, so it must
 * be passed at construction.
 */
package com.jalnevo.togroup.ui.moment.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.CommentsMessagesListBean;
import com.jalnevo.togroup.bean.MessagesList;
import com.jalnevo.togroup.bean.ReplysList;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommentTextView;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;
import java.util.List;

public class CommentsMessagesView extends BaseAdapterView {
    /**
     * Needed by ReplysAdapter and the reply list's LinearLayoutManager; nothing else in this view
     * provides a context.
     */
    private Activity activity;
    private LinearLayout commonMessagesLinearLayout;/**评论容器*/
    private HeadImgView headerImageView;/**头像*/
    private TextView userNameTextView;/**用户名*/
    private TextView commentTextView;   /**评论内容*/
    private TextView timeTextView;   /**评论时间*/
    private LinearLayout commentReplysLinearLayout;/**回复容器*/
    private RecyclerView recyclerView;/**回复*/

    public CommentsMessagesView(Activity activity, View itemView) {
        super(itemView);
        this.activity=activity;
        commonMessagesLinearLayout = itemView.findViewById(R.id.commonMessagesLinearLayout);
        headerImageView = itemView.findViewById(R.id.headerImageView);
        userNameTextView = itemView.findViewById(R.id.userNameTextView);
        commentTextView = itemView.findViewById(R.id.commentTextView);
        timeTextView = itemView.findViewById(R.id.timeTextView);
        commentReplysLinearLayout = itemView.findViewById(R.id.commentReplysLinearLayout);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }

    @Override
    public void setData(AdapterViewBean bean) {
        super.setData(bean);
        // The cast assumes the row was built with a CommentsMessagesListBean; any other payload
        // throws ClassCastException.
        CommentsMessagesListBean commentsBean = (CommentsMessagesListBean) bean.getData();
        MessagesList messagesList =commentsBean.messagesList;
        // Long press is attached only when the comment author's id equals the logged-in user's id.
        // For other authors the long-press listener is cleared and the row is not long-clickable.
        if (messagesList.fromUid == UserManager.getUserToken().userId) {
            /**判断评论的人是不是本人、是本人开启长按事件*/
            commonMessagesLinearLayout.setOnLongClickListener(setMessagesLongListener(messagesList));
        } else {
            // Holders are reused across rows, so a listener set for the user's own comment on an
            // earlier bind must be removed explicitly here.
            commonMessagesLinearLayout.setOnLongClickListener(null);
            // setOnLongClickListener(null) does not reset long-clickability, so it is switched off
            // separately.
            commonMessagesLinearLayout.setLongClickable(false);
        }
        headerImageView.setHeadImageView(messagesList.avatar);/**头像*/
        headerImageView.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userNameTextView.setText(messagesList.fromName);/**用户名*/
        commentTextView.setText(messagesList.content);/**评论内容*/
        // Appending "" turns the formatted time into a String before it is passed to setText.
        timeTextView.setText(TimeUtil.getTime(messagesList.created, TimeUtil.DATE_FORMAT_DATE_DOT_EVENT) + "");/**评论时间*/

        /**设置数据、如果回复为0不显示容器、反之显示容器*/
        if(messagesList.reply.size()==0){
            // Replies are read via size() here, so reply is expected to be a list; an empty list
            // collapses the whole reply container.
            commentReplysLinearLayout.setVisibility(View.GONE);
        }else{
            commentReplysLinearLayout.setVisibility(View.VISIBLE);
        }
        // Copying into a new list gives the adapter its own list, separate from the bean's reply
        // list.
        List<ReplysList> replysLists = new ArrayList<ReplysList>();
        replysLists.addAll(messagesList.reply);
        // This repeats the empty check so the inner RecyclerView is also hidden when the container
        // is hidden.
        if (replysLists.size() > 0) {
            /**设置数据、如果回复为0不显示容器、反之显示容器*/
            CommonRecyclerAdapter<ReplysList> commonRecyclerAdapter = ReplysAdapter(replysLists);
            // A new layout manager and adapter are attached on every bind, replacing whatever the
            // recycled holder showed before.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(commonRecyclerAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            commonRecyclerAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 回复列表适配器
     */
    protected CommonRecyclerAdapter<ReplysList> ReplysAdapter(List<ReplysList> replysLists) {
        // Each reply is inflated from view_event_detail_replys_item, and bindData hands the item
        // to that layout's CommentTextView.
        CommonRecyclerAdapter<ReplysList> commonAdapter = new CommonRecyclerAdapter<ReplysList>(activity, replysLists, R.layout.view_event_detail_replys_item) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, ReplysList item) {
                CommentTextView commentTextView = holder.getView(R.id.tv_comment_test);
                commentTextView.setReply(item,3 );
            }
        };
        return commonAdapter;
    }

    /**点击事件*/
    private View.OnClickListener setMessagesListener(MessagesList messagesList){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toast("主评论");
            }
        };
    }

    private View.OnClickListener setReplysListener(ReplysList replysList){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toast("子评论");
            }
        };
    }

    /**长按事件*/
    private View.OnLongClickListener setMessagesLongListener(MessagesList messagesList){
        // Returning true marks the long press as consumed, so the framework does not follow it
        // with a normal click on release.
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtil.toast("长按");
                return true;
            }
        };
    }
}
