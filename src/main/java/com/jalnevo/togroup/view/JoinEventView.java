/*
 * Fills the summary card shown when joining an activity, using an ExploreDetailsBean. The
 * constructor only inflates the layout. setData stores the bean and immediately fills every field,
 * looking the views up by id on each call instead of caching them. Calling setData again with
 * another bean rebinds the same views.
 */
package com.jalnevo.togroup.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.view.img.HeadImgView;

/**
 * 活动详情点击参加活动的视图类
 */
public class JoinEventView extends LinearLayout {
    private ExploreDetailsBean bean;
    public JoinEventView(Context context) {
        this(context, null);
    }

    public JoinEventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.event_join_view, this);

    }
    /**
     * Reads the bean field, so it is only reached through setData after the bean has been stored;
     * a null bean throws on its first field access.
     */
    private void initData(){
        HeadImgView headImgView = (HeadImgView) findViewById(R.id.thumbImageView);
        //设置视图头像
        headImgView.setHeadImageView(bean.avatar);

        ((TextView) findViewById(R.id.titleTextView)).setText(bean.content);
        ((TextView) findViewById(R.id.tv_name)).setText(bean.nickname);
        TextView tvAge = (TextView) findViewById(R.id.id_age_text);
        TextView tvSex = (TextView) findViewById(R.id.tv_sex);
        TextView tvDetail = (TextView) findViewById(R.id.tv_detail);
        TextView tvType = (TextView) findViewById(R.id.tv_type);

        //AA·论坛会·5/5
        String detail = bean.getModeString()+"·"+bean.getwhoPayString()+bean.agreeNum+bean.getLimitNumString();
        tvDetail.setText(detail);

        ImageView img_sex = (ImageView) findViewById(R.id.id_sex_img);
        LinearLayout tv_background = (LinearLayout) findViewById(R.id.id_sex_bg);
        // Only genders 1 and 2 choose a background and icon; any other value keeps the layout's
        // defaults.
        if (bean.gender == 1) {
            tv_background.setBackgroundResource(R.mipmap.sex_bg_man);
            img_sex.setImageResource(R.mipmap.man);
        } else if (bean.gender == 2) {
            tv_background.setBackgroundResource(R.mipmap.sex_bg_women);
            img_sex.setImageResource(R.mipmap.woman);
        }
        tvSex.setText(bean.getLimitGenderString());


        tvType.setText(bean.secondName);
        // Concatenating with "" passes the age as text, so setText never treats a number as a
        // resource id.
        tvAge.setText("" + bean.age);

        TextView beginTimeTextView = (TextView) findViewById(R.id.tv_beginTime);

        TextView endTimeTextView = (TextView) findViewById(R.id.tv_endTime);
        TextView timeTextView = (TextView) findViewById(R.id.tv_Time);

        // All three dates use the same yyyy-MM-dd pattern through TimeUtil, so the time of day is
        // not shown; the join deadline goes into tv_Time.
        beginTimeTextView.setText(TimeUtil.getTime(bean.beginTime,"yyyy-MM-dd"));
        endTimeTextView.setText(TimeUtil.getTime(bean.endTime,"yyyy-MM-dd"));

        timeTextView.setText(TimeUtil.getTime(bean.joinEndTime,"yyyy-MM-dd"));
        TextView locationTextView = (TextView) findViewById(R.id.locationTextView);
        // The location is capped at 5 ems on a single line with a trailing ellipsis, so a long
        // place name is cut instead of wrapping.
        locationTextView.setMaxEms(5);
        locationTextView.setSingleLine(true);
        locationTextView.setEllipsize(TextUtils.TruncateAt.END);
        locationTextView.setText(bean.location);
    }

    public void setData(ExploreDetailsBean bean){
        this.bean=bean;
        initData();
    }
}
