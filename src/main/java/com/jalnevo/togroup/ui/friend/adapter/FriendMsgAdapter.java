/*
 * Shows incoming friend requests, one row per FriendBean, each with an agree button, a refuse
 * button and a hidden status label. onCreateViewHolder wires both buttons once for each inflated
 * row. onBindViewHolder stores the row's position as the buttons' tag and makes them visible
 * again, so the click handlers read that tag to tell the registered OnItemclickListener which
 * position was answered. The handlers then swap the buttons for the label. Tapping the row body
 * opens the friend's detail screen. setOnItemClickListener must be called before any button is
 * tapped, because the handlers call the listener with no check.
 */
package com.jalnevo.togroup.ui.friend.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendBean;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.List;

public class FriendMsgAdapter extends RecyclerView.Adapter {
    /**
     * Set only through setOnItemClickListener, and null until then.
     */
    private OnItemclickListener mOnItemClickListener = null;

    private List<FriendBean> list;
    private Activity activity;

    /**
     * The uid argument is not stored. Stable ids are turned on here, so getItemId must give each
     * row an id that lasts while the item stays in the list.
     */
    public FriendMsgAdapter(Activity activity, List<FriendBean> list, String uid) {
        setHasStableIds(true);
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friends_newmsg, parent, false);
        TextView friend_state = (TextView) view.findViewById(R.id.friend_state);
        TextView tongyi = (TextView) view.findViewById(R.id.tongyi);
        TextView jujue = (TextView) view.findViewById(R.id.jujue);

        // The tag read here is the position written by the latest onBindViewHolder, so a recycled
        // row reports the item it now shows, not the one it was inflated for.
        tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.Agree((int) view.getTag());
                // This change is made only on screen and is not kept in the list; the next bind of
                // the row shows both buttons again and hides the label.
                tongyi.setVisibility(View.GONE);
                jujue.setVisibility(View.GONE);
                friend_state.setVisibility(View.VISIBLE);
                friend_state.setText("已添加");
            }
        });
        jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.Refuse((int) view.getTag());
                tongyi.setVisibility(View.GONE);
                jujue.setVisibility(View.GONE);
                friend_state.setVisibility(View.VISIBLE);
                friend_state.setText("已拒绝");
            }
        });

        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FriendBean feederFriendsBean = list.get(position);


        HeadImgView headImgView = holder.itemView.findViewById(R.id.headerImageView);
        // When avatar is empty the head view is not touched, so it still shows whatever the row's
        // previous bind put there.
        if (!feederFriendsBean.avatar.isEmpty()) {
            headImgView.setHeadImageView(feederFriendsBean.avatar);
        }

        TextView friend_name = (TextView) holder.itemView.findViewById(R.id.friend_name);
        friend_name.setText(feederFriendsBean.nickname);

        TextView friend_state = (TextView) holder.itemView.findViewById(R.id.friend_state);

        TextView textView = (TextView) holder.itemView.findViewById(R.id.tongyi);
        // Both buttons carry the position so the shared handlers from onCreateViewHolder know
        // which entry they act on.
        textView.setTag(position);
        TextView jujue = (TextView) holder.itemView.findViewById(R.id.jujue);
        jujue.setTag(position);
        // Reset on every bind so a recycled row that showed "已添加" or "已拒绝" offers both buttons
        // again.
        textView.setVisibility(View.VISIBLE);
        jujue.setVisibility(View.VISIBLE);
        friend_state.setVisibility(View.GONE);

        //点击进入好友详情
        RelativeLayout imagView = holder.itemView.findViewById(R.id.ll_msg);
        // A fresh onclick holding this bind's position replaces the previous listener on every
        // bind.
        imagView.setOnClickListener(new onclick(position));

        final ImageView sex = holder.itemView.findViewById(R.id.id_sex_img);
        final TextView age = holder.itemView.findViewById(R.id.id_age_text);
        final LinearLayout ll_sex = holder.itemView.findViewById(R.id.id_sex_bg);
        // Only gender 1 gets the man icon and filled background; every other value, unset ones
        // included, takes the second branch.
        if (feederFriendsBean.gender == 1) {//男
            ImageGlideUtil.loadingImage(R.mipmap.man, sex);
            ll_sex.setBackgroundResource(R.drawable.rect_rounded_fill);
        } else {//女
            ImageGlideUtil.loadingImage(R.mipmap.evidence_women, sex);
            ll_sex.setBackgroundResource(R.drawable.rect_rounded);
        }
        // Appending "" turns age into a String before it is shown.
        age.setText(feederFriendsBean.age + "");
    }

    /**
     * Holds the position it was bound with and opens the details screen for that list entry's
     * friendId; it acts only when the clicked view is ll_msg.
     */
    public class onclick implements View.OnClickListener {
        int pos;

        public onclick(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ll_msg) {
                FriendDetailsNewActivity.intentMe(activity, list.get(pos).friendId);
            }
        }
    }

    //设置点击事件的方法
    public void setOnItemClickListener(OnItemclickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    //点击事件接口
    public interface OnItemclickListener {
        void Refuse(int position);

        void Agree(int position);

    }


    @Override
    public int getItemCount() {
        return ListUtil.getSize(list);
    }

    @Override
    public long getItemId(int position) {
        // The id is the bean's hashCode, so FriendBean.hashCode decides when RecyclerView treats
        // two rows as the same item under stable ids.
        return list.get(position).hashCode();
    }
}
