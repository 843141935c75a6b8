/*
 * Routes tracking events either to an immediate upload or to local storage, and uploads stored
 * logs in batches. A dedicated high-priority HandlerThread runs save and sync tasks one after
 * another, while immediate uploads run on a separate IO executor. addEvent picks the path from
 * IEvent.immediate(); stored records are written by SaveEventTask through GandalfDAO. startSync
 * posts a SyncTask whose completion starts periodic syncing through PostPolicy, which also handles
 * every message sent to the handler.
 */
package me.ele.gandalf;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import me.ele.common.BaseValueProvider;
import me.ele.common.Debuger;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.extend.devubt.DevUbtEvent;
import me.ele.gandalf.extend.universal.CommonBaseEvent;
import me.ele.okhttp.OkHttpFactory;

import okhttp3.OkHttpClient;

class EventQueue implements android.os.Handler.Callback {

    private static final String TAG = "Gandalf.EventQueue";
    private static final String EVENT_DISPATCHER = "event_dispatcher";

    private Handler trackerHandler;

    private HandlerThread handlerThread;

    private GandalfDAO gandalfDAO;

    private RequestBodyFactory<List<String>> factory;

    private OkHttpClient httpClientWithCa;

    /**
     * Keeps immediate uploads off the handler thread so they do not wait behind storage and sync
     * work.
     */
    private Executor immediateExecutor = BaseValueProvider.io();

    public Gandalf.UploadListener uploadListener;


    EventQueue(Context context, RequestBodyFactory<List<String>> factory) {
        this.factory = factory;

        // The thread must be started before getLooper is used, since a HandlerThread has no looper
        // until it runs.
        handlerThread = new HandlerThread(EVENT_DISPATCHER, Thread.MAX_PRIORITY);
        handlerThread.start();
        trackerHandler = new Handler(handlerThread.getLooper(), this);
        gandalfDAO = new GandalfDAO(context);
        httpClientWithCa = OkHttpFactory.newSdkClient(true, true);
    }

    /**
     * The same client is returned for every URL.
     */
    OkHttpClient getOkHttpClient(String url) {
        return httpClientWithCa;
    }

    GandalfDAO getGandalfDAO() {
        return gandalfDAO;
    }

    RequestBodyFactory<List<String>> getFactory() {
        return factory;
    }

    protected Looper getLooper() {
        return handlerThread.getLooper();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false passes unhandled messages on to the Handler's own handleMessage.
        if (PostPolicy.dispatch(this, msg)) {
            return true;
        }
        return false;
    }

    public void post(Runnable runnable) {
        this.trackerHandler.post(runnable);
    }

    public Handler getHandler() {
        return this.trackerHandler;
    }

    public void startSync() {
        Debuger.debug(TAG, "startSync: " + System.currentTimeMillis());
        // Periodic syncing starts once this first sync ends, whether it succeeded or not.
        this.trackerHandler.post(new SyncTask(this, null, new UploadCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                PostPolicy.startPeriodicSync(EventQueue.this);
            }
        }));
    }

    public void addEvent(IEvent e) {
        // Any other IEvent implementation is rejected before counting or routing.
        if (!(e instanceof Event) && !(e instanceof DevUbtEvent) && !(e instanceof CommonBaseEvent)) {
            throw new IllegalArgumentException("only Event、DevUbtEvent and subclass of CommonBaseEvent is supported");
        }
        GandalfCounter.increaseTrackerCount("trackCount");
        if (e.immediate()) {
            sendEventImmediately(e);
        } else {
            if (e.policy() == null) {
                throw new NullPointerException("policy == null");
            }
            // Serialized on the caller's thread, so later changes to the event do not reach the
            // stored record; the testing flag is also read now, not when the task runs.
            post(new SaveEventTask(this, e.serialize(), e.policy(), EnvManager.isTesting()));
        }
    }

    private void sendEventImmediately(final IEvent event) {
        immediateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The upload counter rises by one only on success.
                final boolean isSuccess = UploadLogTask.create(EventQueue.this).upload(event);
                if (isSuccess) {
                    GandalfCounter.increaseTrackerCount("trackUploadCount", 1);
                }
            }
        });
    }

    public void setUploadListener(Gandalf.UploadListener listener) {
        this.uploadListener = listener;
    }

    public Gandalf.UploadListener getUploadListener() {
        return uploadListener;
    }


    //同步当前实例的事件,完成后通知回调
    static class SyncTask implements Runnable {

        private RequestBodyFactory<List<String>> factory;

        private GandalfDAO gandalfDAO;

        private boolean isSyncSuccess;

        private final PostPolicy postPolicy;

        private EventQueue eventQueue;

        private UploadCallBack callback;

        public SyncTask(EventQueue eventQueue, PostPolicy postPolicy, UploadCallBack callback) {
            this.eventQueue = eventQueue;
            this.postPolicy = postPolicy;
            this.callback = callback;
            this.factory = eventQueue.getFactory();
            this.gandalfDAO = eventQueue.getGandalfDAO();
            // Starts as true, so a sync that finds no stored logs reports success.
            this.isSyncSuccess = true;
        }

        @Override
        public void run() {
            // When remote control disables uploads, nothing is queried and the callback receives
            // false.
            if (!RemoteControl.enable()) {
                isSyncSuccess = false;
            } else {
                try {
                    final ArrayList<String> deleteList = new ArrayList<>();
                    // The query fills deleteList with identifiers of the returned logs, used only
                    // after a successful upload.
                    final List<String> logs = gandalfDAO.query(EnvManager.isTesting(), postPolicy, deleteList);
                    if (logs.size() > 0) {
                        uploadLogs(logs, deleteList);
                    }
                } catch (Exception e) {
                    // A failure is logged and the callback still runs, with whatever success value
                    // was set before the exception.
                    Debuger.debug(TAG, "", e);
                }
            }
            Debuger.debug(TAG, "success: " + isSyncSuccess);
            if (callback != null) {
                callback.onFinish(isSyncSuccess);
            }
        }

        /**
         * Sends the whole batch in one request body; rows are deleted only on success, so failed
         * logs stay stored for the next sync.
         */
        private void uploadLogs(List<String> logs, List<String> deleteList) {
            GandalfCounter.increaseTrackerCount("sendFileRequestCount");
            isSyncSuccess = UploadLogTask.create(eventQueue).upload(factory.createBody(logs));
            if (isSyncSuccess) {
                gandalfDAO.deleteById(deleteList);
                GandalfCounter.increaseTrackerCount("trackUploadCount", logs.size());
                GandalfCounter.increaseTrackerCount("successCount");
            }

        }
    }

    //写入日志
    private static class SaveEventTask implements Runnable {

        private final GandalfDAO gandalfDAO;

        private String parameters;

        private final PostPolicy postPolicy;

        private final EventQueue eventQueue;

        private boolean isTesting;

        public SaveEventTask(EventQueue eventQueue, String params, PostPolicy policy, boolean isTesting) {
            this.eventQueue = eventQueue;
            this.gandalfDAO = eventQueue.getGandalfDAO();
            this.parameters = params;
            this.postPolicy = policy;
            this.isTesting = isTesting;
        }

        @Override
        public void run() {
            try {
                gandalfDAO.addLog(parameters, isTesting, postPolicy);
                GandalfCounter.increaseTrackerCount("writeCount");
            } catch (Exception e) {
                e.printStackTrace();
                onAddLogError(e);
            }
        }

        /**
         * When storing fails, the serialized record is uploaded directly, followed by a
         * "dev_error" framework event carrying the exception message.
         */
        private void onAddLogError(final Exception e) {
            UploadLogTask.create(eventQueue).upload(parameters);
            final Event log = Event.getExceptionParameters(FrameworkApp.TRACKER, e.getMessage());
            UploadLogTask.create(eventQueue).upload(log.serialize());
        }
    }
}
