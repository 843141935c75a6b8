/*
 * Picks primary or secondary only from NotificationManagerCompat.areNotificationsEnabled for the
 * given context. It asks fresh on every call, so the result follows the user's current
 * notification setting.
 */
package me.ele.mt.taco;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Role of the app's notifications in push delivery: primary when the user lets the app show
 * notifications (push-authority type 1 value 1), secondary otherwise (value 2).
 */
public class ChannelRole {

    public static boolean isPrimary(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
