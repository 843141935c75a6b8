/*
 * Checks instance sharing across ProviderScope scopes. The global scope,
 * ProviderScope.getInstance() and ComponentManager all return one Service, while createInstance
 * always builds a new one. An activity scope keeps its own instance but still reaches the global
 * one through toApplicationScope. release drops the activity's instance, so the next lookup builds
 * a fresh one.
 */
package me.ele.omniknight;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProviderScopeTest {

    /**
     * Empty class; the test only compares the identity of the instances the scopes hand out.
     */
    public static class Service {
    }

    @Test
    public void scopesShareInstancesOnlyWithinTheirTarget() {
        ProviderScope app = ProviderScope.getGlobalScope();
        Service shared = app.getInstance(Service.class);

        // the modules reach the application scope in these forms; all give the one instance
        assertSame(shared, ProviderScope.getInstance().getInstance(Service.class));
        assertSame(shared, ComponentManager.getInstance().get(Service.class));
        assertNotSame(shared, app.createInstance(Service.class));

        // Robolectric's buildActivity(...).get() returns the activity without running its
        // lifecycle; it only serves as the key for a scope.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ProviderScope activityScope = ProviderScope.getActivityScope(activity);
        Service perActivity = activityScope.getInstance(Service.class);
        assertNotSame(shared, perActivity);
        assertSame(shared, activityScope.toApplicationScope().get(Service.class));

        ProviderScope.release(activity);
        assertNotSame(perActivity, ProviderScope.getActivityScope(activity).getInstance(Service.class));
    }
}
