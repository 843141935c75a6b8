package me.ele.wp.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期处理工具类
 */
public class DateUtils {
    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final int MINUTES_PER_HOUR = 60;
    private static final int PAD_THRESHOLD = 10;

    private DateUtils() {
    }

    /**
     * 把整数分格式化按照 HH:mm 的格式输出.
     *
     * @param minutes 分钟数
     * @return 时钟形式, 例如 分钟数为 300 则格式化结果为 05:00
     */
    public static String formatDuration(int minutes) {
        // Hours do not wrap at 24, e.g. 1500 minutes gives "25:00".
        int hours = minutes / MINUTES_PER_HOUR;
        minutes = minutes % MINUTES_PER_HOUR;
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes);
    }

    /**
     * 当数字小于 10 的时候, 在前面补 0
     *
     * @param i 数字
     * @return 补过 0 的数字
     */
    private static String padTwoDigits(int i) {
        // Pads only up to two digits, so 100 prints as "100".
        return i < PAD_THRESHOLD ? "0" + i : String.valueOf(i);
    }

    /**
     * 获得当前时间(即当前系统时间)
     *
     * @return 当前系统时间
     */
    public static Date getNow() {
        return getNormalizedNow(null);
    }

    /**
     * 获得当前时间(即当前系统时间)
     * 根据日期格式去掉了毫秒(如果日期格式中存在毫秒的话)
     *
     * @param format 日期格式
     * @return Date
     */
    public static Date getNormalizedNow(String format) {
        // With a format, the time is formatted and parsed back so that fields missing from the
        // pattern are dropped. For example, "yyyy-MM-dd" gives midnight today.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Date now = calendar.getTime();
        return format == null ? now : parseDate(formatDate(now, format), format);
    }

    /**
     * 返回当前时间
     *
     * @param format 时间格式.默认为yyyy-MM-dd HH:mm:ss
     * @return 时间字符串
     */
    public static String formatNow(String format) {
        return formatDate(getNow(), format);
    }

    /**
     * 返回当前时间. 格式默认为yyyy-MM-dd HH:mm:ss
     *
     * @return 时间字符串
     */
    public static String formatNow() {
        return formatDate(getNow(), null);
    }

    /**
     * 返回某个时间. 时间格式默认为yyyy-MM-dd HH:mm:ss
     *
     * @param time
     * @return
     */
    public static String formatDate(Date time) {
        return formatDate(time, null);
    }

    /**
     * 把时间转化为指定的格式
     *
     * @param time   待格式时间
     * @param format 希望的时间格式.
     * @return 根据指定格式格式化后的时间
     */
    public static String formatDate(Date time, String format) {
        SimpleDateFormat sdf;

        try {
            if (null == format) {
                format = DEFAULT_DATE_PATTERN;
            }
            // A new formatter is made per call, so no formatter is shared between threads. Output
            // follows the device's default locale.
            sdf = new SimpleDateFormat(format, Locale.getDefault());
        } catch (Exception e) {
            // An invalid pattern surfaces as an unchecked RuntimeException.
            throw new RuntimeException("不支持的日期模式", e);
        }

        return sdf.format(time);
    }


    /**
     * 把一个时间字符串解析成时间类型.
     *
     * @param date   时间字符串
     * @param format 当前时间字符串的格式. 如果为 null 则使用默认格式, yyyy-MM-dd HH:mm:ss
     * @return 时间
     * <p/>
     * 如果遇到格式不正确或字符串为 null, 返回 null
     */
    public static Date parseDate(String date, String format) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat formatter;
        Date ret = null;

        try {
            if (null == format) {
                format = DEFAULT_DATE_PATTERN;
            }
            // Only ParseException is caught, so an invalid pattern throws IllegalArgumentException
            // out of this method.
            formatter = new SimpleDateFormat(format, Locale.getDefault());

            ret = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static Date parseDate(String date) {
        return parseDate(date, null);
    }
}
