/*
 * Chooses the base URL of the query API per environment, with one process-wide current value kept
 * alongside TacoEnv's.
 */
package me.ele.mt.taco.internal;

/**
 * Server environment of the push client's query API (unacked messages, acks, authorities, third
 * party aliases, online state, tags). Placeholder hosts, as in TacoEnv.
 */
public enum TacoQueryEnv {
    ALPHA("https://taco-query-alpha.example"),
    BETA("https://taco-query-beta.example"),
    RELEASE("https://taco-query.example");

    /**
     * RELEASE until setEnv changes it; volatile for lock-free reads.
     */
    private static volatile TacoQueryEnv current = RELEASE;

    private final String url;

    TacoQueryEnv(String url) {
        this.url = url;
    }

    public static TacoQueryEnv current() {
        return current;
    }

    /**
     * The query environment that goes with a push environment.
     */
    public static TacoQueryEnv of(TacoEnv env) {
        // Maps by constant name, so every TacoEnv constant needs a same-named constant here or
        // valueOf throws IllegalArgumentException. A null env throws NullPointerException.
        return valueOf(env.name());
    }

    public static synchronized boolean setEnv(TacoQueryEnv env) {
        if (env == null || env == current) {
            return false;
        }
        current = env;
        return true;
    }

    public String getUrl() {
        return url;
    }
}
