/*
 * Queues payment events on a process-wide singleton and delivers them to the registered
 * PayCallback on the main thread. Posts from other threads go through a main-looper Handler, so
 * events are appended on the main thread; events posted before init wait in the list until init
 * supplies a callback. A progressShowing flag, set by showProgress and cleared by the outcome
 * methods, makes the next drain report a pay cancellation and drop the queue instead of delivering
 * it. reset swaps in a fresh instance, discarding callback, activity and pending events.
 */
package me.ele.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import me.ele.pay.model.ErrorInfo;
import me.ele.pay.model.PayInfoDetail;
import me.ele.pay.model.PayMethod;

public class PayEventDispatcher {


    private PayCallback callback;
    private Activity activity;

    /**
     * Events waiting for a callback; emptied by every drain that delivers or cancels.
     */
    private List<PayEvent> pendingEvents = new ArrayList<>();
    private static PayEventDispatcher instance = new PayEventDispatcher();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from showProgress until a pay outcome or hideProgress; while true, a drain cancels
     * instead of delivering.
     */
    private boolean progressShowing = false;

    private PayEventDispatcher() {
    }

    public static void payThirdParty(PayInfoDetail payInfoDetail) {
        postEventWithData(PayEvent.Type.PAY_THIRDPARTY, payInfoDetail);
    }

    public static Activity getActivity() {
        return getInstance().activity;
    }

    static PayEventDispatcher getInstance() {
        return instance;
    }

    /**
     * reset to a new instance
     */
    public static void reset() {
        // The old instance's callback, activity and queue are dropped, so getActivity returns null
        // and events queue up until init runs again.
        instance = new PayEventDispatcher();
    }

    public static void init(Activity activity, PayCallback callback) {
        PayEventDispatcher.getInstance().callback = callback;
        PayEventDispatcher.getInstance().activity = activity;
        // Delivers whatever was queued before a callback existed; from a background thread the
        // drain is posted to the main thread.
        drainEventsOnMain();
    }

    public static void postEvent(PayEvent.Type type) {
        dispatchEvent(new PayEvent(type));
    }

    public static void postEventWithData(PayEvent.Type type, final Object data) {
        dispatchEvent(new PayEvent(type, data));
    }

    private static void dispatchEvent(final PayEvent event) {
        // On the main thread the event is queued and drained at once, so the callback runs before
        // postEvent returns; elsewhere it runs when the main looper handles the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            enqueueEvent(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    enqueueEvent(event);
                }
            });
        }
    }

    private static void enqueueEvent(PayEvent event) {
        getInstance().pendingEvents.add(event);
        if(getInstance().callback != null) {
            getInstance().drainEvents();
        }
    }

    public static void showProgress() {
        PayEventDispatcher.getInstance().progressShowing = true;
    }

    public static void hideProgress() {
        PayEventDispatcher.getInstance().progressShowing = false;
        // The flag is cleared first so this TRANSACT_CANCEL is delivered instead of being turned
        // into a pay cancellation.
        postEvent(PayEvent.Type.TRANSACT_CANCEL);
    }

    public static void payFailed(ErrorInfo errorInfo) {

        getInstance().progressShowing = false;
        postEventWithData(PayEvent.Type.PAY_FAIL, errorInfo);
    }

    public static void payCancelled() {
        getInstance().progressShowing = false;
        postEvent(PayEvent.Type.PAY_CANCEL);
    }

    public static void paySucceeded(PayMethod payMethodUsed) {
        getInstance().progressShowing = false;
        postEventWithData(PayEvent.Type.SUCCEED, payMethodUsed);
    }

    private static void drainEventsOnMain() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getInstance().drainEvents();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getInstance().drainEvents();
                }
            });
        }
    }

    public void drainEvents() {
        if (callback == null) {
            return;
        }
        // Example: after showProgress, a drain triggered by init or by a posted event calls
        // onPayCancel directly, clears the flag and discards every queued event, including the one
        // just posted.
        if (progressShowing) {
            progressShowing = false;
            callback.onPayCancel();
            pendingEvents.clear();
            return;
        }
        // The list is swapped before iterating, so a callback that posts a new event appends to
        // the fresh list and drains it through that nested post instead of modifying the list
        // being walked.
        List<PayEvent> events = pendingEvents;
        pendingEvents = new ArrayList<>();
        for (PayEvent event : events) {
            event.dispatch(callback);
        }
    }

}
