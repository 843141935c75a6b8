/*
 * Wraps CategoryUserModule.provideUserService as a factory for UserSession. Each get() delegates
 * to the module, and a null session is rejected with an exception.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class CategoryUserModule_ProvideUserServiceFactory
		implements Factory<UserSession> {
	public final CategoryUserModule module;
	/**
	 * Read once at class load from this class's assertion status; it decides whether the
	 * constructor rejects a null module.
	 */
	private static final boolean $assertionsOff;

	static {
		boolean bool;
		if (!CategoryUserModule_ProvideUserServiceFactory.class
				.desiredAssertionStatus())
			bool = true;
		else {
			bool = false;
		}
		$assertionsOff = bool;
	}

	public CategoryUserModule_ProvideUserServiceFactory(
			CategoryUserModule paramCategoryUserModule) {
		// With assertions disabled, a null module is accepted here and fails only when get() first
		// calls into it.
		if (!$assertionsOff) {
			if (paramCategoryUserModule == null) {
				throw new AssertionError();
			}
		}
		this.module = paramCategoryUserModule;
	}

	@Override
	public UserSession get() {
		return provideUserService();
	}

	public static Factory<UserSession> create(CategoryUserModule module) {
		return new CategoryUserModule_ProvideUserServiceFactory(module);
	}

	public UserSession provideUserService() {
		UserSession localUserInfo = this.module.provideUserService();
		// A null session becomes an immediate NullPointerException, so an injected userInfo is
		// never null through this path.
		if (localUserInfo == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return localUserInfo;
	}
}
