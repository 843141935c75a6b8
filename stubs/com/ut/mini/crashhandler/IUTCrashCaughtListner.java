// Stand-in for the UT (user tracking) analytics SDK: asked for extra data when the SDK's crash handler catches a crash.
package com.ut.mini.crashhandler;

import java.util.Map;

public interface IUTCrashCaughtListner {
    Map<String, String> onCrashCaught(Thread thread, Throwable ex);
}
