/*
 * Dagger factory that builds a new SwitchingSocket on every get, passing it the HeartModule from
 * the injected provider; it keeps no instance of its own.
 */
package me.ele.sdk.taco.socket.connection;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.ele.sdk.taco.di.module.HeartModule;

public final class SwitchingSocket_Factory implements Factory<SwitchingSocket> {
  private final Provider<HeartModule> provider;

  public SwitchingSocket_Factory(Provider<HeartModule> provider) {
    // A Java assert checks only when assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SwitchingSocket get() {
    return new SwitchingSocket(provider.get());
  }

  public static Factory<SwitchingSocket> create(Provider<HeartModule> provider) {
      return new SwitchingSocket_Factory(provider);
  }
}
