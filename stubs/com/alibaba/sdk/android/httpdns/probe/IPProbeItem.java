// Stand-in for the Aliyun HTTPDNS SDK (com.alibaba.sdk.android.httpdns): a host whose IPs are probed on a port.
package com.alibaba.sdk.android.httpdns.probe;

public class IPProbeItem {

    private String hostName;
    private int port;

    public IPProbeItem(String hostName, int port) {
        this.hostName = hostName;
        this.port = port;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPort() {
        return port;
    }
}
