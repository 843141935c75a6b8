/*
 * Each interceptor reads the message through ChainCallback.getMessage, which is declared non-null.
 */
package me.ele.mt.taco;

import android.support.annotation.NonNull;

/**
 * One step of the message pipeline: it looks at the message and calls proceed() to hand it on,
 * or does not, which ends the pipeline for that message.
 */
public interface Interceptor {

    void intercept(ChainCallback callback);

    interface ChainCallback {
        @NonNull
        Message getMessage();

        void proceed();
    }
}
