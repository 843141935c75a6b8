/*
 * Request client for the STARGATE host. Its static createService methods fetch the instance from
 * the global provider scope, set a path and the host from HostUtil on it, and build a RetrofitPlus
 * proxy for the given interface. Path and host are set on each call, before the proxy is built.
 * Every request carries an extra Authorization header on top of the base headers.
 */
package me.ele.youcai.restaurant.http;

import java.util.Map;

import me.ele.omniknight.ComponentInjector;
import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.base.BaseRequestClient;
import me.ele.youcai.restaurant.utils.HostUtil;

import retrofit2.plus.RetrofitPlus;

/**
 * 访问 STARGATE 域名的请求客户端
 */
public class StargateService extends BaseRequestClient {

    public StargateService() {
        super();
        // Injects this instance's dependencies through ComponentInjector, using the application
        // held by BaseRequestClient.
        ComponentInjector.inject(this, application);
    }

    @Override
    public Map<String, String> getExtraHeaders() {
        // Adds the Authorization entry to the map returned by the superclass and returns that same
        // map.
        Map<String, String> headers = super.getExtraHeaders();
        headers.put("Authorization", "ExampleAPI token");
        return headers;
    }

    public static <T> T createService(Class<T> clazz) {
        // The default path is SHOPPING_PATH. The path field is assigned before setBaseUrl sets the
        // host.
        refreshClients().baseUrl = HostUtil.INSTANCE.getPath(HostUtil.PathType.SHOPPING_PATH);
        refreshClients().setBaseUrl(HostUtil.INSTANCE.getHost(HostUtil.DomainType.STARGATE));
        return RetrofitPlus.create(refreshClients().getRetrofit(), clazz);
    }

    /**
     * Same as the one-argument form, but with the caller's path type.
     */
    public static <T> T createService(Class<T> clazz, HostUtil.PathType pathType) {
        refreshClients().baseUrl = HostUtil.INSTANCE.getPath(pathType);
        refreshClients().setBaseUrl(HostUtil.INSTANCE.getHost(HostUtil.DomainType.STARGATE));
        return RetrofitPlus.create(refreshClients().getRetrofit(), clazz);
    }

    public static StargateService refreshClients() {
        // Each call asks the global provider scope for the StargateService instance.
        return ProviderScope.getGlobalScope().getInstance(StargateService.class);
    }
}
