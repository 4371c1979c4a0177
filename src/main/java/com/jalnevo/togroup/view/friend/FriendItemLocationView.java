/*
 * Shows the location line of a moment item. The constructor inflates the layout and binds
 * tv_location, and setData then stores the Activity and bean and writes the location text,
 * clearing it when the bean has no location.
 */
package com.jalnevo.togroup.view.friend;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MomentsBean;

public class FriendItemLocationView extends LinearLayout {

    private TextView tv_location;//位置
    private TextView tv_time;//时间

    public FriendItemLocationView(Context context) {
        this(context, null);
    }

    public FriendItemLocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendItemLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_friend_item_location, this);
        initView();
    }

    private Activity activity;
    private MomentsBean momentsBean;

    private void initView(){
        tv_location = (TextView) findViewById(R.id.tv_location);
    }

    /**
     * With a null location this clears the text and returns before setting the colour, so a reused
     * view shows no earlier location.
     */
    public void setData(Activity activity,MomentsBean momentsBean){
        this.momentsBean = momentsBean;
        this.activity = activity;

        if (momentsBean.location==null ){
            tv_location.setText("");
            return;
        }
        // The colour is read from the passed Activity's resources on every bind that has a
        // location, so activity must be non-null here. An empty but non-null location still gets
        // the colour, with empty text.
        tv_location.setTextColor(activity.getResources().getColor(R.color.blue_44a5ff));
        tv_location.setText(momentsBean.location);

    }
}
