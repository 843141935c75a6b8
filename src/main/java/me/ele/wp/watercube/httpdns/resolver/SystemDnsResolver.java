/*
 * Resolves host names through the platform resolver (InetAddress) and wraps each hit in a
 * ResolvedAddress whose first argument is 0. Each of the three lookups measures itself with
 * System.nanoTime. It then reports the elapsed milliseconds and a success flag to DnsStatLogger,
 * which records them only when the config turns on cost-time recording. On UnknownHostException
 * each lookup reports a local failure and calls onLocalError on the shared HybridResolver before
 * giving back null.
 */
package me.ele.wp.watercube.httpdns.resolver;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.ele.wp.watercube.httpdns.ResolvedAddress;
import me.ele.wp.watercube.httpdns.ServiceConfig;
import me.ele.wp.watercube.httpdns.cache.HybridResolver;
import me.ele.wp.watercube.httpdns.support.DnsResolver;
import me.ele.wp.watercube.httpdns.support.DnsStatLogger;
import me.ele.wp.watercube.httpdns.support.TimeUtil;

public class SystemDnsResolver implements DnsResolver {

  private HybridResolver dnsCache;
  private ServiceConfig config;

  public SystemDnsResolver(HybridResolver dnsCache, ServiceConfig config) {
    this.dnsCache = dnsCache;
    this.config = config;
  }

  @Override
  public ResolvedAddress resolve(String host) {
    long nanoStart = System.nanoTime();
    ResolvedAddress resolvedAddress = null;
    try {
      InetAddress address = InetAddress.getByName(host);
      resolvedAddress = new ResolvedAddress(0, address, host);
    } catch (UnknownHostException e) {
      e.printStackTrace();
      DnsStatLogger.getInstance().reportLocalFail(host);
      dnsCache.onLocalError();
    }
    long nanoEnd = System.nanoTime();
    // Status is 1 when an address was found and 0 otherwise. Because this runs after the catch, a
    // failed lookup is also timed, with status 0.
    DnsStatLogger.getInstance().reportTiming(host, resolvedAddress == null ? 0 : 1, TimeUtil.nanosToMillis(nanoEnd - nanoStart), this.config);
    return resolvedAddress;
  }

  @Override
  public List<ResolvedAddress> resolveAll(String host) {
    long nanoStart = System.nanoTime();
    InetAddress[] addresses = null;
    try {
      addresses = InetAddress.getAllByName(host);
    } catch (UnknownHostException e) {
      e.printStackTrace();
      DnsStatLogger.getInstance().reportLocalFail(host);
      dnsCache.onLocalError();
      // Returns straight from the catch, so a failed resolveAll reports no timing, unlike resolve
      // and resolveIpv6.
      return null;
    }
    if (addresses == null){
      return null;
    }
    // The list can end up empty when the host has only IPv6 addresses. An empty list is returned
    // rather than null, and it is reported with status 0.
    List<ResolvedAddress> addrList = new ArrayList<>();
    for (InetAddress address : addresses) {
      // only IPv4 addresses are collected
      if (!(address instanceof Inet6Address)) {
        addrList.add(new ResolvedAddress(0, address, host));
      }
    }
    long nanoEnd = System.nanoTime();
    DnsStatLogger.getInstance().reportTiming(host, addrList.size() == 0 ? 0 : 1, TimeUtil.nanosToMillis(nanoEnd - nanoStart), this.config);
    return addrList;
  }

  @Override
  public ResolvedAddress resolveIpv6(String host) {
    long nanoStart = System.nanoTime();
    ResolvedAddress resolvedAddress = null;
    InetAddress[] addresses = null;
    try {
      addresses = InetAddress.getAllByName(host);
    } catch (UnknownHostException e) {
      e.printStackTrace();
      DnsStatLogger.getInstance().reportLocalFail(host);
      dnsCache.onLocalError();
    }
    // Null here means the catch ran. Otherwise the first IPv6 address in resolver order wins, and
    // IPv4 entries are skipped.
    if (addresses != null){
      for (InetAddress address : addresses) {
        if (address instanceof Inet6Address) {
          // ipv6
          resolvedAddress = new ResolvedAddress(0, address, host);
          break;
        }
      }
    }

    long nanoEnd = System.nanoTime();
    DnsStatLogger.getInstance().reportTiming(host, resolvedAddress == null ? 0 : 1, TimeUtil.nanosToMillis(nanoEnd - nanoStart), this.config);
    return resolvedAddress;
  }
}
