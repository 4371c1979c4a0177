/*
 * Shows one chat conversation in a RecyclerView, picking one of four row layouts for each message
 * from its uiType: received messages (A), sent messages with a send state (B), a notice row and a
 * time row. Both message holders share one PopupWindow built in the constructor. A long press
 * stores the message id and content in the adapter fields delID and copyContent, and the adapter's
 * own onClick then deletes or copies using those values. Voice playback state lives in each bean's
 * tempVoice flag, which completeVoice clears on every bean before rebinding all rows. Sent rows
 * that are still uploading register their percentage TextView in the public uploadViews list,
 * tagged with the message id, and drop it when the row is rebound to another state. update copies
 * cached bitmaps and voice flags from old beans with matching ids before it swaps in the new list.
 */
package com.jalnevo.togroup.chatmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.chatmodule.Utils;
import com.jalnevo.togroup.chatmodule.bean.BeanChat;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.jp.bq.EmotionUtils;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.ui.moment.ImagePreviewActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.JumpUtils;
import com.jalnevo.togroup.util.TimerUtil;
import com.squareup.picasso.Picasso;
import com.zy.sio.AlertListener;
import com.zy.sio.database.AlertStringListener;
import com.zy.sio.database.DBBean;
import com.zy.sio.database.DBOperate;
import com.zy.sio.database.bean.DBBeanChat;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The adapter is both the RecyclerView adapter and the click listener for the two popup buttons,
 * so one popup and one pair of delID/copyContent values serve every row.
 */
public class AdapterChat extends RecyclerView.Adapter<AdapterChat.ChatView> implements View.OnClickListener {
    private ChatActivity ctx;
    private BeanPerson person;
    private Vector<BeanChat> beans = new Vector<>();
    /**
     * Holds the tv_percentage views of sent media rows that are currently in the CHAT_SENDING
     * state. Each view's tag is its message id as a string, so code outside this class can find
     * the right view and write upload progress into it.
     */
    public Vector<TextView> uploadViews = new Vector<>();

    private TextView tv_del, tv_copy;
    private PopupWindow mPopWindowEdit;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter. The
     * bitmap load callbacks post to it so that setImageBitmap runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Inflates the edit popup once and reuses it for every long press. The MATCH_PARENT size given
     * here is replaced in each onLongClick by a 100dp-wide window that is half as tall.
     */
    public AdapterChat(ChatActivity ctx, BeanPerson person) {
        this.ctx = ctx;
        this.person = person;
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.porfolio_popwindowedit_view,
                null); // 创建PopupWindow的View对象
        mPopWindowEdit = new PopupWindow(popupView, // 第二个参数和第三个参数表示PopupWindow的宽度和高度
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tv_del = popupView.findViewById(R.id.tv_del);
        tv_copy = popupView.findViewById(R.id.tv_copy);
        // Outside touches are allowed and a background drawable is set, so tapping outside the
        // popup can dismiss it.
        mPopWindowEdit.setOutsideTouchable(true);
        mPopWindowEdit.setTouchable(true);
        mPopWindowEdit.setBackgroundDrawable(ctx.getResources().getDrawable(
                R.drawable.porfolio_popwindowedit_bg));

        // Both buttons route to this adapter's onClick, which checks the view id and acts on the
        // delID or copyContent saved by the last long press.
        tv_del.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
    }

    /**
     * Matches old and new beans by _id in a nested loop and carries over tempBitmap and tempVoice.
     * This keeps decoded thumbnails and the playing icon when the list is reloaded. For example,
     * if old id 7 has a bitmap, the new bean with id 7 receives that same bitmap. When old ids
     * repeat, the last matching old bean wins.
     */
    public void update(Vector<BeanChat> beans) {
        for (BeanChat old_bean : this.beans) {
            for (BeanChat bean : beans) {
                if (old_bean._id == bean._id) {
                    bean.tempBitmap = old_bean.tempBitmap;
                    bean.tempVoice = old_bean.tempVoice;
                }

            }
        }
        // The passed vector is kept as it is, not copied, so later changes to it by the caller
        // show up in this adapter.
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Clears the playing flag on every bean and rebinds all rows, so every voice icon goes back to
     * its start image. Playback handlers call this before they mark the tapped bean, and the
     * playback listeners call it again when they are alerted.
     */
    public void completeVoice() {
        for (BeanChat bean : beans) {
            bean.tempVoice = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Chooses the layout from the value returned by getItemViewType. The literal 3 selects the
     * time row. Any uiType not listed here returns null.
     */
    @Override
    public ChatView onCreateViewHolder(ViewGroup parent, int type) {
        if (type == BeanChat.CHAT_A) {
            return new ChatViewA(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_a, parent, false));
        } else if (type == BeanChat.CHAT_B) {
            return new ChatViewB(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_b, parent, false));
        } else if (type == BeanChat.CHAT_BOTTOM) {
            return new ChatViewBottom(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_bottom, parent, false));
        } else if (type == 3) {
            return new ChatViewTime(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_time, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ChatView holder, int position) {
        // Each holder subclass casts the Object back to BeanChat in its own setData.
        holder.setData(beans.get(position));
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    /**
     * Each bean's uiType decides both the holder class and the layout used for its row.
     */
    @Override
    public int getItemViewType(int position) {
        return beans.get(position).uiType;
    }

    /**
     * Base holder whose setData and listeners do nothing. The subclasses override only what their
     * row needs, and a plain long press returns false.
     */
    public class ChatView extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public ChatView(View itemView) {
            super(itemView);
        }

        void setData(Object bean) {

        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    /**
     * Holder for received messages. It shows the sender avatar and, in group chats, the nickname,
     * and it can open the sender's profile.
     */
    public class ChatViewA extends ChatView {
        private BeanChat bean;
        private RelativeLayout rl_chat;
        private ImageView iv_favicon, iv_content;
        private ImageView iv_play, iv_voice, tv_unrd;
        private TextView tv_content, tv_playTime, tv_nick;

        public ChatViewA(View itemView) {
            super(itemView);
            rl_chat = itemView.findViewById(R.id.rl_chat);
            iv_favicon = itemView.findViewById(R.id.iv_favicon);
            iv_content = itemView.findViewById(R.id.iv_content);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_play = itemView.findViewById(R.id.iv_play);
            iv_voice = itemView.findViewById(R.id.iv_voice);
            tv_unrd = itemView.findViewById(R.id.tv_unrd);
            tv_playTime = itemView.findViewById(R.id.tv_playTime);
            tv_nick = itemView.findViewById(R.id.tv_nick);

            iv_play.setOnClickListener(this);
            iv_content.setOnClickListener(this);
            iv_voice.setOnClickListener(this);
            iv_favicon.setOnClickListener(this);
            rl_chat.setOnLongClickListener(this);
        }

        /**
         * Holders are recycled, so every optional view is hidden first and only the views for the
         * current dataType are shown again. Without this, a text row could still show the image or
         * voice views of the message it showed before.
         */
        void setData(Object b) {
            bean = (BeanChat) b;
            tv_nick.setText(bean.nickName);
            // The avatar always loads, even when the nickname is hidden in a one-to-one chat.
            ImageGlideUtil.loadingCircleImage(bean.tagUrl, iv_favicon);

            tv_content.setVisibility(View.GONE);
            iv_content.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            iv_voice.setVisibility(View.GONE);
            tv_unrd.setVisibility(View.GONE);
            tv_playTime.setVisibility(View.GONE);
            tv_nick.setVisibility(View.GONE);
            // The nickname is shown only when chatType is CHAT_GROUP.
            if (bean.chatType == BeanChat.CHAT_GROUP) {
                tv_nick.setVisibility(View.VISIBLE);
            }
            if (bean.dataType == BeanChat.CHAT_CONTENT) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(ChatUtils.getEmojiCharSequence(bean.content));
            } else if (bean.dataType == BeanChat.CHAT_IMG) {
                iv_content.setVisibility(View.VISIBLE);
                // If Picasso throws while setting up the load, the row falls back to the launcher
                // icon instead of showing an empty image.
                try {
                    Picasso.with(ctx).load(bean.content)
                            .placeholder(R.mipmap.ic_launcher)
                            .transform(new Utils.PicassoTransfomation())
                            .into(iv_content);
                } catch (Exception e) {
                    iv_content.setImageResource(R.mipmap.ic_launcher);
                    e.printStackTrace();
                }
            } else if (bean.dataType == BeanChat.CHAT_VOICE) {
                iv_voice.setVisibility(View.VISIBLE);
                tv_playTime.setVisibility(View.VISIBLE);
                // The duration is followed by a double-quote mark, so a playTime of 5 displays as
                // 5".
                tv_playTime.setText(bean.playTime + "\"");
                if (bean.tempVoice == true) {
                    iv_voice.setBackgroundResource(R.mipmap.voicea_stop);
                } else {
                    iv_voice.setBackgroundResource(R.mipmap.voicea_start);
                }
                // The unread dot is hidden only when read is exactly 1. Any other value shows it.
                if (bean.read == 1) {
                    tv_unrd.setVisibility(View.GONE);
                } else {
                    tv_unrd.setVisibility(View.VISIBLE);
                }
            } else if (bean.dataType == BeanChat.CHAT_VIDEO) {
                // A video row shows its thumbnail from content with the play button on top.
                iv_content.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.VISIBLE);
                try {
                    Picasso.with(ctx).load(bean.content)
                            .placeholder(R.mipmap.ic_launcher)
                            .transform(new Utils.PicassoTransfomation())
                            .into(iv_content);
                    iv_play.setOnClickListener(this);
                } catch (Exception e) {
                    iv_content.setImageResource(R.mipmap.ic_launcher);
                    e.printStackTrace();
                }
            } else if (bean.dataType == BeanChat.CHAT_EMOPIC) {
                iv_content.setVisibility(View.VISIBLE);
                try {
                    // The emoji picture resource is looked up by the content key. If the lookup or
                    // the resource call throws, the catch shows nor_shanchu instead.
                    iv_content.setImageResource(EmotionUtils.EMOTION_PIC_MAP.get(bean.content));
                } catch (Exception e) {
                    e.printStackTrace();
                    iv_content.setImageResource(R.mipmap.nor_shanchu);
                }
            } else if (bean.dataType == BeanChat.CHAT_CONTENT_At) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(ChatUtils.getEmojiCharSequence(bean.content));
            }
        }

        /**
         * Saves this message's id and content for the popup buttons, then sizes the popup to 100dp
         * wide and half as tall. The x offset centres the popup over the anchor, and the y offset
         * lifts it from below the anchor to just above it. For example, at density 2 the popup is
         * 200x100 px; on a 600x120 anchor, x = 300 - 100 = 200 and y = -120 - 100 = -220. It
         * returns false, reporting the long press as not consumed.
         */
        @Override
        public boolean onLongClick(View v) {
            delID = bean._id + "";
            copyContent = bean.content;
            mPopWindowEdit.setWidth(Utils.dip2px(ctx, 100));
            mPopWindowEdit.setHeight(mPopWindowEdit.getWidth() / 2);
            mPopWindowEdit.showAsDropDown(v, v.getWidth() / 2 - mPopWindowEdit.getWidth()
                    / 2, -v.getHeight() - mPopWindowEdit.getHeight());
            return false;
        }

        /**
         * An image opens a preview with a one-item URL list. The play button opens the video
         * player on the remote content. Voice toggles playback. The avatar opens the sender's
         * profile unless the sender is the system account.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_content) {
                if (bean.dataType == BeanChat.CHAT_IMG) {
                    List<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(bean.content);
                    Intent intent = new Intent(ctx, ImagePreviewActivity.class);
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) imageUrls);
                    ctx.startActivity(intent);
                }
            } else if (view.getId() == R.id.iv_play) {
                JumpUtils.goToVideoPlayer(ctx,iv_content,bean.content);
            } else if (view.getId() == R.id.iv_voice) {
                // Marks the message read both in memory and through ChatUtils before playing. The
                // rebind started by completeVoice then hides the unread dot.
                if (bean.read == 0) {
                    bean.read = 1;
                    ChatUtils.changeBeanChatRead(bean._id, 1);
                }
                // To start playback, completeVoice first clears every other bean and rebinds. Only
                // then is this bean flagged and its icon set to stop. If the order were reversed,
                // completeVoice would clear this bean's flag straight away.
                if (bean.tempVoice == false) {
                    completeVoice();
                    bean.tempVoice = true;
                    iv_voice.setBackgroundResource(R.mipmap.voicea_stop);
                    ChatUtils.playVoice(bean.content, new AlertStringListener() {
                        @Override
                        public void alert(String s) {
                            completeVoice();
                        }
                    }, ctx);
                } else {
                    // Tapping while playing resets all icons and stops the current playback.
                    completeVoice();
                    ChatUtils.stopVoice();
                }
            } else if (view.getId() == R.id.iv_favicon) {
                if (bean.getUID() != ChatUtils.SYSTEM_MSG) {
                    FriendDetailsNewActivity.intentMe(ctx, bean.fromUid);
                }
            }
        }
    }

    /**
     * Holder for sent messages. It has no avatar and adds the send-state views: a retry icon for
     * failures and an upload percentage while a media message is sending.
     */
    public class ChatViewB extends ChatView {
        private BeanChat bean;
        private RelativeLayout rl_chat;
        private ImageView iv_content;
        private TextView tv_percentage;
        private ImageView iv_play, iv_voice, tv_fail;
        private TextView tv_content, tv_playTime;

        public ChatViewB(View itemView) {
            super(itemView);
            rl_chat = itemView.findViewById(R.id.rl_chat);
            iv_content = itemView.findViewById(R.id.iv_content);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_percentage = itemView.findViewById(R.id.tv_percentage);
            iv_play = itemView.findViewById(R.id.iv_play);
            tv_fail = itemView.findViewById(R.id.tv_fail);
            iv_voice = itemView.findViewById(R.id.iv_voice);
            tv_playTime = itemView.findViewById(R.id.tv_playTime);
            iv_content.setOnClickListener(this);
            tv_fail.setOnClickListener(this);
            iv_play.setOnClickListener(this);
            iv_voice.setOnClickListener(this);
            rl_chat.setOnLongClickListener(this);
        }

        /**
         * Views are reset as in ChatViewA, and this holder's percentage view is also unregistered.
         * A recycled holder therefore does not stay in uploadViews for a message it no longer
         * shows.
         */
        void setData(Object b) {
            bean = (BeanChat) b;

            tv_content.setVisibility(View.GONE);
            iv_content.setVisibility(View.GONE);
            tv_percentage.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            iv_voice.setVisibility(View.GONE);
            tv_playTime.setVisibility(View.GONE);
            tv_fail.setVisibility(View.GONE);
            if (uploadViews.contains(tv_percentage)) {
                uploadViews.remove(tv_percentage);
            }
            if (bean.dataType == BeanChat.CHAT_CONTENT) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(ChatUtils.getEmojiCharSequence(bean.content));
            } else if (bean.dataType == BeanChat.CHAT_IMG) {
                iv_content.setVisibility(View.VISIBLE);
                // With no cached bitmap, the load runs through ChatUtils. The callback reads the
                // holder's current bean field, so if the holder has been rebound to another
                // message by then, the id check skips the stale update. A matching id posts
                // setImageBitmap to the handler's thread.
                if (bean.tempBitmap == null) {
                    ChatUtils.bitmapLoad(bean, new ChatUtils.BitmapLoadListener() {
                        @Override
                        public void alert(long id) {
                            if (bean._id == id) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        iv_content.setImageBitmap(bean.tempBitmap);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    iv_content.setImageBitmap(bean.tempBitmap);
                }
            } else if (bean.dataType == BeanChat.CHAT_VOICE) {
                iv_voice.setVisibility(View.VISIBLE);
                tv_playTime.setVisibility(View.VISIBLE);
                tv_playTime.setText(bean.playTime + "\"");
                if (bean.tempVoice == true) {
                    iv_voice.setBackgroundResource(R.mipmap.voiceb_stop);
                } else {
                    iv_voice.setBackgroundResource(R.mipmap.voiceb_start);
                }
            } else if (bean.dataType == BeanChat.CHAT_VIDEO) {
                iv_content.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.VISIBLE);
                // Video thumbnails use the same load as images, with the same id check against the
                // holder's current bean.
                if (bean.tempBitmap == null) {
                    ChatUtils.bitmapLoad(bean, new ChatUtils.BitmapLoadListener() {
                        @Override
                        public void alert(long id) {
                            if (bean._id == id) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        iv_content.setImageBitmap(bean.tempBitmap);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    iv_content.setImageBitmap(bean.tempBitmap);
                }
            } else if (bean.dataType == BeanChat.CHAT_EMOPIC) {
                iv_content.setVisibility(View.VISIBLE);
                try {
                    iv_content.setImageResource(EmotionUtils.EMOTION_PIC_MAP.get(bean.content));
                } catch (Exception e) {
                    e.printStackTrace();
                    iv_content.setImageResource(R.mipmap.nor_shanchu);
                }
            } else if (bean.dataType == BeanChat.CHAT_CONTENT_At) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(ChatUtils.getEmojiCharSequence(bean.content));
            }
            // A failed send shows the retry icon and hides the voice duration. Both the sending
            // and the sent states hide the retry icon and show the duration again.
            if (bean.send == BeanChat.CHAT_SENDFAIL) {
                tv_fail.setVisibility(View.VISIBLE);
                if (bean.dataType == BeanChat.CHAT_VOICE) {
                    tv_playTime.setVisibility(View.GONE);
                }
            } else if (bean.send == BeanChat.CHAT_SENDING) {
                tv_fail.setVisibility(View.GONE);
                if (bean.dataType == BeanChat.CHAT_VOICE) {
                    tv_playTime.setVisibility(View.VISIBLE);
                }
            } else if (bean.send == BeanChat.CHAT_SENDED) {
                tv_fail.setVisibility(View.GONE);
                if (bean.dataType == BeanChat.CHAT_VOICE) {
                    tv_playTime.setVisibility(View.VISIBLE);
                }
            }
            // Upload progress is tracked only for image, video and voice. A sending row shows its
            // percentage view, tags it with the id string (id 42 becomes "42") and registers it
            // once. A failed or sent row unregisters it.
            if (bean.dataType == BeanChat.CHAT_IMG || bean.dataType == BeanChat.CHAT_VIDEO || bean.dataType == BeanChat.CHAT_VOICE) {
                if (bean.send == BeanChat.CHAT_SENDFAIL) {
                    if (uploadViews.contains(tv_percentage)) {
                        uploadViews.remove(tv_percentage);
                    }
                } else if (bean.send == BeanChat.CHAT_SENDING) {
                    tv_percentage.setVisibility(View.VISIBLE);
                    tv_percentage.setTag(bean._id + "");
                    if (!uploadViews.contains(tv_percentage)) {
                        uploadViews.add(tv_percentage);
                    }
                } else if (bean.send == BeanChat.CHAT_SENDED) {
                    if (uploadViews.contains(tv_percentage)) {
                        uploadViews.remove(tv_percentage);
                    }
                }
            }

        }

        /**
         * The retry icon resends. A sent message opens its remote content, while a failed one
         * opens its local content_path. A message that is still sending ignores taps on its image,
         * play button and voice icon.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_fail) {
                reSend(bean);
            } else if (view.getId() == R.id.iv_content) {
                if (bean.dataType == BeanChat.CHAT_IMG) {
                    if (bean.send == BeanChat.CHAT_SENDED) {
                        List<String> imageUrls = new ArrayList<String>();
                        imageUrls.add(bean.content);
                        Intent intent = new Intent(ctx, ImagePreviewActivity.class);
                        intent.putStringArrayListExtra("imageList", (ArrayList<String>) imageUrls);
                        ctx.startActivity(intent);
                    } else if (bean.send == BeanChat.CHAT_SENDFAIL) {
                        List<String> imageUrls = new ArrayList<String>();
                        imageUrls.add(bean.content_path);
                        Intent intent = new Intent(ctx, ImagePreviewActivity.class);
                        intent.putStringArrayListExtra("imageList", (ArrayList<String>) imageUrls);
                        ctx.startActivity(intent);
                    }
                }
            } else if (view.getId() == R.id.iv_play) {
                if (bean.send == BeanChat.CHAT_SENDED) {
                    JumpUtils.goToVideoPlayer(ctx,iv_content,bean.content);
                } else if (bean.send == BeanChat.CHAT_SENDFAIL) {
                    JumpUtils.goToVideoPlayer(ctx,iv_content,bean.content_path);
                }
            } else if (view.getId() == R.id.iv_voice) {
                // Sent voice plays from the remote content. It uses the same clear-then-flag order
                // as received voice so that only the tapped icon switches to stop.
                if (bean.send == BeanChat.CHAT_SENDED) {
                    if (bean.tempVoice == false) {
                        completeVoice();
                        bean.tempVoice = true;
                        iv_voice.setBackgroundResource(R.mipmap.voiceb_stop);
                        ChatUtils.playVoice(bean.content, new AlertStringListener() {
                            @Override
                            public void alert(String s) {
                                completeVoice();
                            }
                        }, ctx);
                    } else {
                        completeVoice();
                        ChatUtils.stopVoice();
                    }
                } else if (bean.send == BeanChat.CHAT_SENDFAIL) {
                    // Failed voice plays the local recording from content_path, because the upload
                    // did not finish.
                    if (bean.tempVoice == false) {
                        completeVoice();
                        bean.tempVoice = true;
                        iv_voice.setBackgroundResource(R.mipmap.voiceb_stop);
                        ChatUtils.playVoice(bean.content_path, new AlertStringListener() {
                            @Override
                            public void alert(String s) {
                                completeVoice();
                            }
                        }, ctx);
                    } else {
                        completeVoice();
                        ChatUtils.stopVoice();
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            delID = bean._id + "";
            copyContent = bean.content;
            mPopWindowEdit.setWidth(Utils.dip2px(ctx, 100));
            mPopWindowEdit.setHeight(mPopWindowEdit.getWidth() / 2);
            mPopWindowEdit.showAsDropDown(v, v.getWidth() / 2 - mPopWindowEdit.getWidth()
                    / 2, -v.getHeight() - mPopWindowEdit.getHeight());
            return false;
        }

    }

    public class ChatViewBottom extends ChatView {
        private BeanChat bean;
        private TextView tv_notify;

        public ChatViewBottom(View itemView) {
            super(itemView);
            tv_notify = itemView.findViewById(R.id.tv_notify);
        }

        void setData(Object bean) {
            this.bean = (BeanChat) bean;
            tv_notify.setText(this.bean.content);
        }
    }

    public class ChatViewTime extends ChatView {
        private BeanChat bean;
        private TextView tv_time;

        public ChatViewTime(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        void setData(Object bean) {
            this.bean = (BeanChat) bean;
            String time = TimerUtil.getNewChatTime(this.bean.createTime);
            tv_time.setText(time);
        }
    }

    /**
     * Written by whichever holder was long-pressed last and read by the popup buttons below. Both
     * start as empty strings.
     */
    private String delID = "", copyContent = "";

    /**
     * Delete removes the stored chat id, closes the popup and asks the activity to reload the
     * list. Copy puts the saved content on the clipboard through the android.text ClipboardManager
     * and closes the popup.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_del) {
            ChatUtils.deleteChat(delID);
            mPopWindowEdit.dismiss();
            ctx.onRefresh();
        } else if (view.getId() == R.id.tv_copy) {
            ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(copyContent);
            mPopWindowEdit.dismiss();
        }
    }

    /**
     * Gives the bean a listener that, when alerted, updates the stored send state for this id and
     * refreshes the list. It then deletes this message's row, marks the bean as sending and sends
     * it again through the activity's logic object.
     */
    private void reSend(BeanChat bean) {
        bean.sendStart(new AlertListener() {
            @Override
            public void alert() {
                ChatUtils.updateBeanChatState(bean._id);
                ctx.onRefresh();
            }
        });
        // The database instance is chosen by the current user's id, so the delete affects only
        // that user's stored chats.
        DBOperate dbOperate = DBOperate.getInstance(ctx, "" + UserManager.getUserToken().userId);
        dbOperate.delete(false, DBBean.INTEGER_PRIMARY_KEY_NAME, "" + bean._id, new DBBeanChat());
        bean.send = BeanChat.CHAT_SENDING;
        // Text and emoji-picture messages are sent as content with their @-user ids. Every other
        // dataType goes through sendMedia with both content and the local content_path.
        if (bean.dataType == BeanChat.CHAT_CONTENT || bean.dataType == BeanChat.CHAT_EMOPIC) {
            ctx.logic.sendContent(person, bean.dataType, bean.content, bean.aUserIds);
        } else {
            ctx.logic.sendMedia(person, bean.dataType, bean.content, bean.content_path);
        }
        // The final refresh rebuilds the list so the row shows its new sending state.
        ctx.onRefresh();
    }

}
