package me.ele.youcai.restaurant.utils;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.ele.youcai.restaurant.base.ApiConfig;

public enum HostUtil {

    INSTANCE;

    /** System property holding the API host to use instead of the environment's, e.g. "http://127.0.0.1:8080". */
    public static final String API_HOST_PROPERTY = "youcai.api.host";

    /**
     * Keys are DomainType; inner maps are keyed by environment string. getHost returns null for an
     * environment missing from the inner map.
     */
    public final Map<DomainType, Map<String, String>> hostMap =
            ImmutableMap.of(
                    DomainType.YCAPI, new YcApiHostMap(this),
                    DomainType.STARGATE, new StargateHostMap(this)
            );

    /**
     * Indexed by PathType.ordinal(), so the order must match the enum exactly. For example,
     * RESTAURANT is 1, giving "restaurantapi/restaurantgate".
     */
    public final List<String> pathList =
            Arrays.asList("", "restaurantapi/restaurantgate", "com.example.scm.shopping.service", "com.example.scm.sso.service", "com.example.scm.productcenter.service", "scmmarketing.service");

    public DomainType domainType = DomainType.YCAPI;

    public PathType pathType = PathType.RESTAURANT;

    /**
     * 取得domainType所对应域在当前环境下的域名(IP)<br>
     * 若domainType为null，则沿用上次的domainType（初始为YCAPI）<br>
     *
     * @param domainType can be null
     * @return 当前环境所对应的域名(IP)
     */
    public synchronized String getHost(DomainType domainType) {
        // The choice is sticky: a later null call reuses this domain, across all callers.
        if (domainType != null) {
            this.domainType = domainType;
        }
        // The one setting that points the app at another server (e.g. the backend stand-in): it wins for every domain.
        String apiHost = apiHostSetting();
        if (apiHost != null) {
            return apiHost;
        }
        return hostMap.get(this.domainType).get(ApiConfig.getEnv());
    }

    /** The {@value #API_HOST_PROPERTY} setting, or null when it is not set; it also serves the H5 pages (H5Path). */
    public static String apiHostSetting() {
        String apiHost = System.getProperty(API_HOST_PROPERTY);
        return apiHost == null || apiHost.isEmpty() ? null : apiHost;
    }

    /**
     * 取得pathType所对应的path<br>
     * 若pathType为null，则沿用上次的pathType（初始为RESTAURANT）
     *
     * @param pathType can be null
     * @return 所对应的path
     */
    public synchronized String getPath(PathType pathType) {
        if (pathType != null) {
            this.pathType = pathType;
        }
        // Adding or reordering PathType constants without changing pathList shifts every path.
        return pathList.get(this.pathType.ordinal());
    }

    public enum PathType {
        BLANK,
        RESTAURANT,
        SHOPPING_PATH,
        SSO,
        PRODUCT_CENTER,
        SCMMARKET_SERVICE,
    }

    public enum DomainType {
        YCAPI,
        STARGATE
    }

}
