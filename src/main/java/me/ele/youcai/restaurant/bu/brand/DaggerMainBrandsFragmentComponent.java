/*
 * Dagger component that injects MainBrandsFragment. A Builder must get a MainBrandsFragmentModule
 * through setModule before build(). The constructor's initialize turns the module into a
 * BrandHallRepository provider via MainBrandsPresenterFactory and wraps it in a
 * MainBrandsFragmentMembersInjector with a no-op base step. injectMembers then passes each
 * fragment to that injector, which sets its brandHallRepository.
 */
package me.ele.youcai.restaurant.bu.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerMainBrandsFragmentComponent implements MainBrandsFragmentComponent {
    public Provider<BrandHallRepository> presenterProvider;
    public MembersInjector<MainBrandsFragment> membersInjector;

    /**
     * Set to true in the static block, so the constructor's null check on the builder is skipped.
     */
    private static final boolean assertionsOff;


    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(799, 6346);
        // Builder's only non-private constructor takes an access argument, which is passed as
        // null.
        return change != null ? (Builder)change._access$dispatch(6346, new Object[0]) : new Builder(null);
    }

    private DaggerMainBrandsFragmentComponent(Builder builder) {
        InstantFixClassMap.get(799, 6345);
        if(!assertionsOff && builder == null) {
            throw new AssertionError();
        } else {
            this.initialize(builder);
        }
    }

    private void initialize(final Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(799, 6347);
        if(change != null) {
            change._access$dispatch(6347, this, builder);
        } else {
            // Order matters: the factory has to exist before the injector is made, because create
            // keeps the provider reference it is given and the skipped null checks would not catch
            // a missing one.
            this.presenterProvider = (MainBrandsPresenterFactory.create(Builder.getModule(builder)));
            this.membersInjector = (MainBrandsFragmentMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider));
        }
    }

    @Override
    public void injectMembers(MainBrandsFragment fragment) {
        IncrementalChange change = InstantFixClassMap.get(799, 6348);
        if(change != null) {
            change._access$dispatch(6348, this, fragment);
        } else {
            // The injector calls the factory, which asks the module for a BrandHallRepository on
            // every injection.
            this.membersInjector.injectMembers(fragment);
        }
    }

    public DaggerMainBrandsFragmentComponent(Builder builder, MainBrandsBuilderAccess access) {
        this(builder);
        InstantFixClassMap.get(799, 6349);
    }

    static {
        assertionsOff = true;
    }

    public static final class Builder {
        public MainBrandsFragmentModule module;

        private Builder() {
            InstantFixClassMap.get(869, 6657);
        }

        public MainBrandsFragmentComponent build() {
            IncrementalChange change = InstantFixClassMap.get(869, 6658);
            if(change != null) {
                return (MainBrandsFragmentComponent)change._access$dispatch(6658, this);
            } else if(this.module == null) {
                // If setModule was never called, build stops here rather than creating a component
                // whose factory would hold a null module.
                throw new IllegalStateException("mainBrandsFragment_DaggerModule must be set");
            } else {
                Object component = new DaggerMainBrandsFragmentComponent(this, null);
                return (MainBrandsFragmentComponent)component;
            }
        }

        public Builder setModule(MainBrandsFragmentModule module) {
            IncrementalChange change = InstantFixClassMap.get(869, 6659);
            if(change != null) {
                return (Builder)change._access$dispatch(6659, this, module);
            } else if(module == null) {
                // Null is rejected when set, so the check in build only catches a builder where
                // setModule was never called.
                throw new NullPointerException("mainBrandsFragment_DaggerModule");
            } else {
                this.module = module;
                return this;
            }
        }

        public static MainBrandsFragmentModule getModule(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(869, 6661);
            return change != null?(MainBrandsFragmentModule)change._access$dispatch(6661, new Object[]{builder}):builder.module;
        }

        public Builder(MainBrandsBuilderAccess access) {
            this();
            InstantFixClassMap.get(869, 6660);
        }
    }
}
