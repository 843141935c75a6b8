/*
 * Implements Heart by holding a FixedHeart built from the foreground config and a SmartHeart built
 * from the background config. It forwards start, stop, setTimeout and getInterval to whichever one
 * is selected, and the fixed one is selected at construction.
 */
package me.ele.sdk.taco.socket.connection;

import javax.inject.Inject;

import me.ele.sdk.taco.di.module.HeartModule;
import me.ele.sdk.taco.socket.DualHeart;
import me.ele.sdk.taco.socket.HeartConfig;
import me.ele.sdk.taco.socket.heart.FixedHeart;
import me.ele.sdk.taco.socket.heart.Heart;
import me.ele.sdk.taco.socket.heart.SmartHeart;

/**
 * Holds two implementations built from the heart config and delegates
 * to the currently selected one.
 */

public class SwitchingSocket implements Heart {

    private Heart plainSocket;
    private Heart secureSocket;

    private Heart currentSocket;

    @Inject
    public SwitchingSocket(HeartModule heartModule) {
        HeartConfig config = heartModule.provideHeartConfig();
        plainSocket = new FixedHeart(config.foregroundHeart);
        secureSocket = new SmartHeart(
                config.backgroundHeart.minHeart,
                config.backgroundHeart.minHeart,
                config.backgroundHeart.maxHeart,
                config.backgroundHeart.heartStep);

        currentSocket = plainSocket;
    }

    @Override
    public void start() {
        currentSocket.start();
    }

    /**
     * For example, with DualHeart.interval at 30000 and the fixed heart selected, 30000 is
     * returned. With it at 0, or with the smart heart selected, the selected heart's own interval
     * is returned.
     */
    @Override
    public long getInterval() {
        // a globally set interval overrides the fixed implementation's own one
        if (currentSocket instanceof FixedHeart && DualHeart.interval > 0) {
            return DualHeart.interval;
        } else {
            return currentSocket.getInterval();
        }
    }

    @Override
    public void stop() {
        currentSocket.stop();
    }

    @Override
    public void setTimeout(int timeoutMillis) {
        currentSocket.setTimeout(timeoutMillis);
    }

    /**
     * Selects plainSocket, the FixedHeart. Switching only changes which instance later calls
     * reach; it neither stops the previously selected heart nor starts this one.
     */
    public void useSecure() {
        currentSocket = plainSocket;
    }

    /**
     * Selects secureSocket, the SmartHeart; like useSecure, it neither stops nor starts either
     * heart.
     */
    public void usePlain() {
        currentSocket = secureSocket;
    }

}
