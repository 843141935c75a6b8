/*
 * Walks a class and its superclasses. For each, it looks at the generic superclass first and then
 * the generic interfaces, and returns the first usable type argument at the given position.
 */
package me.ele.omniknight;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the actual type arguments a class gives to its generic superclass or interfaces.
 */
class TypeResolver {

    private TypeResolver() {
    }

    /**
     * The index-th type argument of the first parameterized supertype of clazz (or of its
     * superclasses); Object when none is found.
     */
    static Class<?> getTypeArgument(Class<?> clazz, int index) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type[] interfaces = c.getGenericInterfaces();
            // The superclass takes slot 0, so it is checked before the class's own interfaces.
            Type[] supers = new Type[interfaces.length + 1];
            supers[0] = c.getGenericSuperclass();
            System.arraycopy(interfaces, 0, supers, 1, interfaces.length);
            for (Type type : supers) {
                if (type instanceof ParameterizedType) {
                    Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                    // An index past the argument count skips that supertype rather than failing.
                    if (index < args.length) {
                        Class<?> raw = rawType(args[index]);
                        // Type variables and wildcards have no raw class, so the search moves on.
                        // For class A extends B<String>, index 0 gives String; for C<T> extends
                        // B<T>, T is skipped.
                        if (raw != null) {
                            return raw;
                        }
                    }
                }
            }
        }
        return Object.class;
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        // A parameterized argument resolves to its raw class, so List<String> gives List.
        if (type instanceof ParameterizedType) {
            return rawType(((ParameterizedType) type).getRawType());
        }
        return null;
    }
}
