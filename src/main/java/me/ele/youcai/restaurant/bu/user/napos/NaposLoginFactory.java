/*
 * Dagger factory that builds a new NaposLogin on every get() and fills its fields through the
 * given members injector before returning it.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NaposLoginFactory implements Factory<NaposLogin> {
  public final MembersInjector<NaposLogin> naposLoginMembersInjector;

  public NaposLoginFactory(MembersInjector<NaposLogin> naposLoginMembersInjector) {  
    // This check runs only when assertions are enabled; otherwise a null injector fails later,
    // inside createLogin.
    assert naposLoginMembersInjector != null;
    this.naposLoginMembersInjector = naposLoginMembersInjector;
  }

  @Override
  public NaposLogin get() {  
    return createLogin();
  }

  public NaposLogin createLogin() {  
    NaposLogin instance = new NaposLogin();
    // Injection happens right after construction, so callers never receive a NaposLogin whose user
    // field is unset by this factory.
    naposLoginMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NaposLogin> create(
      MembersInjector<NaposLogin> naposLoginMembersInjector) {  
    return new NaposLoginFactory(naposLoginMembersInjector);
  }
}
