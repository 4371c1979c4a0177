/*
 * Shows a merchant's bookings for one site on a chosen calendar day and lets the merchant add or
 * cancel bookings through dialogs. A PlacePresenter is attached in init and asks for opening info;
 * initData and each date selection ask for the places in a one-day range. Results come back
 * through the IPlaceView callbacks. getPlace and getOpenInfo each store their result and refresh
 * the adapter with the opening minutes of the weekday that matches the selected date, so the list
 * shows only once both have arrived. Adding a booking takes two steps: addPlace, then, on its
 * success message, handPlace sends the typed text and reloads the day.
 */
package com.jalnevo.togroup.ui.reservation.merchant;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.reservation.adapter.PlaceAdapter;
import com.jalnevo.togroup.ui.reservation.model.MerchantOpenInfo;
import com.jalnevo.togroup.ui.reservation.model.Place;
import com.jalnevo.togroup.ui.reservation.model.Price;
import com.jalnevo.togroup.ui.reservation.presenter.PlacePresenter;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public class PlaceActivity extends BaseActivity implements IPlaceView {
    public static final String EXTRA_SITE_ID = "com.jalnevo.togroup.ui.reservation.merchant.PlaceActivity.EXTRA_SITE_ID";
    /**
     * Static, so it is shared by every instance. intentMe sets it before the activity starts, and
     * initData sets it again from the intent extra.
     */
    private static long siteId;
    private RecyclerView recyclerView;
    private PlaceAdapter placeAdapter;
    private PlacePresenter placePresenter;
    private TextView id_calendar_title;
    private CalendarView calendarView;
    private ToolbarView toolbarView;
    private MerchantOpenInfo merchantOpenInfo;
    private Price price;
    private AlertDialog cancelDialog, addDialog;
    private Place place;
    /**
     * Holds the text typed in the add dialog between the addPlace request and its callback, so
     * that addPlace can pass it to handPlace.
     */
    private String dialogContent = "";

    public static void intentMe(Context context, long siteId) {
        Intent intent = new Intent(context, PlaceActivity.class);
        intent.putExtra(EXTRA_SITE_ID, siteId);
        PlaceActivity.siteId = siteId;
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        placePresenter = new PlacePresenter();
        placePresenter.attachView(this);
        // When getOpenInfo gets a non-empty list, it triggers a load of the selected day's places.
        placePresenter.getOpenInfo();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        calendarView = findViewById(R.id.calendarView);
        id_calendar_title = findViewById(R.id.id_calendar_title);
        recyclerView = findViewById(R.id.recyclerView);
        // Starts with the stored place and a 0–0 opening range; getPlace and getOpenInfo later
        // replace both through refreshData.
        placeAdapter = new PlaceAdapter(this, place, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(placeAdapter);
        placeAdapter.setOnItemPlaceInfo(new PlaceAdapter.OnItemPlaceInfo() {
            @Override
            public void placeInfo(View view, Place.PlaceInfo placeInfo, long time) {
                // A null placeInfo means an empty slot, so the add dialog opens for that slot's
                // time; otherwise the existing booking can be cancelled.
                if (placeInfo == null) {
                    showAddDialog(time);
                } else {
                    showCancelDialog(placeInfo);
                }
            }
        });

        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Month and day are joined without zero padding before parsing. The query covers
                // the selected day's start up to start + ONE_DAY_TIME.
                long time = TimeUtil.getTime(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay(), "yyyy-MM-dd");
                placePresenter.getPlace(siteId, time, time + TimeUtil.ONE_DAY_TIME);
                id_calendar_title.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The title follows month paging even when no new date is selected.
                id_calendar_title.setText(year + "年" + month + "月");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // This overwrites the static id set by intentMe and becomes 0 if the extra is missing; the
        // first load covers the 24 hours from today's start.
        siteId = getIntent().getLongExtra(EXTRA_SITE_ID, 0);
        long startTime = TimeUtil.getTodayTime();
        long endTime = TimeUtil.getTodayTime() + TimeUtil.ONE_DAY_TIME;
        placePresenter.getPlace(siteId, startTime, endTime);
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("预约管理");
        toolbarView.setLeftBackOnClickListener(view -> finish());
    }

    /**
     * 显示取消对话框
     */
    private void showCancelDialog(Place.PlaceInfo placeInfo) {
        // Each call builds a new dialog and stores it in the field, which the listeners below use
        // to dismiss it.
        cancelDialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_cancel_place).fullWidth().show();
        cancelDialog.setOnclickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });

        cancelDialog.setOnclickListener(R.id.tv_makesure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking is cancelled by its book id, and the result is reported through
                // handCancelPlace.
                placePresenter.handCancelPlace(placeInfo.getBookId());
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * 显示添加对话框
     */
    private void showAddDialog(long startTime) {

        addDialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_add_place).fullWidth().show();
        addDialog.setOnclickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });

        TextView tvPlaceTime = addDialog.getView(R.id.tv_time);
        // startTime is in minutes of the day
        long start = startTime / 60L;
        // Integer division turns minutes into a whole hour, for example 540 → 9 →
        // "时间段:09:00-10:00", and 1380 → 23 → "23:00-24:00". Hours below 10 get a leading zero.
        tvPlaceTime.setText("时间段:" + (start < 10 ? "0" + start : start) + ":00-" + ((start + 1) < 10 ? "0" + (start + 1) : (start + 1)) + ":00");

        addDialog.setOnclickListener(R.id.tv_makesure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText etPlaceType = addDialog.getView(R.id.et_type);
                String placeType = etPlaceType.getText().toString().trim();
                if (!placeType.isEmpty()) {
                    // Minutes of the day are converted to milliseconds and added to the selected
                    // day's start, so 540 gives that day + 32,400,000 ms.
                    long addTime = TimeUtil.getTime(calendarView.getSelectedCalendar().getYear() + "-" + calendarView.getSelectedCalendar().getMonth()
                            + "-" + calendarView.getSelectedCalendar().getDay(), "yyyy-MM-dd") + startTime * 60L * 1000L;
                    // Requests the booking for this site at addTime, and the new bookId returns
                    // through addPlace.
                    placePresenter.addPlace(50L, addTime, siteId);
                    // The typed text is not sent with the booking; it is kept here for the second
                    // step in addPlace.
                    dialogContent = placeType;

                } else {
                    ToastUtil.toast("不能为空");
                }
                // The dialog closes whether or not the input was empty.
                addDialog.dismiss();
            }
        });

    }

    @Override
    public void getPlace(Place place) {
        // Stored so that getOpenInfo can still show it if the opening info arrives after this.
        this.place = place;
        // Without open info the stored place is shown later by getOpenInfo. Only the
        // entry whose week matches the selected day refreshes the adapter; with no match the list
        // stays as it was.
        for (int i = 0; merchantOpenInfo != null && i < merchantOpenInfo.getList().size(); i++) {
            // The selected date's weekday picks the opening entry, and that entry's beginMin and
            // endMin bound the slots the adapter shows.
            if (calendarView.getSelectedCalendar().getWeek() == merchantOpenInfo.getList().get(i).getWeek()) {
                placeAdapter.refreshData(place, merchantOpenInfo.getList().get(i).getBeginMin(), merchantOpenInfo.getList().get(i).getEndMin());
            }
        }
    }

    @Override
    public void addPlace(String mesage, long bookId) {
        // Success is recognised only by this exact message text. Only then is the typed text
        // attached to the new booking.
        if (mesage.equals("添加成功")) {
            placePresenter.handPlace(bookId, dialogContent);
        }
        Toast.makeText(this, mesage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void delPlace(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handPlace(String message) {
        // Only the "预定成功" message reloads the selected day's places, so the new booking appears.
        if (message.equals("预定成功")) {
            long time = TimeUtil.getTime(calendarView.getSelectedCalendar().getYear() + "-" + calendarView.getSelectedCalendar().getMonth()
                    + "-" + calendarView.getSelectedCalendar().getDay(), "yyyy-MM-dd");
            placePresenter.getPlace(siteId, time, time + TimeUtil.ONE_DAY_TIME);
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handCancelPlace(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getOpenInfo(MerchantOpenInfo merchantOpenInfo) {
        this.merchantOpenInfo = merchantOpenInfo;
        // Same weekday matching as in getPlace, using whatever place is stored at this point.
        for (int i = 0; i < merchantOpenInfo.getList().size(); i++) {
            if (calendarView.getSelectedCalendar().getWeek() == merchantOpenInfo.getList().get(i).getWeek()) {
                placeAdapter.refreshData(place, merchantOpenInfo.getList().get(i).getBeginMin(), merchantOpenInfo.getList().get(i).getEndMin());
            }
        }
        // If there is at least one opening entry, the selected day is reloaded, and its getPlace
        // callback then refreshes the list with the matching hours.
        if (merchantOpenInfo != null && merchantOpenInfo.getList().size() != 0) {
            long time = TimeUtil.getTime(calendarView.getSelectedCalendar().getYear() + "-" + calendarView.getSelectedCalendar().getMonth()
                    + "-" + calendarView.getSelectedCalendar().getDay(), "yyyy-MM-dd");
            placePresenter.getPlace(siteId, time, time + TimeUtil.ONE_DAY_TIME);
        }
    }

    @Override
    public void getPrice(Price price) {
        this.price = price;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_site_manage;
    }

}
