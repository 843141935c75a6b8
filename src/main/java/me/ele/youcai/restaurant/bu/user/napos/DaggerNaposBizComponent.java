/*
 * Builds the injector that supplies a UserSession to NaposLogin objects. builder() returns a
 * NaposBizModuleBuilder, which needs a NaposModule through module() before build() creates the
 * component. initialize then makes the provider through NaposUserProvidesFactory and the members
 * injector through NaposLoginMembersInjector. Unlike the other components here, this injector is
 * created from the provider alone, with no no-op first argument.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerNaposBizComponent implements NaposComponent {
  /**
   * It is always true, so the constructor's null check on the builder is inert.
   */
  private static final boolean assertionsOff;
  public Provider<UserSession> bizProvider;
  public MembersInjector<NaposLogin> activityInjector;

  static {
    assertionsOff = true;
  }

  private DaggerNaposBizComponent(NaposBizModuleBuilder builder) {
    InstantFixClassMap.get(1085, 7488);
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static NaposBizModuleBuilder builder() {
    IncrementalChange change = InstantFixClassMap.get(1085, 7489);
    return change != null ? (NaposBizModuleBuilder) change._access$dispatch(7489, new Object[0]) : new NaposBizModuleBuilder();
  }

  private void initialize(final NaposBizModuleBuilder builder) {
    IncrementalChange change = InstantFixClassMap.get(1085, 7490);
    if (change != null) {
      change._access$dispatch(7490, new Object[] { this, builder });
      return;
    }

    // The provider reads from builder.module, and it must exist before the injector, which
    // receives it on the next line.
    this.bizProvider = NaposUserProvidesFactory.create(builder.module);
    this.activityInjector = NaposLoginMembersInjector.create(bizProvider);
  }

  @Override
  public void inject(NaposLogin activity) {
    IncrementalChange change = InstantFixClassMap.get(1085, 7491);
    if (change != null) {
      change._access$dispatch(7491, new Object[] { this, activity });
      return;
    }

    // The parameter is named activity, but it receives a NaposLogin; every field the injector
    // fills comes from bizProvider.
    activityInjector.injectMembers(activity);
  }

  public static final class NaposBizModuleBuilder {
    public NaposModule module;

    private NaposBizModuleBuilder() {
      InstantFixClassMap.get(1077, 7463);
    }

    public NaposComponent build() {
      IncrementalChange change = InstantFixClassMap.get(1077, 7464);
      if (change != null) {
        return (NaposComponent) change._access$dispatch(7464, new Object[] { this });
      }

      // Building without a module fails fast with IllegalStateException.
      if(module == null) {
        throw new IllegalStateException("naposBiz_DaggerModule must be set");
      }
      return new DaggerNaposBizComponent(this);
    }

    public NaposBizModuleBuilder module(NaposModule module) {
      IncrementalChange change = InstantFixClassMap.get(1077, 7465);
      if (change != null) {
        return (NaposBizModuleBuilder) change._access$dispatch(7465, new Object[] { this, module });
      }

      // A null module is refused immediately, so a successful module() call guarantees a non-null
      // module for build.
      if (module == null) {
        throw new NullPointerException("naposBiz_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }

}
