/*
 * Builds a component that fills a SupplierDetailLoader with a VegetableCategoryManager provider. A
 * SkuModule must be given to the builder before build. Construction then creates the provider from
 * that module and wraps it in a members injector, and both are kept for the component's lifetime.
 * inject just hands each target to that injector.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerSkuBizComponent implements SkuComponent {
    public Provider<VegetableCategoryManager> categoryManagerProvider;
    public MembersInjector<SupplierDetailLoader> membersInjector;

    @Override
    public void inject(SupplierDetailLoader supplierdetailloader) {
        this.membersInjector.injectMembers(supplierdetailloader);
    }

    private DaggerSkuBizComponent(SkuBizComponentBuilder skubizcomponentbuilder) {
        if ((!$assertionsDisabled) && (skubizcomponentbuilder == null)) {
            throw new AssertionError();
        }
        initialize(skubizcomponentbuilder);
    }

    public static SkuBizComponentBuilder builder() {
        return new SkuBizComponentBuilder();
    }

    private void initialize(SkuBizComponentBuilder skubizcomponentbuilder) {
        // The provider is made first because the injector on the next line takes it as its only
        // dependency. Unlike the other components here, no superclass injector is passed.
        this.categoryManagerProvider = VegetableCategoryManagerProvider.create(DaggerSkuBizComponent.SkuBizComponentBuilder.getModule(skubizcomponentbuilder));
        this.membersInjector = VegetableFragmentMembersInjector.create(this.categoryManagerProvider);
    }

    // Always true, so the assertion check in the constructor never throws.
    private static final boolean $assertionsDisabled = true;

    public static final class SkuBizComponentBuilder {

        public SkuModule module;

        public static SkuModule getModule(SkuBizComponentBuilder skubizcomponentbuilder) {
            return skubizcomponentbuilder.module;
        }

        public SkuBizComponentBuilder setModule(SkuModule skumodule) {
            // Null is rejected when the module is set. build checks again for a builder that was
            // never given a module, so the private constructor always receives one.
            if (skumodule == null) {
                throw new NullPointerException("skuBiz_DaggerModule");
            }
            this.module = skumodule;
            return this;
        }

        public SkuComponent build() {
            if (this.module == null) {
                throw new IllegalStateException("skuBiz_DaggerModule must be set");
            }
            return new DaggerSkuBizComponent(this);
        }

        private SkuBizComponentBuilder() {
            super();
        }
    }
}
