/*
 * Keeps a set of URLs warm by sending GET prewarm requests through CasinoTask on a dedicated
 * handler thread. getInstance creates the thread lazily, and every read or change of the item set
 * is posted to its handler. Items fire on a repeating timer, on return to the foreground, on
 * network reconnect and when the remote switch turns on. Each run is gated by remote config,
 * connectivity and background state, and its result is logged as a "casino_prewarm" count.
 */
package me.ele.wp.casino;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.casino.base.CasinoRequestInfo;
import me.ele.wp.casino.base.CasinoResponseInfo;
import me.ele.wp.casino.util.CasinoLog;
import me.ele.wp.casino.util.CasinoRemoteConfig;

import org.jetbrains.annotations.NotNull;

public class PrewarmManager extends HandlerThread {

    private static final String TAG = "CasinoPrewarm";
    /**
     * Created on the first getInstance call. The thread is started before the handler is built on
     * its looper, because the looper only exists after start.
     */
    private static PrewarmManager manager;
    /**
     * A local copy that lets the config listener react only to the first change of the remote flag
     * from off to on.
     */
    private static boolean prewarmEnable = false;
    /**
     * Items are keyed by URL through PrewarmItem.equals and hashCode. The set is only touched
     * inside runnables posted to handler.
     */
    private HashSet<PrewarmItem> items = new HashSet<>();
    private Handler handler;
    /**
     * Written by onNetworkChanged on the caller's thread and read by each item before it fires.
     */
    private boolean netConnected = true;
    private boolean background = false;

    public static final int PrewarmRepeat = 1;
    public static final int PrewarmForeground = 1 << 1;
    public static final int PrewarmNetworkChange = 1 << 2;
    /**
     * PrewarmRemoteEnable is left out because it only labels a trigger for logging. Of an item's
     * option, only the PrewarmRepeat bit is ever tested.
     */
    private static final int PrewarmAll = PrewarmRepeat | PrewarmForeground | PrewarmNetworkChange;
    public static final int PrewarmRemoteEnable = 1 << 3;

    private PrewarmManager() {
        super("Casino:prewarm");
    }

    public static PrewarmManager getInstance() {
        if (manager == null) {
            manager = new PrewarmManager();
            manager.start();
            manager.handler = new Handler(manager.getLooper());
        }
        return manager;
    }

    static {
        // Registered when the class first loads. Once prewarmEnable is true it is not reset here,
        // so later flag changes do not call onRemoteEnable again.
        CasinoRemoteConfig.registerConfigChangedListener(new CasinoRemoteConfig.ConfigChangedListener() {
            @Override
            public void onConfigChanged() {
                boolean enable = CasinoRemoteConfig.prewarmEnable;
                if (!prewarmEnable && enable) {
                    prewarmEnable = true;
                    PrewarmManager.getInstance().onRemoteEnable();
                }
            }
        });
    }

    public void onForeground() {
        // Set at once on the caller's thread; only the item runs are posted.
        background = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PrewarmItem item : items) {
                    // Passing false means a foreground run fires once and neither starts nor
                    // reschedules the repeat chain.
                    item.runTaskForOption(false, PrewarmForeground);
                }
            }
        });
    }

    public void addPrewarmItem(final PrewarmItem item) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only a new URL starts a repeat chain; a URL already held runs once.
                item.runTaskForOption(items.add(item), PrewarmRepeat);
            }
        });
    }

    public void addPrewarmURL(String url) {
        // Uses a 60 second interval with the repeat, foreground and network-change options.
        PrewarmItem item = new PrewarmItem(url, 60, PrewarmAll);
        addPrewarmItem(item);
    }

    public void onBackground() {
        // Only sets a flag. Repeat runs stay scheduled but skip the request, and reschedule at
        // half interval, unless background prewarm is enabled remotely.
        background = true;
    }

    public void onNetworkChanged(boolean connected) {
        netConnected = connected;
        // A disconnect only records the state; items check it when they next fire.
        if (!connected) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PrewarmItem item : items) {
                    item.runTaskForOption(false, PrewarmNetworkChange);
                }
            }
        });
    }

    public void onRemoteEnable() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Items added while prewarm was off start their repeat chain here.
                for (PrewarmItem item : items) {
                    item.runTaskForOption(true, PrewarmRemoteEnable);
                }
            }
        });
    }

    public static class PrewarmItem {
        private String url;
        private int interval;
        private int option;
        private Runnable repeatRunnable;

        @Override
        public boolean equals(@Nullable Object obj) {
            // Equal only when both items share the same non-null url. Interval and option are
            // ignored, so a second item for a URL already held is not stored.
            if (obj == null) {
                return false;
            }
            PrewarmItem objItem = null;
            if (obj instanceof PrewarmItem) {
                objItem = (PrewarmItem) obj;
            }
            if (objItem == null) {
                return false;
            }
            if (url != null) {
                return !(!url.equals(objItem.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Matches equals: the same URL gives the same hash.
            if (url != null) {
                return url.hashCode();
            } else {
                return super.hashCode();
            }
        }

        public PrewarmItem(String prewarmURL, int intervalSeconds, int runOption) {
            url = prewarmURL;
            // A zero or negative interval falls back to 60 seconds.
            if (intervalSeconds <= 0) {
                intervalSeconds = 60;
            }
            interval = intervalSeconds;
            option = runOption;
            // One runnable per item, so scheduleTask can cancel the pending repeat by identity.
            repeatRunnable = new Runnable() {
                @Override
                public void run() {
                    runTaskForOption(true, PrewarmRepeat);
                }
            };
        }

        /**
         * repeat says whether this run continues the timer chain; useOption only names the trigger
         * for logging. When the remote switch is off nothing runs and no repeat is rescheduled, so
         * the chain stops.
         */
        public void runTaskForOption(boolean repeat, int useOption) {
            if (!CasinoRemoteConfig.prewarmEnable) {
                return;
            }
            // A skipped repeat run reschedules at half the interval whenever the item has
            // PrewarmRepeat.
            if (!getInstance().netConnected || (getInstance().background && !CasinoRemoteConfig.prewarmEnabledInBackground)) {
                if (repeat) {
                    onTimeExpired(false);
                }
                return;
            }
            CasinoTask task = new CasinoTask(url, new RequestBase.CallBack() {
                @Override
                public void onSucceeded(CasinoResponseInfo responseInfo) {
                    // Success reschedules after the full interval and failure after half, e.g. 60
                    // then 30 seconds.
                    if (repeat) {
                        onTimeExpired(true);
                    }
                    logPrewarmLog(true, isColdStart(responseInfo), useOption);
                }

                @Override
                public void onErrored(CasinoResponseInfo responseInfo) {
                    if (repeat) {
                        onTimeExpired(false);
                    }
                    logPrewarmLog(false, false, useOption);
                }

                @Override
                public void onDataed(int length, byte[] bytesReceived) {

                }

                @Override
                public void onTimeouted() {

                }

                @Override
                public void onMetriced(@NotNull HashMap<String, Object> metrics) {

                }
            });
            // Marked as a prewarm GET with no other request settings.
            CasinoRequestInfo requestInfo = new CasinoRequestInfo();
            requestInfo.setMethod("GET");
            requestInfo.setPrewarm(true);
            try {
                task.start(requestInfo);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void scheduleTask(int delaySeconds) {
            // Seconds to milliseconds, e.g. 60 becomes 60000. A pending repeat is replaced, so an
            // item keeps one chain.
            getInstance().handler.removeCallbacks(repeatRunnable);
            getInstance().handler.postDelayed(repeatRunnable, delaySeconds * 1000);
        }

        private void onTimeExpired(boolean success) {
            if ((option & PrewarmRepeat) == 0) {
                return;
            }
            // Uses integer division, so an interval of 1 retries after 0 seconds on failure.
            int delay = success ? interval : interval / 2;
            scheduleTask(delay);
        }

        private void logPrewarmLog(boolean success, boolean coldStart, int useOption) {
            String optionDesc = "unknown";
            // Only single-bit values match; a combined value such as PrewarmAll logs as "unknown".
            switch (useOption) {
                case PrewarmRepeat:
                    optionDesc = "repeat";
                    break;
                case PrewarmForeground:
                    optionDesc = "foreground";
                    break;
                case PrewarmNetworkChange:
                    optionDesc = "network";
                    break;
                case PrewarmRemoteEnable:
                    optionDesc = "enable";
                    break;
                default:
                    break;
            }
            HashMap<String, String> tags = new HashMap<>();
            tags.put("url", url);
            tags.put("success", success ? "1" : "0");
            tags.put("option", optionDesc);
            tags.put("cold_start", coldStart ? "1" : "0");
            // The url, success, option and cold_start tags are sent as strings, with flags as "1"
            // or "0".
            APFAnswers.getDefaultInstance().logCount("casino_prewarm", null, tags);
            CasinoLog.logd(TAG, "logPrewarmLog: success:" + success + ",useOption:" + optionDesc + "cold: " + coldStart + ",url:" + url + " ,netConnected: " + getInstance().netConnected);
        }

        /**
         * True when any header entry equals the cold-start marker; null info or null headers count
         * as not cold.
         */
        private static boolean isColdStart(CasinoResponseInfo responseInfo) {
            if (responseInfo == null) {
                return false;
            }

            if (responseInfo.getHeaders() == null) {
                return false;
            }

            if (responseInfo.getHeaders() != null) {
                String[] headers = responseInfo.getHeaders();
                for (String header : headers) {
                    if ("kCASColdStartConnection".equals(header)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
