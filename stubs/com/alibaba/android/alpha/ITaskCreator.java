// Stand-in for the Alpha startup task library: turns task names into tasks.
package com.alibaba.android.alpha;

public interface ITaskCreator {

    Task createTask(String taskName);
}
