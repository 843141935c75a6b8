/*
 * Supplies the CategoryStore for the section list by asking the application-level ProviderScope to
 * create it.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class CategorySectionListModule {

  public final ProviderScope registry;

  public CategorySectionListModule(Application application) {
    // The scope is looked up once per module and reused by every provide call.
    registry = ProviderScope.getApplicationScope(application);
  }

  @Provides
  public CategoryStore provideCategoryStore() {
    return registry.toApplicationScope().createInstance(CategoryStore.class);
  }
}
