/*
 * Dagger component that injects a CategorySectionListView using CategorySectionListModule,
 * registered under the view class in the ok_components registry.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = CategorySectionListModule.class)
@Injectable
@RegistryModule(classKey = CategorySectionListView.class, module = "ok_components")
public interface CategorySectionListComponent {
  void inject(CategorySectionListView fragment);
}
