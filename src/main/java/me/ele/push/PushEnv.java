/*
 * Maps each push environment to the base server URL that PushManager uses when the config has no
 * "server" value.
 */
package me.ele.push;

/**
 * Push (device token) server per environment. Placeholder hosts: the SDK clients send *.example
 * requests to the host of the system property "youcai.api.host" when it is set.
 */
public enum PushEnv {
    PRODUCTION("https://push.example"),
    BETA("https://push-beta.example");

    private final String url;

    PushEnv(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
