/*
 * Intercepts calls to EventListener.factory: the original call still runs through Origin.call(),
 * and its factory is wrapped in a MetricsListenerFactory so that every listener it creates also
 * records metrics.
 */
package me.ele.wp.network.metrics;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import okhttp3.EventListener;

@TargetClass("okhttp3.EventListener")
public class EventListenerProxy{

    @Proxy("factory")
    public static EventListener.Factory proxyFactory(EventListener listener){
        EventListener.Factory original = (EventListener.Factory) Origin.call();
        EventListener.Factory delegator = new MetricsListenerFactory(original);
        return delegator;
    }


}
