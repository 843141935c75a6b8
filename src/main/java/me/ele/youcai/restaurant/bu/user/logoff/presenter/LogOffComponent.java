/*
 * Declares the injection entry point that DaggerLogOffComponent implements, built from
 * LogOffModule and registered under the LogOffPresenter key.
 */
package me.ele.youcai.restaurant.bu.user.logoff.presenter;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = LogOffModule.class)
@Injectable
@RegistryModule(classKey = LogOffPresenter.class, module = "ok_components")
public interface LogOffComponent {
    void inject(LogOffPresenter logOffPresenter);
}
