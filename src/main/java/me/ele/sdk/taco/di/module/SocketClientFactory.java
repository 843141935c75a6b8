/*
 * Supplies the SessionState by asking TacoModule on every get, passing the config current at that
 * moment. Reuse of one instance comes from the ScopedProvider that wraps this factory in the
 * component.
 */
package me.ele.sdk.taco.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.ele.sdk.taco.socket.session.SessionState;

public final class SocketClientFactory implements Factory<SessionState> {
  private final TacoModule module;
  private final Provider<TacoConfig> configProvider;

  public SocketClientFactory(
      TacoModule module,
      Provider<TacoConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public SessionState get() {
    return provide();
  }

  public SessionState provide() {
    // The config is fetched on each call rather than kept, so its reconnect intervals are read
    // when the SessionState is built; a null result throws.
    SessionState state = module.provideSocketClient(configProvider.get());
    if (state == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return state;
  }

  public static Factory<SessionState> create(
      TacoModule module,
      Provider<TacoConfig> configProvider) {
    return new SocketClientFactory(module, configProvider);
  }
}
