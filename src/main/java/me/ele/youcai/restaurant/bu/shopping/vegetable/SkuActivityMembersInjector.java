/*
 * Fills a SkuActivity's injected fields. The TrackedActivity injector runs first, then cartManager
 * and cartStore are each set from a fresh get() on their Provider. create() builds the injector
 * from three collaborators kept in final fields, and injectMembers() casts its argument and hands
 * it to injectSkuActivity(). Each method first asks InstantFixClassMap for a replacement and, if
 * one is returned, dispatches the call to it instead of running its own body.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

public final class SkuActivityMembersInjector implements MembersInjector {
    private static final boolean $assertionsOff = true;
    public final MembersInjector<TrackedActivity> baseInjector;
    public final Provider<CartManager> cartServiceProvider;
    public final Provider<CartManager2> cartStoreProvider;

    @Override
    public void injectMembers(Object obj) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1812, 10652);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10652, this, obj);
        } else {
            // The cast throws ClassCastException for anything that is not a SkuActivity; a null
            // passes the cast and is rejected in injectSkuActivity.
            injectSkuActivity((SkuActivity) obj);
        }
    }

    public SkuActivityMembersInjector(MembersInjector<TrackedActivity> membersInjector, Provider<CartManager> provider, Provider<CartManager2> provider2) {
        InstantFixClassMap.get(1812, 10649);
        // Because $assertionsOff is true, each condition short-circuits and the three fields are
        // stored as given, null or not, so the AssertionError throws below are not reached.
        if ($assertionsOff || membersInjector != null) {
            this.baseInjector = membersInjector;
            if ($assertionsOff || provider != null) {
                this.cartServiceProvider = provider;
                if ($assertionsOff || provider2 != null) {
                    this.cartStoreProvider = provider2;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public void injectSkuActivity(SkuActivity skuActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1812, 10650);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10650, this, skuActivity);
        } else if (skuActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class members are injected before the subclass fields, so superclass state is
            // in place when cartManager and cartStore are assigned.
            this.baseInjector.injectMembers(skuActivity);
            skuActivity.cartManager = this.cartServiceProvider.get();
            skuActivity.cartStore = this.cartStoreProvider.get();
        }
    }

    public static MembersInjector<SkuActivity> create(MembersInjector<TrackedActivity> membersInjector, Provider<CartManager> provider, Provider<CartManager2> provider2) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1812, 10651);
        if (incrementalChange != null) {
            return (MembersInjector) incrementalChange._access$dispatch(10651, membersInjector, provider, provider2);
        }
        return new SkuActivityMembersInjector(membersInjector, provider, provider2);
    }
}
