/*
 * Fixed integer resource IDs for one drawable and two strings, grouped by resource type.
 */
package me.ele.mt.taco.mipush;

public final class MiPushResources {
    public static final class MiPushDrawables {
        public static final int foundation_logo = 2131296258;
    }

    public static final class MiPushStrings {
        public static final int _uuid = 2131361871;
        public static final int app_name = 2131361920;
    }
}
