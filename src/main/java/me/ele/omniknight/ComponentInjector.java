/*
 * Injects dependencies into a target by calling the matching one-argument method of the component
 * registered for the target's class, on the component held by a given scope object's scope. Each
 * public overload funnels into the package-private inject(target, scopeTarget), which fetches a
 * per-class TargetInjector cached in a synchronized map. A TargetInjector resolves its method
 * once, through ComponentRegistry. Each call then asks ProviderScope for the component, invokes
 * the method and, for Initializable targets, calls initialize afterwards.
 */
package me.ele.omniknight;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ComponentInjector {

    private static final Map<Class<?>, TargetInjector> injectors = new LinkedHashMap<Class<?>, TargetInjector>();

    private ComponentInjector() {
    }

    /**
     * Inject target within the activity's scope.
     */
    public static void inject(@Nullable Object target, @Nullable Activity activity) {
        // The activity is the scope target, so the target uses the activity's scope and its cached
        // components.
        inject(target, (Object) activity);
    }

    /**
     * Inject dependency for activity.
     */
    public static void inject(@Nullable Activity activity) {
        inject(activity, (Object) activity);
    }

    /**
     * Inject target within the fragment's scope.
     */
    public static void inject(@Nullable Object target, @Nullable Fragment fragment) {
        inject(target, (Object) fragment);
    }

    /**
     * Inject dependency for fragment.
     */
    public static void inject(@Nullable Fragment fragment) {
        inject(fragment, (Object) fragment);
    }

    /**
     * Inject target within the application's scope.
     */
    public static void inject(@Nullable Object target, @Nullable Application application) {
        inject(target, (Object) application);
    }

    /**
     * Inject dependency for application.
     */
    public static void inject(@Nullable Application application) {
        inject(application, (Object) application);
    }

    static void inject(@Nullable Object target, @Nullable Object scopeTarget) {
        // A null target or scope target makes every overload a no-op.
        if (target == null) {
            return;
        }
        if (scopeTarget == null) {
            return;
        }
        if (target.getClass().isPrimitive()) {
            return;
        }

        TargetInjector injector = getInjector(target);
        injector.injectTarget(target, scopeTarget);
    }

    private static TargetInjector getInjector(@NonNull Object target) {
        // The lock covers both lookup and insert, so concurrent first calls for one class create a
        // single TargetInjector.
        synchronized (injectors) {
            TargetInjector result = injectors.get(target.getClass());
            if (result != null) {
                return result;
            }

            result = new TargetInjector(target);
            injectors.put(target.getClass(), result);
            return result;
        }
    }

    private static class TargetInjector {

        /**
         * Shared by all injectors. It maps a component class to a map from each one-parameter
         * public method's parameter type to that method.
         */
        private static final Map<Class<?>, Map<Class<?>, Method>> methodCache = new HashMap<>();

        private Method injectMethod;

        private TargetInjector(Object target) {
            // Resolved once per target class. A null result (no component registered or no
            // matching method) is kept too, so later calls for that class do nothing.
            injectMethod = findInjectMethod(target.getClass(), ComponentRegistry.findComponentClass(target));
        }

        private Method findInjectMethod(Class<?> targetClass, Class<?> componentClass) {
            if (componentClass == null) {
                return null;
            }
            Map<Class<?>, Method> injectMethodMap = getMethodMap(componentClass);
            // Walks from the concrete class up through its superclasses, stopping before Object,
            // so a method declared for a base class serves subclasses, and the nearest match wins.
            while (!Object.class.equals(targetClass)) {
                if (injectMethodMap.containsKey(targetClass)) {
                    return injectMethodMap.get(targetClass);
                }
                targetClass = targetClass.getSuperclass();
            }
            return null;
        }

        private Map<Class<?>, Method> getMethodMap(Class<?> componentClass) {
            synchronized (methodCache) {
                Map<Class<?>, Method> result = methodCache.get(componentClass);
                if (result != null) {
                    return result;
                }

                result = new HashMap<>();
                Method[] methods = componentClass.getMethods();
                for (Method m : methods) {
                    Class<?>[] pc = m.getParameterTypes();
                    // If two methods take the same parameter type, whichever getMethods lists
                    // later replaces the earlier one.
                    if (pc.length == 1) {
                        result.put(pc[0], m);
                    }
                }
                methodCache.put(componentClass, result);
                return result;
            }
        }

        void injectTarget(Object target, Object scopeTarget) {
            if (injectMethod == null) {
                return;
            }
            try {
                // The component is looked up, or built, per target class inside the scope target's
                // scope, so targets of one class in one scope share it.
                ComponentAndModule cpm = ProviderScope.getScope(scopeTarget).getComponent(target);
                injectMethod.invoke(cpm.component(), target);
                // initialize runs only after a successful invoke; any exception, such as a missing
                // component builder, is printed and skips it.
                if (target instanceof Initializable) {
                    ((Initializable) target).initialize();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
