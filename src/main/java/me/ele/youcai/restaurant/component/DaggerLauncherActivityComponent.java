/*
 * Wires a LauncherActivityComponent from a builder holding a LauncherActivityModule. Two factories
 * read the AdCache and UserSession from that module, and a members injector uses them to fill a
 * LauncherActivity. Callers go builder(), setModule(), build(), then inject().
 */
package me.ele.youcai.restaurant.component;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerLauncherActivityComponent implements LauncherActivityComponent {
  /**
   * No caching is added, so each get() on these providers calls the module again.
   */
  public Provider<AdCache> managerProvider;
  public Provider<UserSession> userProvider;
  public MembersInjector<LauncherActivity> launcherActivityInjector;

  private DaggerLauncherActivityComponent(LauncherActivityComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static LauncherActivityComponentBuilder builder() {
    return new LauncherActivityComponentBuilder();
  }

  
  /**
   * The providers must exist before the injector is created, because it keeps references to them.
   * The TrackedActivity part gets a no-op injector, so no base-class fields are filled here.
   */
  private void initialize(final LauncherActivityComponentBuilder builder) {
    this.managerProvider = LauncherActivityModuleSplashAdFactory.create(builder.module);
    this.userProvider = LauncherActivityModuleUserFactory.create(builder.module);
    this.launcherActivityInjector =
        LauncherActivity_MembersInjector.create(
            MembersInjectors.<TrackedActivity>noOp(), managerProvider, userProvider);
  }

  
  @Override
  public void inject(LauncherActivity activity) {
    launcherActivityInjector.injectMembers(activity);
  }
  
  public static final class LauncherActivityComponentBuilder {
    public LauncherActivityModule module;
    private LauncherActivityComponentBuilder() {}

    /**
     * Fails fast when setModule was never called, because the factories need the module to produce
     * any value.
     */
    public LauncherActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException("launcherActivity_DaggerModule must be set");
      }
      return new DaggerLauncherActivityComponent(this);
    }

    public LauncherActivityComponentBuilder setModule(LauncherActivityModule module) {
      if (module == null) {
        throw new NullPointerException("launcherActivity_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}
