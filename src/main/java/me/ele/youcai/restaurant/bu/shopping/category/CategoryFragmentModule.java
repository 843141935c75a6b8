/*
 * Supplies a category fragment's dependencies: both providers step from the fragment's scope up to
 * the application scope to obtain their objects.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

@Module
public class CategoryFragmentModule {

    public final ProviderScope omniKnight;

    public CategoryFragmentModule(Fragment paramFragment) {
        // The scope is looked up once, when the module is built, and both providers reuse it.
        this.omniKnight = ProviderScope.getFragmentScope(paramFragment);
    }

    @Provides
    public
    CartManager provideCart() {
        return omniKnight.toApplicationScope().getInstance(CartManager.class);
    }

    @Provides
    public CategoryRepository categoryPresenter() {
        // Unlike the cart, the repository is obtained through createInstance rather than
        // getInstance.
        return omniKnight.toApplicationScope().createInstance(CategoryRepository.class);
    }

}
