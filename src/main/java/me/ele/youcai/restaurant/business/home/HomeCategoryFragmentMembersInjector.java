/*
 * Injects HomeCategoryFragment. It first runs the injector for the BasePageFragment superclass,
 * then sets the fragment's presenter field from a VegetableCategoryManager provider. injectMembers
 * delegates to injectFragment, and the component builds this injector through create.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class HomeCategoryFragmentMembersInjector implements MembersInjector<HomeCategoryFragment> {
    /**
     * True from the static block, so the constructor's null checks on both arguments never throw.
     */
    private static final boolean $assertionsDisabled;
    private final MembersInjector<BasePageFragment> baseInjector;
    private final Provider<VegetableCategoryManager> vegetableProvider;

    public HomeCategoryFragmentMembersInjector(MembersInjector<BasePageFragment> baseInjector, Provider<VegetableCategoryManager> vegetableProvider) {
        if ($assertionsDisabled || baseInjector != null) {
            this.baseInjector = baseInjector;
            if ($assertionsDisabled || vegetableProvider != null) {
                this.vegetableProvider = vegetableProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public void injectMembers(HomeCategoryFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(HomeCategoryFragment instance) {
        if (instance != null) {
            // Superclass members are filled before the fragment's own field. With
            // MembersInjectors.noOp(), which the component passes, this step does nothing.
            this.baseInjector.injectMembers(instance);
            // get() is called once per injection, so each fragment instance triggers a fresh
            // lookup through the module.
            instance.presenter = this.vegetableProvider.get();
            return;
        }
        // A null fragment is rejected before any provider is touched.
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public static MembersInjector<HomeCategoryFragment> create(MembersInjector<BasePageFragment> baseInjector, Provider<VegetableCategoryManager> vegetableProvider) {
        return new HomeCategoryFragmentMembersInjector(baseInjector, vegetableProvider);
    }

    static {
        $assertionsDisabled = true;
    }
}
