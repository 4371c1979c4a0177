/*
 * Builds the form for publishing an activity: a title, three date-time pickers (start, end and
 * join deadline), a map-picked location, an amount of 乐币, a head-count limit and three
 * wheel-dialog choices. Picked times are kept as numbers in start, end and EndTime. Each picker's
 * handler checks its new value against the others and puts the previous value back when the pick
 * is rejected. Wheel choices are not stored here; their index goes out through the
 * OnPublishReadactListener given at construction. authenticationData validates the form and copies
 * it into the caller's ReqCreateAct, returning null on the first failure.
 */
package com.jalnevo.togroup.ui.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnPublishReadactListener;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.ui.publish.loopview.LoopView;
import com.jalnevo.togroup.ui.publish.loopview.OnItemSelectedListener;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.RegExpValidatorUtils;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.ContainsEmojiEditText;
import com.jalnevo.togroup.view.time.CustomDatePicker;

import java.util.ArrayList;
import java.util.Date;

/**
 * The fragment takes its listener and whoPay through the non-default constructor. The no-arg
 * one, used on re-creation, leaves whoPay 0 and no listener. The annotation silences the lint
 * check for the former.
 */
@SuppressLint("ValidFragment")
public class PublishReadactFragment extends BaseFragment {

    private ContainsEmojiEditText addEventDinnerTitle;
    private TextView addEventBeginTime, addEventEndTime, addEventLocation, tv_publish_mode, tv_publish_limitGender, tv_money, tvPublishPaymoney, joinEndTime;
    private ContainsEmojiEditText et_publish_paymoney, et_publish_limitNum;
    private RelativeLayout rl_publish;
    private CustomDatePicker customDatePicker;
    /**
     * The current time at construction, passed through the "yyyy-MM-dd HH:mm" pattern and back to
     * a number, so it has the same minute-level form as the picked times. It is set once, so
     * detectionTime compares against the time the fragment was created.
     */
    private long now = Long.parseLong(TimeUtil.getTime(TimeUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")));
    /**
     * Opening value of a picker when nothing is picked yet, and the base of every picker's upper
     * limit, 365 steps of TimeUtil.ONE_DAY_TIME beyond it.
     */
    private long nowLong = now;
    /**
     * 0 means not picked; the picker handlers and authenticationData both treat 0 that way.
     */
    private long start = 0, end = 0;
    /**
     * Join deadline, 0 until picked; begintTime rejects a start earlier than it, and joinEndTime
     * rejects a deadline later than end.
     */
    private long EndTime;
    private OnPublishReadactListener onPublishReadactListener;
    /**
     * Read from the request by the two-argument constructor; the no-arg constructor sets 0.
     */
    private final int whoPay;
    private ArrayList<String> listMode = new ArrayList<String>() {{
        add("我买单");
        add("你买单");
        add("AA制");
    }};
    /**
     * Options for who may join: anyone, men only, women only; reported by index like listMode.
     */
    private ArrayList<String> listGender = new ArrayList<String>() {{
        add("男女不限");
        add("仅限男生");
        add("仅限女生");
    }};
    /**
     * Options for the 乐币 dialog, give or get, reported by index through onPacket.
     */
    private ArrayList<String> listPublish = new ArrayList<String>() {{
        add("给乐币");
        add("得乐币");
    }};


    private ImageView iv_publish_mode, iv_publish_limitGender, iv_money;
    /**
     * Set only from the map screen's result; if either is 0, authenticationData asks for an
     * address.
     */
    private double lon, lat;

    /**
     * Keeps the listener and copies whoPay; the request object itself is not kept.
     */
    public PublishReadactFragment(OnPublishReadactListener onPublishReadactListener, ReqCreateAct reqCreateAct) {
        this.onPublishReadactListener = onPublishReadactListener;
        whoPay = reqCreateAct.whoPay;

    }

    public PublishReadactFragment() {
        whoPay = 0;
    }

    public static PublishReadactFragment newInstance(OnPublishReadactListener onPublishReadactListener, ReqCreateAct reqCreateAct) {
        return new PublishReadactFragment(onPublishReadactListener, reqCreateAct);
    }

    @Override
    public void initViews(View inflate) {
        addEventDinnerTitle = inflate.findViewById(R.id.addEventDinnerTitle);
        addEventBeginTime = inflate.findViewById(R.id.addEventBeginTime);
        addEventEndTime = inflate.findViewById(R.id.addEventEndTime);
        addEventLocation = inflate.findViewById(R.id.addEventLocation);
        et_publish_paymoney = inflate.findViewById(R.id.et_publish_paymoney);
        tv_publish_mode = inflate.findViewById(R.id.tv_publish_mode);
        iv_publish_mode = inflate.findViewById(R.id.iv_publish_mode);
        iv_publish_limitGender = inflate.findViewById(R.id.iv_publish_limitGender);
        tv_money = inflate.findViewById(R.id.tv_money);
        iv_money = inflate.findViewById(R.id.iv_money);
        et_publish_limitNum = inflate.findViewById(R.id.et_publish_limitNum);
        tv_publish_limitGender = inflate.findViewById(R.id.tv_publish_limitGender);
        tvPublishPaymoney = inflate.findViewById(R.id.tvPublishPaymoney);
        joinEndTime = inflate.findViewById(R.id.joinEndTime);
        // locationImageView is declared further down but is bound here with the other views; the
        // location click switches its icon.
        locationImageView = inflate.findViewById(R.id.locationImageView);


    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_publish_redact;
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // All ten clickable views share one OnNoDoubleClickListener, which dispatches on the view
        // id.
        addEventBeginTime.setOnClickListener(onNoDoubleClickListener);
        addEventEndTime.setOnClickListener(onNoDoubleClickListener);
        joinEndTime.setOnClickListener(onNoDoubleClickListener);
        addEventLocation.setOnClickListener(onNoDoubleClickListener);
        tv_publish_mode.setOnClickListener(onNoDoubleClickListener);
        tv_money.setOnClickListener(onNoDoubleClickListener);
        iv_money.setOnClickListener(onNoDoubleClickListener);
        iv_publish_limitGender.setOnClickListener(onNoDoubleClickListener);
        iv_publish_mode.setOnClickListener(onNoDoubleClickListener);
        tv_publish_limitGender.setOnClickListener(onNoDoubleClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // Reports index 0 for each option list, so the first entry of the mode, gender and 乐币
        // lists is the starting choice before any dialog is used.
        onPublishReadactListener.onMode(0);
        onPublishReadactListener.onGender(0);
        onPublishReadactListener.onPacket(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and super.onActivityResult is called only in this
        // branch.
        if (resultCode == Activity.RESULT_OK) {
            // 16 is the request code the location click uses to start ChooseMapActivity.
            if (requestCode == 16) {
                PoiItem poi = data.getParcelableExtra("poi");
                LatLonPoint fromLp = data.getParcelableExtra("fromLp");
                // The label shows the POI title, but the stored coordinates come from the separate
                // "fromLp" point.
                setLimitLocationTextView(poi.getTitle());
                lon = fromLp.getLongitude();
                lat = fromLp.getLatitude();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //开始时间
    public void begintTime() {
        // Snapshot of start, taken each time the picker opens, so that a rejected pick can restore
        // it.
        timess = start;
        //选择时间拾取
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(Date t, boolean isWarn) {
                // The picked date goes through the same minute-level round trip as now, so it
                // compares on equal terms with end and EndTime.
                start = Long.parseLong(TimeUtil.getTime(TimeUtil.getTime(t, "yyyy-MM-dd HH:mm")));
                // A start at or after end is rejected: with end 1000, a pick of 1000 fails and
                // start returns to the snapshot. The label is cleared and the toast shown only
                // when isWarn is true.
                if (end != 0 && end <= start) {
                    if (isWarn) {
                        addEventBeginTime.setText("");
                        ToastUtil.toast("开始时间 不能晚于 结束时间");
                    }
                    start = timess;
                } else if (EndTime != 0 && start < EndTime) {
                    if (isWarn) {
                        addEventBeginTime.setText("");
                        ToastUtil.toast("截止时间 不能晚于 开始时间");
                    }
                    start = timess;
                } else {
                    passTime(addEventBeginTime, start);

                }

            }
        }, "2010-01-01 00:00", TimeUtil.getTime(nowLong + 365 * TimeUtil.ONE_DAY_TIME, "yyyy-MM-dd HH:mm")); // 时间范围可自行调整
        // The range given above runs from 2010-01-01 00:00 up to nowLong plus 365 ONE_DAY_TIME
        // steps.
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(true); // 是否允许循环滚动

        // Opens on nowLong while start is 0, otherwise on the current start; the third argument is
        // true only in the unset case.
        customDatePicker.show(start == 0 ? "" + TimeUtil.getTime(nowLong, "yyyy-MM-dd HH:mm") : "" + TimeUtil.getTime(start, "yyyy-MM-dd HH:mm"), false, start == 0 ? true : false);

    }

    /**
     * Initialized from start, which is still 0 at this point of field setup, and reassigned each
     * time begintTime opens the picker.
     */
    long timess = start;


    public void endTime() {
        // Snapshot of end, used to restore it both in the start comparison below and inside
        // detectionErrorToast.
        times = end;
        //选择时间拾取
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(Date t, boolean isWarn) {
                end = Long.parseLong(TimeUtil.getTime(TimeUtil.getTime(t, "yyyy-MM-dd HH:mm")));
                // An end in the past is rejected before any check against start; the label is
                // cleared only when isWarn is true, as end goes back to its previous value.
                if (detectionTime("end", end, times, isWarn)) {
                    if (isWarn) {
                        addEventEndTime.setText("");
                    }
                    return;
                }
                // With no start yet, any end not in the past is accepted; a later start pick then
                // enforces that start comes before end.
                if (start == 0) {
                    passTime(addEventEndTime, end);
                } else if (end <= start) {
                    if (isWarn) {
                        addEventEndTime.setText("");
                        ToastUtil.toast("结束时间 不能早于 开始时间");
                    }
                    end = times;
                } else {
                    passTime(addEventEndTime, end);
                }
            }
        }, "2010-01-01 00:00", TimeUtil.getTime(nowLong + 365 * TimeUtil.ONE_DAY_TIME, "yyyy-MM-dd HH:mm")); // 时间范围可自行调整
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(true); // 是否允许循环滚动
        customDatePicker.show(end == 0 ? "" + TimeUtil.getTime(nowLong, "yyyy-MM-dd HH:mm") : "" + TimeUtil.getTime(end, "yyyy-MM-dd HH:mm"), false, end == 0 ? true : false);


    }

    /**
     * Initialized to 0 like timess and reassigned each time endTime opens the picker.
     */
    long times = end;

    public void joinEndTime() {
        //选择时间拾取
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            // Captured when this handler is created, that is, each time the picker opens, and used
            // to restore EndTime after a rejected pick.
            long time = EndTime;

            @Override
            public void handle(Date t, boolean isWarn) {
                EndTime = Long.parseLong(TimeUtil.getTime(TimeUtil.getTime(t, "yyyy-MM-dd HH:mm")));
                // With end unset, any deadline is accepted. Otherwise only a deadline later than
                // end is rejected, so EndTime equal to end passes; the order against start is
                // enforced in begintTime instead.
                if (end == 0) {
                    passTime(joinEndTime, EndTime);

                } else if (end != 0 && EndTime > end) {
                    if (isWarn) {
                        joinEndTime.setText("");
                        ToastUtil.toast("截止时间 不能晚于 结束时间");
                    }
                    EndTime = time;
                } else {
                    passTime(joinEndTime, EndTime);

                }

            }
        }, "2010-01-01 00:00", TimeUtil.getTime(nowLong + 365 * TimeUtil.ONE_DAY_TIME, "yyyy-MM-dd HH:mm")); // 时间范围可自行调整
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(true); // 是否允许循环滚动
        customDatePicker.show(EndTime == 0 ? "" + TimeUtil.getTime(nowLong, "yyyy-MM-dd HH:mm") : "" + TimeUtil.getTime(EndTime, "yyyy-MM-dd HH:mm"), false, EndTime == 0 ? true : false);

    }


    /**
     * Checks run in a fixed order: integer amount, title, amount at most 10000, start, end, amount
     * present, head count present, location, mode, gender, join deadline, head count not "0". Each
     * failure shows its own toast.
     */
    public ReqCreateAct authenticationData(ReqCreateAct reqCreateAct) {
        String title = addEventDinnerTitle.getText().toString().trim();
        String location = addEventLocation.getText().toString().trim();
        String scDetails = et_publish_paymoney.getText().toString().trim();
        // The integer check runs before all others, so a bad amount is reported even when the
        // title is empty.
        boolean isNumber = RegExpValidatorUtils.IsIntNumber(scDetails);
        String limitNum = et_publish_limitNum.getText().toString().trim();
//判断金额是否为整数
        if (!isNumber) {
            ToastUtil.toast("乐币金额必须为整数");
            return null;
        }
        if (StringUtil.isEmpty(title)) {
            toastWarn("活动标题", true);
            return null;
        } else if (ConvertUtil.stringToInt(scDetails) > 10000) {
            toastWarn("乐币金额不得超过 10000");
            return null;
        } else if (start == 0) {
            toastWarn("开始时间", true);
            return null;
        } else if (end == 0) {
            toastWarn("结束时间", true);
            return null;
        } else if (StringUtil.isEmpty(scDetails)) {
            toastWarn("发乐币", true);
            return null;
        } else if (StringUtil.isEmpty(limitNum)) {
            toastWarn("人数上限", true);
            return null;
        } else if (lon == 0 || lat == 0) {
            toastWarn("地址", false);
            return null;
        } else if (reqCreateAct.mode == -1) {
            toastWarn("谁买单", false);
            return null;
        } else if (reqCreateAct.limitGender == -1) {
            toastWarn("谁可以来", false);
            return null;
        } else if (EndTime == 0) {
            toastWarn("截止时间", true);
            return null;
        } else {
            // A zero head count gets its own wording through toastWarns, "cannot be 0" rather than
            // "cannot be empty".
            if (limitNum.equals("0")) {
                toastWarns("人数", true);
                return null;
            }
            reqCreateAct.content = title;
            reqCreateAct.beginTime = start;
            reqCreateAct.endTime = end;
            reqCreateAct.joinEndTime = EndTime;
            reqCreateAct.location = location;
            reqCreateAct.lon = lon;
            reqCreateAct.lat = lat;
            // The amount is scaled by 100 and rounded, so "25" gives a price of 2500.
            reqCreateAct.price = Math.round(Double.parseDouble(scDetails) * 100);
            reqCreateAct.limitNum = Integer.parseInt(limitNum);
            return reqCreateAct;
        }
    }

    public void toastWarn(String warn) {
        ToastUtil.toast(warn);
    }

    /**
     * isSetting picks the wording: true gives "<info> cannot be empty" for typed or timed fields,
     * false gives "please choose <info>" for fields chosen from a screen or dialog.
     */
    public void toastWarn(String info, boolean isSetting) {
        if (isSetting) {
            ToastUtil.toast(info + "不能为空");
        } else {
            ToastUtil.toast("请选择 " + info);
        }
    }

    /**
     * Same split as toastWarn, but the true case says the value cannot be 0.
     */
    public void toastWarns(String info, boolean isSetting) {
        if (isSetting) {
            ToastUtil.toast(info + "不能为0");
        } else {
            ToastUtil.toast("请选择 " + info);
        }
    }

    /**
     * Mode, gender and 乐币 each have both an icon and a text view, and both open the same dialog.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.addEventBeginTime:
                    // The keyboard is hidden from the title field before the start picker shows;
                    // the other two pickers do not do this.
                    hideSoftKeyboard(addEventDinnerTitle);
                    begintTime();
                    break;
                case R.id.addEventEndTime:
                    endTime();
                    break;
                case R.id.addEventLocation:
                    locationImageView.setImageResource(R.mipmap.view_explore_dizhi_sel);
                    // The map screen starts only once coarse location access passes through
                    // accessThroughMust. Its result comes back to onActivityResult under code 16.
                    accessThroughMust(Manifest.permission.ACCESS_COARSE_LOCATION, new OnAccessThrough() {
                        @Override
                        public void pass() {
                            Intent intent = new Intent(getContext(), ChooseMapActivity.class);
                            addEventLocation.setTextColor(Color.BLACK);
                            startActivityForResult(intent, 16);
                        }
                    });
                    break;
                case R.id.iv_publish_mode:
                    showModeDialog(listMode, 1);
                    break;
                case R.id.iv_publish_limitGender:
                    showModeDialog(listGender, 2);
                    break;
                case R.id.tv_publish_mode:
                    showModeDialog(listMode, 1);
                    break;
                case R.id.tv_publish_limitGender:
                    showModeDialog(listGender, 2);
                    break;
                case R.id.joinEndTime:
                    joinEndTime();
                    break;
                case R.id.iv_money:
                    showModeDialog(listPublish, 3);
                    break;
                case R.id.tv_money:
                    showModeDialog(listPublish, 3);
                    break;
            }
        }
    };

    /**
     * Returns true when time is at or before now - 10000, after detectionErrorToast has reset the
     * field named by fragmennt to times. With now 5000000, a time of 4990000 is rejected and
     * 4990001 is not.
     */
    private boolean detectionTime(String fragmennt, long time, long times, boolean isWarn) {
        if (time <= now - 10000) {
            detectionErrorToast(fragmennt, times, isWarn);
            return true;
        } else {
            return false;
        }
    }

    private ImageView locationImageView;

    /**
     * Shows a bottom-aligned dialog with a wheel of dispOptionList; i chooses which listener
     * method receives the index: 1 mode, 2 gender, 3 乐币.
     */
    private void showModeDialog(ArrayList<String> dispOptionList, int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_view, null);
        builder.setView(inflate);
        LoopView loopView = inflate.findViewById(R.id.loopView);
        TextView textView = inflate.findViewById(R.id.tv_publish_loop);
        // The wheel's own selection callback is empty; the index is read only when the confirm
        // text is tapped.
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
        loopView.setItems(dispOptionList);
        final AlertDialog alertDialog = builder.create();
        // Gravity is set on the created dialog's window before show().
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.show();
        textView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (i == 1) {
                    onPublishReadactListener.onMode(loopView.getSelectedItem());
                } else if (i == 2) {
                    onPublishReadactListener.onGender(loopView.getSelectedItem());
                } else if (i == 3) {
                    onPublishReadactListener.onPacket(loopView.getSelectedItem());
                }
                // The dialog closes after reporting the index; this method changes no label
                // itself.
                alertDialog.dismiss();

            }
        });
    }

    /**
     * Only the "start" and "end" keys have a case. Any other key does nothing here.
     */
    private void detectionErrorToast(String fragmennt, long start, boolean isWarn) {
        switch (fragmennt) {
            case "start":
                if (isWarn) {
                    ToastUtil.toast("开始时间 不能早于 当前时间");
                }
                // The parameter start holds the value to restore, while this.start and this.end
                // are the fields it writes.
                this.start = start;
                break;
            case "end":
                if (isWarn) {
                    ToastUtil.toast("结束时间 不能早于 当前时间");
                }
                this.end = start;
                break;

        }
    }

    /**
     * Shared by all three pickers. The pattern splits the label into two lines, the date and then
     * the rest, logs the same text and sets the size to 14.
     */
    private void passTime(TextView addEventBeginTime, long start) {
        LogUtils.e(TimeUtil.getTime(start, "yyyy-MM-dd\nE HH:mm"));
        addEventBeginTime.setText(TimeUtil.getTime(start, "yyyy-MM-dd\nE HH:mm"));
        addEventBeginTime.setTextSize(14);
    }

    /**
     * Public label setters; within this fragment only setLimitLocationTextView is called, from
     * onActivityResult.
     */
    public void setModeTextView(String str) {
        tv_publish_mode.setText(str);
    }

    public void setLimitGenderTextView(String str) {
        tv_publish_limitGender.setText(str);
    }

    public void setLimitLocationTextView(String str) {
        addEventLocation.setText(str);
    }

    public void setPacketTextView(String str) {
        tv_money.setText(str);
    }


}
