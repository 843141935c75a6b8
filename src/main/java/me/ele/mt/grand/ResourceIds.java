/*
 * Fixed int resource ids kept as constants in two nested holder classes.
 */
package me.ele.mt.grand;

public final class ResourceIds {

    public static final class UuidIds {
        public static final int _uuid = 2131361871;
    }

    public static final class FoundationIds {
        public static final int foundation_logo = 2131296258;
    }
}
