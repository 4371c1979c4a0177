/*
 * Renders a preview of a draft ReqCreateAct request next to the author data held in the
 * application-wide userProfileBean. setData reads the request from the row and fills the gender
 * badge. It then fills avatar, nickname and age from the static profile, followed by the type,
 * title, content, time range, payment summary and location. stampToDate turns the millisecond
 * begin and end times into short month, day and time labels.
 */
package com.jalnevo.togroup.ui.publish.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PublishPreviewEventView extends BaseAdapterView {

    private HeadImgView headerImageView;
    private TextView tv_distance;
    private TextView tv_age;
    private TextView tv_gender;
    private TextView tv_firstName;
    private TextView tv_title;
    private TextView tv_limitNum;

    private TextView tv_content;
    private TextView tvExploreLimitGender;
    private TextView tv_beginTime;
    private final TextView tv_endTime;
    private TextView tv_location;
    private final TextView tv_nickname;
    private LinearLayout iv_sex;
    private ImageView iv;
    private ReqCreateAct reqCreateAct;
    private TextView pay;
    private TextView tv_time;


    public PublishPreviewEventView(View itemView) {
        super(itemView);
        headerImageView = (HeadImgView) itemView.findViewById(R.id.headerImageView);
        tv_age = (TextView) itemView.findViewById(R.id.id_age_text);
        tv_firstName = (TextView) itemView.findViewById(R.id.tv_kind);
        tv_title = (TextView) itemView.findViewById(R.id.tv_action);
        tv_content = (TextView) itemView.findViewById(R.id.tv_distance);
        tvExploreLimitGender = (TextView) itemView.findViewById(R.id.tv_type);
        tv_beginTime = (TextView) itemView.findViewById(R.id.tv_beginTime);
        tv_endTime = (TextView) itemView.findViewById(R.id.tv_endTime);
        tv_location = (TextView) itemView.findViewById(R.id.tv_addres);
        tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        iv_sex = (LinearLayout) itemView.findViewById(R.id.id_sex_bg);
        iv = (ImageView) itemView.findViewById(R.id.id_sex_img);
        pay = (TextView) itemView.findViewById(R.id.tv_pay);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);

    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        reqCreateAct = (ReqCreateAct) data.getData();//加入数据


        // Only the exact gender string "男" gets the male background and icon; every other value
        // falls to the women's resources.
        if (reqCreateAct.getGenderString().equals("男")){
            iv_sex.setBackgroundResource(R.mipmap.evidence_man_bg);
            iv.setImageResource(R.mipmap.evidence_man);
        }else{
            iv_sex.setBackgroundResource(R.mipmap.sex_bg_women);
            iv.setImageResource(R.mipmap.evidence_women);
        }
        // The author fields come from the static application profile, not from the request, so
        // userProfileBean must be set before this row binds or these lines throw.
        headerImageView.setHeadImageView(ToGroupApplication.userProfileBean.avatar);
        // Concatenating with "" turns a null field into the text "null" instead of passing null to
        // setText.
        tv_nickname.setText(ToGroupApplication.userProfileBean.nickname + "");
        tv_age.setText("" + ToGroupApplication.userProfileBean.getAgeString());
        tv_firstName.setText("" + reqCreateAct.secondType);
        tv_title.setText("" + reqCreateAct.title);
        tv_content.setText("" + reqCreateAct.content);
        // Both times go through a string round trip into stampToDate. For example, begin 0 and end
        // 3600000 ms give two labels one hour apart in the device's time zone, joined by "-".
        tv_time.setText(stampToDate( reqCreateAct.beginTime+"")+"-"+stampToDate(reqCreateAct.endTime+""));
        tvExploreLimitGender.setText(reqCreateAct.getGenderString());
        // Mode, payer and price are joined with middle dots, and the limit-count text is appended
        // straight after the price with no separator.
        pay.setText(reqCreateAct.getModeString() + "·" + reqCreateAct.getwhoPayString() + "·" + reqCreateAct.getPrice() +reqCreateAct.getLimitNumString());
        tv_location.setText("" + reqCreateAct.location);

    }
    /**
     * Parses s as epoch milliseconds and formats it as month.day·hour:minute in the default time
     * zone and locale. A null or non-numeric string throws NumberFormatException.
     */
    public static String stampToDate(String s){

            String res;

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd·HH:mm");

            long lt = new Long(s);

            Date date = new Date(lt);

            res = simpleDateFormat.format(date);

            return res;

    }
}
