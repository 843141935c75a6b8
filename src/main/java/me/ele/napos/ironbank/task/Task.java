/*
 * Declares the lifecycle and event callbacks that TaskHub delivers to each task, highest
 * getPriority first; Priority names levels in steps of ten from -40 to 40.
 */
package me.ele.napos.ironbank.task;

import android.app.Application;

public interface Task {
  int getPriority();
  void onLevelChanged(int trillLevel);
  void init(Application application, AppBuildConfig appBuildConfig);
  void initForProcess(String process, Application application, AppBuildConfig appBuildConfig);
  void onEvent(TaskEvent event);

  enum Priority {
    VVV_LOW(-40),
    VV_LOW(-30),
    V_LOW(-20),
    LOW(-10),
    NORMAL(0),
    HIGH(10),
    V_HIGH(20),
    VV_HIGH(30),
    VVV_HIGH(40);

    int value;

    Priority(int value) {
      this.value = value;
    }

    public int value() {
      return value;
    }
  }
}
