/*
 * Maps the environment keys "0" to "9" to gateway base URLs. HostUtil looks up the entry for
 * ApiConfig.getEnv() when the STARGATE domain is selected, so an environment key outside this set
 * yields null.
 */
package me.ele.youcai.restaurant.utils;

import java.util.HashMap;

public class StargateHostMap extends HashMap<String, String> {

    final private HostUtil hostUtil;

    public StargateHostMap(HostUtil hostUtil) {
        this.hostUtil = hostUtil;

        put("0", "https://gateway.corp.example");
        put("1", "https://gateway.corp.example");
        put("2", "http://gateway.alta.corpnet.example");
        put("3", "https://gateway.alpha.corpnet.example");
        put("4", "https://gateway.alpha.corpnet.example");
        put("5", "https://gateway.alpha.corpnet.example");
        put("6", "http://gateway.altc.corpnet.example");
        put("7", "https://ppe-gateway.corp.example");
        put("8", "http://gateway.altb.corpnet.example");
        put("9", "https://gateway.corp.example");
    }

}
