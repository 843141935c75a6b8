/*
 * Converts between Date values and text in a few fixed patterns, names the weekday of a date,
 * counts whole days between instants, splits a second count into hours, minutes and seconds, and
 * keeps a formatted current_date string in shared preferences. Parsing goes through parseDate,
 * which turns a failed parse into the current time instead of an error. As a result,
 * parseDateTime, reformatDateString and daysBetweenStrings quietly treat unreadable input as now.
 * The weekday helpers funnel into getWeekdayOfDate and fall back to the first name on failure.
 * Each method first offers its call to an IncrementalChange from InstantFixClassMap.
 */
package me.ele.youcai.restaurant.utils;

import android.text.TextUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Triple;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;

public class DateUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday and 6 is Saturday. Index 0
     * is also the fallback whenever a weekday lookup fails.
     */
    public static final String[] WEEKDAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public DateUtils() {
        InstantFixClassMap.get(369, 2454);
    }

    /**
     * Parses with the caller's pattern in the default locale, and an unparsable string gives the
     * same result as a Sunday. A null or invalid pattern throws from the SimpleDateFormat
     * constructor, which sits outside the try.
     */
    public static String getWeekdayOfString(String date, String dateFormat) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2455);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(2455, date, dateFormat);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        try {
            Date d = simpleDateFormat.parse(date);
            return getWeekdayOfDate(d);
        } catch (ParseException e) {
            e.printStackTrace();
            return WEEKDAY_NAMES[0];
        }
    }

    /**
     * Only full date-time text in DATE_TIME_FORMAT parses. A date-only string fails and, like an
     * empty one, gives the Sunday label.
     */
    public static String getWeekdayOfDateString(String date) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2456);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(2456, date);
        }
        if (TextUtils.isEmpty(date)) {
            return WEEKDAY_NAMES[0];
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date d = format.parse(date);
            return getWeekdayOfDate(d);
        } catch (ParseException e) {
            e.printStackTrace();
            return WEEKDAY_NAMES[0];
        }
    }

    public static String getWeekdayOfDate(Date date) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2457);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(2457, date);
        }
        Calendar calendar = Calendar.getInstance();
        // A null date makes setTime throw; that is caught and gives the index 0 name.
        try {
            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting one maps it onto
            // the array, and the range check sends any other value to index 0.
            int dow = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            dow = (dow < 0 || dow > 6) ? 0 : dow;
            return WEEKDAY_NAMES[dow];
        } catch (Exception e) {
            e.printStackTrace();
            return WEEKDAY_NAMES[0];
        }
    }

    /**
     * The source must be in DATE_TIME_FORMAT. Because parseDate returns the current time on a
     * parse failure, an unreadable source is reformatted as now rather than giving an empty
     * string. An invalid target pattern throws from the constructor, outside the try.
     */
    public static String reformatDateString(String originDateString, String reformatDateFormat) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2458);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(2458, originDateString, reformatDateFormat);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(reformatDateFormat, Locale.getDefault());
        try {
            Date date = parseDate(originDateString, "yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(Date date) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2459);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(2459, date);
        }
        // Formats with Locale.CHINA, whereas parsing here uses the default locale. A null date
        // makes format throw, which gives an empty string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same as formatDateTime but with the caller's pattern; an invalid pattern throws before the
     * try is reached.
     */
    public static String formatDate(Date date, String dateFormat) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2460);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(2460, date, dateFormat);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.CHINA);
        try {
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns whatever saveCurrentDate last stored under the current_date key, in the pattern used
     * at that time.
     */
    public static String getCurrentDate() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2461);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(2461, new Object[0]);
        }
        return SharedPreferencesUtil.getString("current_date");
    }

    public static void saveCurrentDate() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2462);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(2462, new Object[0]);
        } else {
            saveCurrentDate(DATE_FORMAT);
        }
    }

    public static void saveCurrentDate(String dateFormat) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2463);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(2463, dateFormat);
        } else {
            // Stores the device's current time in the given pattern, replacing the earlier value
            // under the same key.
            SharedPreferencesUtil.putString("current_date", formatDate(new Date(System.currentTimeMillis()), dateFormat));
        }
    }

    public static boolean isDateToday(String dateString) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2464);
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(2464, dateString)).booleanValue() : isDateToday(dateString, DATE_FORMAT);
    }

    /**
     * Uses plain string equality against today's date in the pattern, so the input must match
     * exactly, including zero padding. With DATE_FORMAT, a month written as 1 instead of 01 never
     * matches. A null dateString gives false.
     */
    public static boolean isDateToday(String dateString, String pattern) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2465);
        if (incrementalChange != null) {
            return ((Boolean) incrementalChange._access$dispatch(2465, dateString, pattern)).booleanValue();
        }
        String today = formatDate(new Date(System.currentTimeMillis()), pattern);
        boolean isOrderDay = today.equals(dateString);
        return isOrderDay;
    }

    public static Date parseDateTime(String dateTime) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2466);
        if (incrementalChange != null) {
            return (Date) incrementalChange._access$dispatch(2466, dateTime);
        }
        // Empty or null input counts as now. A dash selects the dashed pattern before a dot is
        // checked, and anything else is read as yyyyMMdd digits. Every branch expects a time part,
        // so date-only text fails and becomes now through parseDate.
        if (TextUtils.isEmpty(dateTime)) {
            return new Date(System.currentTimeMillis());
        } else if (dateTime.contains("-")) {
            return parseDate(dateTime, "yyyy-MM-dd HH:mm:ss");
        } else if (dateTime.contains(".")) {
            return parseDate(dateTime, "yyyy.MM.dd HH:mm:ss");
        }
        return parseDate(dateTime, "yyyyMMdd HH:mm:ss");
    }

    /**
     * A ParseException is swallowed and the current time is returned, so callers cannot tell bad
     * input from the present moment. Other exceptions, such as one from an invalid pattern,
     * propagate.
     */
    public static Date parseDate(String datetime, String format) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2467);
        if (incrementalChange != null) {
            return (Date) incrementalChange._access$dispatch(2467, datetime, format);
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static int daysBetweenDates(Date start, Date end) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2468);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(2468, start, end)).intValue();
        } else {
            long endMillis = end.getTime();
            long startMillis = start.getTime();
            // The divisor 86,400,000 fits in an int. The long difference is divided first,
            // truncating toward zero, so 36 hours gives 1 and minus 36 hours gives -1. The result
            // is end minus start, so it is negative when end comes first.
            int days = (int) ((endMillis - startMillis) / (1000 * 60 * 60 * 24));
            return days;
        }
    }

    public static int daysBetweenStrings(String startDate, String endDate) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2469);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(2469, startDate, endDate)).intValue();
        } else {
            // Both strings go through parseDateTime, so an empty or unreadable one counts as the
            // current time before the same whole-day division.
            Date start = parseDateTime(startDate);
            Date end = parseDateTime(endDate);
            long endMillis = end.getTime();
            long startMillis = start.getTime();
            int days = (int) ((endMillis - startMillis) / (1000 * 60 * 60 * 24));
            return days;
        }
    }

    /**
     * Counts millis2 minus millis1 in whole days, with the same truncation toward zero as
     * daysBetweenDates.
     */
    public static int daysBetweenMillis(long millis1, long millis2) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2470);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(2470, new Long(millis1), new Long(millis2))).intValue() : (int) ((millis2 - millis1) / (1000 * 60 * 60 * 24));
    }


    public static kotlin.Triple<Integer, Integer, Integer> splitDuration(Long durationSeconds) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2471);
        if (incrementalChange != null) {
            return (kotlin.Triple<Integer, Integer, Integer>) incrementalChange._access$dispatch(2471, durationSeconds);
        }
        // intValue keeps only the low 32 bits, so durations beyond the int range wrap around. A
        // null argument throws on unboxing.
        int rest = durationSeconds.intValue(); // [s]
        int minutes;
        int seconds;
        // Example: 3725 s gives 62 minutes and 5 seconds, which then becomes 1 hour and 2 minutes.
        // Hours are not capped, so 90000 s gives 25 hours. A negative total skips both divisions
        // and comes back as 0 hours, 0 minutes and those negative seconds.
        if (rest >= 60) {
            minutes = rest / 60;
            seconds = rest % 60;
        } else {
            minutes = 0;
            seconds = rest;
        }
        int hours;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        } else {
            hours = 0;
        }
        return new kotlin.Triple<>(hours, minutes, seconds);
    }

    public static Triple<String, String, String> formatDuration(Long durationSeconds) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2472);
        if (incrementalChange != null) {
            return (Triple<String, String, String>) incrementalChange._access$dispatch(2472, durationSeconds);
        }
        // Pads each part to two digits, in the order hours, minutes, seconds. 3725 gives 01, 02
        // and 05, while 100 hours stays 100.
        Triple<Integer, Integer, Integer> duration = splitDuration(durationSeconds);
        return new Triple<>(
                padTwoDigits(duration.getFirst()),
                padTwoDigits(duration.getSecond()),
                padTwoDigits(duration.getThird()));
    }

    public static String padTwoDigits(int num) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(369, 2473);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(2473, new Integer(num));
        }
        // Locale.US keeps the digits ASCII whatever the device locale. Values of 10 and up are
        // neither padded nor cut.
        return num < 10 ? String.format(Locale.US, "0%d", num) : String.valueOf(num);
    }

}
