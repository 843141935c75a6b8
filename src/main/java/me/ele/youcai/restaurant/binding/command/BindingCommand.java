/*
 * Wraps one of an action or a consumer, chosen by the constructor used; the other field stays
 * null, so the non-matching execute overload does nothing.
 */
package me.ele.youcai.restaurant.binding.command;

/**
 * What a view model hands to a binding adapter: the adapter runs execute() or execute(value) when
 * the view event happens, which calls the action or the consumer the command was made with.
 */
public class BindingCommand<T> {

    /**
     * Public and mutable, so either body can be swapped later; execute reads the field at call
     * time.
     */
    public BindingAction execute;
    public BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
