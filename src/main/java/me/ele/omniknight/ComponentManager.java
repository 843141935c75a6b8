/*
 * Eager singleton whose get hands each lookup to the global ProviderScope. It holds no instances
 * of its own.
 */
package me.ele.omniknight;

/**
 * Application-wide instances, shared with everything injected in the application scope.
 */
public class ComponentManager {

    private static final ComponentManager INSTANCE = new ComponentManager();

    private ComponentManager() {
    }

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    public <T> T get(Class<T> type) {
        return ProviderScope.getGlobalScope().getInstance(type);
    }
}
