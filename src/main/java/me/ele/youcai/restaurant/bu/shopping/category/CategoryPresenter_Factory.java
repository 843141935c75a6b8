/*
 * Builds CategoryRepository instances: each get() constructs a new repository with its no-argument
 * constructor. It then lets the supplied members injector fill the repository's fields.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CategoryPresenter_Factory implements
		Factory<CategoryRepository> {
	public final MembersInjector<CategoryRepository> membersInjector;
	/**
	 * Set at class load; when it is true, the constructor does not check membersInjector for null.
	 */
	private static final boolean $assertionsOff;

	static {
		boolean bool;
		if (!CategoryPresenter_Factory.class.desiredAssertionStatus())
			bool = true;
		else {
			bool = false;
		}
		$assertionsOff = bool;
	}

	public CategoryPresenter_Factory(
			MembersInjector<CategoryRepository> membersInjector) {
		if (!$assertionsOff) {
			if (membersInjector == null) {
				throw new AssertionError();
			}
		}
		this.membersInjector = membersInjector;
	}

	@Override
	public CategoryRepository get() {
		return newInstance();
	}

	public static Factory<CategoryRepository> create(
			MembersInjector<CategoryRepository> membersInjector) {
		return new CategoryPresenter_Factory(membersInjector);
	}

	public CategoryRepository newInstance() {
		CategoryRepository ins = new CategoryRepository();
		// Fields are injected only after construction, so they are still unset while the
		// constructor runs. Without this step, the returned repository would have no injected
		// fields.
		this.membersInjector.injectMembers(ins);
		return ins;
	}
}
