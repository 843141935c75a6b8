/*
 * Facade implementing DnsResolver that delegates every lookup to one HybridResolver built from a
 * Builder's settings. The Builder's public fields are the hand-off point: the constructor passes
 * the whole builder to HybridResolver, and it gives the builder's config a change listener that
 * reloads the store. The static debugEnabled flag is mirrored into DnsLog through setDebugEnabled.
 * clearCache passes an error reported by the network layer on to the store.
 */
package me.ele.wp.watercube.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.watercube.httpdns.cache.HybridResolver;
import me.ele.wp.watercube.httpdns.support.DnsConfig;
import me.ele.wp.watercube.httpdns.support.DnsLog;
import me.ele.wp.watercube.httpdns.support.DnsResolver;

/**
 * HttpDns服务
 */
public class HttpDnsServiceWrapper implements DnsResolver {

    public static boolean debugEnabled = false;

    /**
     * 根据网络层错误类型通知httpdns模块
     *
     * @see ErrorType
     **/
    public void clearCache(String host, String ip, ErrorType errorType) {
        // The host, ip and errorType arguments are not read; every call is reported to the store
        // as a certificate error, which is the only ErrorType there is.
        store.onCertificateError();
    }

    public enum ErrorType {
        ERR_CERTIFICATE("certificate");
        String name;

        ErrorType(String name) {
            this.name = name;
        }
    }

    private HybridResolver store;

    /**
     * Sets both the public field here and DnsLog's flag; assigning debugEnabled directly leaves
     * DnsLog unchanged.
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        DnsLog.debugEnabled = enabled;
    }

    private HttpDnsServiceWrapper(Builder builder) {
        // The listener is registered before store is assigned, so a config change fired before or
        // during HybridResolver construction sees store as null and is skipped instead of
        // throwing.
        builder.config.onResolved(new ServiceConfig.ConfigChangeListener() {
            @Override
            public void onConfigChanged() {
                if (store == null) {
                    return;
                }
                store.reload();
            }
        });
        store = new HybridResolver(builder);
    }

    /**
     * The three resolve methods add no checks or fallbacks of their own; their null and empty
     * results are exactly those of HybridResolver.
     */
    @Override
    public ResolvedAddress resolve(String host) {
        return store.resolve(host);
    }

    /**
     * v6解析
     */
    @Override
    public ResolvedAddress resolveIpv6(String host) {
        return store.resolveIpv6(host);
    }

    @Override
    public List<ResolvedAddress> resolveAll(String host) {
        return store.resolveAll(host);
    }

    /**
     * 解析相关配置
     */
    public static class Builder {
        /**
         * Classes that take a Builder, such as AliyunDnsService, read these public fields directly
         * rather than through getters.
         */
        public Context context;

        // 配置中心
        public ServiceConfig config = new DnsConfig();

        // 一次性预解析域名，IP查询结果所有调用者共享，若未调用该接口，SDK不会主动进行域名解析。
        public ArrayList<String> preResolveHosts = null;

        // 设置在网络切换时是否重新解析预解析域名，不调用接口默认为true
        public boolean preResolveAfterNetworkChanged = true;

        // 设置哪些域名不使用 HTTPDNS 服务进行解析
        public ArrayList<String> degradationHosts = null;

        // 设置是否允许缓存过期IP
        public boolean expiredIpEnabled = true;

        // 设置是否允许Native层缓存IP，默认为true。
        public boolean cachedIpEnabled = true;

        // 设置请求服务IP的超时时间，单位ms。
        public int timeoutInterval = 15000;

        // 设置是否允许请求HTTPS解析服务，默认为false
        public boolean httpsRequestEnabled = false;

        // IP优选
        public ArrayList<IPProbeItem> ipProbeList = null;

        // 设置是否允许请求IPv6解析服务
        public boolean ipv6Enabled = false;

        // 日志回调
        public LogListener ipProbeCallback = null;

        // 开关日志功能，方便定位和排查问题
        public boolean logEnabled = false;

        public boolean preResolveAfterNetworkChangedFlag = true;
        public boolean expiredIpFlag = true;

        /**
         * Only the context is required; every other field keeps the default shown above until its
         * setter runs, and each setter returns this for chaining.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPreResolveAfterNetworkChangedFlag(boolean preResolveAfterNetworkChangedFlag) {
            this.preResolveAfterNetworkChangedFlag = preResolveAfterNetworkChangedFlag;
            return this;
        }

        public Builder setExpiredIpFlag(boolean expiredIpFlag) {
            this.expiredIpFlag = expiredIpFlag;
            return this;
        }

        /**
         * Replaces the default DnsConfig; the wrapper constructor registers its reload listener on
         * whichever config is set when build runs.
         */
        public Builder setConfig(ServiceConfig config) {
            this.config = config;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPreResolveHosts(ArrayList<String> preResolveHosts) {
            this.preResolveHosts = preResolveHosts;
            return this;
        }

        public Builder setPreResolveAfterNetworkChanged(boolean preResolveAfterNetworkChanged) {
            this.preResolveAfterNetworkChanged = preResolveAfterNetworkChanged;
            return this;
        }

        public Builder setDegradationHosts(ArrayList<String> degradationHosts) {
            this.degradationHosts = degradationHosts;
            return this;
        }

        public Builder setExpiredIpEnabled(boolean expiredIpEnabled) {
            this.expiredIpEnabled = expiredIpEnabled;
            return this;
        }

        public Builder setCachedIpEnabled(boolean cachedIpEnabled) {
            this.cachedIpEnabled = cachedIpEnabled;
            return this;
        }

        public Builder setTimeoutInterval(int timeoutInterval) {
            this.timeoutInterval = timeoutInterval;
            return this;
        }

        public Builder setHttpsRequestEnabled(boolean httpsRequestEnabled) {
            this.httpsRequestEnabled = httpsRequestEnabled;
            return this;
        }

        public Builder setIpProbeList(ArrayList<IPProbeItem> ipProbeList) {
            this.ipProbeList = ipProbeList;
            return this;
        }

        public Builder setIpv6Enabled(boolean ipv6Enabled) {
            this.ipv6Enabled = ipv6Enabled;
            return this;
        }

        public Builder setIpProbeCallback(LogListener ipProbeCallback) {
            this.ipProbeCallback = ipProbeCallback;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * Each call creates a new wrapper and a new store from this builder, and registers another
         * listener on its config.
         */
        public HttpDnsServiceWrapper build() {
            return new HttpDnsServiceWrapper(this);
        }
    }
}
