/*
 * Wires FilterPanel instances with a VegetableCategoryManager provider taken from a SearchModule.
 * Callers go through builder(), then setModule, then build, which constructs the component and
 * runs initialize once. inject then hands each panel to the members injector created there. The
 * provider and injector are created together during initialization and reused by every inject
 * call.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class FilterPanelComponentImpl implements FilterPanelComponent {
    private final static boolean assertionsDisabled = true;

    /**
     * Created from the builder's module and passed into the panel injector, so it must exist
     * before that injector is made.
     */
    public Provider<VegetableCategoryManager> vegetablePresenterProvider;

    public MembersInjector<FilterPanel> filterPanelInjector;

    @Override
    public void inject(FilterPanel panel) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2100, 12001);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(12001, this, panel);
        } else {
            // Relies on initialize having set the injector, which the constructor does before the
            // instance is returned.
            this.filterPanelInjector.injectMembers(panel);
        }
    }

    /**
     * Collects the one module the component needs; instances are only created through builder().
     */
    public final static class FilterPanelBuilder {
        public SearchModule module;

        public static SearchModule getModule(FilterPanelBuilder instance) {
            IncrementalChange localIncrementalChange = InstantFixClassMap.get(2038, 11711);
            return localIncrementalChange != null ? (SearchModule) localIncrementalChange._access$dispatch(11711, instance) : instance.module;
        }

        private FilterPanelBuilder() {
            InstantFixClassMap.get(2038, 11707);
        }

        public FilterPanelComponent build() {
            IncrementalChange localIncrementalChange = InstantFixClassMap.get(2038, 11708);
            if (localIncrementalChange != null) {
                return (FilterPanelComponent) localIncrementalChange._access$dispatch(11708, this);
            } else if (this.module == null) {
                throw new IllegalStateException("filterPanel_DaggerModule must be set");
            } else {
                return new FilterPanelComponentImpl(this);
            }
        }

        public FilterPanelBuilder setModule(SearchModule module) {
            IncrementalChange localIncrementalChange = InstantFixClassMap.get(2038, 11709);
            if (localIncrementalChange != null) {
                return (FilterPanelBuilder) localIncrementalChange._access$dispatch(11709, this, module);
            } else {
                // A null module is rejected here, so build never sees a module that was set to
                // null.
                if (module == null) {
                    throw new NullPointerException("filterPanel_DaggerModule");
                }
                this.module = module;
                return this;
            }
        }
    }

    public static FilterPanelBuilder builder() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2100, 11999);
        return localIncrementalChange != null ? (FilterPanelBuilder) localIncrementalChange._access$dispatch(11999, new Object[0]) : new FilterPanelBuilder();
    }

    private FilterPanelComponentImpl(FilterPanelBuilder builder) {
        InstantFixClassMap.get(2100, 11998);
        if ((!assertionsDisabled) && (builder == null)) {
            throw new AssertionError();
        } else {
            this.initialize(builder);
        }
    }

    @SuppressWarnings("unchecked")
    private void initialize(FilterPanelBuilder builder) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2100, 12000);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(12000, this, builder);
        } else {
            // The module comes from the static getModule accessor, and the provider built from it
            // is kept in a field so the same instance feeds the injector below.
            this.vegetablePresenterProvider = ProvideVegetableCategoryManagerFactory.create(FilterPanelBuilder.getModule(builder));

            // The no-op injector is used for the supertype, so nothing is injected into members
            // FilterPanel inherits; only its own members are filled from the provider.
            this.filterPanelInjector = FilterPanelInjector.create(MembersInjectors.noOp(), vegetablePresenterProvider);
        }
    }
}
