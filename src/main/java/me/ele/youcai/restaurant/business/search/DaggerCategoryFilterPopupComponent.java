/*
 * Builds the object graph that fills a CategoryFilterPopup's fields. builder() returns a
 * FilterCategoryViewWrapperBuilder, and setModule must store a CategoryFilterPopupModule on it
 * before build(). build() constructs the component, and initialize then turns the module into a
 * VegetableCategoryManager provider and wraps that provider in a members injector. inject hands
 * each popup to that injector. Every method first asks InstantFixClassMap for a change object; if
 * one comes back, the call is dispatched to it instead of running its own body.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

/**
 * Component that injects CategoryFilterPopup using a VegetablePresenter provider built from
 * CategoryFilterPopupModule.
 */
public final class DaggerCategoryFilterPopupComponent implements CategoryFilterPopupComponent {
    /**
     * A constant rather than a value read from desiredAssertionStatus, so turning on JVM
     * assertions does not change this class.
     */
    private final static boolean assertionsDisabled = true;

    /**
     * Created once in initialize from the builder's module and shared by every injection this
     * component performs.
     */
    public Provider<VegetableCategoryManager> vegetablePresenterProvider;

    /**
     * Assigned in initialize during construction, so it is non-null by the time any inject call
     * can reach it.
     */
    public MembersInjector<CategoryFilterPopup> filterCategoryViewWrapperInjector;

    @Override
    public void inject(CategoryFilterPopup popup) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2084, 11936);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11936, this, popup);
        } else {
            // One component can inject any number of popups, all sharing the same provider.
            this.filterCategoryViewWrapperInjector.injectMembers(popup);
        }
    }

    /**
     * setModule must be called before build().
     */
    public static final class FilterCategoryViewWrapperBuilder {
        public CategoryFilterPopupModule module;

        /**
         * Static accessor through which the outer class's initialize reads the module, so
         * InstantFixClassMap can redirect that read too.
         */
        public static CategoryFilterPopupModule getModule(FilterCategoryViewWrapperBuilder instance) {
            IncrementalChange localIncrementalChange = InstantFixClassMap.get(2047, 11770);
            return localIncrementalChange != null ? (CategoryFilterPopupModule) localIncrementalChange._access$dispatch(11770, instance) : instance.module;
        }

        /**
         * Private, so builder() is the only way to obtain one.
         */
        private FilterCategoryViewWrapperBuilder() {
            InstantFixClassMap.get(2047, 11766);
        }

        /**
         * A builder can be built more than once; each call creates a separate component with its
         * own provider and injector.
         */
        public CategoryFilterPopupComponent build() {
            IncrementalChange localIncrementalChange = InstantFixClassMap.get(2047, 11767);
            if (localIncrementalChange != null) {
                return (CategoryFilterPopupComponent) localIncrementalChange._access$dispatch(11767, this);
            } else if (this.module == null) {
                // A missing module fails here, not at the first injection.
                throw new IllegalStateException("filterCategoryViewWrapper_DaggerModule must be set");
            } else {
                return new DaggerCategoryFilterPopupComponent(this);
            }
        }

        public FilterCategoryViewWrapperBuilder setModule(CategoryFilterPopupModule module) {
            IncrementalChange localIncrementalChange = InstantFixClassMap.get(2047, 11768);
            if (localIncrementalChange != null) {
                return (FilterCategoryViewWrapperBuilder) localIncrementalChange._access$dispatch(11768, this, module);
            } else {
                if (module == null) {
                    // A null module is rejected right away. Calling setModule again replaces the
                    // earlier module.
                    throw new NullPointerException("filterCategoryViewWrapper_DaggerModule");
                }
                this.module = module;
                return this;
            }
        }
    }

    /**
     * Each call returns a fresh builder with no module set.
     */
    public static FilterCategoryViewWrapperBuilder builder() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2084, 11934);
        return localIncrementalChange != null ? (FilterCategoryViewWrapperBuilder) localIncrementalChange._access$dispatch(11934, new Object[0]) : new FilterCategoryViewWrapperBuilder();
    }

    /**
     * Reached only from build(), after the module null check, so the builder always carries a
     * module here.
     */
    private DaggerCategoryFilterPopupComponent(FilterCategoryViewWrapperBuilder builder) {
        InstantFixClassMap.get(2084, 11933);
        // assertionsDisabled is always true, so this check never throws.
        if ((!assertionsDisabled) && (builder == null)) {
            throw new AssertionError();
        } else {
            this.initialize(builder);
        }
    }

    @SuppressWarnings("unchecked")
    private void initialize(FilterCategoryViewWrapperBuilder builder) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2084, 11935);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11935, this, builder);
        } else {
            // The provider is created first because the injector below captures it.
            this.vegetablePresenterProvider = VegetableRepositoryFactory.create(FilterCategoryViewWrapperBuilder.getModule(builder));

            // Superclass injection is a no-op, so only the popup's own field is set.
            this.filterCategoryViewWrapperInjector = CategoryFilterPopupMembersInjector.create(MembersInjectors.noOp(), vegetablePresenterProvider);
        }
    }
}
