/*
 * Builds addresses for in-app web pages from the host set in AppConfig. buildUrl picks one of
 * three forms by the shape of the path. A path starting with "http" is returned unchanged. A bare
 * name becomes a subdomain of the host. A path starting with "/" is appended after a "#" fragment,
 * and the query before that fragment carries the session token when the user is logged in.
 */
package me.ele.youcai.restaurant.utils.http;

import me.ele.youcai.common.core.service.ServiceLocator;
import me.ele.youcai.common.utils.StringUtils;
import me.ele.youcai.common.utils.config.AppConfig;
import me.ele.youcai.restaurant.bu.user.UserSession;

public enum H5Path {
    /**
     * 团购列表页面
     */
    GROUP_BUY("group"),

    /**
     * 优惠
     */
    DISCOUNT("/discount"),

    /**
     * 那服权益
     */
    NAPOS_BENEFITS(AppConfig.getInstance().getHost() + "/document/napos.html"),

    /**
     * 查询那服ID页面地址
     */
    FIND_NAPOS_ID(AppConfig.getInstance().getHost() + "/document/count.html");

    private final String scheme = "://";
    private final String path;

    H5Path(String path) {
        this.path = path;
    }

    /**
     * Same as buildUrl with an empty query, so no query string is added.
     */
    public String getUrl() {
        return buildUrl("");
    }

    @SuppressWarnings("WeakerAccess")
    public String buildUrl(String queryParameter) {
        if (path.startsWith("http")) {
            return path;
        } else {
            String host = AppConfig.getInstance().getHost();

            if (!path.startsWith("/")) {
                // Every "://" in the host is replaced, so the bare name is inserted as a
                // subdomain. Any query then follows after "?".
                String path = host.replace(scheme, scheme + this.path + ".");
                if (StringUtils.isNotEmpty(queryParameter)) {
                    return String.format("%s?%s", path, queryParameter);
                }
                return path;
            }
            // For DISCOUNT when logged out and with no query this gives host + "/#" + "/discount",
            // that is host/#/discount.
            return buildTokenUrl(host, queryParameter) + path;
        }
    }

    @Override
    public String toString() {
        // toString returns the full address, so a constant can be used directly in string
        // concatenation.
        return getUrl();
    }

    private String buildTokenUrl(String host, String query) {
        //已登录时相对路径要带上token
        UserSession userSession = ServiceLocator.get(UserSession.class);
        // The token is looked up on each call, so a login or logout changes the next address that
        // is built.
        if (!userSession.isLoggedIn()) {
            if (StringUtils.isNotEmpty(query)) {
                return String.format("%s/?%s#", host, query);
            } else {
                return String.format("%s/#", host);
            }
        } else if (StringUtils.isNotEmpty(query)) {
            // The token comes first and the caller's query follows after "&", all before the "#"
            // fragment.
            return String.format("%s/?token=%s&%s#", host, userSession.getToken(), query);
        } else {
            return String.format("%s/?token=%s#", host, userSession.getToken());
        }
    }
}
