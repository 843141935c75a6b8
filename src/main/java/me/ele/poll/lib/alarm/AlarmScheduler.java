/*
 * Wraps AlarmManager to wake the app at an interval of at least 60 seconds, delivering each alarm
 * as a broadcast to AlarmReceiver. initialize must run first; until then every method silently
 * does nothing. On KitKat and later the alarm is a chain: startRepeating sends one broadcast at
 * once, the receiver calls scheduleOneShot, and each later alarm repeats that step. Older versions
 * use setRepeating instead. One PendingIntent serves both forms, so cancel stops either.
 */
package me.ele.poll.lib.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import me.ele.poll.lib.constants.PollConstants;

/**
 * 使用 {@link android.app.AlarmManager} 设置轮询闹钟
 *
 */
public class AlarmScheduler {
    private static volatile AlarmScheduler instance;

    /**
     * Built by startRepeating and reused by scheduleOneShot and cancel; it stays null until
     * startRepeating runs, so both of those do nothing before then.
     */
    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;
    private Context context;

    private AlarmScheduler() {
    }

    public static AlarmScheduler getInstance() {
        if (instance == null) {
            synchronized (AlarmScheduler.class) {
                if (instance == null) {
                    instance = new AlarmScheduler();
                }
            }
        }
        return instance;
    }

    public void initialize(Context appContext) {
        if (isNotNull(appContext)) {
            context = appContext.getApplicationContext();
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
    }

    public void startRepeating(long alarmInterval) {
        if (isNotNull(context) && isNotNull(alarmManager)) {
            // Clamps the interval to the minimum, e.g. 30000 becomes 60000.
            alarmInterval = Math.max(PollConstants.DEFAULT_ALARM_INTERVAL, alarmInterval);

            final Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            alarmIntent.putExtra(PollConstants.EXTRA_POLL_INTERVAL, alarmInterval);

            // FLAG_UPDATE_CURRENT with a fixed request code means a second call updates the extras
            // of the same PendingIntent instead of creating another.
            pendingIntent = PendingIntent.getBroadcast(
                    context,
                    PollConstants.ALARM_REQUEST_CODE,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 4.4+ 上直接发送广播，由 AlarmReceiver 设置单次闹钟
                context.sendBroadcast(alarmIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock
                        .elapsedRealtime(), alarmInterval, pendingIntent);
            }
        }
    }

    public void cancel() {
        if (isNotNull(alarmManager) && isNotNull(pendingIntent)) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * The braceless outer if guards the whole version branch. Below KitKat nothing is scheduled
     * here, because setRepeating already covers those versions.
     */
    public void scheduleOneShot(long pollInterval) {
        if (isNotNull(alarmManager) && isNotNull(pendingIntent))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // AlarmClockInfo takes wall-clock time, hence currentTimeMillis here, while the
                // KitKat branch uses elapsed realtime.
                AlarmManager.AlarmClockInfo alarmClockInfo =
                        new AlarmManager.AlarmClockInfo(
                                System.currentTimeMillis() + pollInterval, null);
                alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + pollInterval,
                        pendingIntent);
            }
    }

    private boolean isNotNull(Object obj) {
        return obj != null;
    }
}
