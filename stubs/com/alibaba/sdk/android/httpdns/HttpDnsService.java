// Stand-in for the Aliyun HTTPDNS SDK (com.alibaba.sdk.android.httpdns): async resolver with a TTL cache; the stand-in resolves with the platform resolver instead of Aliyun's servers.
package com.alibaba.sdk.android.httpdns;

import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The *Async lookups answer at once from the cache (null while a host is not resolved yet, or is
 * degraded) and start a background resolution, as the SDK does. Entries live 60 s; expired ones are
 * still answered when expired IPs are enabled.
 */
public class HttpDnsService {

    private static final long TTL_MS = 60_000L;

    private final Map<String, Entry> cache = new ConcurrentHashMap<>();
    private final Map<String, Boolean> pending = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile DegradationFilter degradationFilter;
    private volatile ILogger logger;
    private volatile boolean logEnabled;
    private volatile boolean expiredIPEnabled;
    private volatile boolean ipv6Enabled;

    private static final class Entry {
        final String[] v4;
        final String[] v6;
        final long expiresAt;

        Entry(String[] v4, String[] v6) {
            this.v4 = v4;
            this.v6 = v6;
            this.expiresAt = System.currentTimeMillis() + TTL_MS;
        }
    }

    public String getIpByHostAsync(String host) {
        String[] ips = getIpsByHostAsync(host);
        return ips.length > 0 ? ips[0] : null;
    }

    public String[] getIpsByHostAsync(String host) {
        Entry entry = lookup(host);
        return entry == null ? new String[0] : entry.v4;
    }

    public String getIPv6ByHostAsync(String host) {
        if (!ipv6Enabled) {
            return null;
        }
        Entry entry = lookup(host);
        return entry == null || entry.v6.length == 0 ? null : entry.v6[0];
    }

    private Entry lookup(String host) {
        if (host == null || (degradationFilter != null && degradationFilter.shouldDegradeHttpDNS(host))) {
            return null;
        }
        Entry entry = cache.get(host);
        boolean expired = entry != null && entry.expiresAt < System.currentTimeMillis();
        if (entry == null || expired) {
            resolveInBackground(host);
        }
        return entry == null || (expired && !expiredIPEnabled) ? null : entry;
    }

    private void resolveInBackground(final String host) {
        if (pending.put(host, Boolean.TRUE) != null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> v4 = new ArrayList<>();
                    List<String> v6 = new ArrayList<>();
                    for (InetAddress address : InetAddress.getAllByName(host)) {
                        if (address instanceof Inet4Address) {
                            v4.add(address.getHostAddress());
                        } else if (address instanceof Inet6Address) {
                            v6.add(address.getHostAddress());
                        }
                    }
                    cache.put(host, new Entry(v4.toArray(new String[0]), v6.toArray(new String[0])));
                    log("resolved " + host + " -> " + v4 + v6);
                } catch (Exception e) {
                    log("resolve failed " + host + ": " + e);
                } finally {
                    pending.remove(host);
                }
            }
        });
    }

    private void log(String message) {
        ILogger current = logger;
        if (logEnabled && current != null) {
            current.log(message);
        }
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        if (hosts != null) {
            for (String host : hosts) {
                resolveInBackground(host);
            }
        }
    }

    public void setPreResolveAfterNetworkChanged(boolean enable) {
    }

    public void setExpiredIPEnabled(boolean enable) {
        this.expiredIPEnabled = enable;
    }

    /**
     * Empty here; in the SDK it keeps resolved IPs in local storage across restarts.
     */
    public void setCachedIPEnabled(boolean enable) {
    }

    /**
     * Ignored here; the SDK uses it as the timeout of its resolve requests, while these lookups
     * follow the platform resolver's timing.
     */
    public void setTimeoutInterval(int timeoutMs) {
    }

    /**
     * Ignored here; in the SDK it sends queries to its servers over HTTPS.
     */
    public void setHTTPSRequestEnabled(boolean enable) {
    }

    /**
     * Ignored here; the SDK probes the listed hosts' IPs on the port and orders them by connect
     * speed.
     */
    public void setIPProbeList(List<IPProbeItem> list) {
    }

    public void enableIPv6(boolean enable) {
        this.ipv6Enabled = enable;
    }

    public void setLogEnabled(boolean enable) {
        this.logEnabled = enable;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setDegradationFilter(DegradationFilter filter) {
        this.degradationFilter = filter;
    }
}
