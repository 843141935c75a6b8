/*
 * Fans each Task callback out to the tasks ServiceRegistry returns for Task.class, highest
 * priority first. Every public callback wraps its loop in a TaskCallback and hands it to dispatch.
 * Dispatch returns early on a null or empty list, sorts the list in place on the first non-empty
 * call, then runs the callback. The instance-level sorted flag keeps that first order for all
 * later calls.
 */
package me.ele.napos.ironbank.task;

import android.app.Application;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.ele.napos.ironbank.ServiceRegistry;

/**
 * Task 调度中心
 *
 */
public class TaskHub implements TaskHubApi {
  private final static String TAG = "TaskHub";

  boolean sorted = false;
  interface TaskCallback {
    void run(List<Task> tasks);
  }

  /**
   * Fetched once per hub; dispatch reorders this same list in place.
   */
  private List<Task> tasks = ServiceRegistry.getServices(Task.class, new Object[0]);

  public static TaskHubApi create() {
    return new TaskHub();
  }

  @Override
  public void init(final Application application, final AppBuildConfig config) {
    dispatch(tasks, new TaskCallback() {
      @Override
      public void run(List<Task> tasks) {
        for(Task task : tasks) {
          task.init(application, config);
        }
      }
    });
  }

  @Override
  public void initForProcess(final String processName, final Application application, final AppBuildConfig config) {
    dispatch(tasks, new TaskCallback() {
      @Override
      public void run(List<Task> tasks) {
        for(Task task : tasks) {
          task.initForProcess(processName, application, config);
        }
      }
    });
  }

  @Override
  public void onLevelChanged(final int trillLevel) {
    dispatch(tasks, new TaskCallback() {
      @Override
      public void run(List<Task> tasks) {
        for(Task task : tasks) {
          task.onLevelChanged(trillLevel);
        }
      }
    });
  }

  @Override
  public void onEvent(final TaskEvent event) {
    dispatch(tasks, new TaskCallback() {
      @Override
      public void run(List<Task> tasks) {
        for(Task task : tasks) {
          task.onEvent(event);
        }
      }
    });
  }

  private void dispatch(List<Task> tasks, TaskCallback callback) {
    if(tasks == null || tasks.size() == 0) {
      return;
    }

    // sort once, highest priority first
    if(!sorted) {
      Collections.sort(tasks, new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
          return comparePriority((Task)lhs, (Task)rhs);
        }

        public int comparePriority(Task lhs, Task rhs) {
          // Reversed subtraction sorts descending: priorities 10 and -20 give -20 - 10 = -30, so
          // the priority-10 task runs first. Collections.sort is stable, so tasks with equal
          // priorities keep their registry order.
          return rhs.getPriority() - lhs.getPriority();
        }
      });
      sorted = true;

      for(Task task : tasks) {
        Log.d(TAG, "task class=" + task.getClass().getName() + ", priority=" + task.getPriority());
      }
    }

    if(callback != null) {
      callback.run(tasks);
    }

  }

  @Override
  public int getPriority() {
    // The hub reports the NORMAL level, 0.
    return 0;
  }
}
