package com.jalnevo.togroup.ui.login.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.me.Views;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.view.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** CustomDatePicker as the birthday row uses it: from 1900 up to now, opened on the stored birthday. */
@RunWith(AppTestRunner.class)
public class UserRegisterBirthdayAdapterViewTest {

    @Test
    public void pickerOpensOnTheBirthdayAndKeepsTheChoiceWithinItsRange() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View row = LayoutInflater.from(activity).inflate(R.layout.view_adapter_login_userregister_birthday, null);
        String[] reported = new String[1];
        UserRegisterBirthdayAdapterView birthday = new UserRegisterBirthdayAdapterView(activity, row, (code, text) -> reported[0] = text);
        ToGroupApplication.userProfileBean.birthday = "1990-05-20";

        birthday.time();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        WheelView year = wheels.get(0), month = wheels.get(1), day = wheels.get(2);
        assertEquals("1990年 05月 20日", year.getItem(year.getCurrentIndex()) + " " + month.getItem(month.getCurrentIndex())
                + " " + day.getItem(day.getCurrentIndex()));

        year.setCurrentIndex(Integer.MAX_VALUE);
        month.setCurrentIndex(11);
        day.setCurrentIndex(30);
        Views.text(picker.getWindow().getDecorView(), "确定").performClick();
        String today = TimeUtil.getTime(new Date());
        assertEquals("a day after now is brought back to today", today,
                ((TextView) row.findViewById(R.id.birthDayTextView)).getText().toString());
        assertEquals(today, reported[0]);
    }

    private static void collect(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
