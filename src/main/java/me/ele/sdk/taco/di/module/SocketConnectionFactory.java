/*
 * Supplies the SwitchingSocket by asking TacoModule with the current TacoConfig on every get. The
 * component wraps this factory in a ScopedProvider, so the first socket is reused.
 */
package me.ele.sdk.taco.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.ele.sdk.taco.socket.connection.SwitchingSocket;

public final class SocketConnectionFactory implements Factory<SwitchingSocket> {
  private final TacoModule module;
  private final Provider<TacoConfig> configProvider;

  public SocketConnectionFactory(
      TacoModule module,
      Provider<TacoConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public SwitchingSocket get() {
    return provide();
  }

  public SwitchingSocket provide() {
    // The config is taken from configProvider at call time and passed into the module; a null
    // socket is rejected with a NullPointerException.
    SwitchingSocket connection = module.provideConnection(configProvider.get());
    if (connection == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return connection;
  }

  public static Factory<SwitchingSocket> create(
      TacoModule module,
      Provider<TacoConfig> configProvider) {
    return new SocketConnectionFactory(module, configProvider);
  }
}
