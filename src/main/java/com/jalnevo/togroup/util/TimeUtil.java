/*
 * Converts between epoch milliseconds, Date objects and formatted strings, using SimpleDateFormat
 * through shared static formatters or new ones made per call. Parsing methods turn date text back
 * into milliseconds, seconds or Long values. Some of them return null or 0 when parsing fails, and
 * others let number-format errors through. One piece of shared state, lastTime, lets isDoubleClick
 * compare consecutive calls. setPostponeTime runs a callback after a delay on a new background
 * thread, and getTodayTime and the two-argument parse pass their result through
 * ConvertUtil.stringToLong.
 */
package com.jalnevo.togroup.util;

import com.apkfuns.logutils.LogUtils;
import com.zy.sio.LLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Pattern constants whose text does not always match their names: this one and yyMMdd hold the
     * date-only "yyyy-MM-dd", and the two HH:mm names hold the same minute pattern.
     */
    public static final String yyyyMMddHHmmss = "yyyy-MM-dd";
    public static final String yyyyMMddHHmms = "yyyy-MM-dd HH:mm";
    public static final String yyyyMMddHHmm = "yyyy-MM-dd HH:mm";

    public static final String yyMMdd = "yyyy-MM-dd";
    public static final String yyyyMMddEHHmm = "yyyy-MM-dd E HH:mm";
    /**
     * Puts the date and the weekday-plus-time on separate lines.
     */
    public static final String yyyyMMddNHHmm = "yyyy-MM-dd" + "\n" + "E HH:mm";
    public static final String MMdd_CHINA = "MM月d日";
    public static final String MMdd = "MM/dd";
    public static final String MMddHHmm = "MM-dd HH:mm";
    /**
     * Shared formatter instances reused by every caller; each uses Locale.CHINA, which sets the
     * weekday names written by the E field.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_MD_DATE = new SimpleDateFormat("MM月d日 E HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE_EVENT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE_DOT_EVENT = new SimpleDateFormat("yyyy.MM.dd  HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE_DOT_EVENT_NOT_YEAR = new SimpleDateFormat("MM.dd  HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_YEAR = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_MONTH = new SimpleDateFormat("MM", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DAY = new SimpleDateFormat("dd", Locale.CHINA);
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000).
     */
    public static final long ONE_DAY_TIME =86400000;

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * Builds a new Locale.CHINA formatter on each call from the given pattern and delegates to the
     * formatter overload.
     */
    public static String getTime(long currentTimeInLong, String FORMAT) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT, Locale.CHINA);
        return getTime(currentTimeInLong, dateFormat);
    }

    public static String getTime(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return dateFormat.format(date);

    }

    public static String getTime(long currentTimeInLong) {
        LLog.e(currentTimeInLong + "");
        return getTime(currentTimeInLong, DEFAULT_DATE_FORMAT);
    }


    /**
     * s must hold epoch milliseconds as digits; non-numeric text throws NumberFormatException from
     * the Long constructor. The date is formatted with the default locale and time zone.
     */
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * Returns 86400, the seconds in a day, whereas ONE_DAY_TIME is in milliseconds.
     */
    public static long getOneDayTime() {
        long oneDay= 1*24*60*60;
        return oneDay;
    }
    /**
     * Takes a two-digit month from "01" to "12" and returns its month name; any other text, e.g.
     * "1", gives "".
     */
    public static String getMonth(String month) {
        String result = "";
        switch (month) {
            case "01":
                result = "一月";
                break;
            case "02":
                result = "二月";
                break;
            case "03":
                result = "三月";
                break;
            case "04":
                result = "四月";
                break;
            case "05":
                result = "五月";
                break;
            case "06":
                result = "六月";
                break;
            case "07":
                result = "七月";
                break;
            case "08":
                result = "八月";
                break;
            case "09":
                result = "九月";
                break;
            case "10":
                result = "十月";
                break;
            case "11":
                result = "十一月";
                break;
            case "12":
                result = "十二月";
                break;
        }
        return result;
    }

    /**
     * Time of the last isDoubleClick call in ms, shared across all callers.
     */
    private static long lastTime = 0;

    /**
     * True when this call comes within stay ms of the previous one. lastTime is updated on every
     * call, so a steady stream of fast taps keeps returning true. The first call measures against
     * 0 and so gives false for any stay smaller than the current epoch time.
     */
    public static boolean isDoubleClick(int stay) {
        long temp = System.currentTimeMillis() - lastTime;
        boolean off = temp <= stay;
        lastTime = System.currentTimeMillis();
        return off;
    }

    /**
     * Parses "yyyy-MM-dd" text to midnight of that day in ms and returns it as a string;
     * unparsable text yields null.
     */
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(user_time);
            re_time = String.valueOf(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * Finds midnight today by formatting now as a date only and parsing it back, which drops the
     * hours, minutes and seconds in the default time zone.
     */
    public static Long getTodayTime() {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(TimeUtil.getTime(new Date(), yyMMdd));
            re_time = String.valueOf(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ConvertUtil.stringToLong(re_time);
    }

    /**
     * Trims the input before parsing with the given pattern. On a parse failure re_time stays null
     * and is handed to ConvertUtil.stringToLong as such. A null user_time throws at trim().
     */
    public static Long getTime(String user_time, String fromat) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat(fromat);
        Date d;
        try {
            d = sdf.parse(user_time.trim());
            re_time = String.valueOf(d.getTime());
        } catch (ParseException e) {
            LogUtils.e(e.toString());
            e.printStackTrace();
        }
        return ConvertUtil.stringToLong(re_time);
    }
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * Gives minute-precision text from a millisecond string; non-numeric text throws
     * NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));


        return re_StrTime;
    }

    public static String getStrTime(long lcc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    public static String getMdHmStrTime(long lcc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd·HH·mm");
        String re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    /**
     * linkChar is spliced into the pattern, so "." gives yyyy.MM.dd HH:mm; letters in linkChar
     * would be read as pattern fields.
     */
    public static String getStrTime(long lcc_time, String linkChar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + linkChar + "MM" + linkChar + "dd HH:mm");
        String re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    public static String getEndTime(long lcc_time) {
        // The text before MM is kept literally, since SimpleDateFormat treats only ASCII letters
        // as fields.
        SimpleDateFormat sdf = new SimpleDateFormat("截止至MM/d");
        String re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    /**
     * Formats to minute precision and parses back, dropping seconds and ms, e.g. 10:15:42.500
     * becomes 10:15:00.000; any failure returns the current time instead.
     */
    public static Date getTimeToData(long lcc_time) {
        Date re_date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(lcc_time);
        try {
            re_date = sdf.parse(time);
        } catch (Exception e) {
            re_date = new Date();
        }

        return re_date;
    }

    public static long getNowTime() {
        long now = System.currentTimeMillis();
        String.valueOf(now);
        return now;
    }

    public interface OnPostponeTime {
        void over();
    }

    public static void setPostponeTime(final OnPostponeTime onPostponeTime) {
        setPostponeTime(onPostponeTime,1000);
    }

    /**
     * over() runs on the new thread, not the caller's, so UI work in it must be posted back. An
     * interrupted sleep still calls over(), only earlier.
     */
    public static void setPostponeTime(final OnPostponeTime onPostponeTime ,final long  timeLong) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(timeLong);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                onPostponeTime.over();
            }
        });
        thread.start();

    }


    /**
     * Returns seconds rather than ms, because the parsed time is divided by 1000; text that does
     * not match "yyyy-MM-dd HH:mm" returns 0.
     */
    public static long dateToTimestamp(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        long time = 0;
        try {
            time = (format.parse(date).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
        return time;
    }


    /**
     * timestamp must be epoch ms as digits; only the hour and minute in the default time zone are
     * kept.
     */
    public static String stampToDateHHMM(String timestamp) {

        String date;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        long lt = Long.valueOf(timestamp);
        Date d = new Date(lt);
        date = simpleDateFormat.format(d);

        return date;

    }
}
