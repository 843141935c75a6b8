/*
 * Static entry point that checks the scope's type before calling ComponentInjector. For any other
 * object, including null, the global scope's Application is passed instead.
 */
package me.ele.omniknight;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

/**
 * Injects a target in the scope given. An Application, Activity or Fragment is its own scope; any
 * other scope value stands for the application scope.
 */
public class Injector {

    private Injector() {
    }

    public static void inject(Object target, Object scope) {
        if (scope instanceof Application || scope instanceof Activity || scope instanceof Fragment) {
            ComponentInjector.inject(target, scope);
        } else {
            ComponentInjector.inject(target, (Object) ProviderScope.getGlobalScope().getApplication());
        }
    }
}
