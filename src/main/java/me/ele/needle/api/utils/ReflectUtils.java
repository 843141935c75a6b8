/*
 * Walks up a class hierarchy to find one generic type argument of a superclass.
 */
package me.ele.needle.api.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type arguments a plugin class gives its generic superclass.
 */
public class ReflectUtils {
    /** The index-th type argument of the nearest parameterized superclass of clazz, else Object. */
    public static Type getType(int index, Class<?> clazz) {
        Class<?> current = clazz;
        // Stops at the first parameterized superclass that has enough arguments, skipping raw or
        // shorter ones and moving upward; e.g. for class P extends Base<String, Integer>, index 1
        // gives Integer.
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (index < args.length) {
                    return args[index];
                }
            }
            current = current.getSuperclass();
        }
        // This is also the result for null, for Object itself, and for an index that is out of
        // range at every level.
        return Object.class;
    }
}
