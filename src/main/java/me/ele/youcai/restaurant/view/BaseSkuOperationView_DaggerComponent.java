/*
 * Declares a Dagger component that injects BaseSkuOperationView using
 * BaseSkuOperationView_DaggerModule. It is registered under that class key in ok_components.
 */
package me.ele.youcai.restaurant.view;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Injectable
@RegistryModule(classKey = BaseSkuOperationView.class, module = "ok_components")
@Component(modules = BaseSkuOperationView_DaggerModule.class)
public interface BaseSkuOperationView_DaggerComponent {
    void inject(BaseSkuOperationView baseSkuOperationView);
}
