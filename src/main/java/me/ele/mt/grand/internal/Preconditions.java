/*
 * Static argument helpers. checkNotNull throws NullPointerException with the caller's message and
 * otherwise returns its argument, so checking and assigning fit in one expression. nonNull turns
 * null into an empty string.
 */
package me.ele.mt.grand.internal;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * Protobuf string fields take no null: a missing value goes out as "".
     */
    public static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
