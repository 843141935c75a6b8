package me.ele.omniknight;

/**
 * A {@link ComponentBuilder} registered under "ok_component_builders" by its factory name.
 */
public interface ComponentBuilderFactory<T, C, M> extends ComponentBuilder<T, C, M> {
}
