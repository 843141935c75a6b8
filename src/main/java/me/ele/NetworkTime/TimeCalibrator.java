/*
 * Keeps a calibrated wall clock by querying NTP servers in the background and caching a
 * server-time offset that advances with the device's elapsed-realtime clock. Initialization seeds
 * a shared snapshot, then scheduleSync queries the server list on an IO thread, records one offset
 * per attempt into eight slots, and reposts itself through a Handler: 15 seconds between attempts,
 * then the 20-minute interval after the last slot. A successful final attempt averages the filled
 * slots into the snapshot that getCalibratedTime reads; until a nonzero offset is cached, callers
 * get local system time.
 */
package me.ele.NetworkTime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.ele.NetworkTime.sync.TimeSyncState;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TimeCalibrator {

    /**
     * These limits, the sample count and the connect timeout are passed unchanged to the NTP
     * client for every server request.
     */
    private static float rootDistanceLimit = 100.0f;
    private static float rootDelayLimit = 100.0f;
    private static int sampleCount = 200;
    private static int connectTimeoutMs = 30000;
    /**
     * 20 minutes, i.e. 1,200,000 ms: the wait after all eight slots of a cycle have been tried.
     */
    private static int syncIntervalMs = 20 * 60 * 1000;

    // Sentinel marking an offset slot that holds no sample
    private static final int NO_OFFSET = 3084;
    private static final int SAMPLE_SLOTS = 8;
    private static final int RETRY_DELAY_MS = 15000;
    private static final NtpClient ntpClient = new NtpClient();

    /**
     * Its length (8) fixes how many attempts make up one cycle, and retryIndex indexes both this
     * array and offsets.
     */
    private int[] syncDelays = {0, 5, 5, 10, 30, 2 * 60, 4 * 60, 5 * 60};
    private int retryIndex = 0;

    private volatile static TimeSyncState snapshot = new TimeSyncState();
    /**
     * Each slot holds one successful attempt's server time minus its elapsed reference, i.e. the
     * server time at elapsed zero.
     */
    private volatile static long[] offsets = {NO_OFFSET, NO_OFFSET, NO_OFFSET, NO_OFFSET, NO_OFFSET, NO_OFFSET, NO_OFFSET, NO_OFFSET};

    public static long getCalibratedTime() {
        TimeSyncState state = getSnapshot();
        // Zero is what saveSnapshot stores when the client has no result yet, so it is treated as
        // never synced.
        if (state.getCachedOffset() == 0) {
            Log.w("TimeCalibrator", "synchronous ntp/server time error, use local time");
            return System.currentTimeMillis();
        }
        // Example: cached offset 2000 at cached time 300, read at elapsed 800, gives 2000 + 500 =
        // 2500.
        long elapse = SystemClock.elapsedRealtime() - state.getCachedTime();
        return state.getCachedOffset() + elapse;
    }

    public static Date getCalibratedDate() {
        return new Date(getCalibratedTime());
    }

    /**
     * The singleton is built when this holder class is first initialized by getInstance, and JVM
     * class initialization runs that only once.
     */
    static class InstanceHolder {
        static TimeCalibrator instance = new TimeCalibrator();
    }

    private TimeCalibrator() {
    }

    public static TimeCalibrator getInstance() {
        return InstanceHolder.instance;
    }

    public void initialize(Context context) {
        List<String> servers = getServerList();
        initializeWithServers(context, servers);
    }

    public void initializeWithServers(Context context, List<String> servers) {
        Log.d("TimeCalibrator", "TimeCalibrator initialization...");
        // With no client result both values are 0, so getCalibratedTime returns local time until a
        // flush succeeds.
        saveSnapshot(getClientTime(), getClientElapsed());
        scheduleSync(servers);
    }

    protected void scheduleSync(final List<String> servers) {
        if (servers == null) return;
        // A Handler needs a running Looper, so the main looper is used if the caller has
        // none.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        // Bound to the looper chosen above, so each rescheduled scheduleSync runs on that looper's
        // thread while the query itself runs elsewhere.
        final Handler handler = new Handler(looper);
        final Runnable task = new Runnable() {
            public void run() {
                scheduleSync(servers);
            }
        };
        // subscribeOn moves the blocking server loop, and with it these callbacks, onto an IO
        // scheduler thread.
        queryNtpServers(servers, syncDelays[retryIndex]).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Subtracting the elapsed reference makes samples taken at different
                        // moments comparable before averaging.
                        recordOffset(retryIndex, getClientTime() - getClientElapsed());
                        if (retryIndex < syncDelays.length - 1) {
                            retryIndex = retryIndex + 1;
                            handler.postDelayed(task, RETRY_DELAY_MS);
                        } else {
                            // Wraps to slot 0 after slot 7; only a successful last attempt
                            // averages the slots into the snapshot.
                            retryIndex = 0;
                            flushOffsets();
                            handler.postDelayed(task, syncIntervalMs);
                        }
                        Log.d("TimeCalibrator", "time calibrator synchronous success, now ntp time :" +
                                ntpClient.getNtpTime());
                    }

                    @Override
                    public void onNext(Boolean bool) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w("TimeCalibrator",
                                String.format("time calibrator synchronous error !!! retry index[%s] ",
                                        retryIndex));
                        // A failed attempt empties its slot so flushOffsets skips it.
                        recordOffset(retryIndex, NO_OFFSET);
                        if (retryIndex < syncDelays.length - 1) {
                            retryIndex = retryIndex + 1;
                            handler.postDelayed(task, RETRY_DELAY_MS);
                        } else {
                            // A failed last attempt restarts the cycle without flushing, so
                            // earlier filled slots stay until later attempts overwrite them.
                            retryIndex = 0;
                            handler.postDelayed(task, syncIntervalMs);
                        }
                    }
                });
    }

    Observable<Boolean> queryNtpServers(final List<String> servers, final int delay) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Stops at the first server that answers
                boolean success = false;
                // An empty list leaves success false and reports an error; an exception from one
                // server moves on to the next.
                for (String server : servers) {
                    try {
                        ntpClient.requestTime(
                                server,
                                rootDistanceLimit,
                                rootDelayLimit,
                                sampleCount,
                                connectTimeoutMs);
                        success = true;
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (success) {
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable());
                }
            }
        });
    }

    private static synchronized void saveSnapshot(long offset, long time) {
        snapshot.setCachedOffset(offset);
        snapshot.setCachedTime(time);
    }

    private static synchronized void saveValidSnapshot(long offset, long time) {
        snapshot.setCachedOffset(offset);
        snapshot.setCachedTime(time);
        snapshot.setSynced(true);
    }

    private static synchronized void recordOffset(int index, long offset) {
        offsets[index] = offset;
    }

    /**
     * For example, slots {40, 60, and six empty} give sum 100, num 2, mean 50 (integer division
     * truncates); each slot already holds the server time at elapsed 0, so the mean plus the
     * current elapsed reference is the server time at that reference.
     */
    public static void flushOffsets() {
        long sum = 0;
        int num = 0;
        for (int i = 0; i < SAMPLE_SLOTS; i++) {
            if (offsets[i] == NO_OFFSET) continue;
            num++;
            sum += offsets[i];
            // Clearing each slot as it is read means a later flush averages only samples recorded
            // after this one.
            offsets[i] = NO_OFFSET;
        }
        // With no filled slot the snapshot keeps its previous values.
        if (num == 0) return;
        // Storing mean plus the current reference, with that reference as cached time, makes
        // getCalibratedTime return mean plus elapsed realtime: mean 50, reference 1000, now 1500
        // gives 1050 + 500 = 1550.
        snapshot.setCachedOffset(sum / num + getClientElapsed());
        snapshot.setCachedTime(getClientElapsed());
        snapshot.setSynced(true);
    }

    private static synchronized TimeSyncState getSnapshot() {
        return snapshot;
    }

    /**
     * Used by initialize; each attempt tries these hosts in this order.
     */
    private List<String> getServerList() {
        List<String> serverList = new ArrayList<>();
        serverList.add("time1.aliyun.com");
        serverList.add("time2.aliyun.com");
        serverList.add("time3.aliyun.com");
        return serverList;
    }

    private static long getClientElapsed() {
        // These getters return 0 while the client has no result, which is why a zero cached offset
        // means unsynced.
        return ntpClient.hasResult() ? ntpClient.getNtpTimeReference() : 0;
    }

    private static long getClientTime() {
        return ntpClient.hasResult() ? ntpClient.getNtpTime() : 0;
    }

    private static long getClientRtt() {
        return ntpClient.hasResult() ? ntpClient.getRoundTripTime() : 0;
    }

    private static long getClientDelay() {
        return ntpClient.hasResult() ? ntpClient.getDelay() : 0;
    }
}
