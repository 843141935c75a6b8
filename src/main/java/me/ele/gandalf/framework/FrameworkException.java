/*
 * Unchecked, so it can be thrown from any call without a throws clause; it carries only a message.
 */
package me.ele.gandalf.framework;

/**
 * A framework part reported an exception outside production: thrown so it is seen at once.
 */
public class FrameworkException extends RuntimeException {

    public FrameworkException(String message) {
        super(message);
    }
}
