/*
 * Each constant carries a fixed lowercase name, set at construction and returned by getAppName.
 */
package me.ele.foundation;

/**
 * The framework parts that track events and read online config under their own name.
 */
public enum FrameworkApp {
    APP("app"),
    PAY("pay"),
    PUSH("push"),
    TRACKER("tracker");

    private final String appName;

    FrameworkApp(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
