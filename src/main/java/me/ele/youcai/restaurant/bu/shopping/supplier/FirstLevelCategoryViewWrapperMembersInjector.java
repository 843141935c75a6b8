/*
 * Performs the field injection for FirstLevelCategoryViewWrapper. It first runs the injector given
 * for the BasePopupViewWrapper part, then sets categoryBiz from the VegetableCategoryManager
 * provider. create builds one from those two pieces, and injectMembers is the untyped entry point
 * that casts and forwards to injectFields.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.view.BasePopupViewWrapper;

public final class FirstLevelCategoryViewWrapperMembersInjector implements MembersInjector {

    /**
     * Fixed to true, so the constructor's null checks never throw and the arguments are stored as
     * given.
     */
    private static final boolean assertionsDisabled;
    public final MembersInjector<BasePopupViewWrapper> baseMembersInjector;
    public final Provider<VegetableCategoryManager> vegetableProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(Object obj) {
        IncrementalChange change = InstantFixClassMap.get(1526, 9312);
        if (change != null) {
            change._access$dispatch(9312, this, obj);
        } else {
            // The cast assumes the caller passes a FirstLevelCategoryViewWrapper; any other type
            // fails with ClassCastException.
            injectFields((FirstLevelCategoryViewWrapper) obj);
        }
    }

    public FirstLevelCategoryViewWrapperMembersInjector(MembersInjector<BasePopupViewWrapper> membersInjector, Provider<VegetableCategoryManager> provider) {
        InstantFixClassMap.get(1526, 9309);
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.baseMembersInjector = membersInjector;
        // With assertionsDisabled true this branch always runs, so the provider is stored even
        // when it is null.
        if (assertionsDisabled || provider != null) {
            this.vegetableProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    public void injectFields(FirstLevelCategoryViewWrapper firstLevelCategoryViewWrapper) {
        IncrementalChange change = InstantFixClassMap.get(1526, 9310);
        if (change != null) {
            change._access$dispatch(9310, this, firstLevelCategoryViewWrapper);
        } else if (firstLevelCategoryViewWrapper == null) {
            // A null target is rejected before either injection step runs, so nothing is partly
            // set.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base members go first so the base-class part is set before this class's field;
            // with the noOp injector the component passes in, this step does nothing.
            this.baseMembersInjector.injectMembers(firstLevelCategoryViewWrapper);
            // get is called on every injection, so categoryBiz receives whatever the provider
            // returns at that moment.
            firstLevelCategoryViewWrapper.categoryBiz = this.vegetableProvider.get();
        }
    }

    public static MembersInjector<FirstLevelCategoryViewWrapper> create(MembersInjector<BasePopupViewWrapper> membersInjector, Provider<VegetableCategoryManager> provider) {
        IncrementalChange change = InstantFixClassMap.get(1526, 9311);
        if (change != null) {
            return (MembersInjector) change._access$dispatch(9311, membersInjector, provider);
        }
        return new FirstLevelCategoryViewWrapperMembersInjector(membersInjector, provider);
    }
}
