/*
 * Builds, for CartStateBarView, a pair of a Dagger component and the VegetableModule2 it is made
 * from, both tied to the Application held in the weak reference. Each component() call builds a
 * new module through module(), so every component gets its own module object.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CartStateBarView.class, module = "ok_component_builders")
public class CartStateBarViewComponentFactory implements ComponentBuilder<Application, CartStateBarViewComponent, VegetableModule2> {
    @Override
    public ComponentAndModule build(final WeakReference<Application> applicationRef) {
        return new ComponentAndModule() {
            @Override
            public CartStateBarViewComponent component() {
                return DaggerCartStateBarViewComponent.builder().setModule(module()).build();
            }

            @Override
            public VegetableModule2 module() {
                // The reference is read at call time, so once the Application has been collected
                // the module receives null.
                return new VegetableModule2(applicationRef.get());
            }
        };
    }

    public CartStateBarViewComponentFactory() {
    }
}
