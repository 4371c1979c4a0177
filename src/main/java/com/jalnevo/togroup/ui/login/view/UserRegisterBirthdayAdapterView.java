/*
 * Birthday row of the registration form. setData makes both the row layout and its text open a
 * date picker. The chosen date is shown in the text and reported to the listener with code 6. The
 * picker starts on the birthday stored in ToGroupApplication.userProfileBean, or on the current
 * time when none is stored.
 */
package com.jalnevo.togroup.ui.login.view;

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

public class UserRegisterBirthdayAdapterView extends BaseAdapterView {
    private OnPersonageEditTouchClickListener onPersonageEditTouchClickListener;
    private CustomDatePicker customDatePicker;
    private Context context;
    private TextView birthDayTextView;
    private LinearLayout birthDayLayout;

    public UserRegisterBirthdayAdapterView(Context ctx, View view, OnPersonageEditTouchClickListener onPersonageEditTouchClickListener) {
        super(view);
        this.context = ctx;
        this.onPersonageEditTouchClickListener = onPersonageEditTouchClickListener;

        birthDayTextView = view.findViewById(R.id.birthDayTextView);
        birthDayLayout = view.findViewById(R.id.birthDayLayout);
    }

    @Override
    public void setData(AdapterViewBean bean) {
        super.setData(bean);
        // Listeners are reattached on every bind; setOnClickListener replaces the previous one on
        // each view, so handlers do not pile up.
        initListener();
    }

    protected void initListener() {
        birthDayLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                time();
            }
        });
        birthDayTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                time();
            }
        });
    }

    public void time() {
        // A new picker is built on every tap. Its range runs from 1900-01-01 00:00 to the moment
        // of the tap, formatted as yyyy-MM-dd HH:mm.
        customDatePicker = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(Date date, boolean isValid) {
                birthDayTextView.setText(TimeUtil.getTime(date));
                // Reports the trimmed text that was just set, so the listener gets the same string
                // the user sees.
                onPersonageEditTouchClickListener.
                        onItemClick(6, birthDayTextView.getText().toString().trim());
            }
        }, "1900-01-01 00:00", TimeUtil.getTime(new Date(), "yyyy-MM-dd HH:mm"));
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);

        // An empty stored birthday gives 0, as does a parse that returns 0; in both cases the
        // picker opens on the current date and time.
        long localBirdayTime = StringUtil.isEmpty(ToGroupApplication.userProfileBean.birthday) ? 0 : TimeUtil.getTime(ToGroupApplication.userProfileBean.birthday, "yyyy-MM-dd");
        customDatePicker.show(localBirdayTime == 0 ? ("" + TimeUtil.getTime(new Date(), "yyyy-MM-dd HH:mm")) : ("" + TimeUtil.getTime(localBirdayTime)), true, false);
    }
}
