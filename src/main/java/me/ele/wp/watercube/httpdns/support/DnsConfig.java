/*
 * Holds DNS service settings read from LegacyConfig under one namespace and serves them through
 * the ServiceConfig getters. Before loadConfig first runs, most fields are null; only enabled
 * (true) and freeToProEffectiveTime (60) have values, so callers must handle null Boolean and
 * Integer results. The constructor posts, on the main looper, a task that registers a LegacyConfig
 * change listener, and schedules a first load 5 seconds later. Each load re-reads every key and
 * then tells the listener set through onResolved. JSON-valued settings are parsed with Gson.
 */
package me.ele.wp.watercube.httpdns.support;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.probe.IPProbeItem;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.ele.config.LegacyConfig;
import me.ele.wp.watercube.httpdns.ServiceConfig;
import me.ele.wp.watercube.httpdns.cache.HostState;

public class DnsConfig implements ServiceConfig {
  /**
   * Namespace passed to every LegacyConfig lookup.
   */
  private static final String TAG = "me.ele.wp.watercube-httpdns";
  /**
   * Only one listener is kept; a later onResolved call replaces the earlier one.
   */
  private ConfigChangeListener callback;
  private boolean enabled;

  private List<String> preloadList;
  private List<String> filterList;

  private Boolean preResolveAfterNetworkChanged;
  private Boolean expiredIpEnabled;
  private Boolean cacheIpEnabled;
  private Integer timeoutInterval;
  private Boolean httpsRequestEnabled;
  private List<IPProbeItem> ipProbeList;
  private Boolean ipv6Enabled;
  private Boolean recordCostTime;
  private Integer aggregationPeriod;
  private Integer freeToProEffectiveTime;
  private Integer localFailThreshold;
  private Integer certFailThreshold;
  private Integer httpDnsFailCount;
  private List<HostState> defaultMode;

  public DnsConfig() {
    this.callback = null;
    this.enabled = true;
    this.preloadList = null;
    this.filterList = null;
    this.preResolveAfterNetworkChanged = null;
    this.expiredIpEnabled = null;
    this.cacheIpEnabled = null;
    this.timeoutInterval = null;
    this.httpsRequestEnabled = null;
    this.ipProbeList = null;
    this.ipv6Enabled = null;
    this.recordCostTime = null;
    this.freeToProEffectiveTime = 60;
    this.defaultMode = null;

    // Both tasks run on the main thread. Until the delayed first load runs, the getters return the
    // constructor's values.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      @Override
      public void run() {
        LegacyConfig.registerListener(new LegacyConfig.ConfigChangeListener() {
          @Override
          public void onConfigChanged() {
            DnsConfig.this.loadConfig();
          }
        });
      }
    });
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        DnsConfig.this.loadConfig();
      }
    }, 5000);
  }

  /**
   * Reads each key with its default and overwrites the matching field. For the JSON keys, an empty
   * string or a JsonParseException leaves the field as it was. So removing a key later does not
   * clear a list parsed earlier.
   */
  private void loadConfig() {
    Gson gson = new Gson();
    enabled = LegacyConfig.getBoolean(TAG, "enable", true);
    String preload = LegacyConfig.getString(TAG, "preload", "");
    if (!TextUtils.isEmpty(preload)) {
      try {
        this.preloadList = gson.fromJson(preload, new TypeToken<ArrayList<String>>() {
        }.getType());
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
    String filter = LegacyConfig.getString(TAG, "filterList", "");
    if (!TextUtils.isEmpty(filter)) {
      try {
        this.filterList = gson.fromJson(filter, new TypeToken<ArrayList<String>>() {
        }.getType());
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
    this.preResolveAfterNetworkChanged = LegacyConfig.getBoolean(TAG, "preResolveAfterNetworkChanged", true);

    this.expiredIpEnabled = LegacyConfig.getBoolean(TAG, "expiredIPEnabled", true);
    this.cacheIpEnabled = LegacyConfig.getBoolean(TAG, "cacheIPEnable", true);
    // -1 stands for "not set": a missing key leaves timeoutInterval as it was, which is null if no
    // value was ever read.
    int timeout = LegacyConfig.getInt(TAG, "timeoutInterval", -1);
    if (timeout != -1)
      this.timeoutInterval = timeout;

    this.httpsRequestEnabled = LegacyConfig.getBoolean(TAG, "httpsRequestEnabled", false);

    String ipProbe = LegacyConfig.getString(TAG, "ipProbeList", "");
    if (!TextUtils.isEmpty(ipProbe)) {
      try {
        this.ipProbeList = gson.fromJson(ipProbe, new TypeToken<ArrayList<IPProbeItem>>() {
        }.getType());
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }

    this.ipv6Enabled = LegacyConfig.getBoolean(TAG, "enableHttpDNSIPv6", true);
    this.recordCostTime = LegacyConfig.getBoolean(TAG, "enableRecordCostTime", false);
    // These four integers always get a value once a load has run. For example, aggregationPeriod
    // becomes 30 when the key is absent.
    this.aggregationPeriod = LegacyConfig.getInt(TAG, "aggregationPeriod", 30);
    this.freeToProEffectiveTime = LegacyConfig.getInt(TAG, "freeToProEffectiveTime", 60);
    this.localFailThreshold = LegacyConfig.getInt(TAG, "aggregationLocalFailThreshold", 10);
    this.certFailThreshold = LegacyConfig.getInt(TAG, "aggregationCertFailThreshold", 5);
    this.httpDnsFailCount = LegacyConfig.getInt(TAG, "aggregationHttpDNSFailCount", 30);

    String defaultModeStr = LegacyConfig.getString(TAG, "defaultMode", "");
    if (!TextUtils.isEmpty(defaultModeStr)) {
      try {
        this.defaultMode = gson.fromJson(defaultModeStr, new TypeToken<ArrayList<HostState>>() {
        }.getType());
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }

    // These lines print only when DnsLog.debugEnabled is true. The timeout line logs the raw value
    // read, so it shows -1 when the key is absent.
    DnsLog.debug("CrystalConfig", "CrystalConfig,ipProbeStr:" + ipProbe);
    DnsLog.debug("CrystalConfig", "CrystalConfig,ipProbeList:" + ipProbeList);
    DnsLog.debug("CrystalConfig", "CrystalConfig,httpsRequestEnabled:" + httpsRequestEnabled);
    DnsLog.debug("CrystalConfig", "CrystalConfig,timeoutInterval:" + timeout);
    DnsLog.debug("CrystalConfig", "CrystalConfig,preResolveAfterNetworkChanged:" + preResolveAfterNetworkChanged);
    DnsLog.debug("CrystalConfig", "CrystalConfig,expiredIPEnabled:" + expiredIpEnabled);
    DnsLog.debug("CrystalConfig", "CrystalConfig,cacheIPEnable:" + cacheIpEnabled);
    DnsLog.debug("CrystalConfig", "CrystalConfig,filter:" + filter);
    DnsLog.debug("CrystalConfig", "CrystalConfig,filterList:" + filterList);
    DnsLog.debug("CrystalConfig", "CrystalConfig,preload:" + preload);
    DnsLog.debug("CrystalConfig", "CrystalConfig,preloadList:" + preloadList);
    DnsLog.debug("CrystalConfig", "CrystalConfig,enableHttpDNSIPv6:" + ipv6Enabled);
    DnsLog.debug("CrystalConfig", "CrystalConfig,aggregationPeriod:" + aggregationPeriod);
    DnsLog.debug("CrystalConfig", "CrystalConfig,freeToProEffectiveTime:" + freeToProEffectiveTime);
    DnsLog.debug("CrystalConfig", "CrystalConfig,aggregationLocalFailThreshold:" + localFailThreshold);
    DnsLog.debug("CrystalConfig", "CrystalConfig,aggregationCertFailThreshold:" + certFailThreshold);
    DnsLog.debug("CrystalConfig", "CrystalConfig,defaultModeStr:" + defaultModeStr);
    DnsLog.debug("CrystalConfig", "CrystalConfig,aggregationHttpDNSFailCount:" + httpDnsFailCount);
    // Called only after every field is updated, so the listener sees the complete new set. Nothing
    // is called if onResolved was never used.
    if (this.callback != null) {
      this.callback.onConfigChanged();
    }

  }

  @Override
  public boolean isEnabled() {
    try {
      return enabled;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }

  @Override
  public List<String> getPreResolveHosts() {
    try {
      return this.preloadList;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public List<String> getDegradationHosts() {
    return this.filterList;
  }

  @Override
  public void onResolved(ConfigChangeListener callback) {
    this.callback = callback;
  }

  @Override
  public Boolean getPreResolveAfterNetworkChanged() {
    return this.preResolveAfterNetworkChanged;
  }

  @Override
  public Boolean getExpiredIpEnabled() {
    return this.expiredIpEnabled;
  }

  @Override
  public Boolean getCacheIpEnabled() {
    return this.cacheIpEnabled;
  }

  @Override
  public Integer getTimeoutInterval() {
    return this.timeoutInterval;
  }

  @Override
  public Boolean isHttpsRequestEnabled() {
    return this.httpsRequestEnabled;
  }

  @Override
  public List<IPProbeItem> getIpProbeList() {
    return this.ipProbeList;
  }

  @Override
  public Boolean isIpv6Enabled() {
    return this.ipv6Enabled;
  }

  @Override
  public Boolean isRecordCostTime() {
    return this.recordCostTime;
  }

  @Override
  public Integer getAggregationPeriod() {
    return this.aggregationPeriod;
  }

  @Override
  public Integer getLocalFailThreshold() {
    return this.localFailThreshold;
  }

  @Override
  public Integer getCertFailThreshold() {
    return this.certFailThreshold;
  }

  @Override
  public Integer getHttpDnsFailCount() {
    return this.httpDnsFailCount;
  }

  @Override
  public List<HostState> getDefaultMode() {
    return this.defaultMode;
  }

  @Override
  public Integer getFreeToProEffectiveTime() {
    return this.freeToProEffectiveTime;
  }
}
