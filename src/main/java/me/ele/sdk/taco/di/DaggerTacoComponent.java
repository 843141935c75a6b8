/*
 * Wires the Taco connection objects for injection. initialize builds providers once per component.
 * The config comes straight from TacoConfigModule, while the SwitchingSocket, PacketAckCache,
 * SessionState and SSLSocketFactory are wrapped in ScopedProvider, so each component hands out one
 * instance of each. The three inject methods write those instances into a SocketManager,
 * ConnectionThread or TcpSocket. Instances come only from Builder.build, which requires a config
 * module.
 */
package me.ele.sdk.taco.di;

import android.os.HandlerThread;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import me.ele.sdk.taco.di.module.HandlerFactory;
import me.ele.sdk.taco.di.module.SocketClientFactory;
import me.ele.sdk.taco.di.module.SocketConnectionFactory;
import me.ele.sdk.taco.di.module.SslSocketFactoryProvider;
import me.ele.sdk.taco.di.module.TacoConfig;
import me.ele.sdk.taco.di.module.TacoConfigFactory;
import me.ele.sdk.taco.di.module.TacoConfigModule;
import me.ele.sdk.taco.di.module.TacoModule;
import me.ele.sdk.taco.socket.session.SessionState;
import me.ele.sdk.taco.socket.connection.ConnectionThread;
import me.ele.sdk.taco.socket.connection.ConnectionThreadInjector;
import me.ele.sdk.taco.socket.connection.PacketAckCache;
import me.ele.sdk.taco.socket.connection.SocketManager;
import me.ele.sdk.taco.socket.connection.SocketManagerInjector;
import me.ele.sdk.taco.socket.connection.SwitchingSocket;
import me.ele.sdk.taco.socket.connection.TcpSocket;
import me.ele.sdk.taco.socket.connection.TcpSocket_MembersInjector;

@SuppressWarnings("all")
public final class DaggerTacoComponent implements TacoComponent {
  /**
   * Unscoped: each get asks the module again, and the module returns the config it was built with.
   */
  private Provider<TacoConfig> configProvider;
  private Provider<SwitchingSocket> connectionProvider;
  private MembersInjector<SocketManager> connectionInjector;
  private Provider<PacketAckCache> clientProvider;
  private Provider<SessionState> sessionProvider;
  private MembersInjector<ConnectionThread> handlerInjector;
  private Provider<SSLSocketFactory> sslFactoryProvider;
  private MembersInjector<TcpSocket> sslHandlerInjector;

  /**
   * Only build calls this, after tacoModule has been filled in.
   */
  private DaggerTacoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: configProvider must exist before the socket and session factories that read it,
   * and connectionProvider must exist before the injectors that use it.
   */
  private void initialize(final Builder builder) {

    this.configProvider =
        TacoConfigFactory.create(builder.configModule);

    this.connectionProvider =
        ScopedProvider.create(SocketConnectionFactory.create(builder.tacoModule, configProvider));

    this.connectionInjector =
        SocketManagerInjector.create(connectionProvider);

    this.clientProvider =
        ScopedProvider.create(HandlerFactory.create(builder.tacoModule));

    this.sessionProvider =
        ScopedProvider.create(SocketClientFactory.create(builder.tacoModule, configProvider));

    // Shares connectionProvider with the SocketManager injector, so a ConnectionThread and a
    // SocketManager from this component receive the same SwitchingSocket; the HandlerThread level
    // injects nothing.
    this.handlerInjector =
        ConnectionThreadInjector.create(
            MembersInjectors.<HandlerThread>noOp(),
            connectionProvider,
            clientProvider,
            sessionProvider);

    this.sslFactoryProvider =
        ScopedProvider.create(SslSocketFactoryProvider.create(builder.tacoModule));

    // TcpSocket members get the one SSLSocketFactory cached by sslFactoryProvider.
    this.sslHandlerInjector =
        TcpSocket_MembersInjector.create(sslFactoryProvider);
  }

  @Override
  public void inject(SocketManager connection) {
    connectionInjector.injectMembers(connection);
  }

  @Override
  public void inject(ConnectionThread socketHandler) {
    handlerInjector.injectMembers(socketHandler);
  }

  @Override
  public void inject(TcpSocket tcpSocket) {
    sslHandlerInjector.injectMembers(tcpSocket);
  }

  public static final class Builder {
    private TacoConfigModule configModule;
    private TacoModule tacoModule;

    private Builder() {
    }

    /**
     * A missing config module fails here, while a missing TacoModule is replaced by a default one.
     */
    public TacoComponent build() {
      if (configModule == null) {
        throw new IllegalStateException("configModule must be set");
      }
      if (tacoModule == null) {
        this.tacoModule = new TacoModule();
      }
      return new DaggerTacoComponent(this);
    }

    /**
     * The setters reject null at once, so build can rely on any field that has been set being
     * non-null.
     */
    public Builder configModule(TacoConfigModule configModule) {
      if (configModule == null) {
        throw new NullPointerException("configModule");
      }
      this.configModule = configModule;
      return this;
    }

    public Builder tacoModule(TacoModule tacoModule) {
      if (tacoModule == null) {
        throw new NullPointerException("tacoModule");
      }
      this.tacoModule = tacoModule;
      return this;
    }
  }
}
