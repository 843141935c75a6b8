/*
 * Creates the must-buy component through its Builder, which requires a MustBuyModule before build
 * succeeds. The finished component keeps no state and injects nothing into a MustBuyLoader, and
 * initialize does no work.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import dagger.internal.MembersInjectors;

public final class DaggerMustBuyComponent implements MustBuyComponent {
    private static final boolean assertionsOff;

    static {
        // This is always true, so the builder null check below never throws.
        assertionsOff = true;
    }

    private DaggerMustBuyComponent(Builder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    /**
     * Each call returns a new Builder with no module set.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MustBuyLoader loader) {
        // Injection sets no members on the loader.
        MembersInjectors.<MustBuyLoader>noOp().injectMembers(loader);
    }

    private void initialize(final Builder builder) {

    }

    public static final class Builder {
        /**
         * Only checked for null; nothing reads it after build, since initialize is empty.
         */
        public MustBuyModule module;

        private Builder() {
        }

        public MustBuyComponent build() {
            // build() refuses to create the component until setModule has been called.
            if (module == null) {
                throw new IllegalStateException("mustBuyBiz_DaggerModule must be set");
            }
            return new DaggerMustBuyComponent(this);
        }

        public Builder setModule(MustBuyModule module) {
            // A null module is rejected at set time rather than later in build().
            if (module == null) {
                throw new NullPointerException("mustBuyBiz_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
