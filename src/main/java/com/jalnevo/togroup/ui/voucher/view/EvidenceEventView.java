/*
 * Fills an event-detail row from an ExploreDetailsBean. It shows the organizer's avatar, gender,
 * nickname and age, then the event's text, mode, payer, price, head-count and gender limits,
 * times, location and visit count, mostly through the bean's formatting getters. setData stores
 * the bean in a field and installs two click handlers that read that field when tapped, so they
 * act on whichever bean was bound last. The Activity given to the constructor is the launch
 * context for both screens the handlers open: a chat with the organizer and the organizer's
 * profile.
 */
package com.jalnevo.togroup.ui.voucher.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.ui.ChatActivity;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.view.img.HeadImgView;

public class EvidenceEventView extends BaseAdapterView {
    private HeadImgView headerImageView;
    private TextView tv_gender;
    private TextView tv_nickname;
    private TextView tv_age;
    private Button resendButton;
    private TextView tv_firstName;
    private TextView tv_content;
    private TextView tv_mode;
    private TextView tv_whoPay;
    private TextView tv_price;
    private TextView tv_limitNum;
    private TextView tvExploreLimitGender;
    private TextView tv_beginTime;
    private final TextView tv_endTime;
    private TextView tv_location;
    private TextView tv_page;


    /**
     * Last bound item; the click handlers read it when tapped rather than capturing it per bind.
     */
    private ExploreDetailsBean exploreDetailsBean;
    /**
     * Used only as the context for ChatActivity.intentMe and FriendDetailsNewActivity.intentMe.
     */
    private Activity activity;
    public EvidenceEventView(View itemView ,Activity activity) {
        super(itemView);
        this.activity=activity;
        headerImageView = itemView.findViewById(R.id.headerImageView);
        tv_gender = itemView.findViewById(R.id.tv_gender);
        tv_age =itemView.findViewById(R.id.id_age_text);
        tv_nickname =itemView.findViewById(R.id.tv_nickname);
        resendButton  =itemView.findViewById(R.id.resendButton);

        tv_firstName =itemView.findViewById(R.id.tv_firstName);
        tv_content =itemView.findViewById(R.id.tv_content);
        tv_mode =itemView.findViewById(R.id.tv_mode);
        tv_whoPay =itemView.findViewById(R.id.tv_whoPay);
        tv_price  =itemView.findViewById(R.id.tv_price);
        tv_limitNum  =itemView.findViewById(R.id.tv_limitNum);
        tvExploreLimitGender   =itemView.findViewById(R.id.tvExploreLimitGender);
        tv_beginTime   =itemView.findViewById(R.id.tv_beginTime);
        tv_location   =itemView.findViewById(R.id.tv_location);
        tv_page   =itemView.findViewById(R.id.tv_page);
        tv_endTime   =itemView.findViewById(R.id.tv_endTime);

    }

    @Override
    public void setData(final AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);
        // The adapter must put an ExploreDetailsBean in this cell, or the cast throws
        // ClassCastException.
        exploreDetailsBean = (ExploreDetailsBean) adapterViewBean.getData();
        headerImageView.setHeadImageView(exploreDetailsBean.avatar);
        tv_gender.setText(exploreDetailsBean.getGenderString());
        tv_nickname.setText(exploreDetailsBean.nickname);
        tv_age.setText(exploreDetailsBean.getAgeString());

        tv_firstName.setText(exploreDetailsBean.secondName);
        // Appending "" turns the value into a String; a null field shows as the text "null".
        tv_content.setText(exploreDetailsBean.content+"");
        tv_mode.setText(exploreDetailsBean.getModeString());
        tv_whoPay.setText(exploreDetailsBean.getwhoPayString());
        tv_price.setText(exploreDetailsBean.getPrice());
        tv_limitNum.setText(exploreDetailsBean.getLimitNumString());
        tvExploreLimitGender.setText(exploreDetailsBean.getLimitGenderString());
        tv_beginTime.setText(exploreDetailsBean.getBeginTimeString());
        tv_endTime.setText(exploreDetailsBean.getEndTimeString());
        tv_location.setText(exploreDetailsBean.location+"");
        tv_page.setText(exploreDetailsBean.visitNum+"");
        // Each bind sets this listener again, so repeated binds point the button at the newest
        // bean through the shared field.
        resendButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The chat target is built from the organizer's id, the nickname and avatar shown
                // in this row, and type 1.
                BeanPerson tag = new BeanPerson();
                tag.type = 1;
                tag.uid = exploreDetailsBean.organizer;
                tag.name=exploreDetailsBean.nickname;
                tag.imageUrl = exploreDetailsBean.avatar;
                ChatActivity.intentMe(activity,tag);
            }
        });
        headerImageView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the organizer's profile by organizer id, not by the displayed nickname.
                FriendDetailsNewActivity.
                        intentMe(activity,exploreDetailsBean.organizer);
            }
        });
    }
}
