/*
 * Fills the injected field of SkuSectionListAdapter. It first runs the injector for the
 * SectionAdapter superclass, then sets cart from the CartManager provider. create is the static
 * factory. The asserts on both dependencies only fire when assertions are enabled.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.yc.views.SectionAdapter;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class SkuSectionListAdapterMembersInjector
        implements MembersInjector<SkuSectionListAdapter> {
    public final MembersInjector<SectionAdapter> membersInjector;
    public final Provider<CartManager> cartProvider;

    public SkuSectionListAdapterMembersInjector(MembersInjector<SectionAdapter> membersInjector, Provider<CartManager> cartProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert cartProvider != null;
        this.cartProvider = cartProvider;
    }

    @Override
    public void injectMembers(SkuSectionListAdapter instance) {
        injectAdapter(instance);
    }

    public static MembersInjector<SkuSectionListAdapter> create(MembersInjector<SectionAdapter> membersInjector, Provider<CartManager> cartProvider) {
        return new SkuSectionListAdapterMembersInjector(membersInjector, cartProvider);
    }

    public void injectAdapter(SkuSectionListAdapter instance) {
        // Rejects a null instance before any injector runs.
        if (instance == null) {
            throw new NullPointerException(
                "Cannot inject members into a null reference");
        }
        // Superclass members are injected first, then the subclass's own field.
        membersInjector.injectMembers(instance);
        // The provider is asked again on every injection call.
        instance.cart = cartProvider.get();
    }
}
