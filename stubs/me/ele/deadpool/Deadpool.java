package me.ele.deadpool;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Facade of the risk SDK. The collectors behind it run in the native library
 * deadpool_alijtca_plus, which can't be had here, so this is a plain stand-in for its native
 * entry points: initialize keeps the device id and extra data, each shooting is queued as one
 * report (device id, extra data, then the event's own values), and the native token is empty.
 */
public class Deadpool {

    private static volatile Deadpool instance;

    private final Context context;
    private String deviceId;
    private final Map<String, Object> extraData = new LinkedHashMap<>();
    private volatile boolean initialized = false;
    private final List<Map<String, Object>> reports = new ArrayList<>();

    /**
     * The first caller's context is kept; later calls (even with null) get the same instance.
     */
    public static Deadpool getInstance(Context context) {
        if (instance == null) {
            synchronized (Deadpool.class) {
                if (instance == null) {
                    instance = new Deadpool(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private Deadpool(Context context) {
        this.context = context;
    }

    public synchronized void initialize(String deviceId, Map<String, ?> extraData) {
        this.deviceId = deviceId;
        this.extraData.clear();
        if (extraData != null) {
            this.extraData.putAll(extraData);
        }
        initialized = true;
    }

    public void shooting(Map<String, ?> params) {
        shooting(params, false);
    }

    /**
     * Queues one report; before initialize nothing is recorded. The flag asks for an immediate
     * send, which the stand-in has no server for.
     */
    public synchronized void shooting(Map<String, ?> params, boolean immediately) {
        if (!initialized || params == null) {
            return;
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("deviceId", deviceId);
        report.putAll(extraData);
        report.putAll(params);
        reports.add(report);
    }

    public String getUToken() {
        return "";
    }

    /**
     * The reports queued so far, oldest first.
     */
    public synchronized List<Map<String, Object>> getReports() {
        return Collections.unmodifiableList(new ArrayList<>(reports));
    }
}
