/*
 * Names each framework SDK that has its own config, with its name on the server and a version, and
 * maps FrameworkApp values onto them.
 */
package me.ele.configmanager;

import me.ele.foundation.FrameworkApp;

/**
 * The framework SDKs that have a config of their own, under the name the server keys it by.
 */
public enum RegisteredSdk {

    GANDALF("gandalf", "1.0"),
    PAY("pay", "1.0"),
    PUSH("push", "1.0");

    private final String sdkName;
    /**
     * The SDK's version, a plain string such as "1.0".
     */
    private final String version;

    RegisteredSdk(String sdkName, String version) {
        this.sdkName = sdkName;
        this.version = version;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getVersion() {
        return version;
    }

    /**
     * TRACKER reads Gandalf's config (Gandalf is the tracker); APP has no SDK config.
     */
    public static RegisteredSdk from(FrameworkApp app) {
        // Any FrameworkApp not listed here, APP included, throws, so callers must not ask for
        // those.
        switch (app) {
            case TRACKER:
                return GANDALF;
            case PAY:
                return PAY;
            case PUSH:
                return PUSH;
            default:
                throw new IllegalArgumentException("no sdk config for " + app);
        }
    }
}
