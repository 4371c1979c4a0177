/*
 * Shows a list of comments, each with nested replies, for an event, a moment or a user, and lets
 * the viewer post a new entry, reply to a tapped item or delete their own entry. The integer extra
 * "type" is read in init and selects the title, hint, request URLs and request keys in every
 * method below. Data goes from onRefresh to getData, which parses the response into listMessages,
 * the list that backs the outer adapter. Tapping an item sets comment to false, puts the reply
 * target into param and retargets the input; the send button then calls comment(), which adds the
 * text, picks an endpoint and posts a copy through initVolley. A successful post resets the input
 * and reloads page 0, and a long-press delete on an own entry also reloads.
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
 * Most methods branch on type, so they only behave as intended once init has read it from the
 * launch intent.
 */
public class CommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private EditText commentEditText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backed directly by listMessages, so getData only has to mutate that list and call
     * notifyDataSetChanged for rows to change.
     */
    private CommonRecyclerAdapter<MessagesList> adapterMessages;
    /**
     * Holds only the inner adapter built most recently; each outer row with replies that gets
     * bound replaces it, so it is not the adapter of any particular row.
     */
    private CommonRecyclerAdapter<ReplysList> adapterReplys;
    private LinearLayoutManager linearLayoutManager;
    private View emptyView;
    private ImageView emptyIcon;
    private TextView emptyContent;
    private LinearLayout comment_send;
    private ToolbarView toolbarView;
    private RelativeLayout bottomLayout;
    private LikesController likesController;
    /**
     * Shared request parameters. Tap listeners add the reply target here, comment() adds the
     * content and sends a copy, and setReplyText() clears it when the input goes back to default mode.
     */
    private HashMap<String, String> param = new HashMap<>();

    private ArrayList<MessagesList> listMessages = new ArrayList<>();   //留言列表
    private ArrayList<LikesListBean> listLikes = new ArrayList<>();  //点赞列表

    private int type; // 1、5：活动留言，2：评论榜，3：动态评论列表，4：动态回复列表；
    private long actId;
    private long user_id;

    /**
     * For types 1 and 3, true posts a new top-level entry and false replies to the tapped item.
     * For types 4 and 5, true posts a reply to the comment passed at launch and false replies to
     * the tapped item.
     */
    private boolean comment = true;// 是否为默认输入状态；false：回复所点击的条目；
    private long momentId; //动态id
    private int curPage; // 当前页数
    private boolean hasMore = true; // 是否还有更多的数据；
    /**
     * Set to true in getData and back to false only by onFinish in the success callback.
     */
    private boolean isLoading = false; // 是否正在加载数据；
    /**
     * Holds the number of loaded top-level entries after each parse; setVolleyJurisdiction shows
     * the input bar only when it equals 1, for a type without its own case and a viewer who is not
     * user_id.
     */
    private int is_comment;

    /**
     * fromUid, commentId and fromName are read from extras set by the longer intentMe overload;
     * types 4 and 5 use them as the default reply target and for the hint.
     */
    private long fromUid;
    private int commentId;
    private String fromName;
    private String content;
    /**
     * Stays true until the first successful load in which setVolleyJurisdiction allows input, so
     * the keyboard is opened automatically at most once.
     */
    private boolean first = true;

    /**
     * 启动次界面的方法;
     */
    public static void intentMe(Activity activity, int type, long id) {
        // The id goes under a different extra key by type: 1 and 5 use act_id, 2 uses user_id, 3
        // uses momentId. Type 4 and unknown types store no id, so init reads 0. Example:
        // intentMe(a, 3, 42) stores momentId 42.
        Intent intent = new Intent(activity, CommentActivity.class);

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
            case 5:
                intent.putExtra("act_id", id);
                break;
            default:
                break;
        }
        intent.putExtra("type", type);
        // Started for a result with request code 6. The screen sets RESULT_OK with its launch
        // intent when it starts, after a successful delete and in onDestroy.
        activity.startActivityForResult(intent, 6);
    }

    /**
     * Same as the short overload, but it also passes the reply target (content, fromUid, fromName,
     * commentId), which types 4 and 5 use as the default recipient when the input is in default
     * mode.
     */
    public static void intentMe(Activity activity, int type, long id, String content, long fromUid, String fromName, int commentId) {
        Intent intent = new Intent(activity, CommentActivity.class);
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
            default:
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        intent.putExtra("fromName", fromName);
        intent.putExtra("fromUid", fromUid);
        intent.putExtra("commentId", commentId);
        // Written for every type, so for types 1 and 5 both act_id and momentId hold id.
        intent.putExtra("momentId", id);
        activity.startActivityForResult(intent, 6);
    }

    @Override
    protected void init() {
        super.init();
        // Returns the launch intent itself as the result data, so the caller gets back the same
        // extras it sent.
        setResult(RESULT_OK, getIntent());
        // A missing type reads as 0, which falls into the default branch of every switch: no
        // title, the generic hint, and input gated by the default branch of setVolleyJurisdiction.
        type = getIntent().getIntExtra("type", 0);
        actId = getIntent().getLongExtra("act_id", 0);
        user_id = getIntent().getLongExtra("user_id", 0);
        momentId = getIntent().getLongExtra("momentId", 0);
        content = getIntent().getStringExtra("content");
        fromUid = getIntent().getLongExtra("fromUid", 0);
        fromName = getIntent().getStringExtra("fromName");

        // Read with getIntExtra to match the int that intentMe stores; the other ids are longs.
        commentId = getIntent().getIntExtra("commentId", 0);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Types 1 and 5 share one title; type 0 or any other value keeps whatever title the layout
        // gives.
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
            default:
                break;
        }
        // The back arrow closes the screen the same way as the hardware back key in onKeyDown.
        toolbarView.setLeftBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_comments;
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

        // Must come after the lookups above, because initAdapter configures swipeRefreshLayout and
        // recyclerView.
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load takes the same path as pull-to-refresh, starting at page 0.
        onRefresh();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        setResult(RESULT_OK,getIntent());
    }

    @Override
    protected void initListeners() {
        // Pulling down calls onRefresh on this activity.
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapterMessages.getItemCount()
                        && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                    if (hasMore && !isLoading) {
                        // 已滑到底部，此处不加载更多
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so onScrollStateChanged can compare the last visible
                // position with the adapter size once scrolling stops.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
        // When the keyboard closes, the input falls back to default mode (hint, empty text, null
        // tag) and param is cleared.
        SoftKeyboard();

        // The input starts with the type-based hint before any item is tapped.
        commentEditText.setHint(getReplyEditHint());
        setCommentSend();
        // With an unspecified soft-input mode the input starts empty, in default mode and with the
        // keyboard hidden. setReplyText also applies setVolleyJurisdiction, which may hide the
        // bottom bar for types other than 1, 3, 4 and 5.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            commentEditText.setText("");
            setReplyText();
            hideSoftKeyboard(commentEditText);
        }

    }

    /**
     * Sets up the outer list: refresh colours from a resource array, a vertical layout manager,
     * row dividers and the messages adapter.
     */
    private void initAdapter() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_color));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter wraps the same listMessages instance that getData clears and fills, so the
        // list must never be replaced by a new object.
        adapterMessages = MessagesAdapter();
        recyclerView.setAdapter(adapterMessages);
    }

    /*
     * 设置发送评论逻辑，按type区分请求。
     */
    private void setCommentSend() {
        // Whitespace-only input is trimmed to empty and dropped here, so nothing is sent and no
        // toast is shown.
        comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = commentEditText.getText().toString().trim();
                if (!StringUtil.isEmpty(text)) {
                    comment(text);
                }
            }
        });
    }


    /**
     * Attached only to rows written by the current user (see bindData). The dialog sends a delete
     * only when confirm is true.
     */
    private View.OnLongClickListener setMessagesLongListener(final MessagesList messagesList) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new CommonDialog(getActivity(),
                        R.style.commonDialog, "是否确认删除评论？", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // A delete request is sent only for types 1 to 5. Confirming for
                            // other types only redraws.
                            switch (type) {
                                case 1:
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
                                default:
                                    break;
                            }
                            // Both adapters are notified right after the delete request is sent,
                            // before any response; the row only disappears when the reload started
                            // by the delete's success callback brings new data.
                            if (adapterMessages != null) {
                                adapterMessages.notifyDataSetChanged();
                            }
                            if (adapterReplys != null) {
                                adapterReplys.notifyDataSetChanged();
                            }

                        }
                    }
                }).setTitle("提示").show();

                return true;
            }
        };
    }


    /**
     * 留言监听器
     */
    private View.OnClickListener setMessagesListener(final MessagesList message) {
        // Tapping a top-level entry switches to reply mode and writes the target into param. For
        // types 1, 3, 4 and 5 that is commentId, toUid and type "1". Example: tapping comId 7 by
        // user 99 in type 3 puts commentId=7, toUid=99, type=1.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comment = false;
                switch (type) {
                    case 1:
                        param.put("commentId", message.comId + "");
                        param.put("toUid", message.fromUid + "");
                        param.put("type", "1");
                        break;
                    case 2:
                        // Type 2 uses its own keys and sends the current user's id as to_uid, with
                        // the tapped author as comm_org_id.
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
                    default:
                        break;
                }
                // comment and param are already set before this call, even when
                // setVolleyJurisdiction makes setReplyText change nothing on screen.
                setReplyText(message);
            }
        };
    }

    /**
     * 回复监听器
     */
    private View.OnClickListener setReplysListener(final ReplysList listReplys) {
        // Tapping a nested reply works like a tap on an entry, but it marks the target with type
        // "2" and addresses the reply's author. comId then points at the parent comment.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comment = false;
                switch (type) {
                    case 1:
                        param.put("commentId", listReplys.comId + "");
                        param.put("toUid", listReplys.fromUid + "");
                        param.put("type", "2");
                        break;
                    case 2:
                        // Type 2 sends the reply's comId, its fromUid as comm_org_rep_id and its
                        // toUid as to_uid.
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
                    default:
                        break;
                }
                setReplyText(listReplys);

            }
        };
    }


    /**
     * 发送评论时调用的方法
     *
     * @param comment
     */
    private void comment(String comment) {

        // Picks the endpoint from type and the comment flag, adds the text to param and posts a
        // copy of param. For a type without a case, url keeps its initial value and param goes out
        // as it stands.
        if (comment.length() == 0) {
            ToastUtil.toast("内容为空，请重新输入");
            return;
        }
        String url = UrlConstant.URL_ACTIVITY_COMMENT;

        switch (type) {
            case 1:
                // In default mode type 1 posts a new entry on actId. In reply mode it uses the
                // reply endpoint, and the target keys come from the tap listener.
                if (this.comment) {
                    url = UrlConstant.URL_ACTIVITY_COMMENT;
                    param.put("actId", "" + actId);
                    param.put("content", comment);
                } else {
                    url = UrlConstant.URL_ACTIVITY_REPLY;
                    param.put("content", comment);
                }

                break;

            case 3:
                if (this.comment) {
                    url = UrlConstant.URL_MOMENTS_COMMENT;
                    param.put("momentId", "" + momentId);
                    param.put("content", comment);
                } else {
                    url = UrlConstant.URL_MOMENTS_REPLYCOMMENT;
                    param.put("content", comment);
                }
                break;

            case 4:
                // In default mode type 4 replies to the comment passed at launch. Example:
                // commentId 12 and fromUid 0 give momentId, content, commentId=12 and type=2, with
                // no toUid.
                if (this.comment) {
                    url = UrlConstant.URL_MOMENTS_REPLYCOMMENT;
                    if (fromUid != 0) {
                        param.put("toUid", fromUid + "");
                    }
                    param.put("type", "2");
                    param.put("momentId", momentId + "");
                    param.put("content", comment);
                    param.put("commentId", commentId + "");
                } else {
                    url = UrlConstant.URL_MOMENTS_REPLYCOMMENT;
                    param.put("momentId", "" + momentId);
                    param.put("content", comment);
                }
                break;
            case 5:
                // Type 5 in default mode uses the activity reply endpoint with the launch target;
                // toUid is left out when fromUid is 0.
                if (this.comment) {
                    url = UrlConstant.URL_ACTIVITY_REPLY;
                    if (fromUid != 0) {
                        param.put("toUid", fromUid + "");
                    }
                    param.put("commentId", commentId + "");
                    param.put("type", "2");
                    param.put("content", comment);

                } else {
                    // In reply mode actId is added next to the target keys set by the tap
                    // listener.
                    url = UrlConstant.URL_ACTIVITY_REPLY;
                    param.put("actId", "" + actId);
                    param.put("content", comment);
                }


                break;


            default:
                break;
        }
        // param itself keeps the reply target until setReplyText() clears it, either after a
        // successful post or when the keyboard closes.
        initVolley(url, new HashMap<>(param));
    }


    protected CommonRecyclerAdapter<MessagesList> MessagesAdapter() {
        return new CommonRecyclerAdapter<MessagesList>(this, listMessages, R.layout.view_event_detail_messages_item) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final MessagesList messagesList) {

                // Binds one top-level row: tap and long-press listeners, avatar, name, text, age,
                // gender badge, time and the nested reply list.
                LinearLayout messagesLayout = (LinearLayout) holder.getView(R.id.commonMessagesLinearLayout);
                messagesLayout.setOnClickListener(setMessagesListener(messagesList));
                // Rows by other users have their long-press listener removed explicitly, because a
                // reused holder could still carry one from an earlier own row.
                if (messagesList.fromUid == UserManager.getUserToken().userId) {
                    messagesLayout.setOnLongClickListener(setMessagesLongListener(messagesList));
                } else {
                    messagesLayout.setOnLongClickListener(null);
                    messagesLayout.setLongClickable(false);
                }
                HeadImgView headImgView = (HeadImgView) holder.getView(R.id.headerImageView);
                headImgView.setHeadImageView(messagesList.avatar);
                headImgView.setOnHeaderClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendDetailsNewActivity.intentMe(getActivity(), messagesList.fromUid);
                    }
                });
                TextView userNameTextView = (TextView) holder.getView(R.id.userNameTextView);
                userNameTextView.setText(messagesList.fromName);
                TextView commentTextView = (TextView) holder.getView(R.id.commentTextView);
                commentTextView.setText(messagesList.content);

                TextView timeTextView = (TextView) holder.getView(R.id.timeTextView);

                LinearLayout sexBgView = (LinearLayout) holder.getView(R.id.id_sex_bg);
                ImageView sexImgView = (ImageView) holder.getView(R.id.id_sex_img);
                TextView ageTextView = (TextView) holder.getView(R.id.id_age_text);
                ageTextView.setText(messagesList.fromAge + "");

                // Gender 1 and 2 pick a badge; any other value clears both the background and the
                // icon, so a reused row shows no badge.
                if (messagesList.fromGender == 1) {
                    sexBgView.setBackgroundResource(R.mipmap.sex_bg_man);
                    sexImgView.setImageResource(R.mipmap.man);
                } else if (messagesList.fromGender == 2) {
                    sexBgView.setBackgroundResource(R.mipmap.sex_bg_women);
                    sexImgView.setImageResource(R.mipmap.woman);
                } else {
                    sexBgView.setBackgroundResource(0);
                    sexImgView.setImageDrawable(null);
                }

                // Types 1 to 5 format the time the same way; any other type leaves timeTextView
                // unset.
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
                    default:
                        break;

                }
                // Copies the entry's replies into a new list for the inner adapter;
                // messagesList.reply must not be null, since addAll throws on null.
                ArrayList<ReplysList> replys = new ArrayList<>();
                replys.addAll(messagesList.reply);

                RecyclerView recyclerViewReplys = (RecyclerView) holder.getView(R.id.recyclerView);


                if (replys.size() > 0) {
                    // A new inner adapter is built on every bind that has replies, and the
                    // adapterReplys field ends up pointing at it.
                    adapterReplys = ReplysAdapter(replys);
                    recyclerViewReplys.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    recyclerViewReplys.setAdapter(adapterReplys);
                    recyclerViewReplys.setVisibility(View.VISIBLE);
                    adapterReplys.notifyDataSetChanged();
                } else {
                    recyclerViewReplys.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Each reply is drawn by CommentTextView according to type and can be tapped to answer it.
     */
    protected CommonRecyclerAdapter<ReplysList> ReplysAdapter(ArrayList<ReplysList> replys) {
        return new CommonRecyclerAdapter<ReplysList>(this, replys, R.layout.view_event_detail_replys_item) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, ReplysList reply) {
                CommentTextView replyTextView = (CommentTextView) holder.getView(R.id.tv_comment_test);
                replyTextView.setReply(reply, type);

                replyTextView.setOnClickListener(setReplysListener(reply));
            }
        };
    }


    @Override
    public void onRefresh() {
        // Page 0 makes the success callback clear both lists before adding, so a refresh replaces
        // the content instead of appending to it.
        curPage = 0;
        getData();
    }

    /*
     * 工具方法
     */
    private String getReplyEditHint() {
        // Types 1 and 3 and unknown types share one hint, and type 2 has its own. Type 4 shows "@"
        // plus fromName only when it is non-empty and needs fromName non-null, since isEmpty is
        // called on it.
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
                if (!fromName.isEmpty()) {
                    hint = "@" + fromName;
                }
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

    /**
     * 初始化回复界面的方法
     */
    private void setReplyText() {
        // Puts the input back in default mode, but only when setVolleyJurisdiction allows input;
        // otherwise comment, param and the text stay as they are.
        if (setVolleyJurisdiction()) {
            comment = true;
            param.clear();
            commentEditText.setHint(getReplyEditHint());
            commentEditText.setText("");
            commentEditText.setTag(null);
        }
    }

    /**
     * 回复方法
     *
     * @param messagesList
     */
    private void setReplyText(final MessagesList messagesList) {
        // Focuses the input and opens the keyboard, then either resets to default mode for null or
        // addresses the tapped entry's author and stores the entry in the tag.
        if (setVolleyJurisdiction()) {
            commentEditText.requestFocus();
            showSoftKeyboard(commentEditText);
            if (messagesList == null) {
                comment = true;
                commentEditText.setHint(getReplyEditHint());
                commentEditText.setText("");
                commentEditText.setTag(null);
            } else {
                comment = false;
                commentEditText.setHint("@" + messagesList.fromName);
                commentEditText.setText("");
                commentEditText.setTag(messagesList);
            }

        }
    }

    /**
     * Like the entry version, but it does not request focus, and type 2 addresses the reply's
     * toName where the other types use fromName.
     */
    private void setReplyText(final ReplysList listReplys) {
        if (setVolleyJurisdiction()) {


            showSoftKeyboard(commentEditText);
            if (listReplys == null) {
                comment = true;
                commentEditText.setHint(getReplyEditHint());
                commentEditText.setText("");
                commentEditText.setTag(null);
            } else {
                comment = false;
                switch (type) {
                    case 1:
                        commentEditText.setHint("@" + listReplys.fromName);
                        break;
                    case 2:
                        commentEditText.setHint("@" + listReplys.toName);
                        break;
                    case 3:
                        commentEditText.setHint("@" + listReplys.fromName);
                        break;
                    case 4:
                        commentEditText.setHint("@" + listReplys.fromName);
                        break;
                    case 5:
                        commentEditText.setHint("@" + listReplys.fromName);
                        break;
                    default:
                        break;
                }
                commentEditText.setText("");
                commentEditText.setTag(listReplys);
            }

        }
    }

    /*
     * 判断当前是否允许输入，并设置底部输入栏的显示状态。
     */
    private boolean setVolleyJurisdiction() {
        // Decides whether input is allowed and, as a side effect, sets the bottom bar's
        // visibility. Types 1, 3, 4 and 5 always return true and leave the bar alone. Other types:
        // when the viewer is user_id, default mode hides the bar and returns false, and reply mode
        // shows it; otherwise is_comment equal to 1 decides. Example: type 2, own profile, comment
        // true gives GONE and false.
        switch (type) {
            case 1: //留言

                return true;
            case 3: // 动态评论列表
                return true;
            case 4: // 动态回复列表
                return true;
            case 5: //活动留言
                return true;
            default:
                if (UserManager.getUserToken().userId == user_id) {


                    if (this.comment) {

                        bottomLayout.setVisibility(View.GONE);
                        return false;
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }

                    return true;
                }

                if (is_comment == 1) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    return false;
                }

        }
    }

    /**
     * 获取界面数据
     */
    public void getData() {
        // Types 1 and 5 request the activity list by actId and curPage; types 3 and 4 request by
        // momentId with no page key. Other types send empty params to the initial URL.
        isLoading = true;
        String url = UrlConstant.URL_ACTIVITY_COMMENTLIST;
        HashMap<String, String> params = new HashMap<>();
        switch (type) {
            case 1:
                url = UrlConstant.URL_ACTIVITY_COMMENTLIST;
                params.put("actId", "" + actId);
                params.put("curPage", "" + curPage);
                break;
            case 3:
                url = UrlConstant.URL_MOMENTS_COMMENTLIST;
                params.put("momentId", momentId + "");
                break;
            case 4:
                url = UrlConstant.URL_MOMENTS_COMMENTLIST;
                params.put("momentId", momentId + "");
                break;
            case 5:
                url = UrlConstant.URL_ACTIVITY_COMMENTLIST;
                params.put("actId", "" + actId);
                params.put("curPage", "" + curPage);
                break;
            default:
                break;

        }


        new VolleyController(getTag(), url, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String errCode, String errMsg, String body) {
                super.onSuccess(errCode, errMsg, body);
                onFinish();
                // The lists are cleared inside the callback, so the old rows stay visible until a
                // response for page 0 arrives.
                if (curPage == 0) {
                    listMessages.clear();
                    listLikes.clear();
                }
                // The page advances only on a non-empty body; an empty body leaves curPage and the
                // lists unchanged.
                if (body.length() != 0) {
                    switch (type) {
                        case 1:
                            analysisDataAct(body);
                            break;
                        case 3:
                            analysisDataMoment(body);
                            break;
                        case 4:
                            analysisDataMoment(body);
                            break;
                        case 5:
                            analysisDataAct(body);
                            break;
                        default:
                            break;
                    }
                    curPage++;
                }

                // The empty view is driven by the entry count alone; likes do not count.
                refreshEmptyView(listMessages.size());
                if (adapterMessages != null) {
                    adapterMessages.notifyDataSetChanged();
                }

                // If input is not allowed, first stays true and the check runs again on each later
                // successful load.
                if (first) {
                    if (setVolleyJurisdiction()) {
                        first = false;
                        showSoftKeyboard(commentEditText);
                    }
                }
            }

            @Override
            public void noNet(String errCode, String errMsg) {
                super.noNet(errCode, errMsg);
                noNetEmptyView();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                super.onError(errCode, errMsg);
                ToastUtil.toast(errMsg);
                // Any request error closes the screen after showing the server's message.
                finish();
            }

            private void onFinish() {
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }

        }).execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always closes the screen directly and reports the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 解析活动留言数据
     *
     * @param body
     */

    private void analysisDataAct(String body) {
        // Only called for types 1 and 5 from getData, so the type 3 placeholder branch does not
        // run from that path.
        ResCommentList resCommenList = FriendsParse.getInstance().actcommentListParses(body);
        if (type == 3) {//作为占位栏
            listMessages.add(0, new MessagesList());
        }
        if (!ListUtil.isEmpty(resCommenList.commentList)) {
            listMessages.addAll(resCommenList.commentList);
        }
        // Counts the whole accumulated list, not just this page.
        is_comment = listMessages.size();
    }

    /**
     * 解析动态评论及点赞数据
     *
     * @param body
     */

    private void analysisDataMoment(String body) {
        // Appends comments and likes from the moment response; either list may be absent, in which
        // case it is skipped.
        ResCommentList resCommenList = FriendsParse.getInstance().commentListParses(body);

        if (!ListUtil.isEmpty(resCommenList.commentList)) {
            listMessages.addAll(resCommenList.commentList);
        }

        if (!ListUtil.isEmpty(resCommenList.likesList)) {
            listLikes.addAll(resCommenList.likesList);
        }
        is_comment = listMessages.size();
    }


    /**
     * Posts a reply or comment. On success it shows the server message, resets the input, hides
     * the keyboard and reloads from page 0. On error it only shows the message, so the typed text,
     * comment and param remain for a retry.
     */
    private void initVolley(String url, final HashMap<String, String> params) {
        new VolleyController(getTag(), Request.Method.POST, url, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String body) {
                super.onSuccess(code, message, body);
                ToastUtil.toast(message);
                setReplyText();
                hideSoftKeyboard(commentEditText);
                onRefresh();
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                ToastUtil.toast(message);
            }


            @Override
            public void onEnd(String code, String message) {
                super.onEnd(code, message);
                // params is a copy of the param field, so this empties only this request's map.
                params.clear();

            }
        }).execute();
    }

    /**
     * 查看一些空数据提示
     */
    public void refreshEmptyView(int listSize) {
        // Zero shows the generic empty message and icon in place of the list; any other count
        // shows the list.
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

    /**
     * 描述：显示数据失败
     */
    public void noNetEmptyView() {
        // Shows a retry prompt; tapping the empty view calls onRefresh.
        emptyView.setVisibility(View.VISIBLE);
        emptyContent.setText("点击图片，重新加载");
        emptyIcon.setImageResource(R.mipmap.img_tongyong);
        recyclerView.setVisibility(View.GONE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }


    /**
     * Sends only commentId, to the activity or moment delete endpoint chosen by type. The loading
     * dialog opened here is closed in onEnd; success reloads the list and sets the result again.
     */
    public void deleteCommentsData(long fromUid, long commentId, ArrayList<ReplysList> reply) {
        dialogStartLoad("");
        String url = UrlConstant.URL_ACTIVITY_DELETECOMMENT;
        HashMap<String, String> params = new HashMap<>();
        switch (type) {
            case 1:
                url = UrlConstant.URL_ACTIVITY_DELETECOMMENT;
                params.put("commentId", "" + commentId);

                break;
            case 3:
                url = UrlConstant.URL_MOMENTS_DELETECOMMENT;
                params.put("commentId", "" + commentId);
                break;
            case 4:
                url = UrlConstant.URL_MOMENTS_DELETECOMMENT;
                params.put("commentId", "" + commentId);
                break;
            case 5: // 活动留言评论列表
                url = UrlConstant.URL_ACTIVITY_DELETECOMMENT;
                params.put("commentId", "" + commentId);
                break;


            default:
                break;

        }

        new VolleyController(getTag(), Request.Method.POST, url, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String code, String message, String body) {
                super.onSuccess(code, message, body);
                onRefresh();
                setResult(RESULT_OK,getIntent());
                ToastUtil.toast("删除成功");

            }

            @Override
            public void onEnd(String code, String message) {
                dialogEndLoad();
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                ToastUtil.toast("删除失败");

            }
        }).execute();

    }

    /*
     * 方法描述 : 在键盘关闭的时候调用文字回复的方法。
     */
    public void SoftKeyboard() {
        // Registers a keyboard listener on the comment input. Opening the keyboard does nothing,
        // and closing it calls setReplyText(), which is also subject to setVolleyJurisdiction.
        SoftKeyboardStateHelper softKeyboardStateHelper;
        //创建对象
        softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.commentEditText));
        //添加键盘状态监听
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
}
