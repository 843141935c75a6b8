/*
 * Resolves service instances by building a fixed set of creator classes by name once, caching
 * them, and asking each creator that implements InstanceCreator for instances of the requested
 * type. The cache is built lazily under the class lock, and later lookups reuse the same creator
 * objects. Results from all creators are concatenated in the order the names are listed.
 */
package me.ele.napos.ironbank;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks services up in the generated creators of package {@code a}. Creators that are not in the
 * program are skipped.
 */
public final class ServiceRegistry {

    /** The generated creator classes. */
    private static final String[] CREATORS = {"a.NebulaAdapterCreator", "a.TaskCreator"};

    /**
     * Null until the first lookup; after that it is never null, though it may be empty.
     */
    private static List<Object> creators;

    private ServiceRegistry() {
    }

    private static synchronized List<Object> creators() {
        if (creators == null) {
            List<Object> list = new ArrayList<>();
            for (String name : CREATORS) {
                try {
                    // newInstance needs an accessible no-arg constructor; any failure, including a
                    // class that cannot be found, silently drops that name.
                    list.add(Class.forName(name).newInstance());
                } catch (Exception e) {
                    // not in this build
                }
            }
            creators = list;
        }
        return creators;
    }

    /** Every instance the creators give, in creator order, as a new mutable list. */
    public static <T> List<T> getAll(Class<T> clazz, Object... params) {
        List<T> all = new ArrayList<>();
        for (Object creator : creators()) {
            // Creators that do not implement InstanceCreator contribute nothing to the result.
            if (creator instanceof InstanceCreator) {
                all.addAll(((InstanceCreator) creator).intercepts(clazz, params));
            }
        }
        return all;
    }

    public static <T> List<T> getServices(Class<T> clazz, Object... params) {
        return getAll(clazz, params);
    }
}
