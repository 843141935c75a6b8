/*
 * Receives all seven Application.ActivityLifecycleCallbacks events and handles each in native
 * code. It needs API 14, where that interface was added, and receives nothing until an Application
 * registers it.
 */
package me.ele.paganini.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

@RequiresApi(api = 14)
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

  native public void onActivityCreated(Activity newActivity, Bundle newBundle);

  native public void onActivityStarted(Activity newActivity);

  native public void onActivityResumed(Activity newActivity);

  native public void onActivityPaused(Activity newActivity);

  native public void onActivityStopped(Activity newActivity);

  native public void onActivityDestroyed(Activity newActivity);

  native public void onActivitySaveInstanceState(Activity newActivity, Bundle newBundle);

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
