/*
 * Groups fixed integer constants into two nested holder classes, Ids and Drawables, with no logic.
 */
package me.ele.wp.apfanswers;

public final class AppResources {

    public static final class Ids {
        public static final int _uuid = 2131361871;
        public static final int app_name = 2131361920;
    }

    public static final class Drawables {
        public static final int foundation_logo = 2131296258;
    }
}
