/*
 * Dagger component that injects FilterPanel from SearchModule, registered under FilterPanel's
 * class key in "ok_components".
 */
package me.ele.youcai.restaurant.business.search;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = SearchModule.class)
@Injectable
@RegistryModule(classKey = FilterPanel.class, module = "ok_components")
public interface FilterPanelComponent {
    void inject(FilterPanel filterPanel);
}
