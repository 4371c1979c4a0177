package com.jalnevo.togroup.view.time;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.view.wheelview.OnWheelChangedListener;
import com.jalnevo.togroup.view.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 从屏幕底部弹出的日期时间选择器：年、月、日，以及可选的时、分滚轮。
 * 确定后把所选时间（限制在构造时给出的范围内）交给 ResultHandler。
 */
public class CustomDatePicker {

    private static final String FORMAT_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final Dialog dialog;
    private final WheelView yearView;
    private final WheelView monthView;
    private final WheelView dayView;
    private final WheelView hourView;
    private final WheelView minuteView;
    private boolean isWarn;

    /**
     * @param startDate 可选的最早时间，格式 yyyy-MM-dd HH:mm
     * @param endDate   可选的最晚时间，格式 yyyy-MM-dd HH:mm
     */
    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        startCalendar.setTime(parse(startDate, FORMAT_TIME));
        endCalendar.setTime(parse(endDate, FORMAT_TIME));

        dialog = createDialog();
        yearView = dialog.findViewById(R.id.yearView);
        monthView = dialog.findViewById(R.id.monthView);
        dayView = dialog.findViewById(R.id.dayView);
        hourView = dialog.findViewById(R.id.hourView);
        minuteView = dialog.findViewById(R.id.minuteView);

        List<String> years = new ArrayList<>();
        for (int y = startCalendar.get(Calendar.YEAR); y <= endCalendar.get(Calendar.YEAR); y++) {
            years.add(y + "年");
        }
        yearView.setEntries(years);
        monthView.setEntries(numbers(1, 12, "月"));
        hourView.setEntries(numbers(0, 23, "时"));
        minuteView.setEntries(numbers(0, 59, "分"));

        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        yearView.setOnWheelChangedListener(dayUpdater);
        monthView.setOnWheelChangedListener(dayUpdater);
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);

        dialog.findViewById(R.id.cancelTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.confirmTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.handle(getSelectedDate(), isWarn);
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * true 显示时、分滚轮，false 只选日期
     */
    public void showSpecificTime(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        hourView.setVisibility(visibility);
        minuteView.setVisibility(visibility);
    }

    /**
     * 滚轮是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        for (WheelView wheel : new WheelView[]{yearView, monthView, dayView, hourView, minuteView}) {
            wheel.setLoop(isLoop);
        }
    }

    /**
     * Opens the picker on the given time, moved into the allowed range.
     *
     * @param time     初始时间
     * @param dateOnly time 只有日期（yyyy-MM-dd），否则为 yyyy-MM-dd HH:mm
     * @param isWarn   原样交回 ResultHandler.handle，表示调用方是否要对不合适的选择给出提示
     */
    public void show(String time, boolean dateOnly, boolean isWarn) {
        this.isWarn = isWarn;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(time, dateOnly ? FORMAT_DATE : FORMAT_TIME));
        clamp(calendar);
        yearView.setCurrentIndex(calendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR));
        monthView.setCurrentIndex(calendar.get(Calendar.MONTH));
        updateDays();
        dayView.setCurrentIndex(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hourView.setCurrentIndex(calendar.get(Calendar.HOUR_OF_DAY));
        minuteView.setCurrentIndex(calendar.get(Calendar.MINUTE));
        dialog.show();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR) + yearView.getCurrentIndex());
        calendar.set(Calendar.MONTH, monthView.getCurrentIndex());
        dayView.setEntries(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startCalendar.get(Calendar.YEAR) + yearView.getCurrentIndex(), monthView.getCurrentIndex(),
                dayView.getCurrentIndex() + 1);
        if (hourView.getVisibility() == View.VISIBLE) {
            calendar.set(Calendar.HOUR_OF_DAY, hourView.getCurrentIndex());
            calendar.set(Calendar.MINUTE, minuteView.getCurrentIndex());
        }
        clamp(calendar);
        return calendar.getTime();
    }

    private void clamp(Calendar calendar) {
        if (calendar.before(startCalendar)) {
            calendar.setTime(startCalendar.getTime());
        } else if (calendar.after(endCalendar)) {
            calendar.setTime(endCalendar.getTime());
        }
    }

    /**
     * An unreadable text is taken as now.
     */
    private static Date parse(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text.trim());
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add((i < 10 ? "0" + i : String.valueOf(i)) + unit);
        }
        return list;
    }

    public interface ResultHandler {
        void handle(Date date, boolean isWarn);
    }
}
