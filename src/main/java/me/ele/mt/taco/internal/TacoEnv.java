/*
 * Chooses the push server per environment. Each constant pairs a REST base URL with a socket
 * address, and one static current value is shared by the whole process. The system property is
 * read on each call, so changing it affects the next socket address or TLS query.
 */
package me.ele.mt.taco.internal;

import okhttp3.HttpUrl;

/**
 * Server environment of the push client: REST base URL and socket address ("host:port").
 * The hosts are placeholders; the SDK HTTP clients send *.example requests to the host set by
 * the system property "youcai.api.host" (me.ele.okhttp.HostOverrideInterceptor), and the socket
 * goes to that host too (getSocketAddr).
 */
public enum TacoEnv {
    ALPHA("https://taco-alpha.example", "taco-socket-alpha.example:80"),
    BETA("https://taco-beta.example", "taco-socket-beta.example:80"),
    RELEASE("https://taco.example", "taco-socket.example:443");

    /**
     * RELEASE until setEnv changes it; volatile, so readers need not take the lock.
     */
    private static volatile TacoEnv current = RELEASE;

    private final String url;
    private final String socketAddr;

    TacoEnv(String url, String socketAddr) {
        this.url = url;
        this.socketAddr = socketAddr;
    }

    public static TacoEnv current() {
        return current;
    }

    /**
     * @return true when the environment changed
     */
    public static synchronized boolean setEnv(TacoEnv env) {
        if (env == null || env == current) {
            return false;
        }
        current = env;
        return true;
    }

    public String getUrl() {
        return url;
    }

    /**
     * With the host setting, its host and the port after its own: where the backend stand-in runs
     * its push gateway.
     */
    public String getSocketAddr() {
        HttpUrl host = hostSetting();
        return host == null ? socketAddr : host.host() + ":" + (host.port() + 1);
    }

    /**
     * TLS in RELEASE; with the host setting, when its scheme is https.
     */
    public boolean isSocketSsl() {
        HttpUrl host = hostSetting();
        return host == null ? this == RELEASE : host.isHttps();
    }

    private static HttpUrl hostSetting() {
        String host = System.getProperty("youcai.api.host");
        return host == null ? null : HttpUrl.parse(host);
    }
}
