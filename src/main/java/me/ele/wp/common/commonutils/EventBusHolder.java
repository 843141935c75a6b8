/*
 * Nests an empty subclass of the eventbus EventBusUtils, so callers reach its static helpers
 * through this holder.
 */
package me.ele.wp.common.commonutils;

/**
 * Holder through which part of the app reaches the event bus helpers.
 */
public class EventBusHolder {

    private EventBusHolder() {
    }

    public static class EventBusUtils extends me.ele.wp.common.commonutils.eventbus.EventBusUtils {
    }
}
