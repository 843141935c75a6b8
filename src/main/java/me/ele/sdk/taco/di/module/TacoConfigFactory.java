/*
 * Returns the config held by TacoConfigModule on each get, and throws a NullPointerException when
 * the module was constructed with null.
 */
package me.ele.sdk.taco.di.module;

import dagger.internal.Factory;

public final class TacoConfigFactory implements Factory<TacoConfig> {
  private final TacoConfigModule module;

  public TacoConfigFactory(TacoConfigModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TacoConfig get() {
    return provide();
  }

  public TacoConfig provide() {
    // Nothing is cached here; the same object comes back each time because the module keeps it in
    // a field.
    TacoConfig config = module.provideConfig();
    if (config == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return config;
  }

  public static Factory<TacoConfig> create(TacoConfigModule module) {
    return new TacoConfigFactory(module);
  }
}
