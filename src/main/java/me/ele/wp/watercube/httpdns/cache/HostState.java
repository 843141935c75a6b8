/*
 * Plain holder pairing a host name with its resolution mode; HybridResolver copies these from
 * config into its per-host mode table.
 */
package me.ele.wp.watercube.httpdns.cache;

/**
 * 域名及其解析模式
 */
public class HostState {

    /**
     * 1 为 pro 模式，0 为 free 模式
     */
    public static int proMode = 1;
    public static int freeMode = 0;
    private String host;
    private int state;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
