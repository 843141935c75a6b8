/*
 * Main-thread front end for one ConnectionThread at a time. Ack packets are sent straight away
 * while the thread reports a connection; otherwise they are added under lock to a list that every
 * ConnectionThread this manager creates shares, and which is flushed after the next sign-in.
 * Foreground and background switch the heartbeat manager's mode and ask for a heartbeat if the
 * connection has been idle.
 */
package me.ele.sdk.taco.socket.connection;

import android.support.annotation.MainThread;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.sdk.taco.di.TacoComponentHolder;
import me.ele.sdk.taco.socket.PacketFactory;
import me.ele.sdk.taco.socket.TacoPacket;
import me.ele.sdk.taco.socket.TacoSocketConfig;

public class SocketManager {

    private final List<TacoPacket> pendingPackets = new ArrayList<>();
    private ConnectionThread connectionThread;
    private TacoSocketConfig config;
    @Inject
    SwitchingSocket heartbeatManager;

    public SocketManager(TacoSocketConfig config) {
        this.config = config;
        TacoComponentHolder.getComponent().inject(this);
        connectionThread = new ConnectionThread(pendingPackets, config);
    }


    public boolean isSameConfig(TacoSocketConfig config) {
        return this.config.equals(config);
    }

    @MainThread
    public void enqueuePacket(int cmd, String packetId, String shardingKey) {
        TacoPacket packet = null;
        switch (cmd) {
            case 1:
                packet = PacketFactory.notificationAckPacket(packetId, shardingKey);
                break;
            case 2:
                packet = PacketFactory.messageAckPacket(packetId, shardingKey);
                break;
            case 3:
                packet = PacketFactory.openAckPacket(packetId);
                break;
        }

        // isConnected() is true from socket connect, before sign-in; packets sent then go through
        // the thread's handler rather than the queue.
        if (connectionThread.isConnected()) {
            connectionThread.sendPacket(packet);
        } else {
            // Synchronized on the list, matching the lock the thread takes when it flushes it.
            synchronized (pendingPackets) {
                pendingPackets.add(packet);
            }
        }
    }

    @MainThread
    public void start() {
        connectionThread.start();
    }

    @MainThread
    public void stop() {
        connectionThread.shutdown();
    }

    @MainThread
    public void onForeground() {
        heartbeatManager.useSecure();
        triggerHeartbeat();
    }

    @MainThread
    public void onBackground() {
        heartbeatManager.usePlain();
        triggerHeartbeat();
    }

    @MainThread
    public void triggerHeartbeat() {
        connectionThread.triggerHeartbeatIfIdle();
    }

    @MainThread
    public boolean isThreadRunning() {
        return connectionThread.isRunning();
    }

    @MainThread
    public void updateCredentials(String strategy, String globalId) {
        connectionThread.updateCredentials(strategy, globalId);
    }

    /**
     * The new thread shares the same queue, and its constructor adds the ack cache's pending
     * packets to it.
     */
    @MainThread
    public void restart() {
        connectionThread = new ConnectionThread(pendingPackets, config);
        connectionThread.start();
    }

}
