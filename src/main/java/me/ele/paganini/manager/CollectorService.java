/*
 * Owns one single-thread executor and one InfoCollector. The constructor is private, so instances
 * can be created only from inside this class, and the remaining methods are native.
 */
package me.ele.paganini.manager;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CollectorService {

  private static CollectorService instance;

  private ExecutorService executor;

  private InfoCollector collector;

  native public static CollectorService a();

  native public int a(Context newContext, LinkedHashMap newMap);

  native public int c();

  native public String d();

  native public ExecutorService b();

  private CollectorService() {
    this.executor = null;
    this.collector = null;

    // A single-thread executor runs submitted tasks one at a time, in the order they were
    // submitted.
    this.executor = Executors.newSingleThreadExecutor(new NativeThreadFactory());
    this.collector = new InfoCollector();
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
