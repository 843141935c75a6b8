/*
 * Dagger component whose only method fills LogoutDialog's injected fields from LogoutModule; the
 * registry annotation keys it by LogoutDialog.class.
 */
package me.ele.youcai.restaurant.checknumber.di;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(
    modules = LogoutModule.class
)
@Injectable
@RegistryModule(classKey = LogoutDialog.class, module = "ok_components")
public interface LogoutComponent {

    void inject(LogoutDialog logoutDialog);
}
