// Stand-in for the Alpha startup task library: runs its tasks one after another, in the order
// added, on the thread that starts it.
package com.alibaba.android.alpha;

import java.util.ArrayList;
import java.util.List;

public class Project {

    private final List<Task> tasks;
    private final OnProjectExecuteListener listener;

    private Project(List<Task> tasks, OnProjectExecuteListener listener) {
        this.tasks = tasks;
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onProjectStart();
        }
        for (Task task : tasks) {
            // isInUiThread is never consulted here, so UI-thread tasks also run on the calling
            // thread, unlike the Alpha library, which posts them to the main thread.
            task.run();
            if (listener != null) {
                listener.onTaskFinish(task.getName());
            }
        }
        if (listener != null) {
            listener.onProjectFinish();
        }
    }

    public static class Builder {

        private ITaskCreator creator;
        private OnProjectExecuteListener listener;
        private final List<Task> tasks = new ArrayList<>();

        public Builder withTaskCreator(ITaskCreator creator) {
            this.creator = creator;
            return this;
        }

        /** Names the creator does not know (null task) are skipped. */
        public Builder add(String taskName) {
            Task task = creator.createTask(taskName);
            if (task != null) {
                tasks.add(task);
            }
            return this;
        }

        public Builder setOnProjectExecuteListener(OnProjectExecuteListener listener) {
            this.listener = listener;
            return this;
        }

        public Project create() {
            return new Project(new ArrayList<>(tasks), listener);
        }
    }
}
