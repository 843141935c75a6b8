package me.ele.mt.taco.internal;

/**
 * Server environment of the push client: REST base URL and socket address ("host:port").
 * The hosts are placeholders; the SDK HTTP clients send *.example requests to the host set by
 * the system property "youcai.api.host" (me.ele.okhttp.HostOverrideInterceptor).
 */
public enum TacoEnv {
    ALPHA("https://taco-alpha.example", "taco-socket-alpha.example:80"),
    BETA("https://taco-beta.example", "taco-socket-beta.example:80"),
    RELEASE("https://taco.example", "taco-socket.example:443");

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

    public String getSocketAddr() {
        return socketAddr;
    }
}
