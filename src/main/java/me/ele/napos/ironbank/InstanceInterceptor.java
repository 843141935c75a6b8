package me.ele.napos.ironbank;

/**
 * Gives the one instance it has for a service type and arguments, or null.
 */
public interface InstanceInterceptor {

    <T> T interception(Class<T> clazz, Object... params);
}
