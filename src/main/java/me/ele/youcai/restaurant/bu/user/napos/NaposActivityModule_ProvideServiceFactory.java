/*
 * Dagger factory that produces a NaposLogin by calling the module's provideService on every get.
 * It throws NullPointerException on a null result because that provider method is not marked
 * Nullable.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.internal.Factory;

public final class NaposActivityModule_ProvideServiceFactory implements Factory<NaposLogin> {
  public final NaposActivityModule module;

  public NaposActivityModule_ProvideServiceFactory(NaposActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NaposLogin get() {
    NaposLogin service = module.provideService();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<NaposLogin> create(NaposActivityModule module) {
    return new NaposActivityModule_ProvideServiceFactory(module);
  }
}
