/*
 * Wraps one APFAnswers reporter in a singleton built at class load and tagged with the SDK id and
 * version. init sets up APFAnswers with the Application once at startup; onTracker then logs each
 * event as a timing or a count depending on its key.
 */
package me.ele.needle.api.tracker;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import me.ele.needle.api.Constants;
import me.ele.wp.apfanswers.APFAnswers;

public class Tracker {

    private APFAnswers answers;

    public static final Tracker INSTANCE = new Tracker();


    private Tracker() {
        answers = new APFAnswers();
        answers.setSdk(Constants.SDK_ID, "2.2.17");
    }

    /**
     * Any Throwable, including a failed cast of the application context, is caught and printed so
     * host startup continues.
     */
    public static void init(Context context) {
        try {
            APFAnswers.init(
                    (Application)context.getApplicationContext());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 上报监控事件，按计时或计数记录
     */
    public void onTracker(MonitorEvent monitorEvent) {
        // Null events and events without a kind are dropped silently; any kind other than timing
        // is logged as a count.
        if (monitorEvent == null
                || TextUtils.isEmpty(monitorEvent.getKey())){
            return;
        }

        if (monitorEvent.getKey().equals(Constants.TYPE_TIMING)) {
            answers.logTiming(
                    monitorEvent.removeId(),
                    monitorEvent.removeTimingValue(),
                    monitorEvent,
                    monitorEvent.getTags());
        } else {
            answers.logCount(
                    monitorEvent.removeId(),
                    monitorEvent,
                    monitorEvent.getTags());
        }
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

}
