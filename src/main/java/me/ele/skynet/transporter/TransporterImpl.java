/*
 * Queues log inserts, send-all requests and clears onto one worker thread, which applies each to a
 * database-backed store and a network sender only while the transporter state is open. An insert
 * the store accepts notifies the sender. It then either asks the scheduler to schedule or, when
 * the rate limiter finds the store too large, wipes the store and restarts the scheduler. insert,
 * sendAll and clear only validate and submit tasks.
 */
package me.ele.skynet.transporter;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.log.Logger;
import me.ele.skynet.transporter.sender.LogSender;
import me.ele.skynet.transporter.sender.impl.NetworkLogSender;
import me.ele.skynet.transporter.store.LogStore;
import me.ele.skynet.transporter.store.impl.DbLogStore;

final class TransporterImpl implements TransporterApi, Scheduler.SchedulerCallback {

    /**
     * A single worker runs every EventTask in submission order, so the store, the sender and the
     * rate limiter's counter are only touched from that thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final LogStore logStore;
    private final LogSender logSender;
    private final Scheduler scheduler = new Scheduler(this);
    private final RateLimiter rateLimiter;

    public TransporterImpl(Context context) {
        this.logStore = new DbLogStore(context);
        this.logSender = new NetworkLogSender(context);
        this.rateLimiter = new RateLimiter(RateLimiter.DEFAULT_RATE, RateLimiter.DEFAULT_THRESHOLD);
        // The scheduler starts here, before any policy can be set through setPolicy.
        this.scheduler.start();
    }

    @Override
    public void setPolicy(Policy policy) {
        if (policy == null) {
            throw new NullPointerException("policy == null");
        }
        scheduler.setPolicy(policy);
    }

    @Override
    public void insert(LogEntry log) {
        if (log == null) {
            throw new NullPointerException("log == null");
        }
        executor.submit(new EventTask(Event.INSERT, log));
    }

    @Override
    public void sendAll() {
        executor.submit(new EventTask(Event.SEND_ALL, null));
    }

    @Override
    public void clear() {
        executor.submit(new EventTask(Event.CLEAR, null));
    }

    @Override
    public void flush() {
        sendAll();
    }

    private enum Event {
        SEND_ALL, INSERT, CLEAR
    }

    private class EventTask implements Runnable {
        private final Event event;
        private final LogEntry log;

        public EventTask(Event event, LogEntry log) {
            this.event = event;
            this.log = log;
        }

        @Override
        public void run() {
            TransporterImpl.this.handleEvent(event, log);
        }
    }

    private void handleEvent(Event event, LogEntry log) {
        // The open state is checked when the task runs, not when it is queued, so tasks still
        // queued after closing are logged and dropped.
        if (!TransporterState.isOpen()) {
            Logger.log("Transporter", "transporter closed");
            return;
        }

        switch (event) {
            case SEND_ALL:
                logStore.sendTo(logSender);
                break;
            case INSERT:
                if (log != null) {
                    // Only an insert that the store reports as successful notifies the sender and
                    // counts toward the rate limiter.
                    if (logStore.insert(log)) {
                        logSender.notifyInserted();
                        if (rateLimiter.shouldFlush()) {
                            // 存储数量超过阈值时清空并重新启动调度
                            logStore.clear();
                            scheduler.start();
                        } else {
                            scheduler.schedule(1);
                        }
                    }
                }
                break;
            case CLEAR:
                logStore.clear();
                break;
        }
    }

    private class RateLimiter {
        /**
         * At a check, the store is cleared only when it holds more than this many entries.
         */
        private static final int DEFAULT_THRESHOLD = 50000;
        private static final int DEFAULT_RATE = 30;

        private final int threshold;
        private final int rate;
        private int count;

        public RateLimiter(int rate, int threshold) {
            if (rate <= 0 || threshold <= 0) {
                throw new IllegalArgumentException("rate or threshold <= 0, rate = " + rate + ", threshold = " + threshold);
            }
            this.threshold = threshold;
            this.rate = rate;
            // Starting one below rate makes the first check come early. With rate 30, the first
            // call sees 29 and returns false, and the second sees 30 and checks the size. The
            // count then resets to 0, so the next check falls on the 31st call after that.
            this.count = rate - 1;
        }

        // 每 rate 次插入检查一次存储数量是否超过阈值
        public boolean shouldFlush() {
            if (count++ >= rate) {
                count = 0;
                return logStore.size() > threshold;
            }
            return false;
        }
    }

}
