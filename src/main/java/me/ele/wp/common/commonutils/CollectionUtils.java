/*
 * Null-tolerant helpers for collections and maps that treat null the same as an empty container:
 * sizeOf returns 0 and clear does nothing for null. isNotEmpty, sizeOf and clear all go through
 * isEmpty, which holds the null check, so changing isEmpty changes every other method.
 */
package me.ele.wp.common.commonutils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static int sizeOf(Collection<?> collection) {
        if (isEmpty(collection)) {
            return 0;
        }
        return collection.size();
    }

    public static int sizeOf(Map<?, ?> map) {
        if (isEmpty(map)) {
            return 0;
        }
        return map.size();
    }

    public static void clear(Collection<?> collection) {
        if (isEmpty(collection)) {
            return;
        }
        collection.clear();
    }

    public static void clear(Map<?, ?> map) {
        if (isEmpty(map)) {
            return;
        }
        map.clear();
    }

}
