package me.ele.omniknight;

/**
 * Holds a {@code component} and {@code module} pair.
 *
 * @param <C> the component.
 * @param <M> the module.
 */
public interface ComponentAndModule<C, M> {
    /**
     * The object whose one-parameter methods ComponentInjector calls to inject targets.
     */
    C component();

    M module();
}
