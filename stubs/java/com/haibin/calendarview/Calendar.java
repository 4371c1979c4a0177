/*
 * Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served by Maven):
 * one day of the calendar. Month is 1 to 12; week is the weekday, 0 for Sunday, 1 for Monday ...
 * 6 for Saturday.
 */
package com.haibin.calendarview;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;
    private final int week;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        this.week = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }
}
