/*
 * Builds a CommonRecyclerAdapter over ExploreEventBean rows using the event_item_new_view layout.
 * Each bind fills the publisher avatar, nickname, age and sex badge, category, gender limit, title
 * or content, a payment summary, a time range from stampToDate, location and distance. It then
 * makes ll_event open ExploreDetailNewActivity for that row's actId. The binding matches
 * ExplorNewAdapters.convert without its image block, and the OnTClickListener given to getAdapter
 * is stored on the instance.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.explore.ExploreDetailNewActivity;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExploreNewAdapter {
    private OnTClickListener<ExploreEventBean> onTClickListener;
    String whoPay = "";

    public CommonRecyclerAdapter<ExploreEventBean> getAdapter(Activity activity, ArrayList<ExploreEventBean> bean,
                                                              OnTClickListener<ExploreEventBean> onTClickListener) {
        this.onTClickListener = onTClickListener;
        return commonRecyclerAdapter(activity, bean);
    }

    protected CommonRecyclerAdapter<ExploreEventBean> commonRecyclerAdapter(Activity activity,
                                                                            ArrayList<ExploreEventBean> list) {
        return new CommonRecyclerAdapter<ExploreEventBean>(activity, list, R.layout.event_item_new_view) {
            @SuppressLint("SetTextI18n")
            @Override
            public void bindData(RecyclerViewHolder holder, int i, ExploreEventBean item) {
                HeadImgView headerImageView = (HeadImgView) holder.getView(R.id.headerImageView);
                headerImageView.setHeadImageView(item.avatar);
                TextView tv_nickname = ((TextView) holder.getView(R.id.tv_nickname));
                // Nickname is set as it stands. Age goes through "" concatenation so the String
                // overload of setText is used rather than the resource-id overload.
                tv_nickname.setText(item.nickname);

                TextView id_age_text = ((TextView) holder.getView(R.id.id_age_text));
                id_age_text.setText(""+item.age);

                ImageView id_sex_img = ((ImageView) holder.getView(R.id.id_sex_img));
                LinearLayout id_sex_bg = (LinearLayout) holder.getView(R.id.id_sex_bg);

                // Any gender string other than the literal 男 gets the female badge.
                if(item.getGenderString().equals("男")){
                    id_sex_bg.setBackgroundResource(R.mipmap.evidence_man_bg);
                    id_sex_img.setImageResource(R.mipmap.evidence_man);
                }else{
                    id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_women);
                    id_sex_img.setImageResource(R.mipmap.evidence_women);
                }


                ((TextView) holder.getView(R.id.tv_kind)).setText(""+item.secondName);
                ((TextView) holder.getView(R.id.tv_type)).setText(item.getLimitGenderString());


                TextView tv_action = (TextView) holder.getView(R.id.tv_action);
                // Title is shown when it is non-null and non-empty. Otherwise the content is
                // shown.
                if (!TextUtils.isEmpty(item.title)){
                  tv_action.setText(""+item.title);
                }else {
                  tv_action.setText(item.content);
                }



                TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
                // Mode, payer and price are separated by middle dots, and the limit-number string
                // follows the price with no separator.
                tv_pay.setText(item.getModeString()+"·"+item.getwhoPayString()+"·"+item.getPrice()+item.getLimitNumString());

                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                // Both timestamps go through decimal strings into stampToDate, which reads them as
                // epoch milliseconds.
                tv_time.setText(stampToDate(item.beginTime+"")+"-"+stampToDate(item.endTimes+""));

                TextView tv_addres = (TextView) holder.getView(R.id.tv_addres);
                tv_addres.setText(""+item.location);

                TextView tv_distance = (TextView) holder.getView(R.id.tv_distance);
                tv_distance.setText("距离" + item.getDistanceString());

                LinearLayout ll_event = (LinearLayout)holder.getView(R.id.ll_event);
                // setOnClickListener replaces the listener left by an earlier bind, so a recycled
                // row opens the details of its current item.
                ll_event.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ExploreDetailNewActivity.intentMe(activity, item.actId);
                    }
                });
            }


        };
    }


    /**
     * Same conversion as ExplorNewAdapters.stampToDate. It parses s as epoch milliseconds and
     * formats it with the default time zone as month.day·hour:minute. It creates a new
     * SimpleDateFormat on each call, so callers share no formatter state. A non-numeric s throws
     * NumberFormatException.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd·HH:mm");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
