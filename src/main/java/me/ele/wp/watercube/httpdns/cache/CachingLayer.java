/*
 * Puts a per-mode DnsCache in front of another DnsResolver. Each lookup first asks the cache; on a
 * miss it asks the delegate, stores what comes back, and logs each outcome under a tag chosen by
 * mode. The mode fixed at construction picks the log tags, the type code of cached addresses and,
 * through DnsCache, the TTL policy. onModeSwitch forwards to the cache under this object's lock.
 */
package me.ele.wp.watercube.httpdns.cache;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.watercube.httpdns.ResolvedAddress;
import me.ele.wp.watercube.httpdns.support.DnsLog;
import me.ele.wp.watercube.httpdns.support.DnsResolver;

public class CachingLayer implements DnsResolver {
    /**
     * Mode values compared against the mode field; DnsCache and HybridResolver test against the
     * same constants.
     */
    static int localMode = 0;
    static int httpMode = 1;

    private int mode;
    private DnsCache cache;
    private DnsResolver delegate;

    CachingLayer(int mode, DnsResolver delegate) {
        this.mode = mode;
        this.delegate = delegate;
        this.cache = new DnsCache(mode);
    }

    synchronized void onModeSwitch(boolean focusSwitch) {
        cache.onModeSwitch(focusSwitch);
    }

    /**
     * On a miss the delegate's own object is returned, while the cache keeps a copy re-tagged with
     * type 2 in local mode or 3 otherwise, so later hits return that copy rather than the
     * original.
     */
    @Override
    public ResolvedAddress resolve(final String host) {
        ResolvedAddress res = cache.resolve(host);
        if (res == null) {
            DnsLog.debug((mode == CachingLayer.httpMode) ? "http_cache" : "local_cache", "host:" + host + ",lookupIp not hit");
            res = delegate.resolve(host);
            // A failed delegate lookup is not cached, so the next call goes to the delegate again.
            if (res == null) {
                DnsLog.debug((mode == CachingLayer.httpMode) ? "http_service" : "local_service", "host:" + host + ",lookupIp resolve fail");
                return null;
            } else {
                DnsLog.debug((mode == CachingLayer.httpMode) ? "http_service" : "local_service", "host:" + host + ",lookupIp resolve success,ip:" + res.getAddress().getHostAddress());
            }
            ResolvedAddress cached = new ResolvedAddress(mode == CachingLayer.localMode ? 2 : 3,
                    res.getAddress(), host);
            cache.addRecord(host, cached);
        } else {
            DnsLog.debug((mode == CachingLayer.httpMode) ? "http_cache" : "local_cache", "host:" + host + ",lookupIp hit,ip:" + res.getAddress().getHostAddress());
        }
        return res;
    }

    /**
     * Same flow as resolve, but the stored copy goes through addRecord, which replaces every
     * cached entry for the host with this single address.
     */
    @Override
    public ResolvedAddress resolveIpv6(String host) {
        ResolvedAddress res = cache.resolveIpv6(host);
        if (res == null) {
            DnsLog.debug((mode == CachingLayer.httpMode) ? "http_cache" : "local_cache", "host:" + host + ",lookupIpV6 not hit");
            res = delegate.resolveIpv6(host);
            if (res == null) {
                DnsLog.debug((mode == CachingLayer.httpMode) ? "http_service" : "local_service", "host:" + host + ",lookupIpV6 resolve fail");
                return null;
            } else {
                DnsLog.debug((mode == CachingLayer.httpMode) ? "http_service" : "local_service", "host:" + host + ",lookupIpV6 resolve success,ip:" + res.getAddress().getHostAddress());
            }
            ResolvedAddress cached = new ResolvedAddress(mode == CachingLayer.localMode ? 2 : 3,
                    res.getAddress(), host);
            cache.addRecord(host, cached);
        } else {
            DnsLog.debug((mode == CachingLayer.httpMode) ? "http_cache" : "local_cache", "host:" + host + ",lookupIpV6 hit,ip:" + res.getAddress().getHostAddress());
        }
        return res;
    }

    @Override
    public List<ResolvedAddress> resolveAll(String host) {
        List<ResolvedAddress> res = cache.resolveAll(host);
        if (res == null) {
            DnsLog.debug((mode == CachingLayer.httpMode) ? "http_cache" : "local_cache", "host:" + host + ",lookupIps not hit");
            res = delegate.resolveAll(host);
            // An empty delegate list counts as failure and yields null, so an empty result is
            // never cached.
            if (res == null || res.size() == 0) {
                DnsLog.debug((mode == CachingLayer.httpMode) ? "http_service" : "local_service", "host:" + host + ",lookupIps resolve fail");
                return null;
            } else {
                DnsLog.debug((mode == CachingLayer.httpMode) ? "http_service" : "local_service", "host:" + host + ",lookupIps resolve success,ips size:" + res.size());
            }

            // Every address is re-tagged with the mode's type code and stored as one batch sharing
            // a single expiry; the delegate's list itself is what is returned.
            List<ResolvedAddress> source = new ArrayList<>(res.size());
            for (ResolvedAddress ent : res) {
                source.add(new ResolvedAddress(mode == CachingLayer.localMode ? 2 : 3,
                        ent.getAddress(), host));
            }
            cache.addRecords(host, source);
        } else {
            DnsLog.debug((mode == CachingLayer.httpMode) ? "http_cache" : "local_cache", "host:" + host + ",lookupIps hit,ips size:" + res.size());
        }
        return res;
    }
}
