/*
 * A single native static method that returns a long for a given Context.
 */
package me.ele.paganini.collector.environment;

import android.content.Context;

public class TimeProvider {

  native public static long a(Context newContext);

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
