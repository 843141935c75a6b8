/*
 * Wraps TrojanLogger under the TAG_TROJAN tag: log passes false as the first argument and
 * logCipher passes true. Every overload except log with Object varargs drops the call when
 * DogeProcessUtils reports a process other than the main one.
 */
package me.ele.dogger;

import java.util.List;

import me.ele.dogger.state.DogeProcessUtils;
import me.ele.trojan.TrojanLogger;

import static me.ele.dogger.constant.DogeConstants.TAG_TROJAN;

public class DogeLogUtil {

    /**
     * Calls whose message arguments are all Strings resolve to this overload rather than the
     * Object varargs one.
     */
    public static void log(String tag, String... message) {
        if (DogeProcessUtils.isMainProcess() == false) {
            return;
        }

        TrojanLogger.log(false, TAG_TROJAN, tag, message);
    }

    public static void log(String tag, List<String> message) {
        if (DogeProcessUtils.isMainProcess() == false) {
            return;
        }

        TrojanLogger.log(false, TAG_TROJAN, tag, message);
    }

    /**
     * Reached by argument lists that are not all Strings, and it forwards to TrojanLogger
     * whichever process it runs in.
     */
    public static void log(String tag, Object... message) {
        TrojanLogger.log(false, TAG_TROJAN, tag, message);
    }

    public static void logCipher(String tag, String... message) {
        if (DogeProcessUtils.isMainProcess() == false) {
            return;
        }

        TrojanLogger.log(true, TAG_TROJAN, tag, message);
    }

    public static void logCipher(String tag, List<String> message) {
        if (DogeProcessUtils.isMainProcess() == false) {
            return;
        }

        TrojanLogger.log(true, TAG_TROJAN, tag, message);
    }

    public static void logCipher(String tag, Object... message) {
        if (DogeProcessUtils.isMainProcess() == false) {
            return;
        }

        TrojanLogger.log(true, TAG_TROJAN, tag, message);
    }
}
