/*
 * Reports whether a string parses as a UUID; null or malformed input returns false.
 */
package me.ele.android.device;

import java.util.UUID;

public class UuidUtils {

    public static boolean isValidUuid(String uuid) {
        try {
            UUID u = UUID.fromString(uuid);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
