/*
 * Dagger members injector for SocketManager: injectMembers rejects null and assigns
 * heartbeatManager from its provider, and create() simply wraps the constructor.
 */
package me.ele.sdk.taco.socket.connection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketManagerInjector implements MembersInjector<SocketManager> {
  private final Provider<SwitchingSocket> heartbeatManagerProvider;

  public SocketManagerInjector(Provider<SwitchingSocket> heartbeatManagerProvider) {
    assert heartbeatManagerProvider != null;
    this.heartbeatManagerProvider = heartbeatManagerProvider;
  }

  @Override
  public void injectMembers(SocketManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call; sharing depends on its scope.
    instance.heartbeatManager = heartbeatManagerProvider.get();
  }

  public static MembersInjector<SocketManager> create(
      Provider<SwitchingSocket> heartbeatManagerProvider) {
    return new SocketManagerInjector(heartbeatManagerProvider);
  }
}
