/*
 * Callback with no arguments or result, run once injected fields are already set.
 */
package me.ele.omniknight;

/**
 * A target that ComponentInjector calls once its injection has succeeded.
 */
public interface Initializable {

    void initialize();
}
