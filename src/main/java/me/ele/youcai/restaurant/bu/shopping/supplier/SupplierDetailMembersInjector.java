/*
 * Fills the injected fields of SupplierDetailActivity: injectMembers routes to
 * injectSupplierDetail, which first runs the TrackedActivity injector for inherited fields and
 * then sets the favourite and vegetable presenters from two providers. The injector and providers
 * are fixed at construction, either directly or through create.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader;

public final class SupplierDetailMembersInjector implements MembersInjector<SupplierDetailActivity> {
    public final MembersInjector<TrackedActivity> baseMembersInjector;
    public final Provider<SupplierFavouriteController> supplierControllerProvider;
    public final Provider<SupplierDetailLoader> vegetableControllerProvider;

    /**
     * The null checks are asserts, which only run when assertions are enabled; otherwise a null
     * argument surfaces later as a NullPointerException inside injectSupplierDetail.
     */
    public SupplierDetailMembersInjector(MembersInjector<TrackedActivity> baseMembersInjector,
                                         Provider<SupplierFavouriteController> supplierControllerProvider, Provider<SupplierDetailLoader> vegetableControllerProvider) {
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert supplierControllerProvider != null;
        this.supplierControllerProvider = supplierControllerProvider;
        assert vegetableControllerProvider != null;
        this.vegetableControllerProvider = vegetableControllerProvider;
    }

    @Override
    public void injectMembers(SupplierDetailActivity instance) {
        injectSupplierDetail(instance);
    }

    public void injectSupplierDetail(SupplierDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are injected before this class's own, so the inherited members are in place
        // before the presenters are assigned.
        baseMembersInjector.injectMembers(instance);
        // Each injection calls get on the providers, so whether presenters are new or shared
        // depends on those providers, not on this injector.
        instance.favouritePresenter = supplierControllerProvider.get();
        instance.vegetablePresenter = vegetableControllerProvider.get();
    }

    public static MembersInjector<SupplierDetailActivity> create(
            MembersInjector<TrackedActivity> baseMembersInjector,
            Provider<SupplierFavouriteController> supplierControllerProvider,
            Provider<SupplierDetailLoader> vegetableControllerProvider) {
        return new SupplierDetailMembersInjector(
                baseMembersInjector,
                supplierControllerProvider,
                vegetableControllerProvider);
    }
}
