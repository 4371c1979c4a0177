/*
 * Lets a merchant view and change the opening hours for each day of the week. A presenter created
 * in init fetches the stored hours and returns them through getMerchantOpenInfo, which keeps them
 * and writes one "HH:MM --- HH:MM" line into the matching day row. Tapping a row opens a dialog of
 * four wheels whose picks are held in shared activity fields and previewed in that row. Confirming
 * converts them to minutes since midnight and asks the presenter to add a record, or to update the
 * one already stored for that weekday. The outcomes of add, update and delete come back as text
 * shown in a toast.
 */
package com.jalnevo.togroup.ui.reservation.merchant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.reservation.model.MerchantOpenInfo;
import com.jalnevo.togroup.ui.reservation.presenter.MerchantOpenInfoPresenter;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.jalnevo.togroup.view.wheelview.OnWheelChangedListener;
import com.jalnevo.togroup.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one merchant's weekly opening hours. Weekdays are numbered 1 to 6, Monday to Saturday,
 * and 0 for Sunday, in both the click listeners and loadData.
 */
public class MerchantOpenInfoActivity extends BaseActivity implements IMerchantOpenInfoView {
    /**
     * Request code that intentMe passes to startActivityForResult, so the starting activity can
     * tell this screen's result apart from others it launched.
     */
    public static final int REQUEST_MERCHANT_OPEN_INFO = 0xc9;
    private ToolbarView toolbarView;
    private LinearLayout id_monday_button;
    private LinearLayout id_tuesday_button;
    private LinearLayout id_wednesday_button;
    private LinearLayout id_thursday_button;
    private LinearLayout id_friday_button;
    private LinearLayout id_saturday_button;
    private LinearLayout id_sunday_button;
    private TextView id_monday_text;
    private TextView id_tuesday_text;
    private TextView id_wednesday_text;
    private TextView id_thursday_text;
    private TextView id_friday_text;
    private TextView id_saturday_text;
    private TextView id_sunday_text;
    /**
     * Attached to this activity as its view; every fetch, add and update goes through it, and the
     * answers return through the IMerchantOpenInfoView callbacks at the end of the class.
     */
    private MerchantOpenInfoPresenter merchantOpenInfoPresenter;
    /**
     * Holds only the most recently opened dialog, because each tap builds a new one; the confirm
     * and cancel listeners dismiss through this field.
     */
    private AlertDialog dialogOpenTime;
    /**
     * These four values are shared by every day's dialog and are reset to "00" when a dialog opens.
     * Confirming without moving a wheel sends "00" for that value, matching the wheel's first
     * entry.
     */
    String startHour = "00";
    String startMinute = "00";
    String endHour = "00";
    String endMinute = "00";

    /**
     * Null until getMerchantOpenInfo delivers data; the confirm listener searches its list for a
     * weekday's businessId, and loadData renders it.
     */
    private MerchantOpenInfo merchantOpenInfo;

    @Override
    protected void init() {
        super.init();
        merchantOpenInfoPresenter = new MerchantOpenInfoPresenter();
        // Attaching here lets the presenter call back into this activity when it delivers fetched
        // data or add, update and delete messages.
        merchantOpenInfoPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The answer does not come back as a return value; it arrives later through
        // getMerchantOpenInfo, which stores it and fills the rows.
        merchantOpenInfoPresenter.getMerchantOpenInfo();
    }

    @Override
    public void initViews() {
        super.initViews();
        // initListeners and loadData dereference these fields, so they stay null and unusable
        // until this lookup has run.
        toolbarView = findViewById(R.id.toolbarView);
        id_monday_button = findViewById(R.id.id_monday_button);
        id_tuesday_button = findViewById(R.id.id_tuesday_button);
        id_wednesday_button = findViewById(R.id.id_wednesday_button);
        id_thursday_button = findViewById(R.id.id_thursday_button);
        id_friday_button = findViewById(R.id.id_friday_button);
        id_saturday_button = findViewById(R.id.id_saturday_button);
        id_sunday_button = findViewById(R.id.id_sunday_button);

        id_monday_text = findViewById(R.id.id_monday_text);
        id_tuesday_text = findViewById(R.id.id_tuesday_text);
        id_wednesday_text = findViewById(R.id.id_wednesday_text);
        id_thursday_text = findViewById(R.id.id_thursday_text);
        id_friday_text = findViewById(R.id.id_friday_text);
        id_saturday_text = findViewById(R.id.id_saturday_text);
        id_sunday_text = findViewById(R.id.id_sunday_text);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("设置营业时间");
        toolbarView.setLeftBackOnClickListener(view -> finish());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Each row passes its own text view, which the wheels then preview into, together with the
        // weekday number that is later sent to the presenter.
        id_monday_button.setOnClickListener(view -> show(id_monday_text, 1));
        id_tuesday_button.setOnClickListener(view -> show(id_tuesday_text, 2));
        id_wednesday_button.setOnClickListener(view -> show(id_wednesday_text, 3));
        id_thursday_button.setOnClickListener(view -> show(id_thursday_text, 4));
        id_friday_button.setOnClickListener(view -> show(id_friday_text, 5));
        id_saturday_button.setOnClickListener(view -> show(id_saturday_text, 6));
        id_sunday_button.setOnClickListener(view -> show(id_sunday_text, 0));
    }

    public static void intentMe(Activity context) {
        Intent intent = new Intent(context, MerchantOpenInfoActivity.class);
        context.startActivityForResult(intent, REQUEST_MERCHANT_OPEN_INFO);
    }

    /**
     * Opens a new time picker for one weekday; textView is the row that shows the picked range,
     * and week decides which stored record is added or updated.
     */
    public void show(TextView textView, int week) {
        // Clearing here keeps picks made in an earlier dialog, possibly for another day, from
        // carrying into this one.
        startHour = "00";
        startMinute = "00";
        endHour = "00";
        endMinute = "00";
        List<String> hour = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Pads to two digits, so i = 7 gives "07" and i = 15 gives "15"; the same list feeds
            // both hour wheels.
            hour.add(i < 10 ? "0" + i + "" : i + "");
        }
        List<String> minute = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minute.add(i < 10 ? "0" + i + "" : i + "");
        }

        dialogOpenTime = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_open_time)
                .fullWidth()
                .formBottom(true).show();
        dialogOpenTime.setCancelable(true);
        ((TextView) dialogOpenTime.getView(R.id.tv_title)).setText("营业时间");
        // The casts rely on the dialog_open_time layout holding WheelViews under these ids; any
        // other view type there makes the cast throw.
        WheelView id_start_hour_sel = (WheelView) dialogOpenTime.findViewById(R.id.id_start_hour_sel);
        WheelView id_start_minute_sel = (WheelView) dialogOpenTime.findViewById(R.id.id_start_minute_sel);
        WheelView id_end_hour_sel = (WheelView) dialogOpenTime.findViewById(R.id.id_end_hour_sel);
        WheelView id_end_minute_sel = (WheelView) dialogOpenTime.findViewById(R.id.id_end_minute_sel);

        id_start_hour_sel.setEntries(hour);
        id_start_minute_sel.setEntries(minute);
        id_end_hour_sel.setEntries(hour);
        id_end_minute_sel.setEntries(minute);

        id_start_hour_sel.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Each of the four listeners stores its pick in the shared field and rewrites the
                // row from all four values, so the row changes before anything is confirmed or
                // saved.
                startHour = wheel.getItem(newValue).toString();
                textView.setText(startHour + ":" + startMinute + " --- " + endHour + ":" + endMinute);
            }
        });
        id_start_minute_sel.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                startMinute = wheel.getItem(newValue).toString();
                textView.setText(startHour + ":" + startMinute + " --- " + endHour + ":" + endMinute);
            }
        });
        id_end_hour_sel.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                endHour = wheel.getItem(newValue).toString();
                textView.setText(startHour + ":" + startMinute + " --- " + endHour + ":" + endMinute);
            }
        });
        id_end_minute_sel.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                endMinute = wheel.getItem(newValue).toString();
                textView.setText(startHour + ":" + startMinute + " --- " + endHour + ":" + endMinute);
            }
        });

        dialogOpenTime.setOnclickListener(R.id.tv_sure, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Zero means this weekday has no stored record yet, so the time is added rather
                // than updated. If the list holds several entries for one week, the last one wins.
                // Nothing is sent until merchantOpenInfo has been delivered by getMerchantOpenInfo.
                if (merchantOpenInfo == null) {
                    return;
                }
                int businessId = 0;
                for (int i = 0; i < merchantOpenInfo.getList().size(); i++) {
                    if (week == merchantOpenInfo.getList().get(i).getWeek()) {
                        businessId = merchantOpenInfo.getList().get(i).getBusinessId();
                    }
                }
                if (businessId == 0) {
                    MerchantOpenInfo.MerchantOpen merOpen = new MerchantOpenInfo.MerchantOpen();
                    merOpen.setWeek(week);
                    // Converts the picks to minutes since midnight: "08" and "30" give 8 * 60 + 30
                    // = 510. Integer.parseInt reads the leading zero as decimal, so "08" is 8.
                    merOpen.setBeginMin(Integer.parseInt(startHour) * 60 + Integer.parseInt(startMinute));
                    merOpen.setEndMin(Integer.parseInt(endHour) * 60 + Integer.parseInt(endMinute));
                    // No businessId is set on this path, because no stored record matched the
                    // weekday.
                    merchantOpenInfoPresenter.addMerchantOpenInfo(merOpen);
                    dialogOpenTime.dismiss();
                } else {
                    MerchantOpenInfo.MerchantOpen merOpen = new MerchantOpenInfo.MerchantOpen();
                    // The businessId found in the search is the one identifying which stored
                    // record the update replaces.
                    merOpen.setBusinessId(businessId);
                    merOpen.setWeek(week);
                    merOpen.setBeginMin(Integer.parseInt(startHour) * 60 + Integer.parseInt(startMinute));
                    merOpen.setEndMin(Integer.parseInt(endHour) * 60 + Integer.parseInt(endMinute));
                    merchantOpenInfoPresenter.updateMerchantOpenInfo(merOpen);
                    dialogOpenTime.dismiss();
                }
            }
        });
        dialogOpenTime.setOnclickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; any wheel preview already written to the row
                // stays there, and the shared fields keep their values until the next show resets
                // them.
                dialogOpenTime.dismiss();
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_merchant_open_info;
    }

    /**
     * Relies on merchantOpenInfo being set, which holds because its only caller,
     * getMerchantOpenInfo, assigns the field first.
     */
    private void loadData() {
        for (int i = 0; i < merchantOpenInfo.getList().size(); i++) {
            MerchantOpenInfo.MerchantOpen merOpen = merchantOpenInfo.getList().get(i);
            // Reverses the minutes-since-midnight form: beginMin 570 gives 570 / 60 = 9, padded to
            // "09", and 570 % 60 = 30; with endMin 1080 the row reads "09:30 --- 18:00", matching
            // the wheel preview format.
            String beginHour = merOpen.getBeginMin() / 60 < 10 ? "0" + (merOpen.getBeginMin() / 60) : (merOpen.getBeginMin() / 60) + "";
            String beginMinute = merOpen.getBeginMin() % 60 < 10 ? "0" + (merOpen.getBeginMin() % 60) : (merOpen.getBeginMin() % 60) + "";
            String endHour = merOpen.getEndMin() / 60 < 10 ? "0" + (merOpen.getEndMin() / 60) : (merOpen.getEndMin() / 60) + "";
            String endMinute = merOpen.getEndMin() % 60 < 10 ? "0" + (merOpen.getEndMin() % 60) : (merOpen.getEndMin() % 60) + "";

            String str = beginHour + ":" + beginMinute + " --- " + endHour + ":" + endMinute;
            // Week values outside 0 to 6 fall through and change no row. Days missing from the
            // list keep their layout text.
            switch (merOpen.getWeek()) {
                case 1:
                    id_monday_text.setText(str);
                    break;
                case 2:
                    id_tuesday_text.setText(str);
                    break;
                case 3:
                    id_wednesday_text.setText(str);
                    break;
                case 4:
                    id_thursday_text.setText(str);
                    break;
                case 5:
                    id_friday_text.setText(str);
                    break;
                case 6:
                    id_saturday_text.setText(str);
                    break;
                case 0:
                    id_sunday_text.setText(str);
                    break;
            }
        }
    }

    @Override
    public void getMerchantOpenInfo(MerchantOpenInfo merchantOpenInfo) {
        // Stored before loadData because both loadData and the confirm listener read this field
        // rather than the parameter.
        this.merchantOpenInfo = merchantOpenInfo;
        loadData();
    }

    @Override
    public void addMerchantOpenInfo(String success) {
        // Shows the text the presenter passes in; the day rows and merchantOpenInfo are not
        // changed here.
        Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateMerchantOpenInfo(String success) {
        Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteMerchantOpenInfo(String success) {
        Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
    }
}
