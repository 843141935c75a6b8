/*
 * Lookup contract for resolvers: one address, one IPv6 address, or all addresses for a host.
 */
package me.ele.wp.watercube.httpdns.support;

import java.util.List;

import me.ele.wp.watercube.httpdns.ResolvedAddress;

public interface DnsResolver {
  ResolvedAddress resolve(String host);

  ResolvedAddress resolveIpv6(String host);

  List<ResolvedAddress> resolveAll(String host);
}
