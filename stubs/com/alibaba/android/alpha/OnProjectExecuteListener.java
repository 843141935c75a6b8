// Stand-in for the Alpha startup task library: progress of a project.
package com.alibaba.android.alpha;

public interface OnProjectExecuteListener {

    void onProjectStart();

    void onTaskFinish(String taskName);

    void onProjectFinish();
}
