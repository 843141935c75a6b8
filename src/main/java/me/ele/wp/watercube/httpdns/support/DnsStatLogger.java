/*
 * Process-wide reporter that sends DNS counters and timings to APFAnswers under a fixed SDK name.
 * The single instance is created lazily through the holder class on the first getInstance call.
 * Count events carry the app package name and/or the host as dimensions, while a failing IP goes
 * into the separate extra map.
 */
package me.ele.wp.watercube.httpdns.support;

import java.util.HashMap;

import me.ele.foundation.Application;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.watercube.httpdns.ServiceConfig;

public class DnsStatLogger {

  private static final String SDK_NAME = "watercube-dns";
  private APFAnswers answers;

  private DnsStatLogger() {
    answers = new APFAnswers();
    answers.setSdk(SDK_NAME, "1.0");
  }

  public static DnsStatLogger getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public void reportLocalLimit() {
    HashMap<String, String> map = new HashMap<>();
    // Needs Application.getApplicationContext to be available. Limit events identify the app only
    // by its package name.
    map.put("bundleId", Application.getApplicationContext().getPackageName());
    answers.logCount("dns_local_limit", (HashMap<String, Object>) null, map);
  }

  public void reportLocalFail(String host) {
    HashMap<String, String> map = new HashMap<>();
    map.put("bundleId", Application.getApplicationContext().getPackageName());
    map.put("host", host);
    answers.logCount("dns_local_fail", (HashMap<String, Object>) null, map);
  }


  public void reportHttpLimit() {
    HashMap<String, String> map = new HashMap<>();
    map.put("bundleId", Application.getApplicationContext().getPackageName());
    answers.logCount("dns_http_limit", (HashMap<String, Object>) null, map);
  }

  public void reportCertLimit() {
    HashMap<String, String> map = new HashMap<>();
    map.put("bundleId", Application.getApplicationContext().getPackageName());
    answers.logCount("certificate_error_limit", (HashMap<String, Object>) null, map);
  }

  /**
   * SystemDnsResolver passes a value already converted to milliseconds through
   * TimeUtil.nanosToMillis.
   */
  public void reportTiming(String host, int status, long nanos, ServiceConfig config) {
    // Boolean.TRUE.equals treats a null setting as off, so nothing is sent before the config's
    // first load.
    if (!Boolean.TRUE.equals(config.isRecordCostTime())){
      return;
    }

    HashMap<String, String> map = new HashMap<>();
    map.put("host", host);
    // SystemDnsResolver passes 1 for a found address and 0 otherwise.
    map.put("status", status+"");
    answers.logTiming("dns_time", nanos, null, map);
  }

  public void reportConvertFail(String host, String ip) {
    HashMap<String, String> map = new HashMap<>();
    map.put("host", host);
    HashMap<String, Object> extra = new HashMap<>();
    extra.put("ip", ip);
    answers.logCount("convert_fail", extra, map);
  }

  public void reportCertError(String host, String ip, int errorType) {
    HashMap<String, String> map = new HashMap<>();
    map.put("host", host);
    map.put("errorType", errorType + "");
    HashMap<String, Object> extra = new HashMap<>();
    extra.put("ip", ip);
    answers.logCount("certificate_error", extra, map);
  }

  /**
   * Class initialization creates INSTANCE once, on first access to the holder, without explicit
   * locking.
   */
  private static class SingletonHolder {

    private static DnsStatLogger INSTANCE = new DnsStatLogger();
  }

}
