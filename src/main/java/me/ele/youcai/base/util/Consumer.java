package me.ele.youcai.base.util;

/**
 * Callback that takes one value and returns nothing, through accept(t).
 */
public interface Consumer<T> {
    void accept(T t);
}
