/*
 * Dagger component that injects BrandCategoryFragment. builder() returns a Builder, and setModule
 * must receive a BrandModule before build() creates the component. The constructor's initialize
 * wires a BrandGrouper provider from BrandGrouperFactory and the module into a
 * BrandCategoryFragmentMembersInjector whose base step is a no-op. inject then forwards each
 * fragment to that injector.
 */
package me.ele.youcai.restaurant.bu.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerBrandCategoryFragmentComponent implements BrandCategoryComponent {
    public Provider<BrandGrouper> presenterProvider;
    public MembersInjector<BrandCategoryFragment> membersInjector;

    /**
     * Always true, so the builder null check in the constructor is skipped.
     */
    private static final boolean assertionsOff;
    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(845, 6540);
        // The Builder constructor taking an access argument is its only non-private one, so it is
        // called with null.
        return change != null ? (Builder)change._access$dispatch(6540, new Object[0]) : new Builder(null);
    }

    private DaggerBrandCategoryFragmentComponent(Builder builder) {
        InstantFixClassMap.get(845, 6539);
        if(!assertionsOff && builder == null) {
            throw new AssertionError();
        } else {
            this.initialize(builder);
        }
    }

    private void initialize(final Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(845, 6541);
        if(change != null) {
            change._access$dispatch(6541, this, builder);
        } else {
            // The provider must exist before the injector is created because create stores this
            // reference; reversing these lines would hand the injector a null provider, and with
            // assertions off nothing would report it until injection.
            this.presenterProvider = (BrandGrouperFactory.create(Builder.getModule(builder)));
            this.membersInjector = (BrandCategoryFragmentMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider));
        }
    }

    @Override
    public void inject(BrandCategoryFragment fragment) {
        IncrementalChange change = InstantFixClassMap.get(845, 6542);
        if(change != null) {
            change._access$dispatch(6542, this, fragment);
        } else {
            this.membersInjector.injectMembers(fragment);
        }
    }

    public DaggerBrandCategoryFragmentComponent(Builder builder, BrandCategoryBuilderAccess access) {
        this(builder);
        InstantFixClassMap.get(845, 6543);
    }

    static {
        assertionsOff = true;
    }

    public static final class Builder {
        public BrandModule module;

        private Builder() {
            InstantFixClassMap.get(875, 6680);
        }

        public BrandCategoryComponent build() {
            IncrementalChange change = InstantFixClassMap.get(875, 6681);
            if(change != null) {
                return (BrandCategoryComponent)change._access$dispatch(6681, this);
            } else if(this.module == null) {
                // build() refuses to run without a module, so the component never initializes with
                // a null module from this path.
                throw new IllegalStateException("brandCategoryFragment_DaggerModule must be set");
            } else {
                Object component = new DaggerBrandCategoryFragmentComponent(this, null);
                return (BrandCategoryComponent)component;
            }
        }

        public Builder setModule(BrandModule module) {
            IncrementalChange change = InstantFixClassMap.get(875, 6682);
            if(change != null) {
                return (Builder)change._access$dispatch(6682, this, module);
            } else if(module == null) {
                // A null module is rejected here, earlier than build(), with the module name in
                // the message.
                throw new NullPointerException("brandCategoryFragment_DaggerModule");
            } else {
                this.module = module;
                return this;
            }
        }

        /**
         * Static accessor used by initialize to read the module the builder holds.
         */
        public static BrandModule getModule(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(875, 6684);
            return change != null?(BrandModule)change._access$dispatch(6684, new Object[]{builder}):builder.module;
        }

        public Builder(BrandCategoryBuilderAccess access) {
            this();
            InstantFixClassMap.get(875, 6683);
        }
    }
}
