/*
 * Shows FriendDetailsComment entries in a RecyclerView, one item_friend_comment row each, with
 * avatar, nickname, content text and a star rating. The age and sex widgets in that layout are
 * hidden on every row. The caller's list is kept as the backing data; addData appends to it and
 * redraws the whole list. Two callback interfaces are declared, and a setter stores the blacklist
 * one.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendDetailsComment;
import com.jalnevo.togroup.view.RatingBar;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.MyViewHolder> {
    private List<FriendDetailsComment> mDatas;
    private Context context;
    private OnItemCancelBlacklist onItemCancelBlacklist;
    private OnItemUserInfo onItemUserInfo;

    /**
     * The given list itself becomes the backing store, so it must be non-null and support addAll,
     * because getItemCount and addData use it directly.
     */
    public InviteAdapter(List<FriendDetailsComment> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    public void addData(List<FriendDetailsComment> commentBeans) {
        // Items go on the end, and notifyDataSetChanged then refreshes every row rather than only
        // the inserted range.
        mDatas.addAll(commentBeans);
        notifyDataSetChanged();
    }

    public InviteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false so RecyclerView can attach the row itself, while passing the
        // parent still lets the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_comment, parent, false);
        InviteAdapter.MyViewHolder viewHolder = new InviteAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(InviteAdapter.MyViewHolder viewHolder, int i) {
        FriendDetailsComment friendDetailsComment = mDatas.get(i);
        viewHolder.headerImageViews.setHeadImageView(friendDetailsComment.getAvatar());
        // These are hidden on each bind, not once in the holder, so a recycled row always ends
        // with all three views gone.
        viewHolder.id_age_text.setVisibility(View.GONE);
        viewHolder.id_sex_bg.setVisibility(View.GONE);
        viewHolder.id_sex_img.setVisibility(View.GONE);
        viewHolder.fr_nickname.setText(friendDetailsComment.getNickname());
        viewHolder.add_context.setText(friendDetailsComment.getContent());
        viewHolder.rating_bar.setStar(friendDetailsComment.getScore());
    }

    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 用户自定义ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private HeadImgView headerImageViews;//头像
        private LinearLayout id_sex_bg;
        private ImageView id_sex_img;
        private TextView id_age_text,fr_nickname,add_context;
        private RatingBar rating_bar;

        /**
         * Each child view is looked up once per holder so binding does not repeat findViewById;
         * the casts assume item_friend_comment declares these ids with these view types.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            headerImageViews = (HeadImgView) itemView.findViewById(R.id.headerImageView);
            fr_nickname = (TextView) itemView.findViewById(R.id.fr_nickname);
            id_sex_bg = (LinearLayout) itemView.findViewById(R.id.id_sex_bg);
            id_sex_img = (ImageView) itemView.findViewById(R.id.id_sex_img);
            id_age_text = (TextView) itemView.findViewById(R.id.id_age_text);
            add_context = (TextView) itemView.findViewById(R.id.add_context);
            rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        }
    }

    /**
     * 取消回调接口
     *
     */

    public interface OnItemCancelBlacklist {
        void cancelBlacklist(View view);

    }
    /**
     * 用户信息
     *
     */

    public interface OnItemUserInfo {
        void cancelBlacklist(View view);

    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public void setOnItemCancelBlacklist(OnItemCancelBlacklist onItemCancelBlacklist) {
        this.onItemCancelBlacklist = onItemCancelBlacklist;
    }


}
