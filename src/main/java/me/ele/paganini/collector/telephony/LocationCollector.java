/*
 * An InfoSource with native methods and a package-visible Location field that starts null. Both
 * the private a(Context) and the public a(Context, CacheStore) return an int.
 */
package me.ele.paganini.collector.telephony;

import android.content.Context;
import android.location.Location;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class LocationCollector implements InfoSource {

  Location location;

  private native int a(Context newContext);

  native public int a(Context newContext, CacheStore newStore);

  native public String a();

  public LocationCollector() {
    this.location = null;
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
