/*
 * Relays one request's finished network metrics to a CasinoMetricListener, but only for the
 * attempt marked as final. The metric recorder stores the map with setNetworkMetrics and then
 * calls end, which checks the map's http_client entry.
 */
package zentera;

import java.util.HashMap;

import me.ele.wp.casino.CasinoMetricListener;

public class InnerMetricHandler {
    private HashMap<String, Object> networkMetrics;
    private CasinoMetricListener casinoMetricListener;
    public static final String CLIENT_PROCESSING = "casino_0";
    public static final String CLIENT_LAST = "casino_1";

    public InnerMetricHandler(CasinoMetricListener casinoMetricListener) {
        this.casinoMetricListener = casinoMetricListener;
    }

    public void setNetworkMetrics(HashMap<String, Object> networkMetrics) {
        this.networkMetrics = networkMetrics;
    }

    /**
     * A null map or a non-String http_client is caught and treated as not final, so nothing is
     * forwarded.
     */
    public void end() {
        boolean lastTry = false;
        try {
            String client = (String) networkMetrics.get("http_client");
            lastTry = CLIENT_LAST.equals(client);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lastTry && casinoMetricListener != null) {
            casinoMetricListener.onMetricFinished(networkMetrics);
        }
    }
}
