/*
 * Each constant keeps its own handler message on the EventQueue. startPeriodicSync arms every
 * policy, dispatch turns a fired message into a SyncTask, and the task's callback re-arms that
 * same policy, so syncs repeat for as long as the handler runs.
 */
package me.ele.gandalf;

import android.os.Message;

/**
 * The sync schedules of stored events. Rows are stored under the policy's ordinal (GandalfDAO), and
 * each policy syncs its own rows every period seconds once periodic sync has started; the message
 * "what" of a policy's sync is its ordinal.
 */
public enum PostPolicy {

    EVENT,
    DEV_EVENT;

    /**
     * Gives the sync period in seconds, replacing the remote "ganpe" period.
     */
    public interface PeriodProvider {
        int period();
    }

    /**
     * Volatile, so a provider set on any thread is seen by the next schedule; null means the
     * remote period.
     */
    private volatile PeriodProvider provider;

    public void setProvider(PeriodProvider provider) {
        this.provider = provider;
    }

    int periodSeconds() {
        PeriodProvider current = provider;
        return current != null ? current.period() : RemoteControl.period();
    }

    private void schedule(EventQueue queue) {
        // Drops any pending sync of this policy first, so at most one is queued and a reschedule
        // restarts the countdown.
        queue.getHandler().removeMessages(ordinal());
        // Long arithmetic, so a period of 30 gives 30000 ms and large periods do not overflow int.
        queue.getHandler().sendEmptyMessageDelayed(ordinal(), periodSeconds() * 1000L);
    }

    static void startPeriodicSync(EventQueue queue) {
        for (PostPolicy policy : values()) {
            policy.schedule(queue);
        }
    }

    /**
     * Runs the sync a policy's message asks for and schedules its next one; false for messages that
     * are no policy's.
     */
    static boolean dispatch(final EventQueue queue, Message msg) {
        // Codes outside the policies, such as 2 while there are two policies, are left to the
        // handler's other cases.
        if (msg.what < 0 || msg.what >= values().length) {
            return false;
        }
        final PostPolicy policy = values()[msg.what];
        queue.post(new EventQueue.SyncTask(queue, policy, new UploadCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                // Rescheduled once the sync ends, success or not, so the next period counts from
                // the end of this upload.
                policy.schedule(queue);
            }
        }));
        return true;
    }
}
