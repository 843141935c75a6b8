/*
 * Process-wide values and shared resources for the app: a random start identifier with a wrapping
 * counter, the last saved location kept in shared preferences, a channel string read once from the
 * assets, and lazily built HTTP clients, thread pools and a TLS socket factory taken from SSL.
 * Each client and pool sits in a nested holder class whose static field is initialized when its
 * accessor first touches it, so nothing is built until it is first used. The location getters
 * return 0 until saveLocation has stored values, and also when no preferences are available.
 */
package me.ele.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLSocketFactory;

import me.ele.annotations.Beta;
import me.ele.annotations.Experimental;
import me.ele.foundation.Application;
import me.ele.foundation.R;
import me.ele.okhttp.OkHttpFactory;
import me.ele.util.IOUtils;
import me.ele.util.SharedPreferencesUtils;

import okhttp3.OkHttpClient;

@Beta
public class BaseValueProvider {

    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";

    public static String buildId() {

        // Reads the string resource through the context held by Application, so Application must
        // already have its context when this runs.
        return Application.getApplicationContext().getString(R.string._uuid);
    }

    /**
     * nextId takes values modulo this, so ids run from 0 to 10000 and then wrap.
     */
    private static final int MAX_ID = 10001;
    /**
     * Generated once when the class loads, so it stays the same for the whole process and differs
     * from one launch to the next.
     */
    private static final String START_ID = UUID.randomUUID().toString();
    private static final AtomicInteger id = new AtomicInteger();

    private static String channel;
    /**
     * Set before the asset is read, so a failed or missing read is never retried and channel stays
     * null.
     */
    private static boolean initChannel;

    /**
     * json parse in android
     */
    @Beta private static Gson gson = new Gson();

    public static String startId() {
        return START_ID;
    }

    /**
     * Lock-free increment: if another thread changes id between get and compareAndSet, the loop
     * retries with the new value. It returns the value before the increment, so for current 10000
     * the next value is (10000 + 1) % 10001 = 0 and the call returns 10000.
     */
    public static int nextId() {
        while (true) {
            int current = id.get();
            int next = (current + 1) % MAX_ID;

            if (id.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    public static void saveLocation(float longitude, float latitude) {

        // When no preferences are available the location is silently not stored; apply writes to
        // disk asynchronously.
        SharedPreferences preferences = SharedPreferencesUtils.getSharedPreferences();
        if (preferences != null) {
            preferences.edit()
                .putFloat(KEY_LONGITUDE, longitude)
                .putFloat(KEY_LATITUDE, latitude)
                .apply();
        }
    }

    public static float getLastLongitude() {

        SharedPreferences preferences = SharedPreferencesUtils.getSharedPreferences();

        if (preferences != null) {
            // Falls back to 0 when saveLocation has never stored a value.
            return preferences.getFloat(KEY_LONGITUDE, 0F);
        }
        return 0;
    }

    public static float getLastLatitude() {

        SharedPreferences preferences = SharedPreferencesUtils.getSharedPreferences();
        if (preferences != null) {
            return preferences.getFloat(KEY_LATITUDE, 0F);
        }
        return 0;
    }

    public static SSLSocketFactory sslSocketFactory() {
        return SSL.get();
    }

    /**
     * Synchronized so the asset is read at most once even with concurrent callers; a null context
     * or an IOException leaves the result null for good.
     */
    public static synchronized String channel() {
        if (!initChannel) {
            initChannel = true;
            Context context = Application.getApplicationContext();

            if (context != null) {
                try {
                    channel = IOUtils.readString(context.getAssets().open("channel"));
                } catch (IOException ignored) {
                }
            }
        }

        return channel;
    }

    @Beta
    public static Gson singleGson() {
        return gson;
    }

    @Experimental
    public static OkHttpClient singleHttpsClient() {
        return HttpsClientHolder.INSTANCE;
    }

    @Experimental
    public static OkHttpClient singleClient() {
        return ClientHolder.INSTANCE;
    }


    @Experimental
    public static ThreadPoolExecutor compute() {
        return ExecutorHolder.COMPUTE;
    }


    @Experimental
    public static ThreadPoolExecutor io() {
        return ExecutorHolder.IO;
    }


    //holders

    @Experimental
    static class HttpsClientHolder {
        /**
         * Class initialization runs on first reference to INSTANCE and the JVM makes it
         * thread-safe, so one client is built per process.
         */
        static final OkHttpClient INSTANCE = OkHttpFactory.newHttpsClient();
    }


    static class ClientHolder {
        static final OkHttpClient INSTANCE = OkHttpFactory.newClient();
    }


    static class ExecutorHolder {
        /**
         * Fixed pool sized to the CPU count with an unbounded queue, so extra tasks wait in the
         * queue and no further threads are started.
         */
        static final ThreadPoolExecutor COMPUTE = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
                Runtime.getRuntime().availableProcessors(), 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(),
                new FoundationThreadFactory("compute"));
        /**
         * Keeps no core threads and hands each task straight to a thread through a
         * SynchronousQueue, so a task runs on an idle thread or on a new one. The thread count has
         * no practical limit, and idle threads end after 60 seconds.
         */
        static final ThreadPoolExecutor IO = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new FoundationThreadFactory("io"));
    }


    static class FoundationThreadFactory implements ThreadFactory {
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        /**
         * Taken from the thread that constructs the factory, which is the thread that first
         * triggers ExecutorHolder initialization.
         */
        private final ThreadGroup group = Thread.currentThread().getThreadGroup();
        private final String namePrefix;

        FoundationThreadFactory(String prefix) {
            namePrefix = prefix + "-foundation-pool-thread-";
        }

        @Override
        public Thread newThread(Runnable target) {
            // Names come out as, for example, "io-foundation-pool-thread-1", numbered from 1
            // separately for each factory.
            Thread thread = new Thread(group, target, namePrefix + threadNumber.getAndIncrement(), 0L);

            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here to non-daemon and normal priority.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }

            return thread;
        }

    }

}
