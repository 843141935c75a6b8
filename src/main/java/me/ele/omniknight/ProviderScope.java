/*
 * Keeps one scope per object (an application, activity, fragment or any other target) in a static
 * WeakHashMap, holding the target only through a weak reference. Each scope caches single
 * instances by implementation class name, and components by target class. Instances come from
 * ReflectiveFactory or a supplied Factory and are injected through ComponentInjector, with this
 * scope's target as the scope target. Scopes can step up to the activity or application scope for
 * ComponentRegistry, and release removes activities and fragments from the map.
 */
package me.ele.omniknight;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Provider;

public class ProviderScope {

    private static Application application;
    public static boolean debugLogging = false;
    /**
     * Weak keys let an entry disappear once its target is collected; lookups use the key's equals
     * and hashCode.
     */
    private static WeakHashMap<Object, ProviderScope> scopes = new WeakHashMap<>();
    private WeakReference<Object> targetRef;

    private Map<String, Object> instances;
    private Map<Class, ComponentAndModule> componentCache;

    private ProviderScope(Object target) {
        targetRef = new WeakReference<>(target);
        instances = new HashMap<>();
        componentCache = new HashMap<>();
    }

    static synchronized ProviderScope getScope(Object target) {
        synchronized (scopes) {
            // Both the class lock and the map lock are held, so concurrent first calls for a
            // target still create only one scope.
            ProviderScope scope = scopes.get(target);
            logScopes();
            if (scope == null) {
                scope = new ProviderScope(target);
                scopes.put(target, scope);
            }
            return scope;
        }
    }

    private static void logScopes() {
        if (debugLogging) {
            StringBuilder builder = new StringBuilder();
            builder.append("OKProvider size: ").append(scopes.entrySet().size());

            for (Map.Entry<Object, ProviderScope> entry : scopes.entrySet()) {
                Object k = entry.getKey();
                ProviderScope v = entry.getValue();
                if (k != null && v != null) {
                    builder.append("\n").append(k).append(" with scope ").append((Object) v.getTarget());

                }
            }
            Log.d(ProviderScope.class.getCanonicalName(), builder.toString());
        }
    }

    public static synchronized ProviderScope getApplicationScope(Application application) {
        return getScope(application);
    }

    public static synchronized ProviderScope getGlobalScope() {
        // If the application cannot be found, this resolves to the scope stored under a null key,
        // which WeakHashMap permits.
        return getScope(currentApplication());
    }

    /**
     * The application-wide scope, as getGlobalScope.
     */
    public static ProviderScope getInstance() {
        return getGlobalScope();
    }

    public static synchronized ProviderScope getActivityScope(Activity activity) {
        return getScope(activity);
    }

    public static synchronized ProviderScope getFragmentScope(Fragment fragment) {
        return getScope(fragment);
    }

    private static synchronized void removeScope(Object target) {
        scopes.remove(target);
    }

    public static synchronized void release(Fragment fragment) {
        removeScope(fragment);
    }

    public static synchronized void release(Activity activity) {
        removeScope(activity);
    }

    /**
     * Get the current application by reflection.
     */
    private static Application currentApplication() {
        // Cached after the first success; a failed reflective lookup caches nothing and is retried
        // on the next call.
        if (application != null) {
            return application;
        }

        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method method = atClass.getMethod("currentApplication");
            application = (Application) method.invoke(null, (Object[]) null);
            return application;
        } catch (Exception ignore) {
        }
        return null;
    }

    public ProviderScope toApplicationScope() {
        return getGlobalScope();
    }

    @Nullable
    public ProviderScope toActivityScope() {
        Object target = getTarget();
        if (target instanceof Fragment) {
            // A fragment's scope steps up to its activity's scope. A target that has already been
            // collected matches neither branch and gives null.
            return getActivityScope(((Fragment) target).getActivity());
        } else if (target instanceof Activity) {
            return this;
        }
        return null;
    }

    @Nullable
    public ProviderScope toFragmentScope() {
        if (getTarget() instanceof Fragment) {
            return this;
        }
        return null;
    }

    public <T> T getInstance(Class<T> type) {
        ReflectiveFactory<T> factory = new ReflectiveFactory<>(type);
        // Keyed by the resolved implementation's name, so an interface and its registered
        // implementation share one instance. With Foo mapped to FooImpl, getInstance(Foo.class)
        // and getInstance(FooImpl.class) return the same object.
        return getOrCreate(factory.getType().getName(), factory);
    }

    public <T> T get(Class<T> type) {
        return getInstance(type);
    }

    public <T> T getOrCreate(String key, Factory<T> factory) {
        synchronized (instances) {
            T provider = (T) instances.get(key);
            if (provider != null) {
                return provider;
            }

            // The instance is stored before injection and while the lock is still held. A lookup
            // of the same key from this thread during injection therefore returns this instance
            // instead of creating another. A null result is stored too, but it reads back as null,
            // so the next call tries again.
            provider = factory.get();
            instances.put(key, provider);
            injectInto(provider);
            return provider;
        }
    }

    public <T> Provider<T> getProvider(final Class<T> type) {
        return new Provider<T>() {
            @Override
            public T get() {
                // Resolves on every get, returning this scope's cached instance.
                return getInstance(type);
            }
        };
    }

    public <T> T create(Factory<T> factory) {
        // Unlike getOrCreate, nothing is cached: each call builds and injects a new object.
        T result = factory.get();
        injectInto(result);
        return result;
    }

    public <T> T create(Class<T> type) {
        return createInstance(type);
    }

    public <T> T createInstance(Class<T> type) {
        return create(new ReflectiveFactory<T>(type));
    }

    public <T> Provider<T> createProvider(final Class<T> type) {
        return new Provider<T>() {
            @Override
            public T get() {
                return createInstance(type);
            }
        };
    }

    <T> WeakReference<T> getTargetRef() {
        return (WeakReference<T>) targetRef;
    }

    public Application getApplication() {
        Object target = getTarget();
        if (target instanceof Application) {
            return (Application) target;
        }

        // A fragment defers to its activity; if neither supplies one, the reflective application
        // lookup is used.
        if (target instanceof Fragment) {
            target = ((Fragment) target).getActivity();
        }

        if (target instanceof Activity) {
            return ((Activity) target).getApplication();
        }

        return currentApplication();
    }

    public <T> T getTarget() {
        WeakReference<T> ref = getTargetRef();
        return ref.get();
    }

    private <T> void injectInto(T target) {
        ComponentInjector.inject(target, (Object) getTarget());
    }

    @NonNull
    ComponentAndModule getComponent(Object target) throws OKException {
        synchronized (componentCache) {
            Class<?> clazz = target.getClass();
            ComponentAndModule componentAndModule = componentCache.get(clazz);
            if (componentAndModule == null) {
                // If createComponent throws, nothing is cached, and the next call retries.
                componentAndModule = ComponentRegistry.createComponent(clazz, this);
                componentCache.put(clazz, componentAndModule);
            }
            return componentAndModule;
        }
    }
}
