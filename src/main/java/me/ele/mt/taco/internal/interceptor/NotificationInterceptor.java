/*
 * Holds back notification messages while the app is in the background and
 * FeatureFlags.isSecondaryEnabled() is false. In that state a non-pass-through message is saved, a
 * pass-through one is dropped, and the chain stops either way. All other messages continue, and a
 * pass-through message also deletes any saved entry with its id. Whenever ActivityTracker reports
 * onStarted, MessageStore reads the saved messages back and hands each valid one to the
 * MessageDispatcher. Storage work runs on MessageStore's single background thread, so saves,
 * removes and restores take effect in the order they were called.
 */
package me.ele.mt.taco.internal.interceptor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.mt.taco.internal.message.MessageDispatcher;
import me.ele.mt.taco.b.ActivityTracker;
import me.ele.mt.taco.b.FeatureFlags;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.util.SharedPreferencesUtils;

/**
 * interceptor notification
 */
public class NotificationInterceptor extends BaseInterceptor {

    public static String TAG = "NotificationInterceptor";
    private final ActivityTracker activityTracker;
    private final MessageStore container;

    public NotificationInterceptor(Application app, MessageDispatcher messageSink) {
        activityTracker = ActivityTracker.getInstance();
        container = new MessageStore(app, messageSink);
        // Registered once per instance in the constructor, so every onStarted from the tracker
        // triggers a full restore.
        activityTracker.addListener(new ActivityTracker.TrackerListener() {
            @Override
            public void onStarted() {
                restoreMessages();
            }

        });

    }

    @Override
    public boolean accepts(BaseMessage msg) {
        if (!FeatureFlags.isSecondaryEnabled() && activityTracker.isInBackground() && msg.isNotification()) {
            if (!msg.isPassThrough()) {
                container.save(msg);
                TacoLogger.debug(" MessageContainer add msg id " + msg.getMessageId());
            } else {
                TacoLogger.debug("msg id " + msg.getMessageId() + ". msg is notification and pass through is true,it's dropped");
            }
            return false;
        }
        // Reached only when the message is not held back, so a pass-through message that arrives
        // in the foreground clears a copy saved earlier under the same id.
        if (msg.isPassThrough()) {
            container.remove(msg.getMessageId());
            TacoLogger.debug(" MessageContainer remove msg id " + msg.getMessageId());
        }
        return true;
    }

    private void restoreMessages() {
        container.restore();
    }

    /**
     * message container
     */
    static class MessageStore {

        private static final String PREFS_NAME = "_taco_messages";
        private SharedPreferences prefs;

        /**
         * A single thread keeps save, remove and restore in call order, so a remove issued after a
         * save for the same id runs after it.
         */
        private Executor executor = Executors.newSingleThreadExecutor();


        private final MessageDispatcher messageSink;

        public MessageStore(Application app, MessageDispatcher messageSink) {
            prefs = SharedPreferencesUtils.provideUnified(app, PREFS_NAME, Context.MODE_PRIVATE);
            this.messageSink = messageSink;
        }

        void remove(final String msgId) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    prefs.edit().remove(msgId).commit();
                }
            });
        }

        void restore() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences.Editor editor = null;
                    // Entries with a null value are skipped and left stored. Entries that fail to
                    // decode, or whose key differs from the decoded message id, are removed
                    // together in one commit. Valid messages are dispatched but not deleted here,
                    // so they stay stored until remove is called for their id.
                    for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                        if (entry.getValue() == null) {
                            continue;
                        }
                        BaseMessage msg = BaseMessage.fromBase64(entry.getValue().toString());
                        if (msg == null || !entry.getKey().equals(msg.getMessageId())) {
                            if (editor == null) {
                                editor = prefs.edit();
                            }
                            editor.remove(entry.getKey());
                        } else {
                            messageSink.dispatch(msg);
                        }
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                }
            });
        }

        public void save(final BaseMessage msg) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Stored under the message id, which is what restore checks against the
                    // decoded message's id.
                    prefs.edit()
                            .putString(msg.getMessageId(), msg.toBase64())
                            .commit();
                }
            });

        }
    }

}
