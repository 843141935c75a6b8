/*
 * Handles ACTION_SEND_MESSAGE broadcasts for push notifications. If the intent names a message id
 * and provider, the message is first marked read. The payload bytes are then decoded and handed to
 * PushManager: to isNotificationHandled when the task process id is the framework's own, otherwise
 * to isNotificationRegistered. Failures while handling the payload are reported to the tracker.
 */
package me.ele.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.framework.FrameworkTracker;

public class NotificationActionReceiver extends BroadcastReceiver {

    public final static String ACTION_SEND_MESSAGE = "me.ele.push.NotificationActionReceiver.ACTION_SEND_MESSAGE";
    public final static String EXTRA_MESSAGE = "message";
    static final String EXTRA_ID = "id";
    static final String EXTRA_TASK_PROCESS_ID = "task_process_id";
    static final String EXTRA_PROVIDER = "provider";
    static final Long FRAMEWORK_PROCESS_ID = new Long(-892613427);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (intent.getExtras() == null) {
            return;
        }

        if (intent.getAction().equals(ACTION_SEND_MESSAGE)) {
            // A missing task process id extra reads as 0 here. The provider value fills the
            // argument that PushMessage.markAs fills with its handler's kind.
            if (intent.hasExtra(EXTRA_ID) && intent.hasExtra(EXTRA_PROVIDER)) {
                //通知已读
                PushManager.setMessageStatus(intent.getLongExtra(EXTRA_ID, 0), intent.getLongExtra(EXTRA_TASK_PROCESS_ID, 0), intent.getIntExtra(EXTRA_PROVIDER, 0), MessageStatus.READ);
            }
            byte[] data = intent.getByteArrayExtra(EXTRA_MESSAGE);
            if (data != null) {
                try {
                    // Decodes with the platform default charset.
                    String content = new String(data);
                    if (intent.hasExtra(EXTRA_ID) && intent.hasExtra(EXTRA_TASK_PROCESS_ID)) {
                        Long id = intent.getLongExtra(EXTRA_ID, 0);
                        Long taskProcessId = intent.getLongExtra(EXTRA_TASK_PROCESS_ID, 0);

                        // equals compares values; == on these boxed Longs would compare references
                        // and fail, since the constant is a separately allocated object.
                        if (taskProcessId.equals(FRAMEWORK_PROCESS_ID)) {
                            PushManager.isNotificationHandled(id, taskProcessId, content);
                            //直接处理
                            return;
                        }
                    }

                    PushManager.isNotificationRegistered(content);

                } catch (Exception ex) {
                    FrameworkTracker.exception(FrameworkApp.PUSH, "exception when dispatch action");
                }
            }
        }

    }

}
