/*
 * Plain RecyclerView adapter that lists FriendDetailsComment entries using the item_friend_comment
 * layout. The constructor keeps the caller's list by reference, so addData appends to that same
 * list and then redraws everything. onCreateViewHolder looks up each child view once in
 * MyViewHolder, and onBindViewHolder only sets values: avatar, nickname, comment text and score
 * stars, with the age and sex badges hidden.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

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
import com.jalnevo.togroup.ui.me.adapter.BlacklistAdapter;
import com.jalnevo.togroup.view.RatingBar;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.List;

public class CommentAdapters extends RecyclerView.Adapter<CommentAdapters.MyViewHolder> {

    /**
     * Backing list shared with the caller. getItemCount and onBindViewHolder read it directly, so
     * it must be non-null before the first layout pass.
     */
    private List<FriendDetailsComment> mDatas;
    private Context context;
    private BlacklistAdapter.OnItemCancelBlacklist onItemCancelBlacklist;
    private BlacklistAdapter.OnItemUserInfo onItemUserInfo;

    public CommentAdapters(List<FriendDetailsComment> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }




    /**
     * Appends a page of comments to the shared list. notifyDataSetChanged rebinds every visible
     * row rather than only the new range. A null argument throws from addAll.
     */
    public void addData(List<FriendDetailsComment> bean) {
        mDatas.addAll(bean);
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_comment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        FriendDetailsComment data = mDatas.get(position);

        holder.headerImageViews.setHeadImageView(data.getAvatar());
        // The three badge views are hidden on every bind, so a recycled row never shows them.
        holder.id_age_text.setVisibility(View.GONE);
        holder.id_sex_bg.setVisibility(View.GONE);
        holder.id_sex_img.setVisibility(View.GONE);
        holder.fr_nickname.setText(data.getNickname());
        holder.add_context.setText(data.getContent());
        // The score is passed unchanged to the custom RatingBar's setStar.
        holder.rating_bar.setStar(data.getScore());

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //创建ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private HeadImgView headerImageViews;
        private TextView fr_nickname;
        private LinearLayout id_sex_bg;
        private ImageView id_sex_img;
        private TextView id_age_text;
        private TextView add_context;
        private RatingBar rating_bar;

        /**
         * Caches the seven child views at creation. findViewById returns null for an id that is
         * absent from the inflated layout, and that null would then fail in onBindViewHolder.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            headerImageViews = itemView.findViewById(R.id.headerImageView);
            fr_nickname = itemView.findViewById(R.id.fr_nickname);
            id_sex_bg = itemView.findViewById(R.id.id_sex_bg);
            id_sex_img = itemView.findViewById(R.id.id_sex_img);
            id_age_text = itemView.findViewById(R.id.id_age_text);
            add_context = itemView.findViewById(R.id.add_context);
            rating_bar = itemView.findViewById(R.id.rating_bar);

        }
    }





    /**
     * Stores a callback whose type comes from BlacklistAdapter. The two nested interfaces declared
     * below are separate types with the same method shape.
     */
    public void setOnItemCancelBlacklist(BlacklistAdapter.OnItemCancelBlacklist onItemCancelBlacklist) {
        this.onItemCancelBlacklist = onItemCancelBlacklist;
    }

    public interface OnItemCancelBlacklist {
        void cancelBlacklist(View view);
    }



    public interface OnItemUserInfo {
        void cancelBlacklist(View view);
    }


}
