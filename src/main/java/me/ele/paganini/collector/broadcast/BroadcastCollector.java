/*
 * An InfoSource whose three methods, including a(Intent) for received intents, are native and
 * bound to the library loaded in the static initializer.
 */
package me.ele.paganini.collector.broadcast;

import android.content.Context;
import android.content.Intent;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class BroadcastCollector implements InfoSource {

  native public int a(Context newContext, CacheStore newStore);

  native public int a(Intent newIntent);

  native public String a();

  public BroadcastCollector() {

  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
