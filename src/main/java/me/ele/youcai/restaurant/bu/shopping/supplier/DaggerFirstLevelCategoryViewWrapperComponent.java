/*
 * Builds the object graph that fills a FirstLevelCategoryViewWrapper. The Builder must receive a
 * module through setModule before build is called. The private constructor then runs initialize,
 * which wraps the module in a VegetableProvidesFactory and hands that provider to a members
 * injector whose base-class step does nothing. inject later delegates to that injector, which sets
 * the wrapper's category manager from the module on each call.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class DaggerFirstLevelCategoryViewWrapperComponent implements FirstLevelCategoryViewWrapperComponent {

    public MembersInjector<FirstLevelCategoryViewWrapper> firstLevelCategoryViewWrapperMembersInjector;
    public Provider<VegetableCategoryManager> provideVegetableProvider;
    /**
     * Set to true in the static block and never changed, so every check guarded by it passes
     * without throwing.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    private DaggerFirstLevelCategoryViewWrapperComponent(Builder builder) {
        InstantFixClassMap.get(1553, 9424);
        // Because assertionsDisabled is true, this branch is always taken; build passes this, so
        // the builder is non-null on that path.
        if (assertionsDisabled || builder != null) {
            initialize(builder);
            return;
        }
        throw new AssertionError();
    }

    public static Builder builder() {
        // When InstantFixClassMap returns a change object, the call is dispatched to it and the
        // local body is skipped, as in the other methods here.
        IncrementalChange change = InstantFixClassMap.get(1553, 9425);
        if (change != null) {
            return (Builder) change._access$dispatch(9425);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1553, 9426);
        if (change != null) {
            change._access$dispatch(9426, this, builder);
            return;
        }
        // The provider is created first because the injector keeps this same instance; nothing
        // caches its result, so each get asks the module again.
        this.provideVegetableProvider = VegetableProvidesFactory.create(builder.firstLevelCategoryViewWrapperModule);
        // MembersInjectors.noOp supplies the base-class step, so injection sets only the field
        // assigned by FirstLevelCategoryViewWrapperMembersInjector.
        this.firstLevelCategoryViewWrapperMembersInjector = FirstLevelCategoryViewWrapperMembersInjector.create(MembersInjectors.noOp(), this.provideVegetableProvider);
    }

    @Override
    public void inject(FirstLevelCategoryViewWrapper firstLevelCategoryViewWrapper) {
        IncrementalChange change = InstantFixClassMap.get(1553, 9427);
        if (change != null) {
            change._access$dispatch(9427, this, firstLevelCategoryViewWrapper);
        } else {
            // Each call pulls a new value from provideVegetableProvider, so repeated inject calls
            // read the manager from the module again.
            this.firstLevelCategoryViewWrapperMembersInjector.injectMembers(firstLevelCategoryViewWrapper);
        }
    }

    public static final class Builder {
        public FirstLevelCategoryViewWrapperModule firstLevelCategoryViewWrapperModule;

        private Builder() {
            InstantFixClassMap.get(1523, 9295);
        }

        public FirstLevelCategoryViewWrapperComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1523, 9296);
            if (change != null) {
                return (FirstLevelCategoryViewWrapperComponent) change._access$dispatch(9296, this);
            }
            // build refuses to go on without a module, because VegetableProvidesFactory needs it
            // to produce the category manager.
            if (firstLevelCategoryViewWrapperModule == null) {
                throw new IllegalStateException("firstLevelCategoryViewWrapper_DaggerModule must be set");
            }
            return new DaggerFirstLevelCategoryViewWrapperComponent(this);
        }

        public Builder setModule(FirstLevelCategoryViewWrapperModule module) {
            IncrementalChange change = InstantFixClassMap.get(1523, 9297);
            if (change != null) {
                return (Builder) change._access$dispatch(9297, this, module);
            }
            // A null module fails here at once, instead of surfacing later as the missing-module
            // error in build.
            if (module == null) {
                throw new NullPointerException("firstLevelCategoryViewWrapper_DaggerModule");
            }
            firstLevelCategoryViewWrapperModule = module;
            return this;
        }
    }
}
