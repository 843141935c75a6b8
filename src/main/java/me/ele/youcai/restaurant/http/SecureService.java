/*
 * Request client created as an injected singleton. Its constructor sets it up with SSL on unless
 * the useSSL app setting turns it off, and its API path is empty.
 */
package me.ele.youcai.restaurant.http;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.BaseRequestClient;

/**
 * 按 useSSL 配置初始化的请求客户端
 */
@Singleton
public class SecureService extends BaseRequestClient {

    @Inject
    public SecureService() {
        super();
        // application comes from BaseRequestClient, and useSSL defaults to true when the setting
        // is absent.
        init(application, AppSettings.getBoolean("useSSL", true));
    }

    @Override
    public String getApiPath() {
        return "";
    }
}
