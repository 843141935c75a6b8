package me.ele.mt.taco.internal.interceptor;

import me.ele.mt.taco.Interceptor;
import me.ele.mt.taco.Interceptor.ChainCallback;
import me.ele.mt.taco.internal.message.BaseMessage;

/**
 * interceptor
 */
public abstract class BaseInterceptor implements Interceptor {

    @Override
    public final void intercept(ChainCallback callback) {
        // The cast assumes every message in the chain is a BaseMessage. Returning false ends the
        // chain here, because proceed is never called.
        if (accepts((BaseMessage)callback.getMessage())) {
            callback.proceed();
        }
    }

    /**
     * does message accept
     * @param msg message
     * @return true to pass the message to the next interceptor
     */
    public abstract boolean accepts(BaseMessage msg);
}
