/*
 * Dagger component built from UserModule that injects a UserRestaurantManager's fields, registered
 * under ok_components keyed by UserRestaurantManager.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_components", classKey = UserRestaurantManager.class)
@Injectable
@Component(modules = {UserModule.class})
public interface UserComponent {
    void inject(UserRestaurantManager target);
}
