/*
 * One-argument body that BindingCommand.execute(value) calls with the event's value.
 */
package me.ele.youcai.restaurant.binding.command;

/**
 * A command body that takes one argument (e.g. the page to load, the tapped item).
 */
public interface BindingConsumer<T> {
    void call(T t);
}
