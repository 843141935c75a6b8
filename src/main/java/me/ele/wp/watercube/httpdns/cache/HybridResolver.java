/*
 * Routes each lookup through one of two ordered lists of caching layers, a system-DNS layer and an
 * HTTP DNS layer that both lists share, and returns the first non-null answer. The free list tries
 * the system layer first, the pro list the HTTP layer first; selectChain picks one per call from
 * the enable flags, a time-limited urgency mode and per-host modes loaded by reload. Error
 * callbacks feed windowed counters, and enough certificate or system-DNS failures switch hosts to
 * pro for a set number of minutes, persisted through FreeState and checked for expiry on later
 * lookups.
 */
package me.ele.wp.watercube.httpdns.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.foundation.Application;
import me.ele.wp.watercube.httpdns.HttpDnsServiceWrapper;
import me.ele.wp.watercube.httpdns.ResolvedAddress;
import me.ele.wp.watercube.httpdns.ServiceConfig;
import me.ele.wp.watercube.httpdns.aliyun.AliyunDnsService;
import me.ele.wp.watercube.httpdns.resolver.SystemDnsResolver;
import me.ele.wp.watercube.httpdns.support.DnsLog;
import me.ele.wp.watercube.httpdns.support.DnsResolver;
import me.ele.wp.watercube.httpdns.support.DnsStatLogger;
import me.ele.wp.watercube.httpdns.support.FreeState;
import me.ele.wp.watercube.httpdns.support.TimeUtil;

public class HybridResolver implements DnsResolver {

    private CachingLayer httpLayer;

    //host -> state：1 为 pro 模式，0 为 free 模式
    private ConcurrentHashMap<String, Integer> predefinedModes = new ConcurrentHashMap<>();

    private List<CachingLayer> freeChain = new ArrayList<>();
    private List<CachingLayer> proChain = new ArrayList<>();

    /**
     * While urgencyMode is set and the current time has not passed urgencyEndTime, selectChain
     * returns the pro list for every host once the enable checks pass.
     */
    private long urgencyEndTime = Long.MAX_VALUE;
    private boolean urgencyMode = false;
    private FreeState switchStore;
    private ServiceConfig config;

    private ErrorCounter localErrors;
    private ErrorCounter certErrors;
    private ErrorCounter aliyunErrors;

    private AliyunDnsService httpLookup;

    private boolean localEnabled = true;
    private boolean httpEnabled = true;


    public HybridResolver(HttpDnsServiceWrapper.Builder builder) {
        localEnabled = builder.expiredIpFlag;
        httpEnabled = builder.preResolveAfterNetworkChangedFlag;
        switchStore = new FreeState();
        config = builder.config;
        // Restores urgency from the persisted state before any lookup, so an earlier switch still
        // applies until its due time.
        loadSwitchState(switchStore);
        localErrors = new ErrorCounter(builder.config);
        certErrors = new ErrorCounter(builder.config);
        aliyunErrors = new ErrorCounter(builder.config);
        httpLookup = new AliyunDnsService(builder, this);
        httpLayer = new CachingLayer(CachingLayer.httpMode, httpLookup);
        SystemDnsResolver localLookup = new SystemDnsResolver(this,builder.config);
        CachingLayer localLayer = new CachingLayer(CachingLayer.localMode, localLookup);

        // Both lists hold the same two layer objects, so a cache entry filled through one order is
        // visible through the other.
        freeChain.add(localLayer);
        freeChain.add(httpLayer);

        proChain.add(httpLayer);
        proChain.add(localLayer);
    }


    private void loadSwitchState(FreeState switchState) {
        urgencyMode = (switchState.isFree());
        urgencyEndTime = switchState.getDueTime();

        if (System.currentTimeMillis() > urgencyEndTime) {
            urgencyMode = false;
        }
    }


    /**
     * Priority: local disabled forces pro, HTTP disabled forces free, then active urgency forces
     * pro, then the host's predefined mode; an unknown host defaults to free. Urgency expiry is
     * only noticed here, during a lookup.
     */
    private List<CachingLayer> selectChain(String host) {
        if (!localEnabled) {
            DnsLog.info("getModel", "host:" + host + ",local unable");
            return proChain;
        }
        if (!httpEnabled) {
            DnsLog.info("getModel", "host:" + host + ",httpdns unable");
            return freeChain;
        }
        checkUrgencyExpiry();
        if (urgencyMode) {
            DnsLog.info("getModel", "host:" + host + ",freetopro so return pro mode");
            return proChain;
        }

        Integer modelHost = predefinedModes.get(host);
        if (modelHost == null) {
            DnsLog.info("getModel", "host:" + host + ",no predefine mode so return free mode");
            return freeChain;
        } else if (modelHost == HostState.freeMode) {
            DnsLog.info("getModel", "host:" + host + ",is free mode");
            return freeChain;
        } else {
            DnsLog.info("getModel", "host:" + host + ",is pro mode");
            return proChain;
        }
    }

    @Override
    public ResolvedAddress resolve(String host) {
        List<CachingLayer> chain = selectChain(host);
        // Each layer checks its cache and then its own lookup before the next layer is tried, so
        // the second layer is reached only when the first answers null.
        for (CachingLayer layer : chain) {
            ResolvedAddress res = layer.resolve(host);
            if (res != null) {
                return res;
            }
        }
        return null;
    }

    @Override
    public ResolvedAddress resolveIpv6(String host) {
        List<CachingLayer> chain = selectChain(host);
        for (CachingLayer layer : chain) {
            ResolvedAddress res = layer.resolveIpv6(host);
            if (res != null) {
                return res;
            }
        }
        return null;
    }

    @Override
    public List<ResolvedAddress> resolveAll(String host) {
        List<CachingLayer> chain = selectChain(host);
        for (CachingLayer layer : chain) {
            List<ResolvedAddress> res = layer.resolveAll(host);
            if (res != null) {
                return res;
            }
        }
        return null;
    }

    /**
     * Until this runs the per-host table is empty and every host outside urgency uses the free
     * list; entries are added or overwritten, never removed.
     */
    public void reload() {
        List<HostState> lFreeHosts = config.getDefaultMode();
        if (lFreeHosts != null) {
            for (HostState hostState : lFreeHosts) {
                predefinedModes.put(hostState.getHost(), hostState.getState());
            }
        }
        if (httpLookup != null) {
            httpLookup.applyConfig();
        }
    }

    private static class ErrorCounter {
        /**
         * Counts errors within a window of aggregationPeriod seconds, 30 when unset or zero; the
         * zero initial bounds make the first call open a window.
         */
        private volatile long windowStart = 0L;
        private volatile long windowEnd = 0L;
        private volatile long errorCount = 0L;
        private volatile boolean tripped = false;
        private ServiceConfig config;


        public ErrorCounter(ServiceConfig config) {
            this.config = config;
        }

        private void resetWindow() {
            int windowTime = 30;
            if (config.getAggregationPeriod() != null && config.getAggregationPeriod() != 0) {
                windowTime = config.getAggregationPeriod();
            }

            windowStart = System.currentTimeMillis();
            windowEnd = System.currentTimeMillis() + TimeUtil.secondsToMillis(windowTime);
            errorCount = 0;
            tripped = false;
        }

        /**
         * Returns true at most once per window, on the error that reaches threshold: with
         * threshold 5 the first four errors return false, the fifth trips and returns true, and
         * later ones return false until a call lands outside the window and starts a fresh count.
         */
        synchronized boolean recordError(int threshold) {
            long now = System.currentTimeMillis();
            if (now < windowStart || now > windowEnd) {
                resetWindow();
            }

            if (tripped) {
                return false;
            }

            errorCount++;
            if (errorCount >= threshold) {
                tripped = true;
                return true;
            }
            return false;
        }
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Application.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public synchronized void onCertificateError() {
        // Errors while no network is connected or connecting are not counted.
        if (!isNetworkAvailable()) {
            return;
        }
        // Threshold defaults to 5 when unset or zero; a trip reports to stats and starts pro mode.
        Integer limit = config.getCertFailThreshold();
        if (limit == null || limit == 0) {
            limit = 5;
        }
        boolean proSwitchFlag = certErrors.recordError(limit);
        if (proSwitchFlag) {
            DnsLog.info("switchPro", "Certificate error reach limit");
            DnsStatLogger.getInstance().reportCertLimit();
            switchToPro();
        }
    }

    public synchronized void onLocalError() {
        if (!isNetworkAvailable()) {
            return;
        }
        // Same as certificate errors, with a default of 10.
        Integer limit = config.getLocalFailThreshold();
        if (limit == null || limit == 0) {
            limit = 10;
        }
        boolean proSwitchFlag = localErrors.recordError(limit);
        if (proSwitchFlag) {
            DnsLog.info("switchPro", "local resolve error reach limit");
            DnsStatLogger.getInstance().reportLocalLimit();
            switchToPro();
        }
    }


    public synchronized void onAliyunError() {
        if (!isNetworkAvailable()) {
            return;
        }
        // Default 30; reaching it only logs and reports, without switching mode.
        Integer limit = config.getHttpDnsFailCount();
        if (limit == null || limit == 0) {
            limit = 30;
        }
        boolean proSwitchFlag = aliyunErrors.recordError(limit);
        if (proSwitchFlag) {
            DnsLog.info("aliyunError", "aliyun resolve error reach limit");
            DnsStatLogger.getInstance().reportHttpLimit();
        }
    }

    /**
     * 切换到 pro 模式，没有配置时长的时候默认为60分钟
     */
    private void switchToPro() {

        // Duration in minutes; a trip during active urgency moves the end time to now plus the
        // duration. The HTTP cache then switches to growing TTLs.
        Integer defDueTime = config.getFreeToProEffectiveTime();
        if (defDueTime == null || defDueTime == 0) {
            defDueTime = 60;
        }
        urgencyMode = true;
        urgencyEndTime = System.currentTimeMillis() + TimeUtil.minutesToMillis(defDueTime);

        switchStore.markFree();
        switchStore.setDueTime(urgencyEndTime);

        httpLayer.onModeSwitch(true);
    }

    /**
     * Once past the end time, returns hosts to their normal list, resets the persisted state and
     * puts the HTTP cache back on its fixed 5-minute TTL.
     */
    private void checkUrgencyExpiry() {
        if (urgencyMode && System.currentTimeMillis() > urgencyEndTime) {
            DnsLog.info("checkDueTime", "over urgencyOverDueTime,switch to free");
            urgencyMode = false;
            switchStore.reset();
            httpLayer.onModeSwitch(false);
        }
    }


    /**
     * True for any host with an entry from reload, whether its mode is free or pro; a null or
     * empty host gives false.
     */
    public boolean isPredefined(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return predefinedModes.containsKey(host);
    }
}
