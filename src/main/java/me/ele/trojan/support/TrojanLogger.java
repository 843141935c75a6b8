/*
 * Static logging helpers that write to Android Logcat only while the shared static enabled flag is
 * set, and prefix each message with the caller's simple file name and line number. Overloads that
 * take an error code also pass tag, code, message and uiAlert to logSink, and they do so whether
 * or not enabled is set. The ...Log variants write only to Logcat. Every Logcat write goes through
 * formatLocation, which reads the current thread's stack at a fixed depth.
 */
package me.ele.trojan.support;

import android.util.Log;

public class TrojanLogger {

    /**
     * Read on every call. When it is false nothing reaches Logcat, but the error-code overloads
     * still call logSink.
     */
    public static boolean enabled;

    private static final String JAVA_SUFFIX = ".java";

    /**
     * Stack index of the code that called a public logging method. It holds only while
     * formatLocation is called directly from those methods; an extra wrapper layer would report
     * the wrong file and line.
     */
    private static final int STACK_DEPTH = 4;

    /**
     * Builds "(File.java:line) msg" from the chosen frame. For class me.ele.app.MainActivity$1,
     * dropping the package gives MainActivity$1.java, and cutting at the first $ gives
     * MainActivity.java, so inner and anonymous classes report their outer source file.
     */
    private static String formatLocation(String msg, int depth) {
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[depth];
        String className = stackTraceElement.getClassName();
        String[] pcs = className.split("\\.");
        if (pcs.length > 0) {
            className = pcs[pcs.length - 1] + ".java";
        }
        if (className.contains("$")) {
            className = className.split("\\$")[0] + JAVA_SUFFIX;
        }

        int lineNumber = stackTraceElement.getLineNumber();
        // Frames with an unknown or native location report a negative line number, which is shown
        // as 0.
        if (lineNumber < 0) {
            lineNumber = 0;
        }
        return "(" + className + ":" + lineNumber + ") " + msg;

    }

    /**
     * Only calls logSink. Unlike the other levels it never writes to Logcat, even when enabled is
     * set.
     */
    public static void verbose(String tag, int errorCode, String msg) {
        logSink(tag, errorCode, msg, false);
    }

    public static void debug(String tag, int errorCode, String msg) {
        if (enabled) {
            Log.d(tag, formatLocation(msg, STACK_DEPTH));
        }
        logSink(tag, errorCode, msg, false);
    }

    /**
     * uiAlert is passed on to logSink unchanged; the overload without it passes false.
     */
    public static void debug(String tag, int errorCode, String msg, boolean uiAlert) {
        if (enabled) {
            Log.d(tag, formatLocation(msg, STACK_DEPTH));
        }
        logSink(tag, errorCode, msg, uiAlert);
    }

    public static void info(String tag, int errorCode, String msg) {
        if (enabled) {
            Log.i(tag, formatLocation(msg, STACK_DEPTH));
        }
        logSink(tag, errorCode, msg, false);
    }

    public static void info(String tag, int errorCode, String msg, boolean uiAlert) {
        if (enabled) {
            Log.i(tag, formatLocation(msg, STACK_DEPTH));
        }
        logSink(tag, errorCode, msg, uiAlert);
    }

    public static void warn(String tag, int errorCode, String msg) {
        if (enabled) {
            Log.w(tag, formatLocation(msg, STACK_DEPTH));
        }
        logSink(tag, errorCode, msg, false);
    }

    public static void warn(String tag, int errorCode, String msg, boolean uiAlert) {
        if (enabled) {
            Log.w(tag, formatLocation(msg, STACK_DEPTH));
        }
        logSink(tag, errorCode, msg, uiAlert);
    }

    public static void error(String tag, int errorCode, String msg) {
        if (enabled) {
            Log.e(tag, formatLocation(msg, STACK_DEPTH));
        }
        logSink(tag, errorCode, msg, false);
    }

    public static void error(String tag, int errorCode, String msg, boolean uiAlert) {
        if (enabled) {
            Log.e(tag, formatLocation(msg, STACK_DEPTH));
        }
        logSink(tag, errorCode, msg, uiAlert);
    }

    // These methods only write to Logcat and skip logSink.
    public static void debugLog(String tag, String msg) {
        if (enabled) {
            Log.d(tag, formatLocation(msg, STACK_DEPTH));
        }
    }

    public static void infoLog(String tag, String msg) {
        if (enabled) {
            Log.i(tag, formatLocation(msg, STACK_DEPTH));
        }
    }

    public static void warnLog(String tag, String msg) {
        if (enabled) {
            Log.w(tag, formatLocation(msg, STACK_DEPTH));
        }
    }

    public static void errorLog(String tag, String msg) {
        if (enabled) {
            Log.e(tag, formatLocation(msg, STACK_DEPTH));
        }
    }

    public static void logSink(String tag, int errorCode, String msg, boolean uiAlert) {
    }
}
