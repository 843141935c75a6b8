package me.ele.pay.ui.util;

public class TimeFormat {

    private static final long MILLIS_PER_SECOND = 1000L;

    private TimeFormat() {
    }

    /**
     * Given time in milliseconds, format a countdown string in the form
     * of ([h:])[m]m:ss.
     * <p>
     * Note that the time is rounded up to the next second.
     * <p/>
     * <h3>Samples:</h3>
     * <ol>
     * <li>500ms = 0:01</li> <li>1000ms = 0:01</li> <li>1001ms = 0:02</li>
     * <li>61100ms = 1:02</li> <li>4400000ms = 1:13:20</li>
     * </ol>
     */
    public static String formatCountdown(long millis) {
        // Adding 999 rounds up to the next second, e.g. 1001 ms becomes 2000 / 1000 = 2 s, while 0
        // ms stays 0:00.
        final long totalSeconds = (millis + 999) / MILLIS_PER_SECOND;
        final long totalMinutes = totalSeconds / 60;
        // Hours appear from 60 minutes up, e.g. 4400000 ms is 4400 s, which is 73 min, giving
        // 1:13:20.
        if (totalMinutes >= 60) {
            final long hours = totalMinutes / 60;
            final long minutes = totalMinutes % 60;
            final long seconds = totalSeconds % 60;
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            final long seconds = totalSeconds % 60;
            return String.format("%d:%02d", totalMinutes, seconds);
        }
    }

    /**
     * Given time in milliseconds, format a countdown string in the form
     * of [h:]mm:ss.
     * <p>
     * Note that the time is rounded up to the next second.
     * <p/>
     * <h3>Samples:</h3>
     * <ol>
     * <li>500ms = 00:01</li> <li>1000ms = 00:01</li> <li>1001ms = 00:02</li>
     * <li>61100ms = 01:02</li> <li>4400000ms = 1:13:20</li>
     * </ol>
     */
    public static String formatCountdownPadded(long millis) {
        final long totalSeconds = (millis + 999) / MILLIS_PER_SECOND;
        final long totalMinutes = totalSeconds / 60;
        if (totalMinutes >= 60) {
            final long hours = totalMinutes / 60;
            final long minutes = totalMinutes % 60;
            final long seconds = totalSeconds % 60;
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            // Unlike formatCountdown, minutes are zero-padded below an hour; the hour form is the
            // same.
            final long minutes = totalMinutes;
            final long seconds = totalSeconds % 60;
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /** Given time in milliseconds, returns the milliseconds left until the next whole second */
    public static long millisUntilNextSecond(long millis) {
        // At an exact second this returns 1000, not 0, e.g. 5000 gives 1000 and 5250 gives 750.
        return 1000L - (millis % 1000L);
    }
}
