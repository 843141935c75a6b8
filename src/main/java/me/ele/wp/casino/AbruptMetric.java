/*
 * Collects the outcome of one HTTP call and turns it into a metrics map. The start time is taken
 * when the object is built, and getParams adds the status, request details and elapsed
 * milliseconds.
 */
package me.ele.wp.casino;

import android.text.TextUtils;

import java.util.HashMap;

public class AbruptMetric {
    public int status = 0;
    public long time = 0;
    public String url = "";
    public String method = "";
    public int http_code = 0;
    public int response_size = 0;
    public String error_domain = "";
    public String client = "casino_0";

    /**
     * Read at construction, so the elapsed time runs from creating the object to the getParams
     * call.
     */
    public long callStart = System.nanoTime();
    public long callEnd;

    public HashMap<String, Object> getParams() {
        // Gives a value from 0 to 100. For the one listed URL only 0 to 10 pass, so its metrics
        // are kept about 11 times in 101.
        int randNum = (int) (Math.random() * 101);
        if (!TextUtils.isEmpty(url) && "https://app-monitor.example/log".equals(url) && randNum > 10) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Any 2xx code sets status to 1 on the object itself; other codes keep the prior status, 0
        // by default.
        if (http_code >= 200 && http_code < 300) {
            status = 1;
        }

        params.put("http_client", client);
        params.put("status", status);
        params.put("url", url);
        params.put("method", method);
        params.put("http_code", http_code);
        params.put("response_size", response_size);
        params.put("error_domain", error_domain);
        callEnd = System.nanoTime();
        // Converts nanoseconds to milliseconds, e.g. 250,000,000 becomes 250.
        time = (callEnd - callStart) / 1000000;
        if (time < 0) {
            time = 0;
        }
        params.put("time", time);
        return params;
    }
}
