/*
 * Builds the Taco connection objects: a new PacketAckCache, the SSL.get() socket factory, a
 * SessionState from the config's reconnect intervals, and a SwitchingSocket around a HeartModule
 * of the config.
 */
package me.ele.sdk.taco.di.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;
import javax.net.ssl.SSLSocketFactory;

import me.ele.common.SSL;
import me.ele.sdk.taco.socket.session.SessionState;
import me.ele.sdk.taco.socket.connection.PacketAckCache;
import me.ele.sdk.taco.socket.connection.SwitchingSocket;

@Module
public class TacoModule {

    /**
     * Each method builds a new object per call; the single instance per component comes from the
     * component's scoped providers.
     */
    @Provides
    @Singleton
    public PacketAckCache provideSession() {
        return new PacketAckCache();
    }

    @Provides
    @Singleton
    public SSLSocketFactory provideSslSocketFactory() {
        return SSL.get();
    }

    @Provides
    @Singleton
    public SessionState provideSocketClient(TacoConfig config) {
        return new SessionState(config.getReconnectIntervals());
    }

    @Provides
    @Singleton
    public SwitchingSocket provideConnection(TacoConfig config) {
        return new SwitchingSocket(new HeartModule(config));
    }
}
