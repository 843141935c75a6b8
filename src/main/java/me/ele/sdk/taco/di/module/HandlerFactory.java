/*
 * Supplies the PacketAckCache by calling the module's provideSession on every get. Nothing is
 * cached here, so the component's ScopedProvider is what keeps a single instance.
 */
package me.ele.sdk.taco.di.module;

import dagger.internal.Factory;

import me.ele.sdk.taco.socket.connection.PacketAckCache;

public final class HandlerFactory implements Factory<PacketAckCache> {
  private final TacoModule module;

  public HandlerFactory(TacoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PacketAckCache get() {
    return provide();
  }

  public PacketAckCache provide() {
    PacketAckCache cache = module.provideSession();
    // A null from the module is rejected with a NullPointerException.
    if (cache == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cache;
  }

  public static Factory<PacketAckCache> create(TacoModule module) {
    return new HandlerFactory(module);
  }
}
