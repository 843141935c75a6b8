/*
 * Static entry points that let framework modules log debug output, track named events and report
 * exceptions through Gandalf.
 */
package me.ele.gandalf.framework;

import java.util.Map;

import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.Event;
import me.ele.gandalf.Gandalf;

public class FrameworkTracker {
    public static void debug(FrameworkApp frameworkApp, String tag, Object message) {
        Gandalf.debug(frameworkApp, tag, message);
    }

    public static void event(FrameworkApp frameworkApp, String eventName, Map parameters) {
        Gandalf.trackFrameWork(frameworkApp, eventName, parameters);
    }

    public static void exception(FrameworkApp frameworkApp, String message) {
        Event event_ = Event.getExceptionParameters(frameworkApp, message);
        // Outside production the call throws FrameworkException and sends nothing; the event built
        // above is only sent in production.
        if (EnvManager.isNotProduction()) {
            throw new FrameworkException(message);
        } else {
            Gandalf.sendEvent(event_);
        }
    }

    public static void exception(FrameworkApp frameworkApp, Throwable throwable) {
        // Uses the localized message, which is null for a throwable created without one.
        exception(frameworkApp, throwable.getLocalizedMessage());
    }

    private FrameworkTracker() {
    }
}
