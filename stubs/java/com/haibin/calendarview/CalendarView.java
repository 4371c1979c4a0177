/*
 * Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served by Maven): a
 * month grid with "<" and ">" to change month and a row of weekday names (Sunday first). Today is
 * selected at the start. Tapping a day selects it and calls the OnDateSelectedListener with
 * isClick true; changing month calls the OnMonthChangeListener. getCurYear/getCurMonth give the
 * month shown.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final LinearLayout grid;
    private final TextView monthLabel;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangeListener monthChangeListener;
    private int curYear;
    private int curMonth;
    private Calendar selected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        selected = new Calendar(curYear, curMonth, today.get(java.util.Calendar.DAY_OF_MONTH));

        LinearLayout header = new LinearLayout(context);
        TextView prev = cell("<");
        TextView next = cell(">");
        monthLabel = cell("");
        header.addView(prev, new LayoutParams(0, dp(40), 1f));
        header.addView(monthLabel, new LayoutParams(0, dp(40), 5f));
        header.addView(next, new LayoutParams(0, dp(40), 1f));
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        addView(header);

        LinearLayout weekRow = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            weekRow.addView(cell(name), new LayoutParams(0, dp(30), 1f));
        }
        addView(weekRow);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    private void changeMonth(int delta) {
        curMonth += delta;
        if (curMonth < 1) {
            curMonth = 12;
            curYear--;
        } else if (curMonth > 12) {
            curMonth = 1;
            curYear++;
        }
        showMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(curYear, curMonth);
        }
    }

    private void showMonth() {
        monthLabel.setText(curYear + "-" + curMonth);
        grid.removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(curYear, curMonth - 1, 1);
        int firstWeekday = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < firstWeekday + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(7);
                grid.addView(row);
            }
            if (i < firstWeekday) {
                row.addView(cell(""), new LayoutParams(0, dp(40), 1f));
                continue;
            }
            final int day = i - firstWeekday + 1;
            TextView cell = cell(String.valueOf(day));
            boolean isSelected = selected.getYear() == curYear && selected.getMonth() == curMonth
                    && selected.getDay() == day;
            if (isSelected) {
                cell.setTextColor(Color.WHITE);
                cell.setBackgroundColor(Color.parseColor("#7094F3"));
                cell.setTypeface(null, Typeface.BOLD);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = new Calendar(curYear, curMonth, day);
                    showMonth();
                    if (dateSelectedListener != null) {
                        dateSelectedListener.onDateSelected(selected, true);
                    }
                }
            });
            row.addView(cell, new LayoutParams(0, dp(40), 1f));
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
