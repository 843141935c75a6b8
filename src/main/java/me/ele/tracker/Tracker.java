/*
 * Static wrapper that forwards set-up, page views and events unchanged to Gandalf.
 */
package me.ele.tracker;

import java.util.Map;

import me.ele.gandalf.Gandalf;

/**
 * The tracking facade pages and SDKs call; the events go through Gandalf (the tracker's queue,
 * store and upload), with TrackerType's codes as their types.
 */
public final class Tracker {

    /**
     * The private constructor prevents instances; every member is static.
     */
    private Tracker() {
    }

    public static void setUp() {
        Gandalf.setUp();
    }

    public static void trackPage(String pageName, Map properties) {
        Gandalf.trackPage(pageName, properties);
    }

    public static void trackEvent(String id, String name, Map params) {
        Gandalf.trackEvent(id, name, params);
    }
}
