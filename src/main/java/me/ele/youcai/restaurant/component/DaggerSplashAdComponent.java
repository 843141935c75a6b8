/*
 * Builds the component that injects an AdCache. A UserSession provider made from an ActivityModule
 * is handed to the AdCache members injector, and inject() applies that injector to a given
 * instance. setModule must be called before build(), which throws otherwise.
 */
package me.ele.youcai.restaurant.component;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerSplashAdComponent implements AdCacheComponent {
  public Provider<UserSession> userProvider;
  public MembersInjector<AdCache> injector;

  private DaggerSplashAdComponent(SplashAdComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static SplashAdComponentBuilder builder() {
    return new SplashAdComponentBuilder();
  }

  
  /**
   * The injector is created after the provider because it is built from that provider.
   */
  private void initialize(final SplashAdComponentBuilder builder) {
    this.userProvider = ProvideUserFactory.create(builder.module);
    this.injector = AdCacheMembersInjector.create(userProvider);
  }

  
  @Override
  public void inject(AdCache instance) {
    injector.injectMembers(instance);
  }
  
  public static final class SplashAdComponentBuilder {
    public ActivityModule module;
    private SplashAdComponentBuilder() {}

    public AdCacheComponent build() {
      if (module == null) {
        throw new IllegalStateException("splashAdManager_DaggerModule must be set");
      }
      return new DaggerSplashAdComponent(this);
    }

    /**
     * Rejects null at once, so a missing module is reported here rather than later.
     */
    public SplashAdComponentBuilder setModule(ActivityModule module) {
      if (module == null) {
        throw new NullPointerException("splashAdManager_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}
