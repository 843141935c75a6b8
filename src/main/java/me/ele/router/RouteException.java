/*
 * Checked error used across routing for missing routes, bad pattern specs and failed conversions.
 * The factories wrap a message, a format string with arguments, or a cause.
 */
package me.ele.router;

public class RouteException extends Exception {
    public RouteException(String message) {
        super(message);
    }

    public RouteException(Throwable throwable) {
        super(throwable);
    }

    public static RouteException fromThrowable(Throwable throwable) {
        return new RouteException(throwable);
    }

    public static RouteException fromMessage(String message) {
        return new RouteException(message);
    }

    public static RouteException fromFormat(String message, Object... args) {
        return new RouteException(String.format(message, args));
    }
}
