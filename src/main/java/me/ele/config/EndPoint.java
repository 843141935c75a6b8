/*
 * Maps each environment constant to a domain string and builds the config fetch URL from it.
 * Domains other than ppe and prod use the alpha base URL: ALTA gives the alpha base with env=alta,
 * while PPE gives the main base with env=ppe.
 */
package me.ele.config;

import android.text.TextUtils;

@Deprecated
public enum EndPoint {
    ALPHA("alpha"),
    ALTA("alta"),
    ALTB("altb"),
    ALTC("altc"),
    PPE("ppe"),
    PRODUCTION("prod");

    private static final String BASE_URL = "https://config.example/";
    private static final String ALPHA_BASE_URL = "https://config-alpha.example/min.crystal_push/";
    private String domain;

    private EndPoint(String domain) {
        this.setDomain(domain);
    }

    /**
     * Enum constants are single shared instances, so setDomain changes the domain for every user
     * of that constant.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUrl(String appKey, String appcodeVersion) {
        String url = "";
        if (!TextUtils.isEmpty(this.domain) && !PPE.domain.equals(this.domain) && !PRODUCTION.domain.equals(this.domain)) {
            url = "https://config-alpha.example/min.crystal_push/";
        } else {
            url = "https://config.example/";
        }

        return url + String.format("getLastestCrystalConfig?appKey=%s&appCodeVersion=%s&env=%s&sdkVersion=%s&platform=Android", appKey, appcodeVersion, this.domain, "1.2.4");
    }
}
