/*
 * DnsResolver backed by the HTTP DNS SDK's HttpDnsService, which is tuned first from Builder
 * fields and later from ServiceConfig values. Each resolve method checks the host, the config's
 * enabled switch and the SDK handle, asks the SDK's Async getters for IPs, and wraps them as
 * SOURCE_HTTPDNS_SERVICE results. When the SDK returns nothing for a host that the HybridResolver
 * reports as predefined, that resolver is told through onAliyunError. Every failure path returns
 * null.
 */
package me.ele.wp.watercube.httpdns.aliyun;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.ILogger;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.ele.foundation.EnvManager;
import me.ele.wp.watercube.httpdns.HttpDnsServiceWrapper;
import me.ele.wp.watercube.httpdns.LogListener;
import me.ele.wp.watercube.httpdns.ResolvedAddress;
import me.ele.wp.watercube.httpdns.ServiceConfig;
import me.ele.wp.watercube.httpdns.cache.HybridResolver;
import me.ele.wp.watercube.httpdns.support.DnsLog;
import me.ele.wp.watercube.httpdns.support.DnsResolver;
import me.ele.wp.watercube.httpdns.support.DnsStatLogger;

public class AliyunDnsService implements DnsResolver {
    private static final String TAG = "AliyunService";

    // 阿里云
    private static final String ACCOUNT_ID = "YOUR_ACCOUNT_ID";
    private static final String ACCESS_SECRET = "YOUR_SECRET_KEY";
    private HttpDnsService httpDnsService;

    /**
     * Used only for isPredefined checks and for onAliyunError reports when the SDK returns no IPs.
     */
    private HybridResolver remoteConfig;
    /**
     * Read again on each resolve, by the degradation filter and in applyConfig, so later config
     * values take effect.
     */
    private final ServiceConfig config;

    /**
     * 初始化阿里云 HttpDns 服务
     */
    public AliyunDnsService(HttpDnsServiceWrapper.Builder builder, HybridResolver remoteConfig) {
        this.remoteConfig = remoteConfig;
        // The service handle must exist before applySettings runs, since every setting is applied
        // to it.
        this.httpDnsService = HttpDns.getService(builder.context, ACCOUNT_ID, ACCESS_SECRET);

        applySettings(builder);

        // Assigned after applySettings, which reads only the builder; the degradation filter below
        // reads this field lazily at call time.
        this.config = builder.config;

        httpDnsService.setLogEnabled(EnvManager.isTesting());

        httpDnsService.setDegradationFilter(new DegradationFilter() {
            @Override
            public boolean shouldDegradeHttpDNS(String hostname) {
                // A non-null builder list wins even when it is empty: with an empty builder list
                // the config's list is never consulted and the filter returns false. Only when the
                // builder list is null does the config list decide.
                if (builder.degradationHosts != null) {
                    return builder.degradationHosts.contains(hostname);
                } else if (config.getDegradationHosts() != null) {
                    return config.getDegradationHosts().contains(hostname);
                }

                return false;
            }
        });

        // This second setLogEnabled call runs after the environment-based one above, so
        // builder.logEnabled is the last value the constructor gives to the SDK.
        httpDnsService.setLogEnabled(builder.logEnabled);
        // SDK log lines go to the builder's listener only when one was set; otherwise no logger is
        // installed here.
        if (builder.ipProbeCallback != null) {
            final LogListener listener = builder.ipProbeCallback;
            httpDnsService.setLogger(new ILogger() {
                @Override
                public void log(String logStr) {
                    listener.log(logStr);
                }
            });
        }

    }

    /**
     * Pushes every builder value to the SDK unconditionally, including a null ipProbeList; only a
     * null preResolveHosts list is skipped.
     */
    private void applySettings(HttpDnsServiceWrapper.Builder builder) {
        // 一次性预解析域名，IP查询结果所有调用者共享，若未调用该接口，SDK不会主动进行域名解析。
        if (builder.preResolveHosts != null) {
            httpDnsService.setPreResolveHosts(builder.preResolveHosts);
        }

        // 设置在网络切换时是否重新解析预解析域名，不调用接口默认为true
        httpDnsService.setPreResolveAfterNetworkChanged(builder.preResolveAfterNetworkChanged);

        // 设置是否允许缓存过期IP
        httpDnsService.setExpiredIPEnabled(builder.expiredIpEnabled);

        // 设置是否允许Native层缓存IP，默认为true。
        httpDnsService.setCachedIPEnabled(builder.cachedIpEnabled);

        // 设置请求服务IP的超时时间，单位ms。
        httpDnsService.setTimeoutInterval(builder.timeoutInterval);

        // 设置是否允许请求HTTPS解析服务，默认为false
        httpDnsService.setHTTPSRequestEnabled(builder.httpsRequestEnabled);

        // IP优选
        httpDnsService.setIPProbeList(builder.ipProbeList);

        // 设置是否允许请求IPv6解析服务
        httpDnsService.enableIPv6(builder.ipv6Enabled);
    }

    /**
     * Overrides SDK settings with config values, skipping each one the config returns as null so
     * the previous setting stays. The pre-resolve list is copied into a new ArrayList before it is
     * handed over.
     */
    public void applyConfig() {
        List<String> preResolveHosts = config.getPreResolveHosts();

        // 一次性预解析域名，IP查询结果所有调用者共享，若未调用该接口，SDK不会主动进行域名解析。
        if (preResolveHosts != null) {
            httpDnsService.setPreResolveHosts(new ArrayList<String>(preResolveHosts));
        }

        // 设置在网络切换时是否重新解析预解析域名，不调用接口默认为true
        if (config.getPreResolveAfterNetworkChanged() != null) {
            httpDnsService.setPreResolveAfterNetworkChanged(config.getPreResolveAfterNetworkChanged());
        }

        // 设置是否允许缓存过期IP
        if (config.getExpiredIpEnabled() != null) {
            httpDnsService.setExpiredIPEnabled(config.getExpiredIpEnabled());
        }

        // 设置是否允许Native层缓存IP，默认为true。
        if (config.getCacheIpEnabled() != null) {
            httpDnsService.setCachedIPEnabled(config.getCacheIpEnabled());
        }

        // 设置请求服务IP的超时时间，单位ms。
        if (config.getTimeoutInterval() != null) {
            httpDnsService.setTimeoutInterval(config.getTimeoutInterval());
        }

        // 设置是否允许请求HTTPS解析服务，默认为false
        if (config.isHttpsRequestEnabled() != null) {
            httpDnsService.setHTTPSRequestEnabled(config.isHttpsRequestEnabled());
        }

        // IP优选
        if (config.getIpProbeList() != null) {
            httpDnsService.setIPProbeList(config.getIpProbeList());
        }

        // 设置是否允许请求IPv6解析服务
        if (config.isIpv6Enabled() != null) {
            httpDnsService.enableIPv6(config.isIpv6Enabled());
        }

    }

    @Override
    public ResolvedAddress resolveIpv6(String host) {
        // Checks run in order: empty host, disabled config, IPv6 switch, then SDK handle. A null
        // IPv6 switch counts as off.
        if (TextUtils.isEmpty(host)) {
            DnsLog.debug(TAG, "hostname can not be null");
            return null;
        }

        if (!config.isEnabled()) {
            DnsLog.debug(TAG, "httpdns disable");
            return null;
        }

        if (config.isIpv6Enabled() == null || !config.isIpv6Enabled()) {
            DnsLog.debug(TAG, " IPv6 unable");
            return null;
        }

        if (httpDnsService == null) {
            DnsLog.debug(TAG, "aliYunSDK is null");
            return null;
        }

        String ips = httpDnsService.getIPv6ByHostAsync(host);
        // An empty or null reply counts as failure. For a host the remote config predefines, the
        // failure is reported through onAliyunError; for other hosts it is only logged.
        if (TextUtils.isEmpty(ips)) {
            if (remoteConfig.isPredefined(host)) {
                DnsLog.debug(TAG, "lookupIpV6 " + host + ",alisdk return null");
                remoteConfig.onAliyunError();
            } else {
                DnsLog.debug(TAG, host + " not in remote config");
            }
            return null;
        }

        try {
            // getByName is the static InetAddress method, so any literal the SDK returns is
            // parsed. A literal that fails to parse is reported to DnsStatLogger, and null is
            // returned.
            InetAddress address = Inet6Address.getByName(ips);
            return new ResolvedAddress(ResolvedAddress.SOURCE_HTTPDNS_SERVICE, address, host);
        } catch (UnknownHostException e) {
            DnsStatLogger.getInstance().reportConvertFail(host, ips);
            DnsLog.debug(TAG, "lookupIpV6 " + host + " ConvertFail");
        }

        return null;
    }

    @Override
    public ResolvedAddress resolve(String host) {
        if (TextUtils.isEmpty(host)) {
            DnsLog.debug(TAG, "hostname can not be null");
            return null;
        }

        if (!config.isEnabled()) {
            DnsLog.debug(TAG, "httpdns disable");
            return null;
        }

        if (httpDnsService == null) {
            DnsLog.debug(TAG, "aliYunSDK is null");
            return null;
        }

        String ips = httpDnsService.getIpByHostAsync(host);
        // Same empty-reply rule as the IPv6 path, but without the IPv6 switch check.
        if (TextUtils.isEmpty(ips)) {
            if (remoteConfig.isPredefined(host)) {
                DnsLog.debug(TAG, "lookup " + host + ",alisdk return null");
                remoteConfig.onAliyunError();
            } else {
                DnsLog.debug(TAG, host + " not in remote config");
            }
            return null;
        }

        try {
            // For an IP literal, getByName only checks its form and does no network lookup.
            InetAddress address = InetAddress.getByName(ips);
            return new ResolvedAddress(ResolvedAddress.SOURCE_HTTPDNS_SERVICE, address, host);
        } catch (UnknownHostException e) {
            DnsStatLogger.getInstance().reportConvertFail(host, ips);
            DnsLog.debug(TAG, "lookup " + host + " ConvertFail");
        }

        return null;
    }

    @Override
    public List<ResolvedAddress> resolveAll(String host) {
        if (TextUtils.isEmpty(host)) {
            DnsLog.debug(TAG, "hostname can not be null");
            return null;
        }

        if (!config.isEnabled()) {
            DnsLog.debug(TAG, "httpdns disable");
            return null;
        }

        if (httpDnsService == null) {
            DnsLog.debug(TAG, "aliYunSDK is null");
            return null;
        }

        // Every string in the reply produces one entry, in order. A string that fails to parse is
        // reported but still adds an entry with a null address, so a reply of three strings with
        // one bad one gives a list of size 3.
        String[] ips = httpDnsService.getIpsByHostAsync(host);
        if (ips != null && ips.length > 0) {
            List<ResolvedAddress> list = new ArrayList<>();
            InetAddress address;
            for (String ip_s : ips) {
                try {
                    address = InetAddress.getByName(ip_s);
                } catch (UnknownHostException e) {
                    address = null;
                    DnsStatLogger.getInstance().reportConvertFail(host, ip_s);
                    DnsLog.debug(TAG, "lookupIps " + host + " ConvertFail");
                }

                list.add(new ResolvedAddress(ResolvedAddress.SOURCE_HTTPDNS_SERVICE, address, host));
            }


            DnsLog.debug(TAG, "lookupIps " + host + " result size:" + list.size());
            return list;
        }
        // Reached only for a null or empty array; the report for predefined hosts then works as in
        // the single-address paths.
        if (remoteConfig.isPredefined(host)) {
            DnsLog.debug(TAG, "lookupIps " + host + ",alisdk return null");
            remoteConfig.onAliyunError();
        } else {
            DnsLog.debug(TAG, host + " not in remote config");
        }

        return null;
    }

}
