/*
 * Maps each event kind to the fixed int code sent with it, and chooses which kinds may be tracked.
 */
package me.ele.gandalf;

import java.util.EnumSet;
import java.util.Set;

/**
 * The type of an event, sent as its "type" number (the codes of me.ele.tracker.TrackerType).
 */
public enum EventType {

    UNKNOWN(0),
    /**
     * The only negative code.
     */
    DEBUG(-1),
    PAGE(1),
    EVENT(2),
    REQUEST(3),
    FRAMEWORK(4),
    DEVICE_INFO(5),
    WEB_URL(6),
    RESPONSE(7),
    ERROR(8);

    private final int type;

    EventType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The types tracked: in primary mode only what the business needs (pages, events, framework
     * reports and errors); otherwise every known type. UNKNOWN is never permitted.
     */
    public static Set<EventType> permittedTypes(boolean primary) {
        if (primary) {
            return EnumSet.of(PAGE, EVENT, FRAMEWORK, ERROR);
        }
        // Returns every constant except UNKNOWN, DEBUG included; each call builds a new EnumSet
        // the caller may modify.
        return EnumSet.complementOf(EnumSet.of(UNKNOWN));
    }
}
