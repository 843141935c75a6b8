/*
 * A thread factory whose newThread is native. It keeps the JDK default factory, captured at
 * construction, in a private field that Java code does not read.
 */
package me.ele.paganini.manager;

import android.support.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NativeThreadFactory implements ThreadFactory {

  private ThreadFactory defaultFactory;

  @Override
  native public Thread newThread(@NonNull Runnable newRunnable);

  public NativeThreadFactory() {
    this.defaultFactory = Executors.defaultThreadFactory();
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
