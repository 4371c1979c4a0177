/*
 * Header bar for the event screen. It inflates its layout and keeps the city, filter and search
 * views public so the owning screen can attach its own listeners. It shows the city name stored in
 * UserManager as soon as it is built, and setCity replaces that text afterwards.
 */
package com.jalnevo.togroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UserManager;

/**
 *  event界面头部
 */
public class HomeEventTopView extends LinearLayout {

    public LinearLayout ll_City;
    public TextView tv_screen;
    private TextView tv_City;
    public RelativeLayout searchRootView;

    public HomeEventTopView(Context context) {
        this(context, null);
    }

    public HomeEventTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeEventTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_event_top,this);
        ll_City=findViewById(R.id.ll_City);
        tv_City=findViewById(R.id.tv_City);
        tv_screen=findViewById(R.id.tv_screen);
        searchRootView =findViewById(R.id.ll_searchRootViews);
        // The initial city is read from UserManager only once, at construction, so later changes
        // to the stored city appear only when a caller uses setCity.
        setCity(UserManager.getCity().name);
    }

    public void setCity(String name){
        tv_City.setText(name);
    }
}
