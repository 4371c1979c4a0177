/*
 * RecyclerView adapter for MomentsBean feed rows using the item_dynamic layout. onCreateViewHolder
 * inflates a row, and MyViewHolder caches its views. onBindViewHolder copies one MomentsBean from
 * dataList into those views: avatar, nickname, a sex badge chosen by gender, age, text, time,
 * distance, a like icon chosen by isLike, and the like and comment counts.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;
import com.jalnevo.togroup.ui.moment.view.view.NineGridTestLayout;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends  RecyclerView.Adapter<DynamicAdapter.MyViewHolder> {

    /**
     * Package-private, so code in the same package can fill it. onBindViewHolder indexes it by the
     * adapter position.
     */
    List<MomentsBean> dataList = new ArrayList<>();


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false);
        return new MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MomentsBean data = dataList.get(position);

        holder.headerImageView.setHeadImageView(data.avatar);
        holder.fr_nickname.setText(data.nickname);

        // A gender of 1 selects the male badge and 2 the female badge. Any other value sets
        // nothing, so a recycled row keeps the badge from its previous bind.
        if (data.gender == 1) {
            holder.id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_man);
            holder.id_sex_img.setImageResource(R.mipmap.man);
        } else if (data.gender == 2) {
            holder.id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_women);
            holder.id_sex_img.setImageResource(R.mipmap.woman);
        }
        // Concatenating with "" produces a String, so setText(CharSequence) runs. setText(int)
        // would instead treat the number as a string resource id. The same applies to content,
        // distance and likeNum.
        holder.id_age_text.setText(""+data.age);
        holder.add_context.setText(""+data.content);

        holder.tv_time.setText(data.time);
        holder.tv_distance.setText(""+data.distance);

        //点赞状态图标
        if (data.isLike == 0) {
            // An isLike of 0 shows the normal icon and 1 the selected icon. Other values leave
            // whatever icon the recycled row had.
            holder.iv_zan.setImageResource(R.mipmap.friend_top_nor_zan);
        } else if (data.isLike == 1) {
            holder.iv_zan.setImageResource(R.mipmap.sel_friend_top_zan);
        }

        holder.like_num.setText(""+data.likeNum);
        holder.friend_item_pinglunshu.setText(data.comNum);


    }


    @Override
    public int getItemCount() {
        return 0;
    }

    //创建ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds fourteen child views, all looked up once in the constructor. Only some of them are
         * written in onBindViewHolder.
         */
        private HeadImgView headerImageView;
        private TextView fr_nickname;
        private LinearLayout id_sex_bg;
        private ImageView id_sex_img;
        private TextView id_age_text;
        private TextView add_context;
        private NineGridTestLayout layout_nine_grid;
        private TextView tv_time;
        private TextView tv_distance;
        private ImageView iv_zan;
        private TextView like_num;
        private TextView friend_item_pinglunshu;
        private TextView friend_item_share;
        private ImageView friend_group_menu;

        public MyViewHolder(View itemView) {
            super(itemView);
            headerImageView = itemView.findViewById(R.id.headerImageView);
            fr_nickname = itemView.findViewById(R.id.fr_nickname);
            id_sex_bg = itemView.findViewById(R.id.id_sex_bg);
            id_sex_img = itemView.findViewById(R.id.id_sex_img);
            id_age_text = itemView.findViewById(R.id.id_age_text);
            add_context = itemView.findViewById(R.id.add_context);
            layout_nine_grid = itemView.findViewById(R.id.layout_nine_grid);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            like_num = itemView.findViewById(R.id.like_num);
            friend_item_pinglunshu = itemView.findViewById(R.id.friend_item_pinglunshu);
            friend_item_share = itemView.findViewById(R.id.friend_item_share);
            friend_group_menu = itemView.findViewById(R.id.friend_group_menu);
        }
    }

}
