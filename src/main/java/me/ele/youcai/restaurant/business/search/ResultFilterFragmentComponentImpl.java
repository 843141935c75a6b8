/*
 * Builds the injection component for ResultFilterFragment. A builder collects a ResultFilterModule
 * and build creates the component. Its constructor runs initialize once, making a
 * VegetableCategoryManager provider from that module and a members injector that uses it. Each
 * inject call then fills a fragment's members through that one injector, so every fragment
 * injected by the same component draws from the same provider.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class ResultFilterFragmentComponentImpl  implements ResultFilterComponent{
    private final static boolean assertionsDisabled = true;

    /**
     * Made from the builder's module in initialize and handed to the fragment injector, which
     * reads from it when a fragment is injected.
     */
    public Provider<VegetableCategoryManager> vegetablePresenterProvider;

    /**
     * Set once during construction and used unchanged by every inject call.
     */
    public MembersInjector<ResultFilterFragment> resultFilterFragmentInjector;

    @Override
    public void inject(ResultFilterFragment fragment) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2024, 11652);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11652, this, fragment);
        } else {
            this.resultFilterFragmentInjector.injectMembers(fragment);
        }
    }

    /**
     * Builder instances only come from builder(). setModule returns the same builder, so the calls
     * can chain into build.
     */
    public final static class ResultFilterFragmentBuilder {
        public ResultFilterModule module;

        public static ResultFilterModule getModule(ResultFilterFragmentBuilder instance) {
            IncrementalChange localIncrementalChange = InstantFixClassMap.get(1999, 11502);
            return localIncrementalChange != null ? (ResultFilterModule) localIncrementalChange._access$dispatch(11502, instance) : instance.module;
        }

        private ResultFilterFragmentBuilder() {
            InstantFixClassMap.get(1999, 11498);
        }

        public ResultFilterComponent build() {
            IncrementalChange localIncrementalChange = InstantFixClassMap.get(1999, 11499);
            if (localIncrementalChange != null) {
                return (ResultFilterComponent) localIncrementalChange._access$dispatch(11499, this);
            } else if (this.module == null) {
                throw new IllegalStateException("resultFilterFragment_DaggerModule must be set");
            } else {
                return new ResultFilterFragmentComponentImpl(this);
            }
        }

        public ResultFilterFragmentBuilder setModule(ResultFilterModule module) {
            IncrementalChange localIncrementalChange = InstantFixClassMap.get(1999, 11500);
            if (localIncrementalChange != null) {
                return (ResultFilterFragmentBuilder) localIncrementalChange._access$dispatch(11500, this, module);
            } else {
                // Null is rejected when set, not deferred to build.
                if (module == null) {
                    throw new NullPointerException("resultFilterFragment_DaggerModule");
                }
                this.module = module;
                return this;
            }
        }
    }

    public static ResultFilterFragmentBuilder builder() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2024, 11650);
        return localIncrementalChange != null ? (ResultFilterFragmentBuilder) localIncrementalChange._access$dispatch(11650, new Object[0]) : new ResultFilterFragmentBuilder();
    }

    private ResultFilterFragmentComponentImpl(ResultFilterFragmentBuilder builder) {
        InstantFixClassMap.get(2024, 11649);
        // The builder passed in is always the one whose build called this constructor, so it is
        // never null here.
        if ((!assertionsDisabled) && (builder == null)) {
            throw new AssertionError();
        } else {
            this.initialize(builder);
        }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ResultFilterFragmentBuilder builder) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2024, 11651);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11651, new Object[]{this, builder});
        } else {
            this.vegetablePresenterProvider = VegetableCategoryManagerFactory.create(ResultFilterFragmentBuilder.getModule(builder));

            // The noOp injector covers the fragment's supertypes, so only members declared for
            // ResultFilterFragment itself are injected.
            this.resultFilterFragmentInjector = ResultFilterFragmentMembersInjector.create(MembersInjectors.noOp(), vegetablePresenterProvider);
        }
    }
}
