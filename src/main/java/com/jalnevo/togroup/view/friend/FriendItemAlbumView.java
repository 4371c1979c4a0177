/*
 * Inflates a fixed layout into itself and binds its child views once in the constructor, so the
 * fields are ready before any public method runs. Callers then show or hide the outer hd_ll block
 * with sethd_llVisibility and attach its click handler with setOnHd_llListener, whose handler
 * shows a toast.
 */
package com.jalnevo.togroup.view.friend;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.util.ToastUtil;

/**
 * @Description:饭局
 */
public class FriendItemAlbumView extends LinearLayout{

    private Activity activity;

    /**
     * 饭局活动外围LinearLayout
     */
    public LinearLayout hd_ll;

    /**
     * 活动图片
     */
    private ImageView thumbImageView;

    /**
     * 活动名称
     */
    private TextView newWorkSignName_tv;

    /**
     * 活动标题
     */
    private TextView titleTextView;


    /**
     * 费用
     */
    private TextView needPay;

    /**
     * 时间
     */
    private TextView timeTextView;




    public FriendItemAlbumView(Context context) {
        this(context, null);
    }

    public FriendItemAlbumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and init run once whichever constructor
     * is used.
     */
    public FriendItemAlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_friend_item_album, this);
        init();
    }

    private void init() {
        // init must run after the inflate call, since findViewById searches only the children that
        // inflation attached to this view.
        hd_ll = (LinearLayout)findViewById(R.id.hd_ll);
        thumbImageView = (ImageView) findViewById(R.id.thumbImageView);
        newWorkSignName_tv = (TextView) findViewById(R.id.newWorkSignName_tv);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        needPay = (TextView) findViewById(R.id.needPay);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
    }

    public void setOnHd_llListener(long id){
        hd_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toast("页面跳转——EventDetailActivity");
            }
        });

    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, and passes it through
     * unchanged.
     */
    public void sethd_llVisibility(int i){
        hd_ll.setVisibility(i);
    }


}
