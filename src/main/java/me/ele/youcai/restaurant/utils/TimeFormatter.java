/*
 * Turns a millisecond duration into an H:M:S, M:S or 00:S countdown string with no zero padding.
 */
package me.ele.youcai.restaurant.utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatCountdown(long milliseconds) {
        IncrementalChange change = InstantFixClassMap.get(345, 2243);
        if (change != null)
            return (String) change._access$dispatch(2243, new Long(milliseconds));


        // Rounds up to whole seconds, so 1 ms and 1000 ms both show as 1 second and 1001 ms shows
        // as 2.
        long allSeconds = (milliseconds + 999) / 1000;
        long minutes = allSeconds / 60;
        String s;
        // For example, 3,725,000 ms is 3725 s and 62 minutes, giving "1:2:5"; 125,000 ms takes the
        // next branch as "2:5".
        if (minutes >= 60) {
            long hours = minutes / 60;
            minutes %= 60;
            s = String.format("%s:%s:%s", hours, minutes, allSeconds % 60);
        } else if (minutes != 0) {
            s = String.format("%s:%s", minutes, allSeconds % 60);
        } else {
            // Under a minute the seconds follow a fixed "00:" prefix, so 5000 ms gives "00:5".
            s = String.format("00:%s", allSeconds);
        }
        return s;
    }

}
