/*
 * No-argument body that BindingCommand.execute() runs when its view event fires.
 */
package me.ele.youcai.restaurant.binding.command;

/**
 * A command body without an argument (e.g. pull to refresh).
 */
public interface BindingAction {
    void call();
}
