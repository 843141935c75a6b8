// Stand-in for the Alibaba UT analytics SDK (com.alibaba.analytics.core.selfmonitor): listener told of a crash the SDK caught.
package com.alibaba.analytics.core.selfmonitor;

public interface CrashListener {
    void onCrash(Thread thread, Throwable throwable);
}
