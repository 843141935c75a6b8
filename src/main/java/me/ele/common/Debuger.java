/*
 * Writes debug log lines, with an optional stack trace, through a three-state switch. Until set is
 * called, each call checks EnvManager.isTesting(); after that, the explicit on or off value
 * decides.
 */
package me.ele.common;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

import me.ele.foundation.EnvManager;
import me.ele.util.IOUtils;

public class Debuger {

    private static final int STATE_ENV = 0;
    private static final int STATE_OPEN = 1;
    private static final int STATE_CLOSED = 2;

    private static int state = STATE_ENV;

    public static void set(boolean open) {
        // After this call the environment check no longer applies, and there is no way back to
        // STATE_ENV.
        state = open ? STATE_OPEN : STATE_CLOSED;
    }

    public static void debug(String tag, String method) {
        // With a null throwable the trace string is empty, so only the method text and a newline
        // are logged.
        debug(tag, method, null);
    }

    public static void debug(String tag, String method, Throwable throwable) {

        if ((state == STATE_ENV && EnvManager.isTesting()) || state == STATE_OPEN) {

            Log.d(tag, method + '\n'
                    + getStackTraceString(throwable));
        }
    }

    public static String getStackTraceString(Throwable tr) {

        if (tr == null) {
            return "";
        }

        // unknown-host failures are reported without the full stack trace
        for (Throwable t = tr; t != null; t = t.getCause()) {
            if (t instanceof UnknownHostException) {
                // Returns the short form of the first UnknownHostException found anywhere in the
                // cause chain, even when it is deeply nested.
                return t.toString();
            }
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        // Flushed before reading so all of the trace has reached the StringWriter.
        pw.flush();
        IOUtils.closeQuietly(pw);
        return sw.toString();
    }
}
