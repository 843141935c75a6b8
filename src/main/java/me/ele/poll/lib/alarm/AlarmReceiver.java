/*
 * Re-arms polling: each received broadcast schedules the next one-shot alarm with the intent's
 * interval extra, or the 60-second default when the extra is absent.
 */
package me.ele.poll.lib.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.ele.poll.lib.constants.PollConstants;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long pollInterval = intent.getLongExtra(PollConstants.EXTRA_POLL_INTERVAL, PollConstants.DEFAULT_ALARM_INTERVAL);
        // schedule the next one-shot alarm.
        AlarmScheduler.getInstance().scheduleOneShot(pollInterval);
    }
}
