/*
 * Builds the injector for NaposInvokeActivity, which receives two dependencies from one
 * NaposActivityModule: a UserSession provider and a NaposLogin provider. The required order is
 * builder(), then module() with a non-null module, then build(). initialize creates both providers
 * and then a members injector that takes them together with a no-op injector, and inject passes
 * the activity through it. As in the sibling components, each method defers to an
 * IncrementalChange when InstantFixClassMap returns one.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerNaposInvokeComponent implements NaposInvokeComponent {
  /**
   * It is fixed at true, so the constructor's assertion branch never runs.
   */
  private static final boolean assertionsOff;
  public Provider<UserSession> bizProvider;
  /**
   * It supplies NaposLogin instances from the module's service factory and is the second
   * dependency handed to the activity injector.
   */
  public Provider<NaposLogin> invokeProvider;
  public MembersInjector<NaposInvokeActivity> activityInjector;

  static {
    assertionsOff = true;
  }

  private DaggerNaposInvokeComponent(NaposInvokeModuleBuilder builder) {
    InstantFixClassMap.get(1043, 7363);
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static NaposInvokeModuleBuilder builder() {
    IncrementalChange change = InstantFixClassMap.get(1043, 7364);
    return change != null ? (NaposInvokeModuleBuilder) change._access$dispatch(7364, new Object[0]) : new NaposInvokeModuleBuilder();
  }

  private void initialize(final NaposInvokeModuleBuilder builder) {
    IncrementalChange change = InstantFixClassMap.get(1043, 7365);
    if (change != null) {
      change._access$dispatch(7365, new Object[] { this, builder });
      return;
    }

    this.bizProvider = NaposActivityModule_ProvideUserFactory.create(builder.module);
    // Both providers are built from the same builder.module, so they draw on one module instance.
    this.invokeProvider = NaposActivityModule_ProvideServiceFactory.create(builder.module);
    // Both providers must already exist here, because the injector is given them in this order
    // after the no-op injector.
    this.activityInjector = NaposInvokeActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), bizProvider, invokeProvider);
  }

  @Override
  public void inject(NaposInvokeActivity activity) {
    IncrementalChange change = InstantFixClassMap.get(1043, 7366);
    if (change != null) {
      change._access$dispatch(7366, new Object[] { this, activity });
      return;
    }

    activityInjector.injectMembers(activity);
  }

  public static final class NaposInvokeModuleBuilder {
    public NaposActivityModule module;

    private NaposInvokeModuleBuilder() {
      InstantFixClassMap.get(1105, 7577);
    }

    public NaposInvokeComponent build() {
      IncrementalChange change = InstantFixClassMap.get(1105, 7578);
      if (change != null) {
        return (NaposInvokeComponent) change._access$dispatch(7578, new Object[] { this });
      }

      // Calling build before module() throws IllegalStateException.
      if(module == null) {
        throw new IllegalStateException("naposInvokeActivity_DaggerModule must be set");
      }
      return new DaggerNaposInvokeComponent(this);
    }

    public NaposInvokeModuleBuilder module(NaposActivityModule module) {
      IncrementalChange change = InstantFixClassMap.get(1105, 7579);
      if (change != null) {
        return (NaposInvokeModuleBuilder) change._access$dispatch(7579, new Object[] { this, module });
      }

      // A null module throws NullPointerException before the field is touched.
      if (module == null) {
        throw new NullPointerException("naposInvokeActivity_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }

}
