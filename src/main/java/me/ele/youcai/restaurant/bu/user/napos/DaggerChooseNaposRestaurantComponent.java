/*
 * Builds the injector for ChooseNaposRestaurantActivity. A caller gets a
 * ChooseNaposRestaurantModuleBuilder from builder(), passes a non-null ChooseNaposRestaurantModule
 * to module(), then calls build(). The constructor runs initialize, which creates a UserSession
 * provider from the module and a members injector that uses it; inject hands the activity to that
 * injector. Every method checks InstantFixClassMap first and delegates to an IncrementalChange
 * when one is returned.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerChooseNaposRestaurantComponent implements ChooseNaposRestaurantComponent {
  /**
   * It is set to true in the static block and never changed, so the builder null check in the
   * constructor never throws.
   */
  private static final boolean assertionsOff;
  public Provider<UserSession> bizProvider;
  public MembersInjector<ChooseNaposRestaurantActivity> activityInjector;

  static {
    assertionsOff = true;
  }

  private DaggerChooseNaposRestaurantComponent(ChooseNaposRestaurantModuleBuilder builder) {
    InstantFixClassMap.get(1079, 7470);
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static ChooseNaposRestaurantModuleBuilder builder() {
    IncrementalChange change = InstantFixClassMap.get(1079, 7471);
    return change != null ? (ChooseNaposRestaurantModuleBuilder) change._access$dispatch(7471, new Object[0]) : new ChooseNaposRestaurantModuleBuilder();
  }

  private void initialize(final ChooseNaposRestaurantModuleBuilder builder) {
    IncrementalChange change = InstantFixClassMap.get(1079, 7472);
    if (change != null) {
      change._access$dispatch(7472, new Object[] { this, builder });
      return;
    }

    // The provider is created first because the members injector on the next line takes it as an
    // argument.
    this.bizProvider = ChooseNaposRestaurantModuleProvideUserFactory.create(builder.module);
    // MembersInjectors.noOp() supplies an injector that does nothing; the raw MembersInjector cast
    // lets it pass as the first argument whatever its generic type.
    this.activityInjector = ChooseNaposRestaurantActivityMembersInjector.create((MembersInjector) MembersInjectors.noOp(), bizProvider);
  }

  @Override
  public void inject(ChooseNaposRestaurantActivity activity) {
    IncrementalChange change = InstantFixClassMap.get(1079, 7473);
    if (change != null) {
      change._access$dispatch(7473, new Object[] { this, activity });
      return;
    }

    activityInjector.injectMembers(activity);
  }

  public static final class ChooseNaposRestaurantModuleBuilder {
    public ChooseNaposRestaurantModule module;

    private ChooseNaposRestaurantModuleBuilder() {
      InstantFixClassMap.get(1073, 7451);
    }

    public ChooseNaposRestaurantComponent build() {
      IncrementalChange change = InstantFixClassMap.get(1073, 7452);
      if (change != null) {
        return (ChooseNaposRestaurantComponent) change._access$dispatch(7452, new Object[] { this });
      }

      // Calling build without module() fails here with IllegalStateException, rather than later
      // inside initialize.
      if(module == null) {
        throw new IllegalStateException("chooseNaposRestaurantActivity_DaggerModule must be set");
      }
      return new DaggerChooseNaposRestaurantComponent(this);
    }

    public ChooseNaposRestaurantModuleBuilder module(ChooseNaposRestaurantModule module) {
      IncrementalChange change = InstantFixClassMap.get(1073, 7453);
      if (change != null) {
        return (ChooseNaposRestaurantModuleBuilder) change._access$dispatch(7453, new Object[] { this, module });
      }

      // A null module is rejected at once with NullPointerException, so build sees a null module
      // only when module() was never called.
      if (module == null) {
        throw new NullPointerException("chooseNaposRestaurantActivity_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }

}
