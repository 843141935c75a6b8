/*
 * Declares the Dagger component that fills a FirstLevelCategoryViewWrapper from
 * FirstLevelCategoryViewWrapperModule, registered under that wrapper's class so a lookup by class
 * finds it.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = {FirstLevelCategoryViewWrapperModule.class})
@Injectable
@RegistryModule(classKey = FirstLevelCategoryViewWrapper.class, module = "ok_components")
public interface FirstLevelCategoryViewWrapperComponent {
    void inject(FirstLevelCategoryViewWrapper firstLevelCategoryViewWrapper);
}
