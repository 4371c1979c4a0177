/*
 * Shows the list of chat conversations in a swipe-menu RecyclerView, sorted newest first, and
 * handles taps and swipe-deletes on its rows. update() reloads the list from
 * ChatUtils.queryALLConversations, sorts it by time in descending order, and rebinds every row.
 * Each row is a ChatView filled from one BeanConversation. A tap builds a BeanPerson from the row
 * and opens ChatActivity. A delete removes the stored conversation and its person chat, reloads
 * the list, and then calls the AlertListener. The beans vector is shared by the click handlers,
 * the item count and the binding, so a position is only meaningful against the last reload.
 */
package com.jalnevo.togroup.chatmodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.chatmodule.Utils;
import com.jalnevo.togroup.chatmodule.bean.BeanChat;
import com.jalnevo.togroup.chatmodule.bean.BeanConversation;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.chatmodule.view.CircleImageView;
import com.jalnevo.togroup.chatmodule.view.LeftSwipeMenuRecyclerView;
import com.jalnevo.togroup.util.ImageNineGridUtil;
import com.jalnevo.togroup.view.groupimageview.NineGridImageView;
import com.squareup.picasso.Picasso;
import com.zy.sio.AlertListener;
import com.zy.sio.conn.ZActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class AdapterConversation extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private String atUserId;
    private ZActivity zaty;
    private int nums;
    /**
     * Starts empty, so the list shows no rows until the first update(). getBeans may later set it
     * to null, and getItemCount treats that as 0 rows.
     */
    private Vector<BeanConversation> beans = new Vector<>();
    private LeftSwipeMenuRecyclerView rv;
    private AlertListener listener;

    public AdapterConversation(final ZActivity zaty, LeftSwipeMenuRecyclerView rv, AlertListener listener) {
        this.zaty = zaty;
        this.rv = rv;
        this.listener = listener;
        // The recycler view reports adapter positions, and both callbacks use them to index into
        // beans.
        this.rv.setOnItemActionListener(new BaseRecyclerViewHolder.OnItemActionListener() {
            @Override
            public void OnItemClick(int position) {
                BeanPerson person = new BeanPerson();
                person.type = beans.get(position).chatType;
                // A conversation keeps its target in a single uid field. For a one-to-one chat
                // that is the other user's id. For any other chat type it is stored as groupId,
                // which BeanPerson.getTarget reads for groups.
                if (person.type == BeanChat.CHAT_PERSON) {
                    person.uid = beans.get(position).uid;
                } else {
                    person.groupId = beans.get(position).uid;
                }
                person.name = beans.get(position).nickname;
                person.imageUrl = beans.get(position).favicon;
                person.qState = beans.get(position).qState;
                ChatActivity.intentMe(zaty, person);
            }

            @Override
            public void OnItemDelete(int position) {
                // The stored conversation is removed by its tag, which has the form chatType_uid
                // (see BeanConversation.createTag).
                ChatUtils.deleteConversation(beans.get(position).tag);
                BeanPerson person = new BeanPerson();
                person.type = beans.get(position).chatType;
                // The same uid goes into both fields, so getTarget finds the right id whether the
                // type selects uid or groupId.
                person.uid = beans.get(position).uid;
                person.groupId = beans.get(position).uid;
                ChatUtils.removePersonChat(person);
                // The list is reloaded before the listener is alerted, so positions match the
                // store when the listener reacts.
                update();
                AdapterConversation.this.listener.alert();
            }
        });
    }

    public void update() {
        getBeans();
        notifyDataSetChanged();
    }

    /**
     * Appends to the collection ChatUtils returns and rebinds without sorting again. The new entry
     * is only placed by time after the next update().
     */
    public void update(BeanConversation bean) {
        ChatUtils.queryALLConversations().add(bean);
        notifyDataSetChanged();
    }

    /**
     * Sorts the fetched vector in place. A null result skips the sort and is stored as is.
     */
    private void getBeans() {
        Vector<BeanConversation> tempbeans = ChatUtils.queryALLConversations();
        if (tempbeans != null) {
            // newest conversations first
            Collections.sort(tempbeans, new Comparator<BeanConversation>() {
                @Override
                public int compare(BeanConversation o1, BeanConversation o2) {
                    // Example: o1.time 100 and o2.time 200 returns 1, which puts the row with time
                    // 200 ahead of the row with time 100.
                    if (o1.time < o2.time) {
                        return 1;
                    } else if (o1.time > o2.time) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        beans = tempbeans;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, which returns bean.type. Its default value,
        // CONVERSATION_CHAT, produces a ChatView.
        switch (viewType) {
            case BeanConversation.CONVERSATION_CHAT:
                return new ChatView(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_conversation_chat, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.setData(beans.get(position));
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        BeanConversation bean = beans.get(position);
        return bean.type;
    }

    /**
     * Row holder for one conversation. It shows the avatar, nickname, unread badge, a preview of
     * the last message and its time.
     */
    public class ChatView extends BaseRecyclerViewHolder {
        private BeanConversation bean;
        private LinearLayout ll_contain;
        private CircleImageView iv_favicon;
        private RelativeLayout rl_red, rl_1, rl_2, rl_sex;
        private TextView tv_num, tv_nick, tv_content, tv_time;
        private Button bt_delete;
        private NineGridImageView niv_favicon;

        /**
         * Looks up the child views once per holder, so rebinding a recycled row does not search
         * the view tree again.
         */
        public ChatView(View itemView) {
            super(itemView);
            ll_contain = (LinearLayout) itemView.findViewById(R.id.ll_contain);
            iv_favicon = (CircleImageView) itemView.findViewById(R.id.iv_favicon);
            rl_red = (RelativeLayout) itemView.findViewById(R.id.rl_red);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_nick = (TextView) itemView.findViewById(R.id.tv_nick);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            bt_delete = (Button) itemView.findViewById(R.id.bt_delete);
            rl_1 = itemView.findViewById(R.id.rl_1);
            rl_2 = itemView.findViewById(R.id.rl_2);
            rl_sex = itemView.findViewById(R.id.rl_2);
            niv_favicon = itemView.findViewById(R.id.niv_favicon);
        }

        @Override
        public void setData(Object object) {
            bean = (BeanConversation) object;
            // A person row shows the round avatar in rl_1, loaded by Picasso with a default
            // placeholder. A group row hides rl_1 and shows a nine-grid image built from favicon
            // in rl_2.
            if (bean.chatType == BeanChat.CHAT_PERSON) {
                rl_2.setVisibility(View.GONE);
                rl_1.setVisibility(View.VISIBLE);
                // If the Picasso call throws, the default avatar is set directly instead.
                try {
                    Picasso.with(zaty).load(bean.favicon).placeholder(R.mipmap.chat_kmoren).into(iv_favicon);
                } catch (Exception e) {
                    iv_favicon.setImageResource(R.mipmap.chat_kmoren);
                    e.printStackTrace();
                }
            } else if (bean.chatType == BeanChat.CHAT_GROUP) {
                rl_sex.setVisibility(View.GONE);
                rl_1.setVisibility(View.GONE);
                rl_2.setVisibility(View.VISIBLE);
                ImageNineGridUtil imgn = new ImageNineGridUtil();
                imgn.loadingImageView(niv_favicon, bean.favicon);
            }

            // Runs after the chat-type branch, so a system-message row sets the fixed system
            // avatar after the per-type one.
            if (bean.uid == ChatUtils.SYSTEM_MSG) {
                iv_favicon.setImageResource(R.mipmap.xitongxiaoxitouxiang);
            }
            // Counts above 99 are shortened, so 150 shows "99+" and 7 shows "7". A zero or
            // negative count hides the badge and clears its text, so a recycled row does not keep
            // an old number.
            if (bean.num > 0) {
                String num = bean.num > 99 ? ("99+") : ("" + bean.num);
                tv_num.setText("" + num);
                rl_red.setVisibility(View.VISIBLE);
            } else {
                rl_red.setVisibility(View.GONE);
                tv_num.setText("");
            }
            // The empty-string prefix turns a null nickname into the text "null" instead of
            // failing.
            tv_nick.setText("" + bean.nickname);
            // Text messages go through emoji conversion. Image, voice, video and large-emoji
            // messages show a fixed bracketed label instead.
            switch (bean.dataType) {
                case BeanChat.CHAT_CONTENT:
                    tv_content.setText(ChatUtils.getEmojiString(bean.content));
                    break;
                case BeanChat.CHAT_IMG:
                    tv_content.setText("[图片]");
                    break;
                case BeanChat.CHAT_VOICE:
                    tv_content.setText("[音频]");
                    break;
                case BeanChat.CHAT_VIDEO:
                    tv_content.setText("[视频]");
                    break;
                case BeanChat.CHAT_EMOPIC:
                    tv_content.setText("[大表情]");
                    break;
            }
            // Utils.showTime formats the conversation's time for display.
            tv_time.setText(Utils.showTime(bean.time));
        }


        /**
         * Returns the row's content layout and, below, its delete button, as
         * BaseRecyclerViewHolder requires.
         */
        @Override
        public LinearLayout getContainLayout() {
            return ll_contain;
        }

        @Override
        public Button getDeleteButton() {
            return bt_delete;
        }

        public void update() {
            tv_content.setText(ChatUtils.getEmojiString("123"));
        }
    }


}
