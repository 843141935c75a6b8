/*
 * An InfoSource whose native helpers turn a Context or a list of CellInfo into maps from names to
 * values. A package-visible TelephonyManager field starts null.
 */
package me.ele.paganini.collector.telephony;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Map;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class TelephonyCollector implements InfoSource {

  TelephonyManager telephonyManager;

  native public int a(Context newContext, CacheStore newStore);

  private native Map<String, Object> a(Context newContext);

  /**
   * The annotation tells lint that callers must guard this call with an SDK level of at least 18.
   */
  @RequiresApi(api = 18)
  native private Map<String, Object> a(List<CellInfo> newCellInfoList);

  private native Map<String, Object> b(Context newContext);

  native public String a();

  public TelephonyCollector() {
    this.telephonyManager = null;
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
