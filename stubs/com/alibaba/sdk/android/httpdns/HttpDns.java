// Stand-in for the Aliyun HTTPDNS SDK (com.alibaba.sdk.android.httpdns): one service per account.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HttpDns {

    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    /**
     * Context and secretKey are ignored here; accountId alone keys services.
     */
    public static synchronized HttpDnsService getService(Context context, String accountId, String secretKey) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new HttpDnsService();
            SERVICES.put(accountId, service);
        }
        return service;
    }
}
