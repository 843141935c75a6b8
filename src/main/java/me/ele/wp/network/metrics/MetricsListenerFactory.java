package me.ele.wp.network.metrics;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Wraps every listener made by the delegate factory. The delegate must be non-null, because create
 * dereferences it.
 */
public class MetricsListenerFactory implements EventListener.Factory {
    private EventListener.Factory delegate;
    public MetricsListenerFactory(EventListener.Factory factory){
        this.delegate = factory;
    }


    @Override
    public EventListener create(Call call) {
        EventListener listener = delegate.create(call);
        return new MetricsEventListener(listener);
    }
}
