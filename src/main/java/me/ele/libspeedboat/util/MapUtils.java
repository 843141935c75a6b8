/*
 * Turns a map's entry set into a fixed-size list of entries; a null map gives null.
 */
package me.ele.libspeedboat.util;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapUtils {
    public static List toList(Map map) {
        if (map == null) {
            return null;
        }
        Set set = map.entrySet();
        if (set != null) {
            return Arrays.asList(set.toArray());
        }
        return null;
    }
}
