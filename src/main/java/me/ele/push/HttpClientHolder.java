/*
 * Lazily builds one OkHttpClient on the first getClient call and reuses it after that: a plain
 * client outside production, an HTTPS client in production.
 */
package me.ele.push;

import me.ele.foundation.EnvManager;
import me.ele.okhttp.OkHttpFactory;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    private static OkHttpClient client = null;

    public static OkHttpClient getClient() {
        if (client == null) {
            if (EnvManager.isNotProduction()) {
                client = OkHttpFactory.newClient();
            } else {
                client = OkHttpFactory.newHttpsClient();
            }
        }
        return client;
    }
}
