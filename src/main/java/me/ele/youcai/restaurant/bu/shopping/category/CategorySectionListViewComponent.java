/*
 * Wires injection for a CategorySectionListView. The Builder collects a required
 * CategorySectionListModule, and build() creates the component. Its initialize() turns the module
 * into a CategoryStore provider and a members injector that holds that provider. The calls go
 * builder(), setModule(), build(), and then inject() for each view.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CategorySectionListViewComponent implements CategorySectionListComponent {
  /**
   * Assigned only in initialize(), after presenterProvider, and used by inject() for each view.
   */
  public MembersInjector<CategorySectionListView> membersInjector;
  public Provider<CategoryStore> presenterProvider;

  private CategorySectionListViewComponent(Builder builder) {  
    // Checked only with assertions enabled. The private constructor is reached only through
    // build(), which has already ensured a module is set.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder)
  {
    // The provider must exist before the members injector is created on the next line, since that
    // injector is given this provider.
    this.presenterProvider = CategoryStoreFactory.create(builder.module);

    this.membersInjector = CategorySectionListViewMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
  }

  @Override
  public void inject(CategorySectionListView paramCategorySectionListView)
  {
    // The same injector and provider serve every view injected through this component.
    this.membersInjector.injectMembers(paramCategorySectionListView);
  }

  public static final class Builder
  {
    public CategorySectionListModule module;

    private Builder()
    {
    }

    public CategorySectionListComponent build()
    {
      // Building without setModule() fails here with a clear message instead of later inside
      // initialize().
      if (this.module == null) {
        throw new IllegalStateException("categorySectionListView_DaggerModule must be set");
      }
      return new CategorySectionListViewComponent(this);
    }

    public Builder setModule(CategorySectionListModule categorySectionListModule)
    {
      // Null is rejected at once, so module is either unset or non-null.
      if (categorySectionListModule == null) {
        throw new NullPointerException("categorySectionListView_DaggerModule");
      }
      this.module = categorySectionListModule;
      return this;
    }
  }
}
