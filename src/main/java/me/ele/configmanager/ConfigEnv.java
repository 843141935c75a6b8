/*
 * Maps each environment to the endpoint ConfigUpdater posts to.
 */
package me.ele.configmanager;

/**
 * Where the framework's online config is fetched from.
 */
public enum ConfigEnv {

    TESTING("https://online-config-testing.example/config"),
    PRODUCTION("https://online-config.example/config");

    /**
     * Read by ConfigUpdater.update as the request URL.
     */
    private final String url;

    ConfigEnv(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
