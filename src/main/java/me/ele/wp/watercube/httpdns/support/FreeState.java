/*
 * Persists a "free" flag and a due time in the private "watercube" SharedPreferences so they
 * survive restarts. Each setter updates the field and then writes asynchronously with apply.
 */
package me.ele.wp.watercube.httpdns.support;

import android.content.Context;
import android.content.SharedPreferences;

import me.ele.foundation.Application;

public class FreeState {
  private static String KEY_FREE_HAPPENED = "freeHappened";
  private static String KEY_DUE_TIME = "dueTime";

  private int freeHappened = 0;
  private long dueTime;

  private SharedPreferences prefs;

  public FreeState() {
    prefs = Application.getApplicationContext().getSharedPreferences("watercube", Context.MODE_PRIVATE);
    freeHappened = prefs.getInt(KEY_FREE_HAPPENED, 0);
    // With no saved due time the value is Long.MAX_VALUE, whereas reset stores 0L.
    dueTime = prefs.getLong(KEY_DUE_TIME, Long.MAX_VALUE);
  }

  public boolean isFree() {
    // The flag is stored as an int, where 1 means free and 0 means not.
    return freeHappened == 1;
  }

  public void markFree() {
    this.freeHappened = 1;
    prefs.edit().putInt(KEY_FREE_HAPPENED, this.freeHappened).apply();
  }

  public long getDueTime() {
    return dueTime;
  }

  public void setDueTime(long dueTime) {
    this.dueTime = dueTime;
    prefs.edit().putLong(KEY_DUE_TIME, this.dueTime).apply();
  }

  public void reset() {
    this.freeHappened = 0;
    this.dueTime = 0L;
    prefs.edit().putInt(KEY_FREE_HAPPENED, this.freeHappened).apply();
    prefs.edit().putLong(KEY_DUE_TIME, this.dueTime).apply();
  }
}
