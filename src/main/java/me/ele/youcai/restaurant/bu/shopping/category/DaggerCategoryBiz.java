/*
 * Dagger component that injects a UserSession provider into a CategoryRepository. The Builder
 * takes the required module, build() creates the component, and inject() fills the target's
 * members.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerCategoryBiz implements CategoryUserComponent {
  public Provider<UserSession> userProvider;
  public MembersInjector<CategoryRepository> membersInjector;

  private DaggerCategoryBiz(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The provider must exist before the members injector, because the injector takes it as its
    // only source.
    this.userProvider =
        CategoryUserModule_ProvideUserServiceFactory.create(builder.categoryBizModule);
    this.membersInjector =
        CategoryPresenter_MembersInjector.create(userProvider);
  }

  @Override
  public void inject(CategoryRepository presenter) {
    membersInjector.injectMembers(presenter);
  }

  public static final class Builder {
    public CategoryUserModule categoryBizModule;

    private Builder() {
    }

    public Builder setCategoryBizModule(CategoryUserModule categoryBizModule) {
      // Rejects null at once, so a bad module fails at the setter instead of later.
      if (categoryBizModule == null) {
        throw new NullPointerException("categoryBiz_DaggerModule");
      }
      this.categoryBizModule = categoryBizModule;
      return this;
    }

    public CategoryUserComponent build() {
      // Guards against building without calling the setter, because initialize reads the module
      // directly.
      if (categoryBizModule == null) {
        throw new IllegalStateException("categoryBiz_DaggerModule must be set");
      }
      return new DaggerCategoryBiz(this);
    }
  }
}
