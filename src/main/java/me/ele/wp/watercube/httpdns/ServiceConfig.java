package me.ele.wp.watercube.httpdns;

import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;

import java.util.List;

import me.ele.wp.watercube.httpdns.cache.HostState;

/**
 * Boxed getters may return null, which means "not set". AliyunDnsService.applyConfig skips null
 * values and keeps the setting it already has.
 */
public interface ServiceConfig {

    /**
     * HttpDnsServiceWrapper reloads its HybridResolver on every call of this listener.
     */
    interface ConfigChangeListener {

        /**
         * 回调
         */
        void onConfigChanged();

    }

    /**
     * 注册回调，当配置发生变化的时候回调注册回调
     */
    public void onResolved(ConfigChangeListener listener);

    /**
     * 获取开启状态
     *
     * @return Httpdns是否开启
     */
    public boolean isEnabled();

    /**
     * 获取预解析域名
     *
     * @return 预解析域名
     */
    public List<String> getPreResolveHosts();

    /**
     * 获取降级域名
     *
     * @return 降级域名
     */
    public List<String> getDegradationHosts();


    /**
     * 获取预解析开关
     */
    public Boolean getPreResolveAfterNetworkChanged();


    /**
     * 获取过期IP使用开关
     *
     * @return 过期ip
     */
    public Boolean getExpiredIpEnabled();


    /**
     * 获取本地缓存IP开关
     *
     * @return 本地缓存IP
     */
    public Boolean getCacheIpEnabled();


    /**
     * 超时时间
     */
    public Integer getTimeoutInterval();


    /**
     * 获取https开关
     *
     * @return https开关
     */
    public Boolean isHttpsRequestEnabled();


    /**
     * IP优选列表
     *
     * @return IP列表
     */
    public List<IPProbeItem> getIpProbeList();

    /**
     * 是否支持IPV6
     */
    public Boolean isIpv6Enabled();

    /**
     * 是否记录耗时
     *
     * @return 耗时
     */
    public Boolean isRecordCostTime();

    /**
     * 聚合周期
     */
    public Integer getAggregationPeriod();


    /**
     * 解析失败次数阈值
     */
    public Integer getLocalFailThreshold();

    /**
     * 证书失败阈值
     */
    public Integer getCertFailThreshold();

    /**
     * 解析请求失败次数阈值
     */
    public Integer getHttpDnsFailCount();

    /**
     * 默认模式
     */
    public List<HostState> getDefaultMode();

    /**
     * free 模式切换 pro 模式时长
     */
    public Integer getFreeToProEffectiveTime();
}
