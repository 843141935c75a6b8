/*
 * init starts the loader, and setLogWriter wraps a caller's ILocalLogWriter so that each log2Local
 * call passes the tag and message to it.
 */
package me.ele.wp.casino;

import me.ele.wp.casino.log.ILocalLogWriter;
import me.ele.wp.casino.util.CasinoLog;

public class CasinoClient {

    public static void init() {
        CasinoLoader.init();
    }

    public static void setLogWriter(ILocalLogWriter writer) {
        CasinoLog.setWriter(new CasinoLog.LogWriter() {
            @Override
            public void log2Local(String tag, String msg) {
                writer.log(tag, msg);
            }
        });
    }
}
