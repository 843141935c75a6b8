/*
 * Implements LocationComponent by wiring a UserSession provider from LocationModule into the
 * fragment's members injector. A LocationModule must be passed to the builder before build(). The
 * constructor then runs initialize once, and every later injectMembers call reuses that same
 * injector.
 */
package me.ele.youcai.restaurant.bu.location;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class LocationComponentImpl implements LocationComponent {
  /**
   * Unscoped: each get() asks the module again for a UserSession.
   */
  private Provider<UserSession> userProvider;

  private MembersInjector<LocationFragment> locationFragmentMembersInjector;

  private LocationComponentImpl(LocationComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static LocationComponentBuilder builder() {
    return new LocationComponentBuilder();
  }

  /**
   * The provider is built first because the injector keeps it. The superclass gets a no-op
   * injector, so only LocationFragment's own field is set.
   */
  private void initialize(final LocationComponentBuilder builder) {

    this.userProvider =
        LocationModule_ProvideUserFactory.create(builder.locationModule);

    this.locationFragmentMembersInjector =
        LocationFragment_MembersInjector.create(
            MembersInjectors.<TrackedFragment>noOp(), userProvider);
  }

  @Override
  public void injectMembers(LocationFragment locationFragment) {
    locationFragmentMembersInjector.injectMembers(locationFragment);
  }

  public static final class LocationComponentBuilder {
    private LocationModule locationModule;

    private LocationComponentBuilder() {}

    public LocationComponent build() {
      // Checked here rather than in the setter, so a missing setLocationModule call fails at build
      // time.
      if (locationModule == null) {
        throw new IllegalStateException("locationFragment_DaggerModule must be set");
      }
      return new LocationComponentImpl(this);
    }

    public LocationComponentBuilder setLocationModule(LocationModule locationModule) {
      // A null module is refused at once, so build() can only fail for a module that was never
      // set.
      if (locationModule == null) {
        throw new NullPointerException("locationFragment_DaggerModule");
      }
      this.locationModule = locationModule;
      return this;
    }
  }
}
