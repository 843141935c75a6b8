/*
 * Checks that ComponentInjector.inject, given a new UILImageLoader and the application, fills the
 * loader's application field.
 */
package me.ele.omniknight;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.ele.youcai.restaurant.utils.UILImageLoader;

@RunWith(RobolectricTestRunner.class)
public class ComponentInjectorTest {

    /**
     * The registry leads from the target class to its component (AppComponent) and builder
     * (ImageLoaderRegistryModule); the built component fills the target's @Inject field.
     */
    @Test
    public void injectsThroughTheRegisteredComponent() {
        UILImageLoader loader = new UILImageLoader();

        // Nothing else is set up: the registry has to be found from the target's class alone.
        ComponentInjector.inject(loader, RuntimeEnvironment.getApplication());

        assertNotNull(loader.application);
    }
}
