/*
 * Request client for the YCAPI host, following the same pattern as the STARGATE client but with no
 * extra header. createService looks up the instance in the global provider scope, sets its path
 * (RESTAURANT by default) and its host from HostUtil, then builds a RetrofitPlus proxy for the
 * interface.
 */
package me.ele.youcai.restaurant.http;

import me.ele.omniknight.ComponentInjector;
import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.base.BaseRequestClient;
import me.ele.youcai.restaurant.utils.HostUtil;

import retrofit2.plus.RetrofitPlus;

/**
 * 用于和 Ycapi 交互的自定义 Service
 */
public class YcApiService extends BaseRequestClient {

    public YcApiService() {
        super();
        // Dependencies are injected into this instance through ComponentInjector, using the
        // application from BaseRequestClient.
        ComponentInjector.inject(this, application);
    }

    public static <T> T createService(Class<T> clazz) {
        refreshClients().baseUrl = HostUtil.INSTANCE.getPath(HostUtil.PathType.RESTAURANT);
        refreshClients().setBaseUrl(HostUtil.INSTANCE.getHost(HostUtil.DomainType.YCAPI));
        return RetrofitPlus.create(refreshClients().getRetrofit(), clazz);
    }

    /**
     * Lets the caller pick the path type; the host stays YCAPI.
     */
    public static <T> T createService(Class<T> clazz, HostUtil.PathType pathType) {
        refreshClients().baseUrl = HostUtil.INSTANCE.getPath(pathType);
        refreshClients().setBaseUrl(HostUtil.INSTANCE.getHost(HostUtil.DomainType.YCAPI));
        return RetrofitPlus.create(refreshClients().getRetrofit(), clazz);
    }

    public static YcApiService refreshClients() {
        // Each call asks the global provider scope for the YcApiService instance.
        return ProviderScope.getGlobalScope().getInstance(YcApiService.class);
    }

}
