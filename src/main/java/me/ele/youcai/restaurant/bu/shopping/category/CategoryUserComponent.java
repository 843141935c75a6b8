/*
 * Declares a component, registered under the CategoryRepository key, that injects a
 * CategoryRepository from CategoryUserModule.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = CategoryUserModule.class)
@Injectable
@RegistryModule(classKey = CategoryRepository.class, module = "ok_components")
public interface CategoryUserComponent {
    void inject(CategoryRepository paramCategoryPresenter);
}
