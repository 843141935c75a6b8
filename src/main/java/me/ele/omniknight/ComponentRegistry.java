/*
 * Looks up generated classes by key in RegistryCentral: component builders, components and
 * interface implementations, each in a map keyed by class. Builder and component lookups walk up
 * the superclass chain, while the implementation lookup uses the exact class only. createComponent
 * combines a builder lookup with the builder's declared target type to pick which ProviderScope
 * supplies the weak reference the component is built around.
 */
package me.ele.omniknight;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.Map;

import me.ele.rc.RegistryCentral;

/**
 * To find omniknight generated class by class in runtime.
 */
public class ComponentRegistry {
    public static final String COMPONENTS_KEY = "ok_components";
    public static final String BUILDERS_KEY = "ok_component_builders";
    public static final String IMPLEMENTS_KEY = "ok_implements";

    private ComponentRegistry() {
    }

    /**
     * @throws OKException if the component builder or the matching scope cannot be found.
     */
    @NonNull
    static ComponentAndModule createComponent(Class<?> clazz, ProviderScope scope) throws OKException {
        // E.g. with a builder registered only for BaseActivity, a MainActivity that extends it
        // finds that builder on the second step.
        Class<? extends ComponentBuilder> builderClass = findComponentBuilder(clazz);
        if (builderClass == null) {
            throw new OKException("can not find OKComponentBuilder for %s!!", clazz);
        } else {
            try {
                // The builder's first type argument picks the owning scope. Application types use
                // the global scope, and activity types the activity scope (a fragment's scope maps
                // to its activity's). Fragment types need a fragment scope, and anything else uses
                // the caller's scope.
                Class target = TypeResolver.getTypeArgument(builderClass, 0);
                ProviderScope targetScope;
                if (Application.class.isAssignableFrom(target)) {
                    targetScope = scope.toApplicationScope();
                } else if (Activity.class.isAssignableFrom(target)) {
                    targetScope = scope.toActivityScope();
                } else if (Fragment.class.isAssignableFrom(target)) {
                    targetScope = scope.toFragmentScope();
                } else {
                    targetScope = scope;
                }
                // Reached when, for example, a fragment-bound builder is requested from an
                // activity or application scope.
                if (targetScope == null) {
                    throw new OKException( "can not find OKProvider for %s in %s scope ", clazz, scope.getTarget());
                }
                // Needs an accessible no-argument constructor. Any exception in this block is
                // printed and rethrown wrapped in OKException.
                ComponentBuilder builder = builderClass.newInstance();
                return builder.build(targetScope.<Object>getTargetRef());
            } catch (Exception e) {
                e.printStackTrace();
                throw new OKException(e, "build OKComponentBuilder failed %s !!", clazz);
            }
        }
    }

    private static Class<? extends ComponentBuilder> findComponentBuilder(Class<?> clazz) {
        Map<Object, Class> map = RegistryCentral.map(BUILDERS_KEY);
        // A missing or empty map means no builders were registered, so every lookup gives null.
        if (map == null || map.isEmpty()) {
            return null;
        }
        while (!Object.class.equals(clazz)) {
            Class builderClass = map.get(clazz);
            if (builderClass != null) {
                return builderClass;
            }
            clazz = clazz.getSuperclass();
        }
        return null;

    }

    @Nullable
    static Class<?> findImplementation(Class<?> clazz) {
        Map<Object, Class> map = RegistryCentral.map(IMPLEMENTS_KEY);
        if (map == null || map.isEmpty()) {
            return null;
        }
        return map.get(clazz);
    }

    /**
     * Finds the component registered for the target's class, or for its nearest superclass,
     * stopping before {@code Object}.
     */
    @Nullable
    static Class<?> findComponentClass(Object target) {
        Map<Object, Class> map = RegistryCentral.map(COMPONENTS_KEY);
        if (map == null || map.isEmpty()) {
            return null;
        }
        Class tc = target.getClass();
        while (!Object.class.equals(tc)) {
            Class cc = map.get(tc);
            if (cc != null) {
                return cc;
            }
            tc = tc.getSuperclass();
        }
        return null;
    }

}
