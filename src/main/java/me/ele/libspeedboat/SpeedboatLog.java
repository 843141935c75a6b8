/*
 * Static logging facade for the SDK; every call forwards to the current LogDelegate. The default
 * delegate writes to android.util.Log only while Speedboat.debugEnabled is true. It checks the
 * flag on each call, so toggling the flag takes effect immediately. setLogger swaps in a custom
 * delegate, which then receives every call regardless of the debug flag.
 */
package me.ele.libspeedboat;

import android.util.Log;

public class SpeedboatLog {

    /**
     * Never null: it starts as DEFAULT_LOGGER and setLogger ignores null.
     */
    private static LogDelegate logger;

    /**
     * This field must stay declared above the static block, because static initializers run in
     * text order. If it were moved below, logger would be set to null and every logging call would
     * throw.
     */
    private static LogDelegate DEFAULT_LOGGER = new LogDelegate() {

        // All eleven methods follow the same pattern: do nothing unless debug is enabled,
        // otherwise pass straight to the matching Log method.
        @Override
        public void verbose(String tag, String msg) {
            if (Speedboat.debugEnabled) {
                Log.v(tag, msg);
            }
        }

        @Override
        public void verbose(String tag, String msg, Throwable tr) {
            if (Speedboat.debugEnabled) {
                Log.v(tag, msg, tr);
            }
        }

        @Override
        public void debug(String tag, String msg) {
            if (Speedboat.debugEnabled) {
                Log.d(tag, msg);
            }
        }

        @Override
        public void debug(String tag, String msg, Throwable tr) {
            if (Speedboat.debugEnabled) {
                Log.d(tag, msg, tr);
            }
        }

        @Override
        public void info(String tag, String msg) {
            if (Speedboat.debugEnabled) {
                Log.i(tag, msg);
            }
        }

        @Override
        public void info(String tag, String msg, Throwable tr) {
            if (Speedboat.debugEnabled) {
                Log.i(tag, msg, tr);
            }
        }

        @Override
        public void warn(String tag, String msg) {
            if (Speedboat.debugEnabled) {
                Log.w(tag, msg);
            }
        }

        @Override
        public void warn(String tag, String msg, Throwable tr) {
            if (Speedboat.debugEnabled) {
                Log.w(tag, msg, tr);
            }
        }

        @Override
        public void warn(String tag, Throwable tr) {
            if (Speedboat.debugEnabled) {
                Log.w(tag, tr);
            }
        }

        @Override
        public void error(String tag, String msg) {
            if (Speedboat.debugEnabled) {
                Log.e(tag, msg);
            }
        }

        @Override
        public void error(String tag, String msg, Throwable tr) {
            if (Speedboat.debugEnabled) {
                Log.e(tag, msg, tr);
            }
        }
    };

    static {
        logger = DEFAULT_LOGGER;
    }

    /**
     * A null delegate is ignored rather than clearing the logger. Because DEFAULT_LOGGER is
     * private, the default cannot be restored once replaced; only another custom delegate can be
     * installed.
     */
    public static void setLogger(LogDelegate delegate) {
        if (delegate != null) {
            logger = delegate;
        }
    }

    public static void verbose(String tag, String msg) {
        logger.verbose(tag, msg);
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        logger.verbose(tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        logger.debug(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        logger.debug(tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        logger.info(tag, msg);
    }

    public static void info(String tag, String msg, Throwable tr) {
        logger.info(tag, msg, tr);
    }

    public static void warn(String tag, String msg) {
        logger.warn(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        logger.warn(tag, msg, tr);
    }

    public static void warn(String tag, Throwable tr) {
        logger.warn(tag, tr);
    }

    public static void error(String tag, String msg) {
        logger.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        logger.error(tag, msg, tr);
    }
}
