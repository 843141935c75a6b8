/*
 * Maps each report environment to the endpoint its status reports are sent to.
 */
package me.ele.upgrademanager.report;

/**
 * Where upgrade status reports go; hosts as in UpgradeEnv.
 */
public enum ReportEnv {
    TESTING("http://beta.upgrade.example/report"),
    PRODUCTION("https://upgrade.example/report");

    private final String url;

    ReportEnv(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
