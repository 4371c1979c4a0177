/*
 * Row for editing the birthday in the profile editor. It shows the birthday kept in
 * ToGroupApplication.userProfileBean and opens a CustomDatePicker when clicked. A picked date is
 * written into the row's text and reported to the OnPersonageEditTouchClickListener. The shared
 * profile bean is not changed here, and getTextString returns the row's current text.
 */
package com.jalnevo.togroup.ui.me.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnPersonageEditTouchClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.view.time.CustomDatePicker;

import java.util.Date;

/**
 * 修改生日
 */
public class MePersonageEditBirthdayAdapterView extends BaseAdapterView {

    /**
     * mContext
     */
    private Context context;

    /**
     * OnTouchClickListener
     */
    private OnPersonageEditTouchClickListener onPersonageEditTouchClickListener;

    /**
     * CustomDatePicker
     */
    private CustomDatePicker customDatePicker;


    /**
     * 生日
     */
    private LinearLayout birthDayLayout;
    private TextView birthDayTextView;


    public MePersonageEditBirthdayAdapterView(Context con, View itemView, OnPersonageEditTouchClickListener onPersonageEditTouchClickListener) {
        super(itemView);

        this.context = con;
        this.onPersonageEditTouchClickListener = onPersonageEditTouchClickListener;

        this.birthDayTextView = (TextView) itemView.findViewById(R.id.birthDayTextView);
        this.birthDayLayout = itemView.findViewById(R.id.birthDayLayout);
    }


    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);

        // The text comes from the shared profile bean, not from the bound data.
        birthDayTextView.setText(ToGroupApplication.userProfileBean.birthday);

        // Registering on every bind is harmless, because setOnClickListener replaces the previous
        // listener.
        initListener();
    }

    protected void initListener() {
        birthDayLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                time();
            }
        });
    }

    // ================================================== 时间选择器
    public void time() {
        // The selectable range runs from 1900-01-01 00:00 up to the current minute.
        customDatePicker = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(Date mDate, boolean mbBlock) {
                birthDayTextView.setText(TimeUtil.getTime(mDate));
                // Reports code 6 with the text just formatted, so the receiver gets the same
                // string the row shows.
                onPersonageEditTouchClickListener.onItemClick(6, birthDayTextView.getText().toString().trim());
            }
        }, "1900-01-01 00:00", TimeUtil.getTime(new Date(), "yyyy-MM-dd HH:mm"));
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);

        long millionSeconds = 0;
        // Picks the starting date. An empty stored birthday leaves millionSeconds at 0; otherwise
        // the birthday is parsed as yyyy-MM-dd, so "1990-05-12" gives that day's time in
        // milliseconds.
        if (StringUtil.isEmpty(ToGroupApplication.userProfileBean.birthday)) {
            millionSeconds = 0;
        } else {
            millionSeconds = TimeUtil.getTime(ToGroupApplication.userProfileBean.birthday, "yyyy-MM-dd");
        }
        // A value of 0 means there is no usable birthday, so the picker opens at the current time;
        // any other value is formatted and used as the initial selection.
        customDatePicker.show(millionSeconds == 0 ? TimeUtil.getTime(new Date(), "yyyy-MM-dd HH:mm") : TimeUtil.getTime(millionSeconds), true, false);
    }

    public String getTextString() {
        return birthDayTextView.getText().toString().trim();
    }

}
