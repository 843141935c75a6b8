/*
 * Dagger members injector for SkuInfoFragment. It runs the BasePageFragment injector on the
 * fragment, then sets cartManager from one provider and cartService from another. injectMembers
 * forwards to injectFragment, and the static create wraps the three collaborators in a new
 * injector. The constructor keeps them in final fields so they are reused for every injection.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

public final class SkuInfoFragmentMembersInjector implements MembersInjector<SkuInfoFragment> {
	private static final boolean assertionsDisabled;
	/**
	 * Injector for the BasePageFragment supertype, applied before the fragment's own two fields.
	 */
	public final MembersInjector<BasePageFragment> baseFragmentInjector;
	public final Provider<CartManager> cartProvider;
	/**
	 * Supplies the CartManager2 that ends up in the fragment's cartService field.
	 */
	public final Provider<CartManager2> controllerProvider;

	static {
		assertionsDisabled = true;
	}

	@Override
	public void injectMembers(SkuInfoFragment paramSkuInfoFragment) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1851, 10829);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(10829, new Object[] { this, paramSkuInfoFragment });
			return;
		}
		injectFragment(paramSkuInfoFragment);
	}

	public SkuInfoFragmentMembersInjector(MembersInjector<BasePageFragment> baseFragmentInjector, 
			Provider<CartManager> cartProvider, Provider<CartManager2> controllerProvider) {
		InstantFixClassMap.get(1851, 10826);
		if ((!assertionsDisabled) && (baseFragmentInjector == null)) {
			throw new AssertionError();
		}
		this.baseFragmentInjector = baseFragmentInjector;
		if ((!assertionsDisabled) && (cartProvider == null)) {
			throw new AssertionError();
		}
		this.cartProvider = cartProvider;
		if ((!assertionsDisabled) && (controllerProvider == null))
			throw new AssertionError();
		this.controllerProvider = controllerProvider;
	}

	public void injectFragment(SkuInfoFragment paramSkuInfoFragment) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1851, 10827);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(10827, new Object[] { this, paramSkuInfoFragment });
			return;
		}
		// A null fragment is rejected before any injector or provider runs, so nothing is left
		// half-injected.
		if (paramSkuInfoFragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The base class is injected first; if it throws, neither cart field is assigned.
		this.baseFragmentInjector.injectMembers(paramSkuInfoFragment);
		paramSkuInfoFragment.cartManager = ((CartManager) this.cartProvider.get());
		// cartManager is set before cartService, so if the second provider throws, the fragment
		// keeps its cartManager but gets no cartService.
		paramSkuInfoFragment.cartService = ((CartManager2) this.controllerProvider.get());
	}

	public static MembersInjector<SkuInfoFragment> create(MembersInjector<BasePageFragment> paramMembersInjector, 
			Provider<CartManager> paramProvider, Provider<CartManager2> paramProvider1) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1851, 10828);
		if (localIncrementalChange != null) {
			return (MembersInjector) localIncrementalChange
					._access$dispatch(10828, new Object[] { paramMembersInjector, paramProvider, paramProvider1 });
		}
		return new SkuInfoFragmentMembersInjector(paramMembersInjector, paramProvider, paramProvider1);
	}
}
