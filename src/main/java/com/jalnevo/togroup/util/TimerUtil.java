/*
 * Runs a countdown from one static java.util.Timer and a static Handler, and also formats chat
 * times. startTimer replaces any running timer, and its task fires at once and then every MAX_TIME
 * ms. Each tick lowers curTime and posts the value to mHandler. When the handler sees 0 or less,
 * it cancels the timer and calls onTimerInterface.stop(). getNewChatTime picks a label for a
 * message time by comparing it with the current calendar day, week and year.
 */
package com.jalnevo.togroup.util;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;


public class TimerUtil {
    private static final int WHAT = 101;
    /**
     * Remaining countdown value in ms; 0 means not started or finished, and both the task and the
     * handler write it.
     */
    private static long curTime = 0;
    private static TimerTask mTimerTask;
    private static Timer mTimer;
    private static boolean isPause = false;
    /**
     * Used both as the starting count and as the scheduling period, so ticks come 10 s apart while
     * each one lowers curTime by only 1000.
     */
    private static final long MAX_TIME = 10 * 1000;
    public interface OnTimerInterface{
        void stop();
    }
    private static OnTimerInterface onTimerInterface ;
    /**
     * Must be set before a countdown reaches 0, since the handler calls stop() on it at that
     * point.
     */
    public static void setOnTimerInterface(OnTimerInterface onTimerInterface){
        TimerUtil.onTimerInterface = onTimerInterface;
    }
    /**
     * Tears down the old timer first because a cancelled java.util.Timer cannot be scheduled
     * again.
     */
    public static void startTimer(){
        TimerUtil.destroyTimer();
        TimerUtil.initTimer();
        isPause = false;
        curTime = 0;
        mTimer.schedule(mTimerTask,0,MAX_TIME);
    }
    public static void stopTimer(){
        // Returns at once if curTime is 0, which is the case before the first tick has run or
        // after the countdown has ended.
        if(curTime==0){
            return;
        }
        curTime = 0;
        isPause = false;
        mTimer.cancel();
    }
    public static void initTimer(){
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The first tick sets 10000 and later ticks subtract 1000, so the posted values
                // run 10000, 9000, …, 0. The 0 arrives on the eleventh tick, about 100 s after
                // start.
                if(curTime==0)
                    curTime = MAX_TIME;
                else
                    curTime-=1000;
                Message msg = new Message();
                msg.what = WHAT;
                msg.obj = curTime;
                mHandler.sendMessage(msg);
            }
        };
        mTimer = new Timer();
    }

    public static void destroyTimer(){
        if(mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
        if(mTimerTask!=null){
           mTimerTask.cancel();
           mTimerTask = null;
        }
    }
    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar counts Sunday as 1.
     */
    static String[]dayNames ={"周日","周一","周二","周三","周四","周五","周六"};
    public static String getNewChatTime(long millonSeconds) {
        Calendar todayCalendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(millonSeconds);
        String timeFormat = "M月d日 ";
        String yearTimeFormat = "yyyy年M月d日 ";
        String am_pm = "";
        // The hour ranges 0–5, 6–11, 12, 13–17 and 18–23 each get their own label, placed before
        // HH:mm as literal text in the pattern.
        int hour = otherCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 6) {
            am_pm = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            am_pm = "早上";
        } else if (hour == 12) {
            am_pm = "中午";
        } else if (hour > 12 && hour < 18) {
            am_pm = "下午";
        } else if (hour >= 18) {
            am_pm = "晚上";
        }
        timeFormat = timeFormat + am_pm + "HH:mm";
        yearTimeFormat = yearTimeFormat + am_pm + "HH:mm";
        boolean isYear = (todayCalendar.get(Calendar.YEAR) == otherCalendar
                .get(Calendar.YEAR));
        if (isYear) {
            String timeString;
            if (todayCalendar.get(Calendar.MONTH) == otherCalendar.get(Calendar.MONTH)) {
                // Switches on the day difference within the same month. 0 gives HH:mm and 1 adds a
                // yesterday prefix. 2–6 in the same WEEK_OF_MONTH gives the weekday name unless
                // that day is Sunday, and any other value, a future date included, gives the
                // month-day format. For example, if today is the 20th and the message was on the
                // 3rd at 14:05, the difference is 17, which gives the month-day format with the
                // afternoon label.
                switch(todayCalendar.get(Calendar.DAY_OF_MONTH)-otherCalendar.get(Calendar.DAY_OF_MONTH)){
                    case 0:
                        timeString=getHourAndMin(millonSeconds);
                        break;
                    case 1:
                        timeString="昨天 "+getHourAndMin(millonSeconds);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        if(otherCalendar.get(Calendar.WEEK_OF_MONTH)==todayCalendar.get(Calendar.WEEK_OF_MONTH))
                        {
                            if(otherCalendar.get(Calendar.DAY_OF_WEEK) ==Calendar.SUNDAY )
                                timeString =getTime(millonSeconds, timeFormat) ;
                            else
                               timeString =dayNames[otherCalendar.get(Calendar.DAY_OF_WEEK) -1]+getHourAndMin(millonSeconds);
                        }
                        else {
                            timeString = getTime(millonSeconds, timeFormat);
                        }
                        break;
                    default:
                        timeString = getTime(millonSeconds, timeFormat);

                }
            } else {
                // A different month within the same year always uses the month-day format, so
                // yesterday across a month boundary shows a date.
                timeString = getTime(millonSeconds, timeFormat);
            }
            return timeString;
        }
        return getYearTime(millonSeconds, yearTimeFormat);
    }
    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }

    public static String getTime(long millon, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(millon);
        return sdf.format(date);
    }

    public static String getYearTime(long millonSeconds, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millonSeconds));
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the Looper of the
     * thread that first loads TimerUtil.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case WHAT:
                    Long curTime = (Long)msg.obj;
                    if(curTime<=0){
                        mTimer.cancel();
                        TimerUtil.curTime = 0;
                        onTimerInterface.stop();
                    }
                    break;
            }
        }
    };
}
