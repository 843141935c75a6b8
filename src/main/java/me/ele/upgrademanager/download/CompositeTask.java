/*
 * Combines several Cancelable handles into one. Null handles are dropped, and when none survive
 * the result is Cancelable.EMPTY; for example, of(null, a, null) gives a Composite over just a.
 */
package me.ele.upgrademanager.download;

import java.util.ArrayList;
import java.util.List;

public class CompositeTask {
    public static Cancelable of(Cancelable main, Cancelable... tasks) {
        List<Cancelable> remaining = collect(main, tasks);
        if (remaining.size() == 0) {
            return Cancelable.EMPTY;
        }
        return new Composite(remaining);
    }

    private static List<Cancelable> collect(Cancelable main, Cancelable[] tasks) {
        List<Cancelable> remaining = new ArrayList<>();
        if (main != null) {
            remaining.add(main);
        }
        for (Cancelable task : tasks) {
            if (task != null) {
                remaining.add(task);
            }
        }
        return remaining;
    }

    static class Composite implements Cancelable {
        private List<Cancelable> tasks;

        public Composite(List<Cancelable> tasks) {
            this.tasks = tasks;
        }

        @Override
        public boolean isValid() {
            boolean v = true;
            for(Cancelable task: tasks){
                // Uses &= rather than a short-circuit, so every task's isValid runs. The result is
                // true only when all tasks are valid.
                v &= task.isValid();
            }
            return v;
        }

        @Override
        public void cleanUp() {
            for(Cancelable task: tasks){
                task.cleanUp();
            }
        }
    }
}
