/*
 * A minimal InfoSource whose two methods, a(Context, CacheStore) returning an int and a()
 * returning a string, are native.
 */
package me.ele.paganini.collector.environment;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class ProcessInfoSource implements InfoSource {

  native public int a(Context newContext, CacheStore newStore);

  native public String a();

  public ProcessInfoSource() {
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
