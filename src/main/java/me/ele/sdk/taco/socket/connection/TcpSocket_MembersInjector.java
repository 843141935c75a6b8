/*
 * Dagger members injector for TcpSocket that fills its sslSocketFactory field with a lazy wrapper
 * around the SSLSocketFactory provider.
 */
package me.ele.sdk.taco.socket.connection;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

public final class TcpSocket_MembersInjector implements MembersInjector<TcpSocket> {
  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  public TcpSocket_MembersInjector(Provider<SSLSocketFactory> sslSocketFactoryProvider) {
    assert sslSocketFactoryProvider != null;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  @Override
  public void injectMembers(TcpSocket instance) {
    // Rejects a null target with a descriptive message before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy calls the provider at most once, on the first get, and returns that same
    // factory afterwards. Each injected TcpSocket gets its own wrapper.
    instance.sslSocketFactory = DoubleCheckLazy.create(sslSocketFactoryProvider);
  }

  public static MembersInjector<TcpSocket> create(Provider<SSLSocketFactory> sslSocketFactoryProvider) {
      return new TcpSocket_MembersInjector(sslSocketFactoryProvider);
  }
}
