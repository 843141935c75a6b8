/*
 * Registered under SelectedFragment in "ok_component_builders", this builder turns a weakly held
 * fragment into a lazy pair of SelectedFragmentModule and SelectedFragmentComponent.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = SelectedFragment.class, module = "ok_component_builders")
public class SelectedFragmentComponentBuilder implements ComponentBuilder<Fragment, SelectedFragmentComponent, SelectedFragmentModule> {
	@Override
	public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
		return new ComponentAndModule() {
			@Override
			public Object component() {
				return this.buildComponent();
			}

			@Override
			public Object module() {
				return this.buildModule();
			}

			public SelectedFragmentComponent buildComponent() {
				// buildModule is called again here, so component() and module() each get their own
				// module instance rather than a shared one.
				return SelectedFragmentComponentImpl.builder().setModule(this.buildModule()).build();
			}

			public SelectedFragmentModule buildModule() {
				// The fragment is read from the weak reference only when a module is built, so the
				// builder itself does not keep the fragment alive.
				return new SelectedFragmentModule((Fragment) fragmentRef.get());
			}
		};
	}
}
