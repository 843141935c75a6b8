/*
 * Picks the report endpoint by environment; url() returns the full address, and nothing is
 * appended here.
 */
package me.ele.patch.report;

/**
 * Where patch status reports go; hosts as in PatchEnv.
 */
public enum ReportEnv {
    BETA("http://beta.patch-service.example/report"),
    PRODUCTION("https://patch-service.example/report");

    private final String url;

    ReportEnv(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
