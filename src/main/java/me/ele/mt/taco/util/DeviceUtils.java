/*
 * Offers a single device check that combines the ROM detectors of RomUtils and is true as soon as
 * any one of them matches.
 */
package me.ele.mt.taco.util;

import me.ele.mt.taco.b.RomUtils;

/**
 * Device checks of the push client.
 */
public class DeviceUtils {

    /**
     * True on a vendor ROM (MIUI, Flyme, EMUI, ColorOS, Funtouch) that runs its own push service
     * and restricts background work of other apps.
     */
    public static boolean isSpecialDevice() {
        // The checks are ORed with short-circuiting, so later detectors run only when the earlier
        // ones return false.
        return RomUtils.isMiui() || RomUtils.isFlyme() || RomUtils.isEmui() || RomUtils.isOppo() || RomUtils.isVivo();
    }
}
