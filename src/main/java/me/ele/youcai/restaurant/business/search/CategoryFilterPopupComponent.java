/*
 * Dagger component that fills CategoryFilterPopup's injected fields from
 * CategoryFilterPopupModule, registered under the popup's class in "ok_components".
 */
package me.ele.youcai.restaurant.business.search;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CategoryFilterPopup.class, module = "ok_components")
@Component(modules = CategoryFilterPopupModule.class)
@Injectable
public interface CategoryFilterPopupComponent {
    void inject(CategoryFilterPopup popup);
}
