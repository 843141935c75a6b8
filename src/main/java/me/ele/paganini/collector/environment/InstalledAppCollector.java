/*
 * An InfoSource whose methods are native. a(Context, CacheStore) returns an int, b returns a Set
 * of strings, and private helpers take a package name or return a string.
 */
package me.ele.paganini.collector.environment;

import android.content.Context;

import java.util.Set;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class InstalledAppCollector implements InfoSource {

  native public int a(Context newContext, CacheStore newStore);

  native private boolean a(String newPackage);

  native private String c();

  native public Set<String> b();

  native public String a();

  public InstalledAppCollector() {

  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
