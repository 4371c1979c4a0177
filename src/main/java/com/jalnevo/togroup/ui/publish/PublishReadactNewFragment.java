/*
 * Fragment form that gathers the settings for a new activity and turns them into a ReqCreateAct.
 * Three bottom wheel dialogs pick the begin time, end time and join deadline. They share the same
 * four WheelView fields and updateDayEntries, and each confirm writes a millisecond timestamp into
 * start, end or EndTime. Three option dialogs write fixed Chinese labels into TextViews, which
 * authenticationData maps back to numeric codes. A map screen returns a place through
 * onActivityResult, which fills lon and lat. authenticationData runs its checks in a fixed order,
 * shows a toast and returns null on the first failure, and otherwise fills and returns the request
 * passed in.
 */
package com.jalnevo.togroup.ui.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.publish.reqb.ReqCreateAct;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.listener.OnPublishReadactListener;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.SpUtils;
import com.jalnevo.togroup.util.TimeUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.wheelview.OnWheelChangedListener;
import com.jalnevo.togroup.view.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Suppresses the lint rule against fragments with non-default constructors. When the framework
 * recreates this fragment it uses the no-argument constructor, so the listener is null and whoPay
 * is 0 in that case.
 */
@SuppressLint("ValidFragment")
public class PublishReadactNewFragment extends BaseFragment {
    /**
     * Set only by the two-argument constructor; stays null after a recreation through the
     * no-argument constructor.
     */
    private OnPublishReadactListener onPublishReadactListener;
    private TextView tv_begintime, tv_endTime,tv_joinendTime, tv_location, tv_givepacket, tv_whopay, tv_whoCom, id_handling_fee_text;
    private EditText tv_number,tv_peopleTotal;
    /**
     * Coordinates returned by the map screen; 0 means nothing was picked, and authenticationData
     * then falls back to the stored location.
     */
    private double lon, lat;
    /**
     * Millisecond timestamps for begin, end and join deadline. Each stays 0 until its dialog is
     * confirmed. A confirm stores the value before checking it against now, so a past time stays
     * stored even while the dialog remains open.
     */
    private long start = 0;
    private long end = 0;
    private long EndTime = 0;
    private AlertDialog dialogBeginTime;
    private AlertDialog dialogEndTime;
    private AlertDialog dialogJoinTime;
    private AlertDialog packetDialog, whopayDilog, whocomDialog;
    /**
     * Copied from the request at construction, or 0; authenticationData writes reqCreateAct.whoPay
     * on its own from the packet label and does not read this field.
     */
    private final int whoPay;

    public PublishReadactNewFragment(OnPublishReadactListener onPublishReadactListener, ReqCreateAct reqCreateAct) {
        this.onPublishReadactListener = onPublishReadactListener;
        whoPay = reqCreateAct.whoPay;
    }

    public PublishReadactNewFragment() {
        whoPay = 0;
    }

    /**
     * Goes through the two-argument constructor so the listener and whoPay are set.
     */
    public static PublishReadactNewFragment newInstance(OnPublishReadactListener onPublishReadactListener, ReqCreateAct reqCreateAct) {
        PublishReadactNewFragment fragment = new PublishReadactNewFragment(onPublishReadactListener, reqCreateAct);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_publish_redact_new;
    }

    @Override
    public void initViews(View mRootView) {
        tv_begintime = (TextView) mRootView.findViewById(R.id.tv_beginTime);
        tv_endTime = (TextView) mRootView.findViewById(R.id.tv_endTime);
        tv_joinendTime = (TextView) mRootView.findViewById(R.id.tv_joinendTime);

        tv_location = (TextView) mRootView.findViewById(R.id.tv_location);
        tv_givepacket = (TextView) mRootView.findViewById(R.id.tv_givepacket);
        tv_number = (EditText) mRootView.findViewById(R.id.tv_number);
        tv_whopay = (TextView) mRootView.findViewById(R.id.tv_whopay);
        tv_whoCom = (TextView) mRootView.findViewById(R.id.tv_whoCom);
        id_handling_fee_text = (TextView) mRootView.findViewById(R.id.id_handling_fee_text);
        tv_peopleTotal = (EditText) mRootView.findViewById(R.id.tv_peopleTotal);
        // Fixed notice text shown below the form.
        id_handling_fee_text.setText("注意：参加活动结束后乐币会在6个工作日内打入平台 余额，系统将扣除1%平台维护费，请注意查收。");
    }

    /**
     * show, showEnd and joinEndTime each rebind these to the wheels of the dialog they open.
     * updateDayEntries always fills whichever wvDay was bound last.
     */
    WheelView wvMonth, wvDay, wvHh, wvMm;
    int mMonth, mDay;
    /**
     * Fills the day wheel with labels for a 1-based month of the current year. It starts at today
     * when the month is the current one. Calendar and Time months are 0-based, hence month - 1.
     * Setting DAY_OF_MONTH to 1 first keeps a change of month from rolling over, for example from
     * the 31st into a 30-day month. Example: month 2 in a non-leap year gives maxDay 28; if today
     * is the 15th of that month, the entries are "15日" to "28日".
     */
    private void updateDayEntries(int month) {
        Time t = new Time();
        t.setToNow();
        Calendar cal = Calendar.getInstance();
        cal.set(cal.DAY_OF_MONTH, 1);
        cal.set(cal.YEAR, t.year);
        cal.set(cal.MONTH, month - 1);
        int maxDay = cal.getActualMaximum(cal.DAY_OF_MONTH);
        List<String> dayEntries = new ArrayList<>();
        int minDay = 1;
        // Days already past in the current month are left out; later months list every day.
        if (month - 1 == t.month) {
            minDay = t.monthDay;
        }
        for (int i = minDay; i <= maxDay; i++) {
            // Zero-padded labels such as "07日"; the day listeners parse them by dropping the last
            // character.
            if (i < 10) {
                dayEntries.add("" + "0" + i + "日");

            } else {
                dayEntries.add("" + i + "日");

            }
        }
        wvDay.setEntries(dayEntries);
    }

    /**
     * Read once, when the fragment object is created. The end and join-deadline timestamps use
     * this value, while the begin timestamp calls getCurrentYear again at confirm time.
     */
    int mYear = Integer.parseInt(getCurrentYear());
    /**
     * Defaults match the first entries of the hh and seconds wheels and are used when the hour or
     * minute wheel is never turned.
     */
    String mHh = "01";
    String mMm = "00";
    String mHhEnd = "01";
    String mMmEnd = "00";
    String mHhJoinEnd = "01";
    String mMmJoinEnd = "00";

    /**
     * One click handler for every form field, dispatched by view id. Each option dialog is rebuilt
     * on every click and overwrites its field.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_beginTime: {
                    show();

                }
                break;
                case R.id.tv_endTime: {
                    showEnd();
                }
                break;

                case R.id.tv_joinendTime: {
                    joinEndTime();
                }
                break;


                // The map screen opens only after the coarse location permission passes; its
                // result comes back in onActivityResult under req_map_location.
                case R.id.tv_location: {//地图选择地址
                    accessThroughMust(Manifest.permission.ACCESS_COARSE_LOCATION,
                            new OnAccessThrough() {
                                @Override
                                public void pass() {

                                    Intent intent = new Intent(getContext(), ChooseMapActivity.class);
                                    tv_location.setTextColor(Color.BLACK);
                                    startActivityForResult(intent, req_map_location);

                                }
                            });

                }
                break;

                // authenticationData maps "给乐币" to whoPay 1 and "得乐币" to whoPay 2.
                case R.id.tv_givepacket: {
                    packetDialog = new AlertDialog.Builder(getActivity())
                            .setContentView(R.layout.dialog_packet)
                            .fullWidth()
                            .formBottom(true).show();
                    packetDialog.setOnclickListener(R.id.rl_give, new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            tv_givepacket.setText("给乐币");

                            packetDialog.dismiss();
                        }
                    });

                    packetDialog.setOnclickListener(R.id.rl_get, new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            tv_givepacket.setText("得乐币");

                            packetDialog.dismiss();
                        }
                    });


                }
                break;


                // authenticationData maps these three labels to mode 1, 2 and 3 in this order.
                case R.id.tv_whopay: {
                    whopayDilog = new AlertDialog.Builder(getActivity())
                            .setContentView(R.layout.dialog_whopay)
                            .fullWidth()
                            .formBottom(true).show();
                    whopayDilog.setOnclickListener(R.id.rl_organizer, new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            tv_whopay.setText("我买单");


                            whopayDilog.dismiss();
                        }
                    });

                    whopayDilog.setOnclickListener(R.id.rl_participator, new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            tv_whopay.setText("你买单");


                            whopayDilog.dismiss();
                        }
                    });
                    whopayDilog.setOnclickListener(R.id.rl_aa, new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            tv_whopay.setText("AA制");


                            whopayDilog.dismiss();
                        }
                    });

                }
                break;
                // authenticationData maps these labels to limitGender 0 (any), 1 and 2.
                case R.id.tv_whoCom: {
                    whocomDialog = new AlertDialog.Builder(getActivity())
                            .setContentView(R.layout.dialog_whocom)
                            .fullWidth()
                            .formBottom(true).show();
                    whocomDialog.setOnclickListener(R.id.rl_any, new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            tv_whoCom.setText("男女不限");

                            whocomDialog.dismiss();
                        }
                    });

                    whocomDialog.setOnclickListener(R.id.rl_man, new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            tv_whoCom.setText("仅限男生");

                            whocomDialog.dismiss();
                        }
                    });
                    whocomDialog.setOnclickListener(R.id.rl_women, new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            tv_whoCom.setText("仅限女生");

                            whocomDialog.dismiss();
                        }
                    });

                }
                break;
            }
        }

    };
    /**
     * Month and day chosen in the end-time and join-deadline dialogs, set to today each time the
     * dialog opens.
     */
    int mMonthEnd, mDayEnd;
    int mMonthJoinEnd, mDayJoinEnd;

    @Override
    protected void initListeners() {
        super.initListeners();

        tv_begintime.setOnClickListener(onNoDoubleClickListener);
        tv_endTime.setOnClickListener(onNoDoubleClickListener);
        tv_joinendTime.setOnClickListener(onNoDoubleClickListener);
        tv_location.setOnClickListener(onNoDoubleClickListener);
        tv_givepacket.setOnClickListener(onNoDoubleClickListener);
        tv_whopay.setOnClickListener(onNoDoubleClickListener);
        tv_whoCom.setOnClickListener(onNoDoubleClickListener);
        // tv_peopleTotal has no case in the dispatcher's switch, so a click on it runs no branch
        // there.
        tv_peopleTotal.setOnClickListener(onNoDoubleClickListener);
    }


    /**
     * Minute choices in quarter-hour steps for the wvMm wheel.
     */
    String[] seconds = {"00", "15", "30", "45"};
    String[] hh = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};

    /**
     * Opens the begin-time picker. Months run from the current month to December; for example,
     * with t.month 9 the entries are "10月", "11月" and "12月". Confirming parses the selection into
     * start, and a time before now keeps the dialog open with a toast.
     */
    public void show() {
        Time t = new Time();
        t.setToNow();
        List<String> monthEntities = new ArrayList<>(); // 设置可以选择的月份
        for (int i = t.month; i < 12; i++) {
            if (i + 1 < 10) {
                monthEntities.add("" + "0" + (i + 1) + "月");

            } else {
                monthEntities.add("" + (i + 1) + "月");

            }
        }
        dialogBeginTime = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_time)
                .fullWidth()
                .formBottom(true).show();

        dialogBeginTime.setCancelable(true);
        TextView t_title = (TextView) dialogBeginTime.getView(R.id.tv_title);
        t_title.setText("开始时间");
        wvMonth = (WheelView) dialogBeginTime.findViewById(R.id.wv_month);
        wvDay = (WheelView) dialogBeginTime.findViewById(R.id.wv_day);
        wvHh = (WheelView) dialogBeginTime.findViewById(R.id.wv_hh);
        wvMm = (WheelView) dialogBeginTime.findViewById(R.id.wv_mm);

        wvMonth.setEntries(monthEntities);
        // The day wheel starts with the current month's remaining days, matching the first month
        // entry.
        updateDayEntries(t.month + 1);

        wvMonth.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                String month = (String) wvMonth.getItem(i1);
                // Takes the first two characters, so "03月" gives 3.
                mMonth = Integer.parseInt(month.substring(0, 2));
                updateDayEntries(mMonth);
            }
        });

        wvDay.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {

                String day = (String) wvDay.getItem(i1);
                // Drops the trailing "日": "07日" gives 7.
                mDay = Integer.parseInt(day.substring(0, day.length() - 1));

            }
        });

        wvHh.setEntries(hh);
        wvHh.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                mHh = (String) wvHh.getItem(i1);

            }
        });
        wvMm.setEntries(seconds);
        wvMm.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                mMm = (String) wvMm.getItem(i1);

            }
        });

        // Defaults the date to today so that confirming without turning the month or day wheel
        // still yields a date.
        mMonth = t.month + 1;
        mDay = t.monthDay;

        dialogBeginTime.setOnclickListener(R.id.tv_sure, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The label shows month and day unpadded, for example "3-7·09:15".
                tv_begintime.setText(mMonth + "-" + mDay + "·" + mHh + ":" + mMm);

                // Padded for parsing: month 3 and day 7 become "03-07". The year is prepended and
                // the result is read with the pattern "yyyy-MM-dd HH:mm".
                String month_day = String.format(Locale.US, "%02d-%02d", mMonth, mDay);


                start = TimeUtil.getTime(getCurrentYear() + "-" + month_day + " " + mHh + ":" + mMm, "yyyy-MM-dd HH:mm");
                long currentTime = System.currentTimeMillis();
                // A past time shows a toast and returns before dismiss; start keeps that past
                // value, which authenticationData rejects again.
                if (start < currentTime) {

                    ToastUtil.toast("请选择当前时间");
                    return;


                }
                dialogBeginTime.dismiss();
            }
        });
        dialogBeginTime.setOnclickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBeginTime.dismiss();

            }
        });

    }


    /**
     * Same flow as show for the end time, writing mMonthEnd, mDayEnd, mHhEnd, mMmEnd and end. Here
     * the month is parsed by dropping the last character, so "11月" gives 11.
     */
    public void showEnd() {
        Time t = new Time();
        t.setToNow();
        List<String> monthEntities = new ArrayList<>(); // 设置可以选择的月份
        for (int i = t.month; i < 12; i++) {
            if (i + 1 < 10) {
                monthEntities.add("" + "0" + (i + 1) + "月");

            } else {
                monthEntities.add("" + (i + 1) + "月");

            }
        }
        dialogEndTime = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_time)
                .fullWidth()
                .formBottom(true).show();

        dialogEndTime.setCancelable(true);
        TextView t_title = (TextView) dialogEndTime.getView(R.id.tv_title);
        t_title.setText("截止时间");


        wvMonth = (WheelView) dialogEndTime.findViewById(R.id.wv_month);
        wvDay = (WheelView) dialogEndTime.findViewById(R.id.wv_day);
        wvHh = (WheelView) dialogEndTime.findViewById(R.id.wv_hh);
        wvMm = (WheelView) dialogEndTime.findViewById(R.id.wv_mm);

        updateDayEntries(t.month + 1);
        wvMonth.setEntries(monthEntities);

        wvMonth.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                String month = (String) wvMonth.getItem(i1);
                mMonthEnd = Integer.parseInt(month.substring(0, month.length() - 1));
                updateDayEntries(mMonthEnd);

            }
        });

        wvDay.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {

                String day = (String) wvDay.getItem(i1);
                mDayEnd = Integer.parseInt(day.substring(0, day.length() - 1));

            }
        });

        wvHh.setEntries(hh);
        wvHh.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                mHhEnd = (String) wvHh.getItem(i1);

            }
        });
        wvMm.setEntries(seconds);
        wvMm.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                mMmEnd = (String) wvMm.getItem(i1);

            }
        });

        mMonthEnd = t.month + 1;
        mDayEnd = t.monthDay;

        dialogEndTime.setOnclickListener(R.id.tv_sure, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                tv_endTime.setText(mMonthEnd + "-" + mDayEnd + "·" + mHhEnd + ":" + mMmEnd);

                String month_day = String.format(Locale.US, "%02d-%02d", mMonthEnd, mDayEnd);
                // Uses mYear, the year captured when the fragment was created.
                end = TimeUtil.getTime(mYear + "-" + month_day + " " + mHhEnd + ":" + mMmEnd, "yyyy-MM-dd HH:mm");
                long currentTime = System.currentTimeMillis();
                if (end < currentTime) {

                    ToastUtil.toast("请选择当前时间");
                    return;

                }
                dialogEndTime.dismiss();
            }
        });
        dialogEndTime.setOnclickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEndTime.dismiss();

            }
        });

    }


    /**
     * Same flow as showEnd for the join deadline, writing the mMonthJoinEnd group and EndTime.
     */
    private void joinEndTime() {
        Time t = new Time();
        t.setToNow();
        List<String> monthEntities = new ArrayList<>(); // 设置可以选择的月份
        for (int i = t.month; i < 12; i++) {
            if (i + 1 < 10) {
                monthEntities.add("" + "0" + (i + 1) + "月");

            } else {
                monthEntities.add("" + (i + 1) + "月");

            }
        }
        dialogJoinTime = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_time)
                .fullWidth()
                .formBottom(true).show();

        dialogJoinTime.setCancelable(true);
        TextView t_title = (TextView) dialogJoinTime.getView(R.id.tv_title);
        t_title.setText("报名截止时间");


        wvMonth = (WheelView) dialogJoinTime.findViewById(R.id.wv_month);
        wvDay = (WheelView) dialogJoinTime.findViewById(R.id.wv_day);
        wvHh = (WheelView) dialogJoinTime.findViewById(R.id.wv_hh);
        wvMm = (WheelView) dialogJoinTime.findViewById(R.id.wv_mm);

        updateDayEntries(t.month + 1);
        wvMonth.setEntries(monthEntities);

        wvMonth.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                String month = (String) wvMonth.getItem(i1);
                mMonthJoinEnd = Integer.parseInt(month.substring(0, month.length() - 1));
                updateDayEntries(mMonthJoinEnd);

            }
        });

        wvDay.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {

                String day = (String) wvDay.getItem(i1);
                mDayJoinEnd = Integer.parseInt(day.substring(0, day.length() - 1));

            }
        });

        wvHh.setEntries(hh);
        wvHh.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                mHhJoinEnd = (String) wvHh.getItem(i1);

            }
        });
        wvMm.setEntries(seconds);
        wvMm.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int i, int i1) {
                mMmJoinEnd = (String) wvMm.getItem(i1);

            }
        });

        mMonthJoinEnd = t.month + 1;
        mDayJoinEnd = t.monthDay;

        dialogJoinTime.setOnclickListener(R.id.tv_sure, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                tv_joinendTime.setText(mMonthJoinEnd + "-" + mDayJoinEnd + "·" + mHhJoinEnd + ":" + mMmJoinEnd);

                String month_day = String.format(Locale.US, "%02d-%02d", mMonthJoinEnd, mDayJoinEnd);
                EndTime = TimeUtil.getTime(mYear + "-" + month_day + " " + mHhJoinEnd + ":" + mMmJoinEnd, "yyyy-MM-dd HH:mm");
                long currentTime = System.currentTimeMillis();
                if (EndTime < currentTime) {

                    ToastUtil.toast("请选择当前时间");
                    return;

                }
                dialogJoinTime.dismiss();
            }
        });
        dialogJoinTime.setOnclickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogJoinTime.dismiss();

            }
        });

    }

    //获取当前年份
    public static String getCurrentYear() {
        // Four-digit year of the device clock in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date d = new Date();
        String time = formatter.format(d);
        return time;
    }


    /**
     * Validates the form and fills the given request, or returns null after a toast. Every
     * timestamp must be at or after now, so an unset 0 fails the first three checks. After that,
     * end must be after start, the deadline must not be after start or after end, and the head
     * count must be present. Example: start 10:00, end 12:00, deadline 09:00 passes; a deadline of
     * 11:00 fails the check against start.
     */
    public ReqCreateAct authenticationData(ReqCreateAct reqCreateAct) {

        long currentTime = System.currentTimeMillis();
        if (start  < currentTime) {

            ToastUtil.toast("请选择最新时间");
            return null;

        }
        if (end < currentTime) {

            ToastUtil.toast("请选择最新时间");
            return null;

        }
        if ( EndTime< currentTime) {

            ToastUtil.toast("请选择最新时间");
            return null;

        }
        if (end != 0 && end <= start) {
            ToastUtil.toast("开始时间 不能晚于 结束时间");
            return null;
        }
        // Fails whenever the join deadline is later than the begin time.
        if (EndTime != 0 && start <EndTime ) {
            ToastUtil.toast("截止时间 不能晚于 开始时间");
            return null;
        }
        if (end <= start) {
            ToastUtil.toast("结束时间 不能早于 开始时间");
            ToastUtil.toast(end + "=" + start);
            return null;
        }
        if (end != 0 &&  EndTime> end) {
            ToastUtil.toast("截止时间 不能晚于 结束时间");
            return null;
        }
        // Labels never chosen keep the layout's initial text. Those match no case below, so the
        // matching request fields keep the values they came in with.
        String packet = tv_givepacket.getText().toString().trim();
        String number = tv_number.getText().toString().trim();
        String whopay = tv_whopay.getText().toString().trim();
        String whoCom = tv_whoCom.getText().toString().trim();
        String peopleTotal = tv_peopleTotal.getText().toString().trim();

        String locationText = tv_location.getText().toString().trim();

        // The place picked on the map; without one, the phone's stored location (0 when none is stored).
        Double  mLon =lon != 0 ? lon : Double.parseDouble(SpUtils.getString("lon", "0"));
        Double mLat=lat != 0 ? lat : Double.parseDouble(SpUtils.getString("lat", "0"));
        // Amounts above 10000, as converted by ConvertUtil.stringToInt, are rejected before
        // anything is written to the request.
        if (ConvertUtil.stringToInt(number)>10000) {
            toastWarn("乐币不得超过 10000");
            return null;
        }
        if (TextUtils.isEmpty(peopleTotal)) {
            toastWarn("请输入人数");
            return null;
        }


        if (!mLon.equals("") || mLat.equals("")) {
        }

        // Any other packet label leaves reqCreateAct.whoPay unchanged.
        if (packet.equals("给乐币")) {
            reqCreateAct.whoPay = 1;
        } else if (packet.equals("得乐币")) {
            reqCreateAct.whoPay = 2;
        }


        switch (whopay) {
            case "我买单":
                reqCreateAct.mode = 1;
                break;
            case "你买单":
                reqCreateAct.mode = 2;
                break;
            case "AA制":
                reqCreateAct.mode = 3;
                break;
        }

        switch (whoCom) {
            case "男女不限":
                reqCreateAct.limitGender = 0;
                break;
            case "仅限男生":
                reqCreateAct.limitGender = 1;
                break;
            case "仅限女生":
                reqCreateAct.limitGender = 2;
                break;
        }
        if (!TextUtils.isEmpty(number)) {
            // Stored in hundredths and rounded to absorb floating-point error: "0.29" * 100 is
            // 28.999999999999996, which rounds to 29, and "12.5" gives 1250. Non-numeric text
            // throws NumberFormatException.
            reqCreateAct.price = Math.round((Double.parseDouble(number) * 100));
        } else {
            reqCreateAct.price = 0;
        }

        // The three timestamps are in milliseconds, as produced by TimeUtil.getTime in the
        // dialogs.
        reqCreateAct.beginTime = start;

        reqCreateAct.endTime = end;
        reqCreateAct.joinEndTime = EndTime;


        reqCreateAct.lon = mLon;
        reqCreateAct.lat = mLat;

        // A non-numeric head count throws NumberFormatException here instead of
        // returning null.
        reqCreateAct.limitNum = Integer.parseInt(peopleTotal);
        reqCreateAct.location = locationText;
        return reqCreateAct;
    }

    public void toastWarn(String s){
        ToastUtil.toast(s);
    }

    /**
     * Request code shared by the map launch and the check in onActivityResult.
     */
    final int req_map_location = 0x10;

    /**
     * Handles only RESULT_OK. For the map request it shows the title of the "poi" extra and takes
     * the coordinates from the separate "fromLp" extra. super is called only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == req_map_location) {
                PoiItem poiItem = (PoiItem) data.getParcelableExtra("poi");

                LatLonPoint fromLp = (LatLonPoint) data.getParcelableExtra("fromLp");

                // The title shown comes from the PoiItem, while lon and lat come from fromLp.
                setLimitLocationTextView(poiItem.getTitle());
                lon = fromLp.getLongitude();
                lat = fromLp.getLatitude();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Also called from onActivityResult with the chosen place's title.
     */
    public void setLimitLocationTextView(String s) {
        tv_location.setText(s);
    }
}
