/*
 * Supplies the cart fragment's dependencies from scopes. The constructor takes the fragment's
 * ProviderScope, and each @Provides method moves to its application scope and asks it for an
 * instance of the requested type: CartManager2, CartManager or UserSession.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;
import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class CartFragmentModule {
    /**
     * Fragment scope captured once at construction; every provider call converts it to the
     * application scope again rather than keeping that scope.
     */
    public final ProviderScope scope;

    public CartFragmentModule(Fragment caller) {
        InstantFixClassMap.get(1594, 9677);
        this.scope = ProviderScope.getFragmentScope(caller);
    }

    @Provides
    public CartManager2 provideCartPresenter() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1594, 9678);
        return incrementalChange != null ? (CartManager2) incrementalChange._access$dispatch(9678, this) : this.scope.toApplicationScope().getInstance(CartManager2.class);
    }

    @Provides
    public CartManager provideCartDataSource() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1594, 9679);
        return incrementalChange != null ? (CartManager) incrementalChange._access$dispatch(9679, this) : this.scope.toApplicationScope().getInstance(CartManager.class);
    }

    @Provides
    public UserSession provideUser() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1594, 9680);
        return incrementalChange != null ? (UserSession) incrementalChange._access$dispatch(9680, this) : this.scope.toApplicationScope().getInstance(UserSession.class);
    }
}
