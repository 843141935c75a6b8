// Stand-in for the Alpha startup task library: a named unit of start-up work.
package com.alibaba.android.alpha;

public abstract class Task {

    private final String name;
    private final boolean inUiThread;

    public Task(String name) {
        this(name, false);
    }

    public Task(String name, boolean inUiThread) {
        this.name = name;
        this.inUiThread = inUiThread;
    }

    public String getName() {
        return name;
    }

    public boolean isInUiThread() {
        return inUiThread;
    }

    public abstract void run();
}
