package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class CartSkuModule {

    public final ProviderScope omniKnight;

    public CartSkuModule(Application application) {
        this.omniKnight = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public CartManager2 provideCartApi() {
        // Resolves CartManager2 from the application scope captured in the constructor, not a
        // new object.
        return this.omniKnight.toApplicationScope().getInstance(CartManager2.class);
    }
}
