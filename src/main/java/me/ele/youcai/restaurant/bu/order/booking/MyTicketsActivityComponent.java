/*
 * Declares the component that injects MyTicketsActivity from MyTicketsActivityModule, registered
 * under the activity's class key in "ok_components".
 */
package me.ele.youcai.restaurant.bu.order.booking;

import dagger.Component;

import me.ele.rc.RegistryModule;
import me.ele.omniknight.scope.OmniScope;

@Component(modules = MyTicketsActivityModule.class)
@RegistryModule(
        classKey = MyTicketsActivity.class,
        module = "ok_components"
)
@OmniScope
public interface MyTicketsActivityComponent {
    void inject(MyTicketsActivity target);
}
