package me.ele.trojan;

import java.util.List;

/**
 * The logger's entry under the short name the dogger SDK links against: a(flag, module, tag, message)
 * is {@link TrojanLogger#log} with the flag as its sync argument.
 */
public class b_2 {

    public static void a(boolean sync, String u, String tag, String... args) {
        TrojanLogger.log(sync, u, tag, args);
    }

    public static void a(boolean sync, String u, String tag, List<String> args) {
        TrojanLogger.log(sync, u, tag, args);
    }

    public static void a(boolean sync, String u, String tag, Object... args) {
        TrojanLogger.log(sync, u, tag, args);
    }
}
