/*
 * Immutable result of one host lookup: the address, the host it was resolved for, and a source
 * code that tells service from cache and HTTP DNS from the system. isFromService and isFromCache
 * split the four codes into two pairs. Equality compares the text forms of host and address.
 */
package me.ele.wp.watercube.httpdns;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.net.InetAddress;

/**
 * 域名解析结果
 */
public class ResolvedAddress {
    /**
     * 系统服务
     */
    public static final int SOURCE_LOCAL_SERVICE = 0;

    /**
     * HttpDns服务
     */
    public static final int SOURCE_HTTPDNS_SERVICE = 1;

    /**
     * 本地缓存
     */
    public static final int SOURCE_LOCAL_CACHE = 2;

    /**
     * HttpDns缓存
     */
    public static final int SOURCE_HTTPDNS_CACHE = 3;

    private int source;
    private InetAddress address;
    private String host;

    public ResolvedAddress(int source, InetAddress address, String host) {
        this.source = source;
        this.address = address;
        this.host = host;
    }

    public InetAddress getAddress() {
        return address;
    }

    /**
     * Codes 0 and 1 count as service and 2 and 3 as cache, so any other value makes both methods
     * return false.
     */
    public boolean isFromService() {
        return source == SOURCE_LOCAL_SERVICE || source == SOURCE_HTTPDNS_SERVICE;
    }

    public boolean isFromCache() {
        return source == SOURCE_LOCAL_CACHE || source == SOURCE_HTTPDNS_CACHE;
    }

    public int getSource() {
        return source;
    }

    @Override
    public @NonNull
    String toString() {
        String fromDesc = "";
        switch (source) {
            case SOURCE_LOCAL_SERVICE:
                fromDesc = "localService";
                break;
            case SOURCE_LOCAL_CACHE:
                fromDesc = "localCache";
                break;
            case SOURCE_HTTPDNS_SERVICE:
                fromDesc = "HttpDNSService";
                break;
            case SOURCE_HTTPDNS_CACHE:
                fromDesc = "HttpDNSCache";
                break;
        }

        String address_ip = address == null ? "" : address.getHostAddress();

        return "[watercube_address],[host:" + host + "],[ip:" + address_ip + "],[from:" + fromDesc + "]";
    }

    /**
     * Two results are equal when host, address text from getHostAddress and source all match; any
     * other object type falls back to Object identity.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ResolvedAddress) {
            ResolvedAddress other = (ResolvedAddress) obj;
            String ip = other.getAddress().getHostAddress();
            return this.host.equals(other.host)&&this.address.getHostAddress()
                    .equals(ip)&&this.source==other.source;
        } else {
            return super.equals(obj);
        }
    }



    /**
     * Sums the same three parts that equals compares, so equal results always share a hash code.
     */
    @Override
    public int hashCode() {
        int address_hash = this.address.getHostAddress().hashCode();
        int host_hash = this.host.hashCode();
        int source_hash = this.source;
        return address_hash+host_hash+source_hash;
    }
}
