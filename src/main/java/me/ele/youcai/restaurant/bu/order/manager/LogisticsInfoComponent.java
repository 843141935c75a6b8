/*
 * Declares the injector that fills a LogisticsInfoActivity using LogisticsInfoModule bindings,
 * registered under the LogisticsInfoActivity class key within a custom scope.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@RegistryModule(classKey = LogisticsInfoActivity.class, module = "ok_components")
@Component(modules = LogisticsInfoModule.class)
public interface LogisticsInfoComponent {

    void inject(LogisticsInfoActivity activity);

}
