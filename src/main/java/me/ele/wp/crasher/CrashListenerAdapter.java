/*
 * Adapts a CrashCallback to the reporter's crash listener interface, so a crash returns the
 * callback's map, or null when no callback was given.
 */
package me.ele.wp.crasher;

import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;

import java.util.Map;

class CrashListenerAdapter implements IUTCrashCaughtListener {
    private CrashCallback callback;

    CrashListenerAdapter(CrashCallback callback) {
        this.callback = callback;
    }

    @Override
    public Map<String, Object> onCrashCaught(Thread thread, Throwable ex) {
        if (callback == null) {
            return null;
        }

        return callback.handleCrash(thread, ex);
    }
}
