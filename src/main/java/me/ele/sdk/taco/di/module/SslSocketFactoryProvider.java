/*
 * Supplies the module's SSLSocketFactory on every get without caching; the component's
 * ScopedProvider keeps the first one for TcpSocket injection.
 */
package me.ele.sdk.taco.di.module;

import dagger.internal.Factory;

import javax.net.ssl.SSLSocketFactory;

public final class SslSocketFactoryProvider implements Factory<SSLSocketFactory> {
  private final TacoModule module;

  public SslSocketFactoryProvider(TacoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SSLSocketFactory get() {
    return provide();
  }

  public SSLSocketFactory provide() {
    SSLSocketFactory factory = module.provideSslSocketFactory();
    // A null factory from the module throws a NullPointerException instead of being injected.
    if (factory == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return factory;
  }

  public static Factory<SSLSocketFactory> create(TacoModule module) {
    return new SslSocketFactoryProvider(module);
  }
}
