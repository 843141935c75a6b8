/*
 * Calendar helpers in the default time zone: they build a Calendar for now, from Unix seconds, or
 * by parsing a string through DateUtils, format Unix seconds with a pattern, and read single
 * fields from a Calendar. Seconds become milliseconds through a long multiplication by
 * MILLIS_PER_SECOND, so 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
 */
package me.ele.wp.common.commonutils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtils {

    public static final int MILLIS_PER_SECOND = 1000;

    private TimeUtils() {
    }

    public static Calendar now() {
        Calendar calendar = Calendar.getInstance();
        // DateUtils.getNow returns the current time without normalization, so this matches a fresh
        // Calendar.getInstance().
        calendar.setTime(DateUtils.getNow());
        return calendar;
    }

    /**
     * 根据给定秒数, 返回 calendar, 这个时区是系统时区
     *
     * @param seconds
     * @return
     */
    public static Calendar fromUnixSeconds(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        // The seconds are widened to long before multiplying, so timestamps beyond the int range
        // of milliseconds stay correct.
        calendar.setTimeInMillis(seconds * MILLIS_PER_SECOND);
        return calendar;
    }

    /*把秒级时间戳转化成时间str*/
    @SuppressLint("SimpleDateFormat")
    public static String formatUnixSeconds(long seconds, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(seconds * MILLIS_PER_SECOND);
        // The pattern is applied in the default locale and the default time zone of the JVM.
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(calendar.getTime());
    }

    public static Calendar parseToCalendar(String time, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDate(time, pattern));
        return calendar;
    }

    public static int getDayOfYear(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 返回给定时间24小时制的小时数
     *
     * @return 0..23
     */
    public static int getHourOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }
}
