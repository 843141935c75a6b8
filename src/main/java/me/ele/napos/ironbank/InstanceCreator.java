package me.ele.napos.ironbank;

import java.util.List;

/**
 * Gives every instance it has for a service type and arguments; an empty list when none.
 */
public interface InstanceCreator {

    <T> List<T> intercepts(Class<T> clazz, Object... params);
}
