/*
 * Listens through IndexConfig for updates to one key and treats each value as a push whose first
 * semicolon-separated field is a timestamp. A push counts only when its timestamp is positive and
 * greater than the last counted one. That last timestamp is held in a static field shared by every
 * registration. When a push counts, the callback runs, the field advances, and an event with the
 * delay from the timestamp to now is tracked through Speedboat.
 */
package me.ele.libspeedboat.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;

import me.ele.config.freya.IndexConfig;
import me.ele.config.freya.IndexObserver;
import me.ele.libspeedboat.ITracker;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.SpeedboatLog;
import me.ele.libspeedboat.model.PackageMonitorEvent;

import rx.functions.Action0;

public class PushCostTracker {

    /**
     * Starts at 0, so the first positive timestamp always counts.
     */
    private static long lastPushTime = 0;

    public static void register(final Context mContext, final String key, final Action0 callback) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        IndexConfig.getInstance().registerIndexHandler(mContext, key, new IndexObserver.ObserverListener() {
            @Override
            public void observerUpData(String eventKey, Object value) {
                // The listener gets an event key with each update, so the key is compared again
                // here.
                if (TextUtil.isEqual(key, eventKey)) {
                    SpeedboatLog.debug("web-offline", "freya observer key: " + eventKey + " ,value: " + value);
                    if (value == null) {
                        return;
                    }

                    //以分号分隔，第一段为推送时间戳
                    String valueStr = (String) value;
                    if (TextUtil.isEmpty(valueStr)) {
                        return;
                    }
                    String[] values = valueStr.split(";");
                    if (values == null || values.length < 1) {
                        return;
                    }

                    String pushTimeStr = values[0];
                    // Stays -1 when the first field is not a number, so the check below drops it.
                    long pushTime = -1;
                    try {
                        pushTime = Long.parseLong(pushTimeStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (pushTime <= 0) {
                        return;
                    }

                    // Example: with 1000 last counted, a new 1500 gives 500 and counts. Another
                    // 1500 gives 0 and is ignored, so duplicate pushes fire the callback once.
                    long costTime = pushTime - lastPushTime;
                    if (costTime > 0) {//大于零才认为有效
                        if (callback != null) {
                            callback.call();
                        }

                        lastPushTime = pushTime;

                        SpeedboatLog.debug("web-offline", "msg_push_cost: " + costTime);
                        // The logged cost is the gap between pushes, but the tracked value is the
                        // current Date time in milliseconds minus the push timestamp.
                        Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_MESSAGE_PUSH_COST)
                                .addParam("value", Long.valueOf(new Date().getTime() - pushTime)));
                    }
                }
            }
        });
    }
}
