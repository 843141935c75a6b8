/*
 * Counts down whole seconds on an Android Handler. start() posts the first message, and each
 * delivery that finds the timer alive and not cancelled does one of two things: it passes the
 * count to onTick, decrements it and posts the next message a second later, or it calls onFinish
 * once the count is zero. cancel() sets the shared cancelled flag and clears queued messages, and
 * the handler checks that flag before acting.
 */
package me.ele.youcai.restaurant.utils;

import android.os.Handler;
import android.os.Message;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

/**
 * Counts down a number of seconds, calling {@link #onTick(long)} once per second and
 * {@link #onFinish()} when the count reaches zero.
 * <p>
 * The handler runs the callbacks while holding its own lock, so one call to {@link #onTick(long)}
 * never overlaps the previous one.
 */
public abstract class CountDownTimer2 {

    public static final int MSG = 1;

    /**
     * Delay in milliseconds between ticks, read directly by the handler when it posts the next
     * one.
     */
    public static final int COUNTDOWN_INTERVAL = 1000;

    /**
     * Static and holding its owner weakly, so a queued tick does not keep the timer alive; once
     * the timer is collected, a delivered message does nothing and no further tick is posted.
     */
    public static class CountDownHandler extends Handler {
        public WeakReference<CountDownTimer2> ownerRef;

        public CountDownHandler(CountDownTimer2 owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            IncrementalChange change = InstantFixClassMap.get(343, 2238);
            if (change != null) {
                change._access$dispatch(2238, this, msg);
                return;
            }

            CountDownTimer2 owner = ownerRef.get();
            if (owner != null) {
                synchronized (this) {
                    // Catches a tick already taken from the queue before cancel removed the rest,
                    // so no callback fires after cancelling.
                    if (owner.cancelled) {
                        return;
                    }
                    if (owner.secondsInFuture <= 0) {
                        owner.onFinish();
                    } else {
                        // Post-decrement hands onTick the current count, then lowers it: starting
                        // at 3 gives onTick(3), onTick(2), onTick(1) one second apart, and the
                        // fourth delivery sees 0 and calls onFinish.
                        owner.onTick(owner.secondsInFuture--);
                        sendMessageDelayed(obtainMessage(MSG), COUNTDOWN_INTERVAL);
                    }
                }
            }
        }
    }

    /**
     * Consumed in place by the handler and left at 0 after a finish, so a restart needs
     * setSecondsInFuture first.
     */
    public long secondsInFuture;
    public final long countdownInterval = COUNTDOWN_INTERVAL;
    public CountDownHandler handler;
    public boolean cancelled = false;

    /**
     * The handler binds to the Looper of the constructing thread, so callbacks run there and the
     * timer must be built on a thread that has one, such as the main thread.
     */
    public CountDownTimer2(long secondsInFuture) {
        this.secondsInFuture = secondsInFuture;
        handler = new CountDownHandler(this);
    }

    /**
     * Leaves the count at 0, so start() calls onFinish at once unless setSecondsInFuture is called
     * first.
     */
    public CountDownTimer2() {
        handler = new CountDownHandler(this);
    }

    /**
     * Cancel the countdown.
     */
    public synchronized void cancel() {
        IncrementalChange change = InstantFixClassMap.get(360, 2381);
        if (change != null) {
            change._access$dispatch(2381, this);
            return;
        }

        cancelled = true;
        handler.removeMessages(MSG);
    }

    public synchronized boolean isStarted() {
        IncrementalChange change = InstantFixClassMap.get(360, 2382);
        if (change != null) {
            return (Boolean) change._access$dispatch(2382, this);
        }

        return handler.hasMessages(MSG) && !cancelled;
    }

    /**
     * Start the countdown.
     */
    public synchronized void start() {
        IncrementalChange change = InstantFixClassMap.get(360, 2385);
        if (change != null) {
            change._access$dispatch(2385, this);
            return;
        }

        // Clearing the flag lets a cancelled timer start again; a zero or negative count finishes
        // synchronously on the caller's thread, otherwise the first tick is posted with no delay.
        cancelled = false;
        if (secondsInFuture <= 0) {
            onFinish();
            return;
        }
        handler.sendMessage(handler.obtainMessage(MSG));
    }


    /**
     * Callback fired once per second.
     *
     * @param millisUntilFinished the seconds remaining before this tick.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    public CountDownTimer2 setSecondsInFuture(long secondsInFuture) {
        IncrementalChange change = InstantFixClassMap.get(360, 2383);
        if (change != null) {
            return (CountDownTimer2) change._access$dispatch(2383, this, new Long(secondsInFuture));
        }

        this.secondsInFuture = secondsInFuture;
        return this;
    }

    public long getSecondsInFuture() {
        IncrementalChange change = InstantFixClassMap.get(360, 2384);
        if (change != null) {
            return ((Number) change._access$dispatch(2384, this)).longValue();
        }

        return secondsInFuture;
    }
}
