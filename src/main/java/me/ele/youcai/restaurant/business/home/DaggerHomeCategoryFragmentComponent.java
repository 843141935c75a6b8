/*
 * Builds the dependency graph for HomeCategoryFragment. A caller gets a Builder, must supply a
 * HomeCategoryFragmentModule, and build() then wires a VegetableCategoryManager provider into a
 * members injector. inject() fills the fragment's fields through that injector. The provider is
 * not wrapped in any cache, so each inject call asks the module again.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class DaggerHomeCategoryFragmentComponent implements HomeCategoryFragmentComponent {
    /**
     * The static block sets this to true, so the null check in the constructor always passes and
     * the AssertionError branch is never reached.
     */
    private static final boolean $assertionsDisabled;
    private MembersInjector<HomeCategoryFragment> fragmentInjector;
    private Provider<VegetableCategoryManager> vegetableProvider;

    public static final class Builder {
        private HomeCategoryFragmentModule module;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when setModule was never called, because initialize needs
         * builder.module to create the factory.
         */
        public HomeCategoryFragmentComponent build() {
            if (this.module != null) {
                return new DaggerHomeCategoryFragmentComponent(this);
            }
            throw new IllegalStateException("homeCategoryFragment_DaggerModule must be set");
        }

        /**
         * Rejects null at once, so build() only sees a null module when setModule was skipped.
         */
        public Builder setModule(HomeCategoryFragmentModule module) {
            if (module == null) {
                throw new NullPointerException("homeCategoryFragment_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerHomeCategoryFragmentComponent(Builder builder) {
        if ($assertionsDisabled || builder != null) {
            initialize(builder);
            return;
        }
        throw new AssertionError();
    }

    private void initialize(Builder builder) {
        // The provider has to exist before the next line hands it to the members injector; the
        // superclass injector is a no-op.
        this.vegetableProvider = HomeCategoryModuleBpFactory.create(builder.module);
        this.fragmentInjector = HomeCategoryFragmentMembersInjector.create(MembersInjectors.noOp(), this.vegetableProvider);
    }

    @Override
    public void inject(HomeCategoryFragment fragment) {
        // Delegates entirely to the injector built in initialize.
        this.fragmentInjector.injectMembers(fragment);
    }

    static {
        $assertionsDisabled = true;
    }
}
