/*
 * Fills the injectable members of a FullCutStateBarView. It first runs the LinearLayout injector
 * it was given, for inherited members, and then sets the view's cartManager field from a
 * CartManager provider. The constructor and create only store these two collaborators, and the
 * Object overload of injectMembers casts its argument and defers to the typed one. Each method
 * forwards to an IncrementalChange when the lookup returns one.
 */
package me.ele.youcai.restaurant.bu.special.view;

import android.widget.LinearLayout;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class FullCutStateBarViewInjector implements MembersInjector {
    public final MembersInjector<LinearLayout> parentInjector;
    private static final boolean $assertionsOff = true;
    public final Provider<CartManager> cartProvider;

    public FullCutStateBarViewInjector(MembersInjector<LinearLayout> parentInjector, Provider<CartManager> provider) {
        InstantFixClassMap.get(2209, 12558);
        // With $assertionsOff true, both conditions hold, so both fields are stored without a null
        // check; the AssertionError branches are reached only when the flag is false and an
        // argument is null.
        if ($assertionsOff || parentInjector != null) {
            this.parentInjector = parentInjector;
            if ($assertionsOff || provider != null) {
                this.cartProvider = provider;
            } else {
                throw new AssertionError();
            }
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public void injectMembers(Object o) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2209, 12561);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(12561, new Object[]{this, o});
            return;
        }
        // An argument that is not a FullCutStateBarView makes this cast throw ClassCastException.
        injectMembers((FullCutStateBarView) o);
    }

    public void injectMembers(FullCutStateBarView fullCutStateBarView) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2209, 12559);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(12559, new Object[]{this, fullCutStateBarView});
            return;
        }
        if (fullCutStateBarView == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.parentInjector.injectMembers(fullCutStateBarView);
        // The provider is asked again on every injection, with nothing cached here, and this
        // happens after the parent injector, so inherited members are already set.
        fullCutStateBarView.cartManager = this.cartProvider.get();
    }

    public static MembersInjector<FullCutStateBarView> create(MembersInjector<LinearLayout> membersInjector, Provider<CartManager> provider) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2209, 12560);
        return incrementalChange != null ? (MembersInjector) incrementalChange._access$dispatch(12560, new Object[]{membersInjector, provider}) : new FullCutStateBarViewInjector(membersInjector, provider);
    }
}
