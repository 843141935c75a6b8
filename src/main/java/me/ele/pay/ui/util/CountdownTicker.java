/*
 * Notifies subscribers holding absolute end times with the current time and the time remaining.
 * Each run reschedules itself on the Handler for the next whole second before notifying. Nothing
 * ticks until tick() is called, and stop() cancels the pending run. After pause(), each later run
 * returns without rescheduling.
 */
package me.ele.pay.ui.util;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import me.ele.pay.net.TimeUtil;

/**
 * Ticks a list of <tt>OnTickListener</tt>s once a second and stops ticking each one
 * after its end time has passed.
 */
public class CountdownTicker {

    public interface OnTickListener {
        void onTick(long currentTime, long remainTime);
    }

    private static class TickSubscription {
        long endTime;
        OnTickListener listener;
        boolean finished;

        public TickSubscription(long endTime, OnTickListener listener) {
            this.endTime = endTime;
            this.listener = listener;
        }
    }

    private List<CountdownTicker.TickSubscription> subscribers = new ArrayList<>();
    private Handler handler = new Handler();
    private boolean paused;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (paused) return;
            long now = TimeUtil.nowMillis();
            handler.postDelayed(this, TimeFormat.millisUntilNextSecond(now));
            for (CountdownTicker.TickSubscription sub : subscribers) {
                if (!sub.finished) {
                    sub.listener.onTick(now, sub.endTime - now);
                    // The tick on which endTime is already past is still delivered, so a listener
                    // sees negative remaining time once before it is marked finished.
                    if (sub.endTime < now) {
                        sub.finished = true;
                    }
                }
            }
        }
    };

    public void pause() {
        paused = true;
    }

    public void tick() {
        tickRunnable.run();
    }

    public void stop() {
        handler.removeCallbacks(tickRunnable);
    }

    public void subscribe(long endTime, CountdownTicker.OnTickListener listener) {
        subscribers.add(new TickSubscription(endTime, listener));
    }
}
