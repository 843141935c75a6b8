/*
 * Wraps CategoryFragmentModule.categoryPresenter as a factory for CategoryRepository. Each get()
 * asks the module again, and a null from it is rejected.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.internal.Factory;

public final class CategoryFragmentModule_ProvidePresenterFactory implements
		Factory<CategoryRepository> {
	public final CategoryFragmentModule module;
	/**
	 * Records at class load whether assertions are off for this class; only when they are on does
	 * the constructor reject a null module.
	 */
	private static final boolean $assertionsOff;

	static {
		boolean bool;
		if (!CategoryFragmentModule_ProvidePresenterFactory.class
				.desiredAssertionStatus())
			bool = true;
		else {
			bool = false;
		}
		$assertionsOff = bool;
	}

	public CategoryFragmentModule_ProvidePresenterFactory(
			CategoryFragmentModule module) {
		if (!$assertionsOff) {
			if (module == null) {
				throw new AssertionError();
			}
		}
		this.module = module;
	}

	@Override
	public CategoryRepository get() {
		return providePresenter();
	}

	public static Factory<CategoryRepository> create(
			CategoryFragmentModule module) {
		return new CategoryFragmentModule_ProvidePresenterFactory(module);
	}

	/**
	 * The module is consulted on every call, so any caching depends on the module, not on this
	 * factory.
	 */
	public CategoryRepository providePresenter() {
		CategoryRepository localCategoryPresenter = this.module.categoryPresenter();
		// A null result fails at once with a NullPointerException rather than reaching the
		// injection target.
		if (localCategoryPresenter == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return localCategoryPresenter;
	}
}
