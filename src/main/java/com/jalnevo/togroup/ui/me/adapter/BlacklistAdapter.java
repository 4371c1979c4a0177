/*
 * Lists blocked users from a BlacklistBean in a RecyclerView. Each row shows avatar, nickname, age
 * and a gender badge, and offers two callbacks keyed by the user's uid: one for the cancel button
 * and one for the avatar-and-name area. The adapter reads mDatas.getList() on every count and
 * bind, so changes to that list show up after the usual notify calls. Both callbacks are optional
 * and set through setters; a tap with no callback registered does nothing.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BlacklistBean;
import com.jalnevo.togroup.view.img.HeadImgView;

public class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.MyViewHolder> {

    /**
     * Kept by reference; getList() must return a non-null list because getItemCount calls size on
     * it.
     */
    private BlacklistBean mDatas;
    private OnItemCancelBlacklist onItemCancelBlacklist;
    private OnItemUserInfo onItemUserInfo;

    public BlacklistAdapter(BlacklistBean mDatas) {
        this.mDatas = mDatas;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private HeadImgView headerImageViews;
        private TextView tv_names;
        private LinearLayout id_sex_bg;
        private ImageView id_sex_img;
        private TextView id_age_text;
        private LinearLayout id_blacklist_bt, item_black_list_layout;

        /**
         * Looks up every child view once per holder so that binds only set data.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            headerImageViews = (HeadImgView) itemView.findViewById(R.id.headerImageViews);
            tv_names = (TextView) itemView.findViewById(R.id.tv_names);
            id_sex_bg = (LinearLayout) itemView.findViewById(R.id.id_sex_bg);
            id_sex_img = (ImageView) itemView.findViewById(R.id.id_sex_img);
            id_age_text = (TextView) itemView.findViewById(R.id.id_age_text);

            id_blacklist_bt = (LinearLayout) itemView.findViewById(R.id.id_blacklist_bt);
            // 点击头像和名字
            item_black_list_layout = (LinearLayout) itemView.findViewById(R.id.item_black_list_layout);

        }
    }

    @Override
    public BlacklistAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blacklist, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(BlacklistAdapter.MyViewHolder holder, int position) {

        // position indexes the same list that getItemCount measured, so both must agree between
        // notify calls.
        BlacklistBean.BlacklistUser blacklistUser = mDatas.getList().get(position);

        holder.headerImageViews.setHeadImageView(blacklistUser.getAvatar());
        // Concatenating with an empty string turns the age into text before it reaches setText.
        holder.id_age_text.setText(blacklistUser.getAge()+"");
        holder.tv_names.setText(blacklistUser.getNickname());
        // Gender 1 shows the male badge and 2 the female badge; any other value clears both, which
        // matters because holders are recycled and would otherwise keep the previous row's badge.
        if (blacklistUser.getGender() == 1){
            holder.id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_man);
            holder.id_sex_img.setImageResource(R.mipmap.man);
        }
        else if (blacklistUser.getGender() == 2){
            holder.id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_women);
            holder.id_sex_img.setImageResource(R.mipmap.woman);
        }
        else {
            holder.id_sex_bg.setBackgroundResource(0);
            holder.id_sex_img.setImageDrawable(null);
        }

        // The lambda captures this bind's user, so a tap reports the uid of the row as last bound;
        // the listener field is checked at tap time, so a setter called after binding still takes
        // effect.
        holder.id_blacklist_bt.setOnClickListener((view) ->{
            if (onItemCancelBlacklist != null){
                onItemCancelBlacklist.cancelBlacklist(view,blacklistUser.getUid());
            }
        });

        // Same pattern for opening the user's details from the avatar and name.
        holder.item_black_list_layout.setOnClickListener((view) ->{
            if (onItemUserInfo != null){
                onItemUserInfo.userInfo(view,blacklistUser.getUid());
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDatas.getList().size();
    }

    //取消黑名单接口
    public interface OnItemCancelBlacklist {
        /**
         * Receives the tapped view and the blocked user's uid.
         */
        void cancelBlacklist(View view, long userId);
    }

    public void setOnItemCancelBlacklist(OnItemCancelBlacklist onItemCancelBlacklist) {
        this.onItemCancelBlacklist = onItemCancelBlacklist;
    }

    public interface OnItemUserInfo {
        //点击用户头像进入详情
        void userInfo(View view, long userId);

    }

    public void setOnItemUserInfo(OnItemUserInfo onItemUserInfo) {
        this.onItemUserInfo = onItemUserInfo;
    }

}
