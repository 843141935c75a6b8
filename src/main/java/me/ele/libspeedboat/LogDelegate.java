/*
 * Pluggable logging backend installed through SpeedboatLog.setLogger. It offers tag-and-message
 * methods at five levels, variants that take a throwable, and one warn that takes only a
 * throwable.
 */
package me.ele.libspeedboat;

public interface LogDelegate {

    void verbose(String tag, String msg);
    void verbose(String tag, String msg, Throwable tr);

    void debug(String tag, String msg);
    void debug(String tag, String msg, Throwable tr);

    void info(String tag, String msg);
    void info(String tag, String msg, Throwable tr);

    void warn(String tag, String msg);
    void warn(String tag, String msg, Throwable tr);
    void warn(String tag, Throwable tr);

    void error(String tag, String msg);
    void error(String tag, String msg, Throwable tr);
}
