package me.ele.mt.taco.internal.interceptor;

import me.ele.mt.taco.internal.message.BaseMessage;

/**intercept message
 */
public abstract class ConsumingInterceptor extends BaseInterceptor {

    @Override
    public boolean accepts(BaseMessage msg) {
        // This always ends the chain: the message goes to consume and never proceeds.
        consume(msg);
        return false;
    }

    /**
     * this interceptor chain does not accept msg
     * @param msg msg
     */
    public abstract void consume(BaseMessage msg);
}
