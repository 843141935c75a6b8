/*
 * Defines a cancellable request task that returns response info and hands a metrics map to its
 * callback on finish.
 */
package me.ele.wp.casino;

import java.util.HashMap;

import me.ele.wp.casino.base.CasinoRequestInfo;
import me.ele.wp.casino.base.CasinoResponseInfo;

public interface ITask {
    interface ITaskFinishCallback {
        void onFinish(HashMap<String, Object> metric);
    }

    CasinoResponseInfo start(CasinoRequestInfo request, ITaskFinishCallback callback);

    void cancel();
}
