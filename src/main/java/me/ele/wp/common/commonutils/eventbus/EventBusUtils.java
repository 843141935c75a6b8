/*
 * Wraps the default EventBus with duplicate-safe registration, sticky event handling and a result
 * hand-off between screens. sendResult finds the Activity behind an Activity or support Fragment
 * and reads a class name from its launching intent under REQUEST_CLASSNAME_KEY. It creates that
 * class with its no-argument constructor and posts the instance on the bus.
 */
package me.ele.wp.common.commonutils.eventbus;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

public class EventBusUtils {
    public static final String REQUEST_CLASSNAME_KEY = "EVENTBUS_REQUEST_CLASSNAME";
    public static final String RESULT_CLASSNAME_KEY = "EVENTBUS_RESULT_CLASSNAME";

    private static void dispatchResult(Object obj, Intent intent) {
        try {

            Activity activity = null;
            if (obj instanceof Activity) activity = (Activity) obj;
            else if (obj instanceof Fragment) {
                activity = ((Fragment) obj).getActivity();
            }
            // The sender's class name goes into the caller's intent before the lookup, so it is
            // set even if later steps fail.
            intent.putExtra(RESULT_CLASSNAME_KEY, obj.getClass().getName());

            // A missing activity, a missing or unknown class name, or no accessible no-argument
            // constructor throws here. The exception is only printed, and nothing is posted.
            Class cls = Class.forName(activity.getIntent().getStringExtra(REQUEST_CLASSNAME_KEY));
            Object resultObj = cls.newInstance();
            post(resultObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendResult(Activity activity, Intent intent) {
        dispatchResult(activity, intent);
    }

    public static void sendResult(Fragment fragment, Intent intent) {
        dispatchResult(fragment, intent);
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Unregistering first lets an already registered subscriber register again, so EventBus
     * delivers the current sticky events to it.
     */
    public static void registerSticky(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
        EventBus.getDefault().registerSticky(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);

    }

    public static void evict(Object event) {
        removeStickyEvent(event);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
