// Stand-in for the Aliyun HTTPDNS SDK (com.alibaba.sdk.android.httpdns): hosts the app resolves with system DNS instead.
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String hostname);
}
