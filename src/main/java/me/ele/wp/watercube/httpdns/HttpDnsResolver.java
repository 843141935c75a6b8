/*
 * OkHttp Dns implementation that asks the HTTP DNS wrapper for all addresses of a host. It falls
 * back to the platform resolver, Dns.SYSTEM, when the wrapper is absent or returns null.
 * getInstance lazily builds one shared resolver whose wrapper has logging on and sends probe
 * messages to Logcat under TAG.
 */
package me.ele.wp.watercube.httpdns;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.ele.wp.watercube.httpdns.support.DnsLog;

import okhttp3.Dns;

/**
 * Okhttp集成
 */
public class HttpDnsResolver implements Dns {
    private static HttpDnsResolver instance;

    private static String TAG = "OkHttpDNS";
    private HttpDnsServiceWrapper service;

    public HttpDnsResolver(HttpDnsServiceWrapper service) {
        this.service = service;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument. The second null check inside the lock keeps two first calls that race from
     * building two instances.
     */
    public static HttpDnsResolver getInstance(Context context) {
           if (null == instance) {
                        synchronized (HttpDnsResolver.class) {
                                   if (null == instance) {
                                                instance =
                                                        new HttpDnsResolver(new HttpDnsServiceWrapper.Builder(context).setLogEnabled(true)
                                                            .setIpProbeCallback(new LogListener() {
                                                                @Override
                                                                public void log(String message) {
                                                                    Log.d(TAG, message);
                                                                }
                                                            }).build());
                                            }
                                }
                    }
           return instance;
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        DnsLog.debug(TAG, "host:" + host + ",resolve begin");

        if (service != null) {
            try {
                List<InetAddress> list = new ArrayList<>();
                List<ResolvedAddress> addressList = service.resolveAll(host);
                // An empty list from the service is returned as an empty list; only null triggers
                // the system fallback here.
                if (addressList == null) {
                    DnsLog.debug(TAG, "host:" + host + ",resolve end,service find null ,so degrade to system");
                    return Dns.SYSTEM.lookup(host);
                }
                for (ResolvedAddress address : addressList) {
                    list.add(address.getAddress());
                    DnsLog.debug(TAG, "host:" + host + ",find address:" + address.toString());
                }
                DnsLog.debug(TAG, "host:" + host + ",resolve end,service success," + list.toString());
                return list;
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
        return Dns.SYSTEM.lookup(host);
    }
}
