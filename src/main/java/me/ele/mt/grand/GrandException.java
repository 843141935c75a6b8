/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package me.ele.mt.grand;

/**
 * Thrown when the gateway is misused, e.g. two different module classes under one name.
 */
public class GrandException extends RuntimeException {

    public GrandException(String message) {
        super(message);
    }
}
