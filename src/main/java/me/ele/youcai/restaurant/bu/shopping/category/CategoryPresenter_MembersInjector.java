/*
 * Fills a CategoryRepository's userInfo field from a UserSession provider. Both injectMembers and
 * injectFields end in the same single assignment.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class CategoryPresenter_MembersInjector implements
		MembersInjector<CategoryRepository> {
	/**
	 * Queried once for each injected instance, not once for each injector.
	 */
	public final Provider<UserSession> userServiceProvider;
	private static final boolean $assertionsOff;

	static {
		boolean bool;
		if (!CategoryPresenter_MembersInjector.class.desiredAssertionStatus())
			bool = true;
		else {
			bool = false;
		}
		$assertionsOff = bool;
	}

	public CategoryPresenter_MembersInjector(
			Provider<UserSession> userServiceProvider) {
		if (!$assertionsOff) {
			if (userServiceProvider == null) {
				throw new AssertionError();
			}
		}
		this.userServiceProvider = userServiceProvider;
	}

	@Override
	public void injectMembers(CategoryRepository instance) {
		injectFields(instance);
	}

	public void injectFields(CategoryRepository paramCategoryPresenter) {
		// A null target fails fast with a descriptive NullPointerException instead of on the field
		// write.
		if (paramCategoryPresenter == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// The provider is asked afresh each time, so whatever session it returns at that moment
		// becomes this repository's userInfo.
		paramCategoryPresenter.userInfo = this.userServiceProvider.get();
	}

	public static MembersInjector<CategoryRepository> create(
			Provider<UserSession> userServiceProvider) {
		return new CategoryPresenter_MembersInjector(userServiceProvider);
	}

}
