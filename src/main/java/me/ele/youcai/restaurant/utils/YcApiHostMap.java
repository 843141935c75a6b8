/*
 * Maps the environment keys "0" to "9" to API base URLs. HostUtil looks up the entry for
 * ApiConfig.getEnv() when the YCAPI domain is selected, so an environment key outside this set
 * yields null.
 */
package me.ele.youcai.restaurant.utils;

import java.util.HashMap;

public class YcApiHostMap extends HashMap<String, String> {

    final private HostUtil hostUtil;

    public YcApiHostMap(HostUtil hostUtil) {
        this.hostUtil = hostUtil;
        put("0", "https://api.corp.example");
        put("1", "http://api.corp.example");
        put("2", "http://api.alta.corpnet.example");
        put("3", "http://api.alpha.corpnet.example");
        put("4", "http://api.market-1.alpha.corpnet.example");
        put("5", "http://api-dev.alpha.corpnet.example");
        put("6", "http://api.altc.corpnet.example");
        put("7", "https://ppe-api.corp.example");
        put("8", "http://api.altb.corpnet.example");
        put("9", "http://api.ar.corpnet.example");
    }

}
