/*
 * Starts a service directly and, if that throws, schedules an alarm for the current time that
 * starts it instead. Any exception from the fallback is silently swallowed.
 */
package me.ele.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class ServiceStarter {
    /**
     * Incremented on each fallback, so successive alarms use distinct PendingIntent request codes
     * starting at 33 and do not replace one another.
     */
    private static int nextRequestCode = 33;

    public static void startServiceSafely(Context context, Intent serviceIntent) {
        try {
            context.startService(serviceIntent);
        } catch (Exception e) {
            try {
                scheduleService(context, serviceIntent, nextRequestCode++);
            } catch (Exception e1) {
            }
        }
    }

    private static void scheduleService(Context context, Intent serviceIntent, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, requestCode, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Both branches fire at the current moment: below API 20 the plain set call is used,
        // otherwise setExact.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), pendingIntent);
        }
    }
}
