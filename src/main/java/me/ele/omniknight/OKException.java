/*
 * Checked exception whose constructors format the message right away with String.format: a format
 * of "no scope %s" with argument x gives "no scope x". One variant also keeps a cause.
 */
package me.ele.omniknight;

/**
 * Raised when a component or its scope cannot be found or built. The message is a format string
 * with its arguments.
 */
public class OKException extends Exception {

    public OKException(String format, Object... args) {
        super(String.format(format, args));
    }

    public OKException(Throwable cause, String format, Object... args) {
        super(String.format(format, args), cause);
    }
}
