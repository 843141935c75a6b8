/*
 * Creates the listener for each call: takes the delegate factory's listener if a delegate exists,
 * wraps it in HttpLogEventListener when DogeManager requests network logging, and otherwise
 * returns it unwrapped, which may be null.
 */
package me.ele.dogger.httplog;

import okhttp3.Call;
import okhttp3.EventListener;
import me.ele.dogger.state.DogeManager;

public class HttpLogEventListenerFactory implements EventListener.Factory {

    private EventListener.Factory delegate;

    public HttpLogEventListenerFactory(EventListener.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public EventListener create(Call call) {
        EventListener listener = null;
        if (delegate != null) {
            listener = delegate.create(call);
        }
        if (DogeManager.getInstance().isNeedNetworkLog()) {
            return new HttpLogEventListener(listener, call);
        }
        return listener;
    }
}
