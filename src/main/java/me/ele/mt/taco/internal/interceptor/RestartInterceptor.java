/*
 * For any message whose channel is not "taco-socket", asks TacoSocketManager to send the
 * notification flag, message id and channel. Every message then continues down the chain.
 */
package me.ele.mt.taco.internal.interceptor;

import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.sdk.taco.TacoSocketManager;

/**
 * start taco
 */
public class RestartInterceptor extends BaseInterceptor {

    public RestartInterceptor() {

    }

    @Override
    public boolean accepts(BaseMessage msg) {
        if (!"taco-socket".equals(msg.getChannel())) {
            TacoLogger.debug("restart taco ");
            TacoSocketManager.getInstance().sendRaw(msg.isNotification(), msg.getMessageId(), msg.getChannel());
        }
        return true;
    }
}
