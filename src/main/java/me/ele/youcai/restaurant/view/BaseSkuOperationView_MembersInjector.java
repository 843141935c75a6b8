/*
 * Fills the injected fields of a BaseSkuOperationView. The LinearLayout-level injector handles
 * inherited members first, then cartManager and cartBiz are set from their providers. The
 * constructor and create both take the supertype injector, then the CartManager provider, then the
 * CartManager2 provider.
 */
package me.ele.youcai.restaurant.view;

import android.widget.LinearLayout;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

public final class BaseSkuOperationView_MembersInjector implements MembersInjector<BaseSkuOperationView> {
    public final MembersInjector<LinearLayout> supertypeInjector;
    public final Provider<CartManager2> cartBizProvider;
    public final Provider<CartManager> cartManagerProvider;

    /**
     * The parameter order differs from the field declaration order; the assignments below match by
     * name, not by position.
     */
    public BaseSkuOperationView_MembersInjector(MembersInjector<LinearLayout> supertypeInjector, Provider<CartManager> cartManagerProvider, Provider<CartManager2> cartBizProvider) {
        InstantFixClassMap.get(303, 2022);
        this.supertypeInjector = supertypeInjector;
        this.cartManagerProvider = cartManagerProvider;
        this.cartBizProvider = cartBizProvider;
    }

    @Override
    public void injectMembers(BaseSkuOperationView instance) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(303, 2023);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(2023, new Object[]{this, instance});
        } else if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Inherited members are injected before this class's own fields.
            this.supertypeInjector.injectMembers(instance);
            instance.cartManager = this.cartManagerProvider.get();
            // Each provider is asked once per injectMembers call.
            instance.cartBiz = this.cartBizProvider.get();
        }
    }

    public static MembersInjector<BaseSkuOperationView> create(MembersInjector<LinearLayout> supertypeInjector, Provider<CartManager> cartManagerProvider, Provider<CartManager2> cartBizProvider) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(303, 2024);
        return incrementalChange != null ? (MembersInjector) incrementalChange._access$dispatch(2024, new Object[]{supertypeInjector, cartManagerProvider, cartBizProvider}) : new BaseSkuOperationView_MembersInjector(supertypeInjector, cartManagerProvider, cartBizProvider);
    }
}
