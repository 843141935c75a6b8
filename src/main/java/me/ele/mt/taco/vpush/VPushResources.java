/*
 * Exposes this module's string and drawable resource ids as constants, grouped in nested classes,
 * so other code can refer to them here.
 */
package me.ele.mt.taco.vpush;

public final class VPushResources {

    public static final class VPushStrings {

        public static final int _uuid = R.string._uuid;

        public static final int app_name = R.string.app_name;

    }

    public static final class VPushDrawables {

        public static final int foundation_logo = R.drawable.foundation_logo;

    }

}
