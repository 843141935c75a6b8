/*
 * Hands each chain step to one background thread, so the rest of the chain runs off the caller's
 * thread, one message at a time and in the order submitted. If the rest of the chain throws, or
 * the executor refuses the task, the error is caught and logged and the shared needsRenew flag is
 * set. The next intercept then logs the flag and clears it.
 */
package me.ele.mt.taco.internal.interceptor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import me.ele.mt.taco.Interceptor;
import me.ele.mt.taco.Interceptor.ChainCallback;
import me.ele.mt.taco.b.TacoLogger;

/**
 * Executor
 */
public class ExecutorInterceptor implements Interceptor {

    public static final String TAG = "ExecutorInterceptor";
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Static, so a failure seen by one instance is also seen by every other instance.
     */
    public static boolean needsRenew = false;

    @Override
    public final void intercept(final ChainCallback callback) {
        if (needsRenew) {
            TacoLogger.debug("need renew thread pool");
            needsRenew = false;
        }
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        TacoLogger.debug("run task");
                        callback.proceed();
                    } catch (Exception e) {
                        needsRenew = true;
                        TacoLogger.debug("run task exception " + e.toString());
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            needsRenew = true;
            TacoLogger.debug("RejectedExecutionExceptione " + e.getStackTrace());
        }
    }


}
