/*
 * Builds the injector for BindNaposActivity. builder() returns a BindNaposActivityModuleBuilder,
 * and module(...) must be given a non-null BindNaposModule before build(), which otherwise throws
 * IllegalStateException. The constructor runs initialize, which wraps the module in
 * BindNaposModuleProvideUserFactory to get a UserSession provider and passes it to
 * BindNaposActivityMembersInjector. inject then lets that injector fill the activity. As with the
 * factories, each method hands its call to an IncrementalChange when InstantFixClassMap returns
 * one.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerBindNaposComponent implements BindNaposComponent {
  /**
   * Always true, so the constructor never checks builder for null; build() has already refused a
   * missing module.
   */
  private static final boolean assertionsOff;
  /**
   * Created in initialize from the builder's module and shared with activityInjector.
   */
  public Provider<UserSession> bizProvider;
  public MembersInjector<BindNaposActivity> activityInjector;

  static {
    assertionsOff = true;
  }

  private DaggerBindNaposComponent(BindNaposActivityModuleBuilder builder) {
    InstantFixClassMap.get(1028, 7319);
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    // Has to run in the constructor: inject relies on activityInjector, which only initialize
    // sets.
    initialize(builder);
  }

  public static BindNaposActivityModuleBuilder builder() {
    IncrementalChange change = InstantFixClassMap.get(1028, 7320);
    return change != null ? (BindNaposActivityModuleBuilder) change._access$dispatch(7320, new Object[0]) : new BindNaposActivityModuleBuilder();
  }

  private void initialize(final BindNaposActivityModuleBuilder builder) {
    IncrementalChange change = InstantFixClassMap.get(1028, 7321);
    if (change != null) {
      change._access$dispatch(7321, new Object[] { this, builder });
      return;
    }

    this.bizProvider = BindNaposModuleProvideUserFactory.create(builder.module);
    // MembersInjectors.noOp() goes in as the first injector and does nothing to the activity. The
    // UserSession value comes from bizProvider.
    this.activityInjector = BindNaposActivityMembersInjector.create((MembersInjector) MembersInjectors.noOp(), bizProvider);
  }

  @Override
  public void inject(BindNaposActivity activity) {
    IncrementalChange change = InstantFixClassMap.get(1028, 7322);
    if (change != null) {
      change._access$dispatch(7322, new Object[] { this, activity });
      return;
    }

    // Each call injects the given activity again through the same injector and provider.
    activityInjector.injectMembers(activity);
  }

  public static final class BindNaposActivityModuleBuilder {
    public BindNaposModule module;

    private BindNaposActivityModuleBuilder() {
      InstantFixClassMap.get(1044, 7369);
    }

    public BindNaposComponent build() {
      IncrementalChange change = InstantFixClassMap.get(1044, 7370);
      if (change != null) {
        return (BindNaposComponent) change._access$dispatch(7370, new Object[] { this });
      }

      // The module is checked here because the constructor's assertion is off.
      if(module == null) {
        throw new IllegalStateException("bindNaposActivity_DaggerModule must be set");
      }
      return new DaggerBindNaposComponent(this);
    }

    public BindNaposActivityModuleBuilder module(BindNaposModule module) {
      IncrementalChange change = InstantFixClassMap.get(1044, 7371);
      if (change != null) {
        return (BindNaposActivityModuleBuilder) change._access$dispatch(7371, new Object[] { this, module });
      }

      // A null argument fails at once, so an IllegalStateException from build() means module(...)
      // was never called.
      if (module == null) {
        throw new NullPointerException("bindNaposActivity_DaggerModule");
      }
      this.module = module;
      // Returns this, so calls chain as builder().module(m).build().
      return this;
    }
  }

}
