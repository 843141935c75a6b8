/*
 * Checks a string with UUID.fromString; null or malformed input returns false instead of throwing.
 */
package me.ele.mt.taco.b;

import java.util.UUID;

public class UuidValidator {
    public static boolean isValidUuid(String uuid) {
        try {
            UUID.fromString(uuid);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
