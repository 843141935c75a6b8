/*
 * Dagger module that resolves the fragment's dependencies through a ProviderScope obtained from
 * the fragment at construction. The presenter comes from the fragment scope, while the cart
 * manager and supplier loader come from the application scope.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader;

@Module
public class SelectedFragmentModule {
	/**
	 * Obtained once per module, so all three provider methods share the scope of the fragment
	 * passed to the constructor.
	 */
	public final ProviderScope fragmentHelper;

	public SelectedFragmentModule(Fragment fragment) {
		this.fragmentHelper = ProviderScope.getFragmentScope(fragment);
	}

	@Provides
	public MustBuyLoader providePresenter() {
		return fragmentHelper.toFragmentScope().createInstance(MustBuyLoader.class);
	}

	@Provides
	public CartManager provideCartManager() {
		// Unlike the other two methods, the cart uses getInstance rather than createInstance.
		return fragmentHelper.toApplicationScope().getInstance(CartManager.class);
	}

	@Provides
	public SupplierDetailLoader provideVegetableManager(){
		return fragmentHelper.toApplicationScope().createInstance(SupplierDetailLoader.class);
	}
}
