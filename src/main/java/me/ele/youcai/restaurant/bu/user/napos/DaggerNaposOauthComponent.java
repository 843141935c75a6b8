/*
 * Builds the injector that gives NaposOauthActivity a UserSession taken from a NaposOauthModule.
 * The caller must call builder(), then module() with a non-null module, and then build(); the
 * component's constructor runs initialize, which creates the provider and then the members
 * injector. inject only forwards the activity to that injector, and every method first defers to
 * an IncrementalChange if InstantFixClassMap returns one.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerNaposOauthComponent implements NaposOauthComponent {
  /**
   * It is always true, so a null builder passes the constructor's check unnoticed.
   */
  private static final boolean assertionsOff;
  public Provider<UserSession> bizProvider;
  public MembersInjector<NaposOauthActivity> activityInjector;

  static {
    assertionsOff = true;
  }

  private DaggerNaposOauthComponent(NaposOauthModuleBuilder builder) {
    InstantFixClassMap.get(1103, 7560);
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static NaposOauthModuleBuilder builder() {
    IncrementalChange change = InstantFixClassMap.get(1103, 7561);
    return change != null ? (NaposOauthModuleBuilder) change._access$dispatch(7561, new Object[0]) : new NaposOauthModuleBuilder();
  }

  private void initialize(final NaposOauthModuleBuilder builder) {
    IncrementalChange change = InstantFixClassMap.get(1103, 7562);
    if (change != null) {
      change._access$dispatch(7562, new Object[] { this, builder });
      return;
    }

    // The UserSession provider comes from the module set on the builder, and it must be created
    // before the injector that consumes it.
    this.bizProvider = NaposOauthModuleProvideUserFactory.create(builder.module);
    // A do-nothing injector from MembersInjectors.noOp() is passed first, cast to a raw
    // MembersInjector so that its generic type does not matter.
    this.activityInjector = NaposOauthActivityMembersInjector.create((MembersInjector) MembersInjectors.noOp(), bizProvider);
  }

  @Override
  public void inject(NaposOauthActivity activity) {
    IncrementalChange change = InstantFixClassMap.get(1103, 7563);
    if (change != null) {
      change._access$dispatch(7563, new Object[] { this, activity });
      return;
    }

    activityInjector.injectMembers(activity);
  }

  public static final class NaposOauthModuleBuilder {
    public NaposOauthModule module;

    private NaposOauthModuleBuilder() {
      InstantFixClassMap.get(1106, 7582);
    }

    public NaposOauthComponent build() {
      IncrementalChange change = InstantFixClassMap.get(1106, 7583);
      if (change != null) {
        return (NaposOauthComponent) change._access$dispatch(7583, new Object[] { this });
      }

      // Missing the module() call surfaces here as IllegalStateException.
      if(module == null) {
        throw new IllegalStateException("naposOauthActivity_DaggerModule must be set");
      }
      return new DaggerNaposOauthComponent(this);
    }

    public NaposOauthModuleBuilder module(NaposOauthModule module) {
      IncrementalChange change = InstantFixClassMap.get(1106, 7584);
      if (change != null) {
        return (NaposOauthModuleBuilder) change._access$dispatch(7584, new Object[] { this, module });
      }

      // Null is refused at once with NullPointerException, and the builder is returned so that
      // calls can be chained.
      if (module == null) {
        throw new NullPointerException("naposOauthActivity_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }

}
