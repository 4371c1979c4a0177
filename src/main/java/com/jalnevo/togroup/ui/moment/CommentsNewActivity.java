/*
 * Shows a comment board with nested replies for an event, a user or a moment, and lets the user
 * post comments, reply to rows and delete their own comments. The int type read from the launch
 * intent decides which id is sent, the toolbar title, the input hint and which endpoint each
 * request uses. Loading starts in initData, which calls onRefresh and then getData; the response
 * is parsed into listMessages and the adapter is notified. Tapping a row writes the reply target
 * into the shared param map and clears the comment flag, and the send button then calls comment(),
 * which adds the content and posts a copy through initVolley. A successful post resets the input
 * to comment mode and reloads from page 0.
 */
package com.jalnevo.togroup.ui.moment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.LikesListBean;
import com.jalnevo.togroup.bean.MessagesList;
import com.jalnevo.togroup.bean.ReplysList;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.biz.moments.FriendsParse;
import com.jalnevo.togroup.biz.moments.resb.ResCommentList;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.SoftKeyboardStateHelper;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.moment.controller.LikesController;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.CommentTextView;
import com.jalnevo.togroup.view.DividerItemDecoration;
import com.jalnevo.togroup.view.dialog.CommonDialog;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 留言板列表
 */
public class CommentsNewActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Placeholder that refreshEmptyView and noNetEmptyView show in place of recyclerView when
     * there is nothing to list or the load had no network.
     */
    private View emptyView;
    private ImageView emptyIcon;
    private TextView emptyContent;

    private RecyclerView recyclerView;
    private CommonRecyclerAdapter<MessagesList> adapterMessages;
    /**
     * Reassigned on every bind of a message row that has replies, so it only ever refers to the
     * reply adapter created last.
     */
    private CommonRecyclerAdapter<ReplysList> adapterReplys;
    private LikesController likesController;

    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;

    private long actId;             // 活动id    type:1
    private long momentId;          // 内容id
    private String content;         // 评论
    private long fromUid;           // 被评论或被回复用户的ID
    private String fromName;        // 被评论或被回复的用户名称
    private int commentId;          // 被评论或被回复的id
    private long user_id;           // 人物id
    private EditText commentEditText;
    private LinearLayout comment_send;
    /**
     * Shared request body for sending. A row tap puts the reply target here, comment() adds the
     * content and ids and sends a copy, and setReplyText() clears it when resetting to comment
     * mode, so keys from a tapped row go out with the next post.
     */
    private HashMap<String, String> param = new HashMap<>();

    private ToolbarView toolbarView;
    private RelativeLayout bottomLayout;
    /**
     * True means the next send is a plain comment, or for types 4 and 5 a reply to the target from
     * the launch intent; false means a reply to the row tapped last. Row taps set it to false, and
     * the resets in setReplyText set it back to true.
     */
    private boolean comment = true;
    /**
     * Reset to 0 by onRefresh and raised by one after each response with a non-empty body; a value
     * of 0 tells onSuccess to clear the lists first.
     */
    private int curPage;                // 当前页码
    private boolean hasMore = true;
    /**
     * Set true when getData starts a request and false again in its onFinish.
     */
    private boolean isLoading = false;
    /**
     * The same list object is handed to adapterMessages, so adding to it and calling
     * notifyDataSetChanged is enough to update the screen.
     */
    private ArrayList<MessagesList> listMessages = new ArrayList<>();
    /**
     * Filled from moment responses in analysisDataMoment and cleared together with listMessages on
     * a page-0 load.
     */
    private ArrayList<LikesListBean> listLikes = new ArrayList<>();

    /**
     * Types 1 and 5 carry an event id, 2 a user id, and 3 and 4 a moment id; the same value is
     * read in many switches below.
     */
    private int type;   // 列表页面类型
    /**
     * Set to the number of messages held after each parse, earlier pages included;
     * setVolleyJurisdiction compares it with 1 for users who are not the owner.
     */
    private int is_comment;    // 已加载的评论条数，为1时可评论
    /**
     * Cleared after the first successful load so that the keyboard opens automatically only once.
     */
    private boolean first = true;

    /**
     * Stores the id under the extra key that matches the type. Type 4 has no case here, so it
     * arrives without an id and init reads momentId as 0. The activity is started for a result
     * with request code 6.
     */
    public static void intentMe(Activity activity, int type, long act_id) {
        Intent intent = new Intent(activity, CommentsNewActivity.class);
        switch (type) {
            case 1:
                intent.putExtra("act_id", act_id);
                break;
            case 2:
                intent.putExtra("user_id", act_id);
                break;
            case 3:
                intent.putExtra("momentId", act_id);
                break;
            case 5:
                intent.putExtra("act_id", act_id);
                break;
        }
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 6);
    }

    /**
     * Also passes the reply context, meaning the target's name, uid and comment id, which types 4
     * and 5 use to address a reply without any row being tapped.
     */
    public static void intentMe(Activity activity, int type, long id, String content,
                                long fromUid, String fromName, int commentId) {
        Intent intent = new Intent(activity, CommentsNewActivity.class);
        switch (type) {
            case 1:
                intent.putExtra("act_id", id);
                break;
            case 2:
                intent.putExtra("user_id", id);
                break;
            case 3:
                intent.putExtra("momentId", id);
                break;
            case 4:
                intent.putExtra("momentId", id);
                break;
            case 5:
                intent.putExtra("act_id", id);
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        intent.putExtra("fromName", fromName);
        intent.putExtra("fromUid", fromUid);
        intent.putExtra("commentId", commentId);
        // Written after the switch, so momentId equals id for every type, and for types 3 and 4 it
        // simply overwrites the same value.
        intent.putExtra("momentId", id);
        activity.startActivityForResult(intent, 6);
    }

    @Override
    protected void init() {
        super.init();
        // Missing int and long extras read as 0 and missing strings as null, so a launch through
        // the short intentMe leaves content and fromName null and fromUid and commentId 0.
        type = getIntent().getIntExtra("type", 0);
        actId = getIntent().getLongExtra("act_id", 0);
        user_id = getIntent().getLongExtra("user_id", 0);
        momentId = getIntent().getLongExtra("momentId", 0);
        content = getIntent().getStringExtra("content");
        fromUid = getIntent().getLongExtra("fromUid", 0);
        fromName = getIntent().getStringExtra("fromName");
        commentId = getIntent().getIntExtra("commentId", 0);
        // Sets the result before any user action, so the caller receives RESULT_OK with the launch
        // intent however the screen is closed.
        setResult(RESULT_OK, getIntent());
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // A type outside 1 to 5 leaves whatever title the layout supplies.
        switch (type) {
            case 1:
                toolbarView.setTitle("留言榜");
                break;
            case 2:
                toolbarView.setTitle("评论榜");
                break;
            case 3:
                toolbarView.setTitle("评论列表");
                break;
            case 4:
                toolbarView.setTitle("回复列表");
                break;
            case 5:
                toolbarView.setTitle("留言榜");
                break;
        }
        toolbarView.setLeftBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        emptyView = findViewById(R.id.emptyView);
        emptyIcon = (ImageView) findViewById(R.id.emptyIcon);
        emptyContent = (TextView) findViewById(R.id.emptyContent);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        commentEditText = (EditText) findViewById(R.id.commentEditText);
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        comment_send = (LinearLayout) findViewById(R.id.comment_send);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        // Runs after the lookups above because initAdapter configures swipeRefreshLayout and
        // recyclerView.
        initAdapter();    // 初始化recyclerView适配器
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load goes through onRefresh, so it starts at page 0 just like a swipe refresh
        // does.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK, getIntent());
    }

    @Override
    protected void initListeners() {
        // A swipe calls this activity's onRefresh, which reloads from page 0.
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapterMessages.getItemCount()
                        && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager
                        .getItemCount() - 1 && hasMore && !isLoading) {
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position on every scroll event so that the idle-state
                // check can compare it with the item count.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
            }
        });
        // 评论框
        SoftKeyboard();
        // Sets the hint for the current type before any row has been tapped, for example "@"
        // followed by the launch target's name for type 5.
        commentEditText.setHint(getReplyEditHint());
        setCommentSend();

        // 设置初始输入类型
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams
                .SOFT_INPUT_STATE_UNSPECIFIED) {
            // When the window sets no explicit soft-input state, the screen starts in comment mode
            // with an empty box and the keyboard hidden.
            commentEditText.setText("");// 清空输入框
            setReplyText();

            hideSoftKeyboard(commentEditText);
        }
    }

    /**
     * Sets up a vertical list with divider lines, then binds the message adapter to listMessages
     * so later loads only need a notify call.
     */
    private void initAdapter() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(
                R.array.swipe_refresh_color));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));

        adapterMessages = MessagesAdapter();
        recyclerView.setAdapter(adapterMessages);
    }

    private void setCommentSend() {
        comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so text made only of spaces is ignored without any
                // message and comment() always receives non-empty text.
                String comment = commentEditText.getText().toString().trim();
                if (!StringUtil.isEmpty(comment)) {
                    comment(comment);

                }
            }
        });
    }

    /**
     * Deletion asks for confirmation first. Types 1 to 5 issue a delete request from
     * here.
     */
    private View.OnLongClickListener setMessagesLongListener(final MessagesList messagesList) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new CommonDialog(getActivity(), R.style.commonDialog, "是否确认删除评论？",
                        new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    switch (type) {
                                        case 1:
                                            // Only comId is used to build the delete request;
                                            // fromUid and reply are passed but not read there.
                                            deleteCommentsData(messagesList.fromUid, messagesList.comId, messagesList.reply);
                                            break;
                                        case 2:
                                            deleteCommentsData(messagesList.fromUid, messagesList.comId, messagesList.reply);
                                            break;
                                        case 3:
                                            deleteCommentsData(messagesList.fromUid, messagesList.comId, messagesList.reply);
                                            break;
                                        case 4:
                                            deleteCommentsData(messagesList.fromUid, messagesList.comId, messagesList.reply);
                                            break;
                                        case 5:
                                            deleteCommentsData(messagesList.fromUid, messagesList.comId, messagesList.reply);
                                            break;
                                    }
                                    // These notifications run as soon as the request has been
                                    // started; the rows only change when the delete succeeds and
                                    // its onRefresh reloads the list.
                                    if (adapterMessages != null) {
                                        adapterMessages.notifyDataSetChanged();
                                    }
                                    if (adapterReplys != null) {
                                        adapterReplys.notifyDataSetChanged();
                                    }
                                }
                            }
                        }).setTitle("提示").show();
                // Returning true consumes the long press, so the row's click listener for replying
                // does not fire as well.
                return true;
            }
        };
    }

    // 评论
    private View.OnClickListener setMessagesListener(final MessagesList message) {
        // Tapping a message row switches to reply mode and stores the reply target in the shared
        // param. For example, with type 3 and a row whose comId is 12 and fromUid is 34, it puts
        // commentId "12", toUid "34" and type "1". Type 2 uses the keys reply_type, comm_org_id
        // and to_uid instead.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment = false;
                switch (type) {
                    case 1:
                        param.put("commentId", message.comId + "");
                        param.put("toUid", message.fromUid + "");
                        param.put("type", "1");
                        break;
                    case 2:
                        param.put("reply_type", "1");
                        param.put("comm_org_id", message.fromUid + "");
                        param.put("to_uid", UserManager.getUserToken().userId + "");
                        break;
                    case 3:
                        param.put("commentId", message.comId + "");
                        param.put("toUid", message.fromUid + "");
                        param.put("type", "1");
                        break;
                    case 4:
                        param.put("commentId", message.comId + "");
                        param.put("toUid", message.fromUid + "");
                        param.put("type", "1");
                        break;
                    case 5:
                        param.put("commentId", message.comId + "");
                        param.put("toUid", message.fromUid + "");
                        param.put("type", "1");
                        break;
                }
                // When setVolleyJurisdiction refuses the call, which can only happen for type 2 or
                // an unknown type, the keys above stay in param and comment stays false.
                setReplyText(message);
            }
        };
    }

    // 回复
    private View.OnClickListener setReplysListener(final ReplysList listReplys) {
        // Reply rows use "2" as the type value where message rows use "1", and type 2 additionally
        // sends the reply's fromUid as comm_org_rep_id.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment = false;
                switch (type) {
                    case 1:
                        param.put("commentId", listReplys.comId + "");
                        param.put("toUid", listReplys.fromUid + "");
                        param.put("type", "2");
                        break;
                    case 2:
                        param.put("reply_type", "2");
                        param.put("comm_org_id", listReplys.comId + "");
                        param.put("comm_org_rep_id", listReplys.fromUid + "");
                        param.put("to_uid", listReplys.toUid + "");
                        break;
                    case 3:
                        param.put("commentId", listReplys.comId + "");
                        param.put("toUid", listReplys.fromUid + "");
                        param.put("type", "2");
                        break;
                    case 4:
                        param.put("commentId", listReplys.comId + "");
                        param.put("toUid", listReplys.fromUid + "");
                        param.put("type", "2");
                        break;
                    case 5:
                        param.put("commentId", listReplys.comId + "");
                        param.put("toUid", listReplys.fromUid + "");
                        param.put("type", "2");
                        break;
                }
                setReplyText(listReplys);
            }
        };
    }

    // 请求评论
    private void comment(String userCont) {
        if (userCont.length() == 0) {
            ToastUtil.toast("内容为空，请重新输入");
            return;
        }

        // Picks the endpoint from the type and the comment flag, then adds content and the ids
        // onto whatever the shared param already holds.
        String url = UrlConstant.URL_ACTIVITY_COMMENT;      // 默认type = 1
        switch (type) {
            case 1:
                // In comment mode param was emptied by the last reset, so only the event id and
                // content go out. In reply mode the content joins the commentId, toUid and type
                // written by the row tap.
                if (comment) { // 评论
                    url = UrlConstant.URL_ACTIVITY_COMMENT;
                    param.put("actId", actId + "");
                    param.put("content", userCont);
                } else {    // 回复
                    url = UrlConstant.URL_ACTIVITY_REPLY;
                    param.put("content", userCont);
                }
                break;
            case 3:
                if (comment) { // 评论
                    url = UrlConstant.URL_MOMENTS_COMMENT;
                    param.put("momentId", momentId + "");
                    param.put("content", userCont);
                } else {    // 回复(回复动态评论)
                    url = UrlConstant.URL_MOMENTS_REPLYCOMMENT;
                    param.put("content", userCont);
                }
                break;
            case 4:
                // For types 4 and 5, true replies to the commentId and fromUid from the launch
                // intent, and false replies to the row tapped last.
                if (comment) {  // 回复(回复动态评论)
                    url = UrlConstant.URL_MOMENTS_REPLYCOMMENT;
                    // A fromUid of 0 means the launch gave no target user, so toUid is left out.
                    // For example, fromUid 56 adds toUid "56".
                    if (fromUid != 0)
                        param.put("toUid", fromUid + "");
                    param.put("type", "2");
                    param.put("momentId", momentId + "");
                    param.put("content", userCont);
                    param.put("commentId", commentId + "");
                } else {    // 回复
                    url = UrlConstant.URL_MOMENTS_REPLYCOMMENT;
                    param.put("momentId", momentId + "");
                    param.put("content", userCont);
                }
                break;
            case 5:
                if (comment) {  // 回复
                    url = UrlConstant.URL_ACTIVITY_REPLY;
                    if (fromUid != 0)
                        param.put("toUid", fromUid + "");
                    param.put("commentId", commentId + "");
                    param.put("type", "2");
                    param.put("content", userCont);
                } else { // 回复
                    // Reply mode for type 5 adds the event id next to the keys from the tapped
                    // row, while the launch-target branch above sends none.
                    url = UrlConstant.URL_ACTIVITY_REPLY;
                    param.put("actId", actId + "");
                    param.put("content", userCont);
                }
                break;
        }
        // This passes a copy, so clearing it in onEnd leaves this.param untouched.
        initVolley(url, new HashMap<>(param));
    }

    /**
     * Builds the adapter for top-level messages. Because row views are recycled, each bind sets or
     * clears every listener and badge again so that nothing from the previous row's data remains.
     */
    protected CommonRecyclerAdapter<MessagesList> MessagesAdapter() {
        return new CommonRecyclerAdapter<MessagesList>(this, listMessages,
                R.layout.view_event_detail_messages_item) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position,
                                 final MessagesList messagesList) {
                LinearLayout llittem = holder.getView(R.id.commonMessagesLinearLayout);
                llittem.setOnClickListener(setMessagesListener(messagesList));
                // Long-press delete is enabled only when the row's author is the signed-in user;
                // other rows get their long-click listener removed.
                if (messagesList.fromUid == UserManager.getUserToken().userId) {
                    llittem.setOnLongClickListener(setMessagesLongListener(messagesList));
                } else {
                    llittem.setOnLongClickListener(null);
                    llittem.setLongClickable(false);
                }

                final HeadImgView headerImageView = holder.getView(R.id.headerImageView);
                headerImageView.setHeadImageView(messagesList.avatar);
                headerImageView.setOnHeaderClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an avatar opens that author's friend details by uid.
                        FriendDetailsNewActivity.intentMe(getActivity(), messagesList.fromUid);
                    }
                });
                TextView userNameTextView = holder.getView(R.id.userNameTextView);
                userNameTextView.setText(messagesList.fromName);
                TextView commentTextView = holder.getView(R.id.commentTextView);
                commentTextView.setText(messagesList.content);
                LinearLayout id_sex_bg = holder.getView(R.id.id_sex_bg);
                ImageView id_sex_img = holder.getView(R.id.id_sex_img);
                TextView id_age_text = holder.getView(R.id.id_age_text);
                // Concatenating with an empty string turns the value into text, so setText does
                // not treat a number as a string resource id.
                id_age_text.setText(messagesList.fromAge + "");
                // Gender values other than 1 and 2 clear the badge images.
                if (messagesList.fromGender == 1) {//男
                    id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_man);
                    id_sex_img.setImageResource(R.mipmap.man);
                } else if (messagesList.fromGender == 2) {
                    id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_women);
                    id_sex_img.setImageResource(R.mipmap.woman);
                } else {
                    // Resetting is needed because a recycled row would otherwise keep the badge of
                    // the row it showed before.
                    id_sex_bg.setBackgroundResource(0);
                    id_sex_img.setImageDrawable(null);
                }
                TextView timeTextView = holder.getView(R.id.timeTextView);
                // All five listed types use the same date format; any other type leaves the time
                // text as it was.
                switch (type) {
                    case 1:
                        timeTextView.setText(TimeUtil.getTime(messagesList.created, TimeUtil.DATE_FORMAT_DATE_DOT_EVENT) + "");
                        break;
                    case 2:
                        timeTextView.setText(TimeUtil.getTime(messagesList.created, TimeUtil.DATE_FORMAT_DATE_DOT_EVENT) + "");
                        break;
                    case 3:
                        timeTextView.setText(TimeUtil.getTime(messagesList.created, TimeUtil.DATE_FORMAT_DATE_DOT_EVENT) + "");
                        break;
                    case 4:
                        timeTextView.setText(TimeUtil.getTime(messagesList.created, TimeUtil.DATE_FORMAT_DATE_DOT_EVENT) + "");
                        break;
                    case 5:
                        timeTextView.setText(TimeUtil.getTime(messagesList.created, TimeUtil.DATE_FORMAT_DATE_DOT_EVENT) + "");
                        break;
                }
                // 回复列表处理
                ArrayList<ReplysList> listReply = new ArrayList<>();
                // Copies the replies so that each nested adapter holds its own list, separate from
                // the message object.
                listReply.addAll(messagesList.reply);

                // Looked up through the holder, so this is the row's own nested list even though
                // it shares its id with the activity's list.
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                // Rows without replies hide the nested list, so a recycled row never shows replies
                // that belong to another message.
                if (listReply.size() > 0) {
                    adapterReplys = ReplysAdapter(listReply);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    recyclerView.setAdapter(adapterReplys);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapterReplys.notifyDataSetChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        };
    }

    // 回复适配器
    protected CommonRecyclerAdapter<ReplysList> ReplysAdapter(
            ArrayList<ReplysList> data) {
        return new CommonRecyclerAdapter<ReplysList>(this, data,
                R.layout.view_event_detail_replys_item) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position,
                                 final ReplysList replysList) {
                CommentTextView commentTv = holder.getView(R.id.tv_comment_test);
                commentTv.setReply(replysList, type);
                commentTv.setOnClickListener(setReplysListener(replysList));

            }
        };
    }

    @Override
    public void onRefresh() {
        // Page 0 makes the next successful response clear both lists before parsing, so a reload
        // replaces the data instead of appending to it. Swiping, a successful post, a successful
        // delete and the no-network retry all come through here.
        curPage = 0;
        getData();
    }

    /**
     * Types 4 and 5 address the target from the launch intent, so their hint is "@" plus that
     * name; for type 4 an empty name leaves the hint empty.
     */
    private String getReplyEditHint() {
        String hint = "";
        switch (type) {
            case 1:
                hint = "不想死宅就留言";
                break;
            case 2:
                hint = "听见你的声音";
                break;
            case 3:
                hint = "不想死宅就留言";
                break;
            case 4:
                if (!fromName.isEmpty())
                    hint = "@" + fromName;
                break;
            case 5:
                hint = "@" + fromName;
                break;
            default:
                hint = "不想死宅就留言";
                break;
        }
        return hint;
    }

    // 重置为留言状态
    private void setReplyText() {
        // Returns to comment mode: the reply keys in param are discarded and the hint, text and
        // tag are reset. This runs after a successful post, when the keyboard closes and during
        // initial setup, and it does nothing when setVolleyJurisdiction refuses.
        if (setVolleyJurisdiction()) {
            comment = true;
            param.clear();
            commentEditText.setHint(getReplyEditHint());
            commentEditText.setText("");
            commentEditText.setTag(null);
        }
    }

    // 弹出键盘并添加评论或回复
    private void setReplyText(MessagesList mMessage) {
        // Focuses the box and opens the keyboard before switching mode. A null message means
        // comment mode, and otherwise the message becomes the tag and its author's name becomes
        // the hint.
        if (setVolleyJurisdiction()) {
            commentEditText.requestFocus();
            showSoftKeyboard(commentEditText);
            if (mMessage == null) {
                comment = true;
                commentEditText.setHint(getReplyEditHint());
                commentEditText.setText("");
                commentEditText.setTag(null);
            } else {
                comment = false;
                commentEditText.setHint("@" + mMessage.fromName);
                commentEditText.setText("");
                commentEditText.setTag(mMessage);
            }
        }
    }

    /**
     * Works like the MessagesList version but does not request focus first. Type 2 addresses the
     * reply's toName, while the other listed types use fromName.
     */
    private void setReplyText(ReplysList reReplysList) {
        if (setVolleyJurisdiction()) {
            showSoftKeyboard(commentEditText);
            if (reReplysList == null) {
                comment = true;
                commentEditText.setHint(getReplyEditHint());
                commentEditText.setText("");
                commentEditText.setTag(null);

            } else {
                comment = false;
                switch (type) {
                    case 1:
                        commentEditText.setHint("@" + reReplysList.fromName);
                        break;
                    case 2:
                        commentEditText.setHint("@" + reReplysList.toName);
                        break;
                    case 3:
                        commentEditText.setHint("@" + reReplysList.fromName);
                        break;
                    case 4:
                        commentEditText.setHint("@" + reReplysList.fromName);
                        break;
                    case 5:
                        commentEditText.setHint("@" + reReplysList.fromName);
                        break;
                }
                commentEditText.setText("");
                commentEditText.setTag(reReplysList);

            }
        }
    }

    /**
     * Builds a local param map that hides the field, so loading never touches the reply target
     * kept for sending. Types 1 and 5 page by curPage; for example, an event id of 8 on refresh
     * sends actId "8" and curPage "0". Types 3 and 4 send only the moment id.
     */
    public void getData() {
        isLoading = true;
        String url = UrlConstant.URL_ACTIVITY_COMMENTLIST; // type = 1 默认
        HashMap<String, String> param = new HashMap<String, String>();
        switch (type) {
            case 1:
                url = UrlConstant.URL_ACTIVITY_COMMENTLIST;
                param.put("actId", actId + "");
                param.put("curPage", curPage + "");
                break;
            case 3:
                url = UrlConstant.URL_MOMENTS_COMMENTLIST;
                param.put("momentId", momentId + "");
                break;
            case 4:
                url = UrlConstant.URL_MOMENTS_COMMENTLIST;
                param.put("momentId", momentId + "");
                break;
            case 5:
                url = UrlConstant.URL_ACTIVITY_COMMENTLIST;
                param.put("actId", actId + "");
                param.put("curPage", curPage + "");
                break;
        }
        new VolleyController(getTag(), url, param,
                new BaseHttpListener() {
                    private void onFinish() {
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);// 刷新完成
                    }

                    @Override
                    public void onSuccess(String code, String msg, String dataJson) {
                        super.onSuccess(code, msg, dataJson);
                        onFinish();
                        // Clearing only on page 0 means the first or refreshed load replaces both
                        // lists, while later pages would be appended.
                        if (curPage == 0) { // 表示正在刷新中
                            listMessages.clear();
                            listLikes.clear();
                        }
                        if (dataJson.length() != 0) {
                            switch (type) {
                                case 1:
                                    analysisDataAct(dataJson);
                                    break;
                                case 3:
                                    analysisDataMoment(dataJson);
                                    break;
                                case 4:
                                    analysisDataMoment(dataJson);
                                    break;
                                case 5:
                                    analysisDataAct(dataJson);
                                    break;
                            }
                            // Advances only when the body is non-empty, so an empty response
                            // leaves curPage where it was.
                            curPage++;
                        }
                        // Uses the count after parsing, so a refresh that returns no comments
                        // switches to the placeholder.
                        refreshEmptyView(listMessages.size());
                        if (adapterMessages != null) {
                            adapterMessages.notifyDataSetChanged();
                        }
                        // 第一次进入显示键盘
                        if (first && setVolleyJurisdiction()) {
                            first = false;
                            showSoftKeyboard(commentEditText);
                        }
                    }

                    @Override
                    public void noNet(String code, String msg) {
                        super.noNet(code, msg);
                        noNetEmptyView();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        ToastUtil.toast(msg);
                        // A server error shows its message and then closes the screen.
                        finish();
                    }
                }).execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back finishes the activity directly; the result set in init is what the caller
            // receives.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 解析留言板列表
    private void analysisDataAct(String dataJson) {
        // Parses the event comment format and appends the comments. is_comment then takes the
        // total count, earlier pages included.
        ResCommentList resComment = FriendsParse.getInstance().actcommentListParses(dataJson);
        if (type == 3) {
            MessagesList messages = new MessagesList();
            listMessages.add(0, messages);
        }
        if (!ListUtil.isEmpty(resComment.commentList)) {
            listMessages.addAll(resComment.commentList);
        }
        is_comment = listMessages.size();
    }

    // 解析动态列表
    private void analysisDataMoment(String dataJson) {
        // Parses the moment format, which carries both comments and likes, and appends each list
        // when it is not empty.
        ResCommentList resComment = FriendsParse.getInstance().commentListParses(dataJson);
        if (!ListUtil.isEmpty(resComment.commentList)) {
            listMessages.addAll(resComment.commentList);
        }
        if (!ListUtil.isEmpty(resComment.likesList)) {
            listLikes.addAll(resComment.likesList);
        }
        is_comment = listMessages.size();
    }

    private void initVolley(String url, final HashMap<String, String> param) {
        // Posts the comment or reply. On success it shows the server's message, resets to comment
        // mode, hides the keyboard and reloads from page 0 so that the new entry appears.
        new VolleyController(getTag(), Request.Method.POST, url, param, new BaseHttpListener() {

            @Override
            public void onSuccess(String code, String msg, String dataJson) {
                super.onSuccess(code, msg, dataJson);
                ToastUtil.toast(msg);
                setReplyText();
                hideSoftKeyboard(commentEditText);//关闭软键盘
                onRefresh();

            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // A failed post keeps the typed text, the comment flag and the reply target, so
                // the user can send again.
                ToastUtil.toast(msg);
            }

            @Override
            public void onEnd(String code, String msg) {
                super.onEnd(code, msg);
                // Clearing happens once the request ends, whether it succeeded or failed, and
                // only empties the copy made for this request.
                param.clear();
            }
        }).execute();
    }

    // 重置空的状态view
    public void refreshEmptyView(int listSize) {
        // For example, a size of 0 shows the generic placeholder and hides the list, while any
        // positive size does the reverse.
        if (listSize == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyContent.setText(StringUtil.getStrings(R.string.there_nothing_here));
            emptyIcon.setImageResource(R.mipmap.img_tongyong);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // 没网络
    public void noNetEmptyView() {
        // Makes the placeholder clickable to retry; the click reloads from page 0 through
        // onRefresh.
        emptyView.setVisibility(View.VISIBLE);
        emptyContent.setText("点击图片，重新加载");
        emptyIcon.setImageResource(R.mipmap.img_tongyong);
        recyclerView.setVisibility(View.GONE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * 删除评论
     */
    public void deleteCommentsData(long fromId, long comId, ArrayList<ReplysList> reply) {
        // Shows a loading dialog that onEnd dismisses after both success and failure. Types 1 and
        // 5 use the event delete endpoint and types 3 and 4 the moment endpoint, each sending only
        // commentId.
        dialogStartLoad("");
        String url = UrlConstant.URL_ACTIVITY_DELETECOMMENT;      // 默认type = 1
        HashMap<String, String> param = new HashMap<String, String>();
        switch (type) {
            case 1:
                url = UrlConstant.URL_ACTIVITY_DELETECOMMENT;
                param.put("commentId", comId + "");
                break;
            case 3:
                url = UrlConstant.URL_MOMENTS_DELETECOMMENT;
                param.put("commentId", comId + "");
                break;
            case 4:
                url = UrlConstant.URL_MOMENTS_DELETECOMMENT;
                param.put("commentId", comId + "");
                break;
            case 5:
                url = UrlConstant.URL_ACTIVITY_DELETECOMMENT;
                param.put("commentId", comId + "");
                break;
        }
        new VolleyController(getTag(), Request.Method.POST, url, param,
                new BaseHttpListener() {

                    @Override
                    public void onSuccess(String code, String msg, String dataJson) {
                        super.onSuccess(code, msg, dataJson);
                        // Reloads from page 0 so the deleted comment disappears, and sets the
                        // result again for the caller.
                        onRefresh();
                        setResult(RESULT_OK, getIntent());
                        ToastUtil.toast("删除成功");
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        ToastUtil.toast("删除失败");
                    }

                    @Override
                    public void onEnd(String code, String msg) {
                        dialogEndLoad();
                    }
                }).execute();
    }

    /**
     * Returns whether the input may be used. Types 1, 3, 4 and 5 always allow it and never touch
     * the bottom bar. Any other type also shows or hides bottomLayout: the profile owner, whose id
     * equals user_id, may only reply to a tapped row and not post a top-level comment, while other
     * users may post only when is_comment is exactly 1.
     */
    private boolean setVolleyJurisdiction() {
        switch (type) {
            case 1:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            default:
                if (UserManager.getUserToken().userId == user_id) {
                    if (comment) {
                        bottomLayout.setVisibility(View.GONE);
                        return false;
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        return true;
                    }
                } else {
                    if (is_comment == 1) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        return true;
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                        return false;
                    }
                }
        }
    }

    /**
     * Watches the comment box for the keyboard closing and then resets to comment mode, so a reply
     * target chosen by a tap is dropped if the keyboard closes before sending.
     */
    public void SoftKeyboard() {
        EditText edit_comment = (EditText) findViewById(R.id.commentEditText);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(edit_comment);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                setReplyText();
            }
        });
    }

    @Override
    public int getLayoutResID() {
        // Layout that holds the list, the placeholder, the toolbar and the bottom input bar looked
        // up in initViews.
        return R.layout.activity_comments;
    }
}
