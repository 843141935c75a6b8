package me.ele.omniknight;

import java.lang.ref.WeakReference;

/**
 * Builds a ComponentAndModule for a scope target.
 * {@code T} the scope target bound by this builder.
 * {@code C} the component.
 * {@code M} the module.
 */
public interface ComponentBuilder<T, C, M> {
    /**
     * Builds the component for the given scope target.
     */
    ComponentAndModule<C, M> build(WeakReference<T> targetRef);
}
