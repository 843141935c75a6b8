/*
 * Dagger members injector that fills ConnectionThread's three @Inject fields. injectMembers first
 * lets the HandlerThread injector handle inherited members, then assigns one value from each
 * provider. create() is a plain factory for the same constructor.
 */
package me.ele.sdk.taco.socket.connection;

import android.os.HandlerThread;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.sdk.taco.socket.session.SessionState;

public final class ConnectionThreadInjector implements MembersInjector<ConnectionThread> {
  private final MembersInjector<HandlerThread> handlerThreadInjector;
  private final Provider<SwitchingSocket> heartbeatManagerProvider;
  private final Provider<PacketAckCache> pendingPacketsProvider;
  private final Provider<SessionState> sessionStateProvider;

  public ConnectionThreadInjector(
      MembersInjector<HandlerThread> handlerThreadInjector,
      Provider<SwitchingSocket> heartbeatManagerProvider,
      Provider<PacketAckCache> pendingPacketsProvider,
      Provider<SessionState> sessionStateProvider) {
    // The asserts only check for null when Java assertions are enabled.
    assert handlerThreadInjector != null;
    this.handlerThreadInjector = handlerThreadInjector;
    assert heartbeatManagerProvider != null;
    this.heartbeatManagerProvider = heartbeatManagerProvider;
    assert pendingPacketsProvider != null;
    this.pendingPacketsProvider = pendingPacketsProvider;
    assert sessionStateProvider != null;
    this.sessionStateProvider = sessionStateProvider;
  }

  @Override
  public void injectMembers(ConnectionThread instance) {
    // A null instance fails at once with NullPointerException instead of part-way through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    handlerThreadInjector.injectMembers(instance);
    // Each call asks the providers again, so whether instances are shared is decided by the
    // providers' scope.
    instance.heartbeatManager = heartbeatManagerProvider.get();
    instance.pendingPackets = pendingPacketsProvider.get();
    instance.sessionState = sessionStateProvider.get();
  }

  public static MembersInjector<ConnectionThread> create(
      MembersInjector<HandlerThread> handlerThreadInjector,
      Provider<SwitchingSocket> heartbeatManagerProvider,
      Provider<PacketAckCache> pendingPacketsProvider,
      Provider<SessionState> sessionStateProvider) {
    return new ConnectionThreadInjector(
        handlerThreadInjector,
        heartbeatManagerProvider,
        pendingPacketsProvider,
        sessionStateProvider);
  }
}
