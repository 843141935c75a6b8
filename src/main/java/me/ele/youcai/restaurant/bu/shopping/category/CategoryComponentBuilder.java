/*
 * Registers, under the CategoryRepository key in the ok_component_builders registry, a builder
 * that hands out a component and module pair for repository injection. The pair is built lazily
 * from a weakly held Application.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CategoryRepository.class, module = "ok_component_builders")
public class CategoryComponentBuilder
        implements ComponentBuilder<Application, CategoryUserComponent, CategoryUserModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Application> application) {
        return new ComponentAndModule<CategoryUserComponent, CategoryUserModule>() {


            @Override
            public CategoryUserComponent component() {
                // Each call to module() makes a new CategoryUserModule, so this component is built
                // from its own fresh module rather than one returned earlier.
                return DaggerCategoryBiz.newBuilder().setCategoryBizModule(module()).build();
            }

            @Override
            public CategoryUserModule module() {
                // If the Application has already been collected, get() returns null and the module
                // is constructed with null.
                return new CategoryUserModule(application.get());
            }
        };
    }

}
