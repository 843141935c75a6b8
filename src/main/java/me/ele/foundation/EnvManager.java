/*
 * Holds the current environment, production by default, in a static field and notifies registered
 * listeners when setEnv changes it. Listener callbacks are posted to the main thread, so they run
 * after setEnv returns, while getEnv reports the new value at once.
 */
package me.ele.foundation;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EnvManager {

  private static Env env = Env.PRODUCTION;
  /**
   * Duplicates are allowed, so a listener added twice is notified twice, and each remove call
   * takes out one occurrence.
   */
  private static List<EnvChangeListener> envChangeListeners = new ArrayList<>();

  public static void setEnv(final Env env) {
    if (env == EnvManager.env) {
      return;
    }
    EnvManager.env = env;
    // One handler on the main looper carries a posted callback for each listener registered at
    // this moment.
    Handler handler = new Handler(Looper.getMainLooper());
    for (final EnvChangeListener listener : envChangeListeners) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          listener.onEnvChanged(env);
        }
      });
    }
  }

  public static Env getEnv() {
    return env;
  }

  public static void addEnvChangeListener(EnvChangeListener listener) {
    if (listener == null) {
      throw new NullPointerException("listener == null");
    }
    envChangeListeners.add(listener);
  }

  public static void removeEnvChangeListener(EnvChangeListener listener) {
    if (listener == null) {
      throw new NullPointerException("listener == null");
    }
    if (!envChangeListeners.remove(listener)) {
      throw new IllegalArgumentException("listener " + listener + "does not exist");
    }
  }

  public static boolean isProduction() {
    return EnvManager.getEnv() == Env.PRODUCTION;
  }

  public static boolean isNotProduction() {
    return EnvManager.getEnv() != Env.PRODUCTION;
  }

  public static boolean isTesting() {
    return EnvManager.getEnv() == Env.TESTING;
  }

  public interface EnvChangeListener {

    void onEnvChanged(final Env env);
  }

  public enum Env {
    TESTING, PRODUCTION
  }
}
