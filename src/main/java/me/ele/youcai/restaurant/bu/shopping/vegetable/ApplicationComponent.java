/*
 * Dagger component over ApplicationModule that injects a CategoryAdapter, registered under the
 * CategoryAdapter key in ok_components.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = ApplicationModule.class)
@Injectable
@RegistryModule(classKey = CategoryAdapter.class, module = "ok_components")
public interface ApplicationComponent {

    void injectCommentAdapter(CategoryAdapter  vegetableListAdapter);
}
