/*
 * Fixed integer resource IDs for one drawable and two strings, grouped by resource type, with the
 * same values as the MiPush set.
 */
package me.ele.mt.taco.opush;

public final class OPushResources {
    public static final class OPushDrawables {
        public static final int foundation_logo = 2131296258;
    }

    public static final class OPushStrings {
        public static final int _uuid = 2131361871;
        public static final int app_name = 2131361920;
    }
}
