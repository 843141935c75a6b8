/*
 * For a weak reference to the Application, returns a ComponentAndModule whose component() and
 * module() each build new objects on every call. The factory is tagged with
 * SkuSectionListAdapter.class under ok_component_builders, beside the component registered under
 * ok_components.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilderFactory;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = SkuSectionListAdapter.class, module = "ok_component_builders")
public class VegetableComponentBuilderFactory implements ComponentBuilderFactory<Application, VegetableComponent, VegetableModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Application> appRef) {
        return new ComponentAndModule() {

            @Override
            public Object component() {
                return createComponent();
            }

            @Override
            public Object module() {
                return createModule();
            }

            public VegetableComponent createComponent() {
                // The component gets its own fresh module, so the module it uses is never the
                // object returned by module().
                return DaggerSkuSectionListAdapterComponent.builder().module(createModule()).build();
            }

            public VegetableModule createModule() {
                // appRef.get() returns null once the Application has been collected, and the
                // module is then built with null.
                return new VegetableModule(appRef.get());
            }

        };
    }

}
