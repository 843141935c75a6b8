/*
 * Declares the injection entry point for FullCutStateBarView, with CartModule supplying the
 * CartManager it needs.
 */
package me.ele.youcai.restaurant.bu.special.view;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = CartModule.class)
@Injectable
@RegistryModule(module = "ok_components", classKey = FullCutStateBarView.class)
public interface FullCutStateBarViewComponent {

    void inject(FullCutStateBarView fullCutStateBarView);

}
