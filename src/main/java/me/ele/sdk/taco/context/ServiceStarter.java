/*
 * Starts services through the held context. When startService throws, it falls back to an alarm
 * set for the current time.
 */
package me.ele.sdk.taco.context;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class ServiceStarter {

    /**
     * Starts at 33 and grows by one per failed start, so each fallback alarm gets its own
     * PendingIntent instead of updating an earlier one: the first failure uses 33, the next uses
     * 34.
     */
    private static int requestCode = 33;

    /**
     * 直接启动服务；
     * 启动失败时，通过 AlarmManager 立即调度启动该服务。
     *
     * @param intent 执行设置了目标类的 Intent
     */
    public static void startServiceSafely(Intent intent) {
        try {
            ContextHolder.getContext().startService(intent);
        } catch (Exception e) {
            scheduleService(ContextHolder.getContext(), intent, requestCode++);
        }
    }

    private static void scheduleService(Context context, Intent intent, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Below KITKAT_WATCH this uses set, otherwise setExact; in both cases the trigger time is
        // now.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            am.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), pi);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), pi);
        }
    }
}
