/*
 * Needle plugin that opens LogoutDialog and acts as its Stopwatch, running a 60-second countdown
 * in one-second steps for the get-code button. execute creates the dialog and the CountDownTimer;
 * start and stop need execute to have run first, since countDownTimer is only created there. Each
 * tick pushes the whole seconds left to the dialog and records them along with the counting flag.
 * isRunning and elapsedMillis report those values back, so a newly opened dialog can restore its
 * button.
 */
package me.ele.youcai.restaurant.unsubscribe;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.omniknight.ComponentInjector;
import me.ele.youcai.restaurant.checknumber.di.LogoutDialog;
import me.ele.youcai.restaurant.checknumber.di.Stopwatch;

public class UnsubscribePlugin extends NeedlePlugin<Object> implements Stopwatch {

  public Needle needle;

  public Activity activity;

  public LogoutDialog dialog;

  public CountDownTimer countDownTimer;

  public boolean counting = false;

  // remaining time in whole seconds
  public long remainingMillis;

  public final String pluginName = "youcai.unsubscribe.confirm";

  public UnsubscribePlugin(Needle needle) {
    super(needle);
    InstantFixClassMap.get(61, 232);
    this.needle = needle;
    activity = needle.getActivity();

    // Injection uses the activity, so it is read from the Needle first.
    ComponentInjector.inject(this, activity);
  }

  @Override
  public void execute(Object arg) {
    IncrementalChange change = InstantFixClassMap.get(61, 233);
    if (change != null) {
      change._access$dispatch(233, this, arg);
      return;
    }
    // The dialog is built with this as listener before the timer exists; its constructor reads
    // only counting and remainingMillis, which do not depend on the timer.
    dialog = new LogoutDialog(activity, this);
    dialog.show();
    // Created but not started: the timer runs only once the dialog's get-code tap calls start.
    countDownTimer = new CountDownTimer(60000L, 1000L) {
      {
        InstantFixClassMap.get(62, 242);
      }

      @Override
      public void onTick(long millisUntilFinished) {
        IncrementalChange change = InstantFixClassMap.get(62, 243);
        if (change != null) {
          change._access$dispatch(243, this, new Long(millisUntilFinished));
          return;
        }
        // dialog is read from the field on each tick, so ticks update whichever dialog execute
        // created last. Integer division drops the remainder: 42700 ms left gives 42.
        dialog.showCountdown(millisUntilFinished / 1000);
        counting = true;
        remainingMillis = millisUntilFinished / 1000;
      }

      @Override
      public void onFinish() {
        IncrementalChange change = InstantFixClassMap.get(62, 244);
        if (change != null) {
          change._access$dispatch(244, this);
          return;
        }
        // At the end the button is re-enabled and the state cleared, so a dialog opened afterwards
        // shows the get-code text.
        dialog.resetCodeButton();
        counting = false;
        remainingMillis = 0;
      }
    };
  }

  @Override
  public void start() {
    IncrementalChange change = InstantFixClassMap.get(61, 235);
    if (change != null) {
      change._access$dispatch(235, this);
      return;
    }
    countDownTimer.start();
  }

  @Override
  public void stop() {
    IncrementalChange change = InstantFixClassMap.get(61, 236);
    if (change != null) {
      change._access$dispatch(236, this);
      return;
    }
    // Cancelling leaves remainingMillis and the button as they are; LogoutDialog resets the button
    // itself after calling stop.
    countDownTimer.cancel();
    counting = false;
  }

  @Override
  public long elapsedMillis() {
    IncrementalChange change = InstantFixClassMap.get(61, 237);
    if (change != null) {
      return ((Number) change._access$dispatch(237, this)).longValue();
    }
    // Returns the seconds left from the last tick, or 0 after onFinish; LogoutDialog shows this
    // number directly.
    return remainingMillis;
  }

  @Override
  public boolean isRunning() {
    IncrementalChange change = InstantFixClassMap.get(61, 238);
    if (change != null) {
      return (Boolean) change._access$dispatch(238, this);
    }
    return counting;
  }

  @NonNull
  @Override
  public String getPluginName() {
    IncrementalChange change = InstantFixClassMap.get(61, 234);
    if (change != null) {
      return (String) change._access$dispatch(234, this);
    }
    return pluginName;
  }
}
