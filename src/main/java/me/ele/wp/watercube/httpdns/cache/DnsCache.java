/*
 * Keeps, per host name, a list of resolved addresses that each carry an absolute expiry time, and
 * answers lookups only from entries not yet expired. Writers replace a host's whole list at once,
 * taking the expiry from TtlBackoff, which in HTTP mode can lengthen the TTL each time a host is
 * refilled. Readers scan the list without locking and leave expired entries in place. onModeSwitch
 * either empties all lists (local mode) or turns the backoff on or off (HTTP mode).
 */
package me.ele.wp.watercube.httpdns.cache;

import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.wp.watercube.httpdns.ResolvedAddress;
import me.ele.wp.watercube.httpdns.support.DnsLog;
import me.ele.wp.watercube.httpdns.support.DnsResolver;
import me.ele.wp.watercube.httpdns.support.TimeUtil;

public class DnsCache implements DnsResolver {

    private int mode;
    private TtlBackoff ttlBackoff;


    DnsCache(int mode) {
        this.mode = mode;
        this.ttlBackoff = new TtlBackoff(mode);
    }

    /**
     * In local mode a true flag empties every host's list but keeps the keys; in HTTP mode the
     * flag enables or disables dynamic TTL, which also resets each host's step count.
     */
    void onModeSwitch(boolean focusSwitch) {
        if (mode == CachingLayer.localMode) {
            if (focusSwitch) {
                for (String host : entries.keySet()) {
                    List<CacheEntry> cacheEntries = entries.get(host);
                    if (cacheEntries != null) {
                        cacheEntries.clear();
                    }
                }
            }
        }
        if (mode == CachingLayer.httpMode) {
            if (focusSwitch) {
                DnsLog.info("httpCache", "free to pro,http cache use dynamic ttl");
            } else {
                DnsLog.info("httpCache", "pro back to free,use default ttl");
            }
            ttlBackoff.setEnabled(focusSwitch);
        }
    }

    /**
     * Host name to its current entries; a host's list is put into the map once and afterwards only
     * cleared and refilled.
     */
    private ConcurrentHashMap<String, List<CacheEntry>> entries = new ConcurrentHashMap<>();

    void addRecord(String name, ResolvedAddress resolved) {
        List<CacheEntry> records = entries.get(name);
        // Double-checked creation under this object's lock, so two first writes for the same host
        // cannot install two different lists.
        if (records == null) {
            synchronized (DnsCache.this) {
                records = entries.get(name);
                if (records == null) {
                    records = new CopyOnWriteArrayList<>();
                    entries.put(name, records);
                }
            }
        }

        // The TTL is taken once per write, so each refill advances the host's backoff step; the
        // expiry is now plus that many minutes.
        int ttlMinute = ttlBackoff.nextTtl(name);
        long overdueTime = System.currentTimeMillis() + TimeUtil.minutesToMillis(ttlMinute);
        DnsLog.debug((mode == CachingLayer.httpMode) ? "httpCache" : "localCache", "add cache,host:" + name + ",ip:" + resolved.getAddress().getHostAddress() + ",ttl:" + ttlMinute + " Minute");
        // Clear and add run under the lock so concurrent writers for one host cannot interleave
        // their entries.
        synchronized (DnsCache.this) {
            records.clear();
            records.add(new CacheEntry(name, resolved, overdueTime));
        }
    }

    void addRecords(String name, List<ResolvedAddress> resolves) {
        List<CacheEntry> records = entries.get(name);
        if (records == null) {
            synchronized (DnsCache.this) {
                records = entries.get(name);
                if (records == null) {
                    records = new CopyOnWriteArrayList<>();
                    entries.put(name, records);
                }
            }
        }

        int ttlMinute = ttlBackoff.nextTtl(name);

        long overdueTime = System.currentTimeMillis() + TimeUtil.minutesToMillis(ttlMinute);
        // Entries are built outside the lock and all share one expiry, so a whole batch goes stale
        // at the same moment.
        List<CacheEntry> tempRecords = new ArrayList<>(resolves.size());
        for (ResolvedAddress resolved : resolves) {
            DnsLog.debug((mode == CachingLayer.httpMode) ? "httpCache" : "localCache", "add cache,host:" + name + ",ip:" + resolved.getAddress().getHostAddress() + ",ttl:" + ttlMinute + " Minute");
            tempRecords.add(new CacheEntry(name, resolved, overdueTime));
        }
        synchronized (DnsCache.this) {
            records.clear();
            records.addAll(tempRecords);
        }
    }


    @Override
    public ResolvedAddress resolve(String host) {
        List<CacheEntry> records = entries.get(host);
        if (records == null || records.size() == 0) {
            return null;
        }
        // Returns the first entry whose expiry has not passed; an entry still counts as fresh at
        // exactly its expiry millisecond because the test is strictly greater.
        for (CacheEntry record : records) {
            if (System.currentTimeMillis() > record.overdueTime) {
                DnsLog.debug((mode == CachingLayer.httpMode) ? "httpCache" : "localCache", "host:" + host + ",find but over overdueTime" + record.resolved.getAddress());
                continue;
            }
            return record.resolved;
        }
        return null;
    }

    @Override
    public ResolvedAddress resolveIpv6(String host) {
        List<CacheEntry> records = entries.get(host);
        if (records == null || records.size() == 0) {
            return null;
        }
        for (CacheEntry record : records) {
            if (System.currentTimeMillis() > record.overdueTime) {
                DnsLog.debug((mode == CachingLayer.httpMode) ? "httpCache" : "localCache", "host:" + host + ",find but over overdueTime" + record.resolved.getAddress());
                continue;
            }
            // Fresh IPv4 entries are skipped, so this answers null when only IPv4 addresses are
            // cached for the host.
            if (record.resolved.getAddress() instanceof Inet6Address) {
                return record.resolved;
            }
        }
        return null;
    }

    @Override
    public List<ResolvedAddress> resolveAll(String host) {
        List<CacheEntry> records = entries.get(host);
        if (records == null || records.size() == 0) {
            return null;
        }
        List<ResolvedAddress> tempResolves = new ArrayList<>();
        for (CacheEntry record : records) {
            if (System.currentTimeMillis() > record.overdueTime) {
                DnsLog.debug((mode == CachingLayer.httpMode) ? "httpCache" : "localCache", "host:" + host + ",find but over overdueTime" + record.resolved.getAddress());
                continue;
            }
            tempResolves.add(record.resolved);
        }
        // Null rather than an empty list when every entry has expired, so callers treat it as a
        // miss.
        if (tempResolves.size() == 0) {
            return null;
        }
        return tempResolves;
    }

    /**
     * One cached address with its absolute expiry in epoch milliseconds from
     * System.currentTimeMillis.
     */
    private static class CacheEntry {

        private String host;
        private ResolvedAddress resolved;
        private long overdueTime;

        CacheEntry(String host, ResolvedAddress resolved, long overdueTime) {
            this.host = host;
            this.resolved = resolved;
            this.overdueTime = overdueTime;
        }
    }


    /**
     * Picks TTL minutes per host write: a fixed 5 when disabled or not in HTTP mode, otherwise
     * growing steps.
     */
    private static class TtlBackoff {
        private final static int minTtl = 0;
        private final static int[] ttlSteps = new int[]{1, 4, 8, 16};
        private final static int defaultTtl = 5;

        boolean enabled = false;
        private ConcurrentHashMap<String, Integer> hitCounts = new ConcurrentHashMap<>();
        private int mode;

        TtlBackoff(int mode) {
            this.mode = mode;
        }

        /**
         * Enabled HTTP example for one host: the first write finds no count, returns 1 and stores
         * 1; then index 1 gives 4 and stores 2, then 8, then 16 with count 4, and after that the
         * index is capped at 3 so each later write returns 16.
         */
        int nextTtl(String host) {
            if (enabled && mode == CachingLayer.httpMode) {
                Integer count = hitCounts.get(host);
                if (count != null) {
                    int index = Math.min(ttlSteps.length - 1, count);
                    hitCounts.put(host, index + 1);
                    return ttlSteps[index];
                } else {
                    hitCounts.put(host, 1);
                    return ttlSteps[0];
                }
            } else {
                return defaultTtl;
            }
        }

        /**
         * Setting every known host's count to 0 makes its next write start again at the first
         * step, 1 minute, the same as a host never seen.
         */
        void setEnabled(boolean enabled) {
            this.enabled = enabled;
            for (String host : this.hitCounts.keySet()) {
                hitCounts.put(host, minTtl);
            }
        }
    }

}
