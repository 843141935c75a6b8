/*
 * Passes every message whose target type is not ALIAS; an ALIAS message continues only if the
 * subclass's matches returns true.
 */
package me.ele.mt.taco.internal.interceptor;

import me.ele.mt.taco.internal.message.BaseMessage;

/**
 * filter message
 */
public abstract class FilterInterceptor extends BaseInterceptor {

    @Override
    public boolean accepts(BaseMessage msg) {
        return msg.getTarget().type != BaseMessage.MsgType.ALIAS || matches(msg);
    }

    public abstract boolean matches(BaseMessage msg);
}
