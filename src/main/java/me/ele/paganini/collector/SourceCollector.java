/*
 * Holds a list of InfoSource objects plus three int settings. The three a methods are native, and
 * the static block loads the library they bind to.
 */
package me.ele.paganini.collector;

import android.content.Context;

import java.util.ArrayList;

import me.ele.paganini.cache.CacheStore;

public class SourceCollector {

  private ArrayList<InfoSource> sources;

  private int interval;

  private int retryCount;

  private int lastError;

  native public void a();

  native public void a(InfoSource newSource);

  native public void a(Context newContext, CacheStore newStore);

  public SourceCollector() {
    this.sources = null;
    this.interval = 0;
    this.retryCount = 0;
    this.lastError = 0;

    // The list starts empty rather than null, so a(InfoSource) has a list to add to right after
    // construction.
    this.sources = new ArrayList();
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
