/*
 * Creates instances of a class through its no-argument constructor, after replacing an interface
 * with the implementation registered in ComponentRegistry.
 */
package me.ele.omniknight;

import dagger.internal.Factory;

class ReflectiveFactory<T> implements Factory<T> {
    private final Class<T> type;

    public ReflectiveFactory(Class<T> targetType) {
        this.type = resolveImplementation(targetType);
    }

    public ReflectiveFactory(Factory<T> factory) {
        this.type = resolveImplementation((Class<T>) TypeResolver.getTypeArgument(factory.getClass(), 0));
    }

    public <T> Class<T> resolveImplementation(Class<T> targetType) {
        // Concrete classes pass through unchanged; an interface with no registered implementation
        // fails at construction with IllegalStateException.
        if (targetType.isInterface()) {
            Class<T> implement = (Class<T>) ComponentRegistry.findImplementation(targetType);
            if (implement == null) {
                throw new IllegalStateException(String.format("can not find implementation for interface %s", targetType));
            }
            return implement;
        }
        return targetType;
    }

    @Override
    public T get() {
        try {
            // Failures are printed and null is returned, which getOrCreate stores and
            // ComponentInjector skips as a null target.
            return type.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Class<T> getType() {
        return type;
    }
}
