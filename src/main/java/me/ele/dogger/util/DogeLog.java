/*
 * Sends debug and error lines to TrojanLog, always under the tag "Doge".
 */
package me.ele.dogger.util;

import me.ele.trojan.log.TrojanLog;

public class DogeLog {

    public static void debug(String content) {
        TrojanLog.debug("Doge", content);
    }

    public static void error(String content) {
        TrojanLog.error("Doge", content);
    }
}
