/*
 * Wraps a Callable so that its result is computed on the first call and then returned on every
 * later call, using the Registry sentinel to mark the not-yet-called state.
 */
package me.ele.deadpool.collect;

import java.util.concurrent.Callable;

class CachedCallable implements Callable<Object> {

    final AbstractProvider.Registry registry;
    final Callable delegate;

    private Object value;

    CachedCallable(AbstractProvider.Registry registry, Callable delegate) {
        this.registry = registry;
        this.delegate = delegate;
        value = AbstractProvider.Registry.sentinel;
    }

    @Override public Object call() throws Exception {
        // A null result is cached as well, since null is not the sentinel. If the delegate throws,
        // value keeps the sentinel, so the next call runs it again.
        if (value == AbstractProvider.Registry.sentinel) {
            return (value = delegate.call());
        }
        return value;
    }
}
