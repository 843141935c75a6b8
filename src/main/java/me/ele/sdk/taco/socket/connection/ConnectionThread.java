/*
 * Drives one socket session from a dedicated looper thread: connecting, writing packets,
 * heartbeats, closing and reconnecting are all messages that MessageHandler runs one at a time, so
 * the socket and PacketWriter are used from that thread. A ReceiveThread reads the socket and
 * reports packets, sign-in results and errors through callbacks that post work back to the
 * handler. A successful sign-in resets the token-failure count, starts the heartbeat cycle and
 * flushes the caller's packet queue. Every written packet is recorded in the injected ack cache
 * and written again on a timer until an answer untracks it. The handler these paths use exists
 * only after start().
 */
package me.ele.sdk.taco.socket.connection;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import me.ele.foundation.Application;
import me.ele.mt.taco.b.AnswersTracker;
import me.ele.mt.taco.util.Closer;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.sdk.taco.context.ContextChecker;
import me.ele.sdk.taco.di.TacoComponentHolder;
import me.ele.sdk.taco.receiver.TacoMessageReceiver;
import me.ele.sdk.taco.socket.PacketFactory;
import me.ele.sdk.taco.socket.SocketConstants;
import me.ele.sdk.taco.socket.TacoPacket;
import me.ele.sdk.taco.socket.TacoSocketConfig;
import me.ele.sdk.taco.socket.session.SessionState;
import me.ele.sdk.taco.socket.exception.DealTacoException;
import me.ele.sdk.taco.socket.exception.InvalidAppException;
import me.ele.sdk.taco.socket.exception.InvalidTokenException;
import me.ele.sdk.taco.socket.exception.TokenExpiredException;

import payload.Payload;

public class ConnectionThread extends HandlerThread {

    /**
     * Message codes for MessageHandler; each one runs a single private step on the looper thread.
     */
    private static final int MSG_CONNECT = 1;
    private static final int MSG_SEND_PACKET = 2;
    private static final int MSG_RESEND_PENDING = 3;
    private static final int MSG_HEARTBEAT = 4;
    private static final int MSG_CLOSE = 5;
    private static final int MSG_SIGN_IN = 6;
    private static final int MSG_HEARTBEAT_CHECK = 7;
    private static final int MSG_RECONNECT = 8;
    /**
     * Volatile because these flags are written and read from more than one thread; for example
     * isConnected() and isRunning() are called from the main thread.
     */
    private volatile boolean connecting;
    private volatile boolean connected;
    private volatile boolean started;
    private volatile boolean stopped;
    private volatile boolean signedIn;
    private TacoSocketConfig config;
    private MessageHandler handler;
    private PacketWriter packetWriter;
    private ReceiveThread packetReader;
    private TcpSocket connection = new TcpSocket();
    /**
     * Time of the last heartbeat write in milliseconds; -1 before the first one, which skips the
     * elapsed-time adjustment in onHeartbeat and makes triggerHeartbeatIfIdle fire.
     */
    private long lastHeartbeatTime = -1;
    /**
     * Counts InvalidTokenException reports; reset to 0 on each successful sign-in.
     */
    private int invalidTokenCount = 0;
    /**
     * Raised on each heartbeat write and each retry in checkHeartbeatResponse, and cleared to 0
     * when a heartbeat answer arrives.
     */
    private AtomicInteger missedHeartbeats = new AtomicInteger(0);
    @Inject
    SwitchingSocket heartbeatManager;
    @Inject
    PacketAckCache pendingPackets;
    @Inject
    SessionState sessionState;

    /**
     * Has the same value 4 as MSG_HEARTBEAT, so MessageHandler runs sendHeartbeat() for it, and
     * removeMessages(MSG_KEEP_ALIVE) also drops queued MSG_HEARTBEAT messages.
     */
    private static final int MSG_KEEP_ALIVE = 4;

    ConnectionThread(final List<TacoPacket> queue, TacoSocketConfig config) {
        super("taco socket ");
        // Fills the @Inject fields; the next line already reads pendingPackets.
        TacoComponentHolder.getComponent().inject(this);
        // Adds the packets still tracked by the ack cache to the caller's queue, so a new thread
        // sends them once it signs in.
        queue.addAll(pendingPackets.getPendingPackets());
        this.config = config;

        // A write failure schedules a full reconnect on the handler.
        packetWriter = new PacketWriter(new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                TacoLogger.debug(" write error reconnect");
                handler.sendEmptyMessage(MSG_RECONNECT);
            }
        });
        packetReader = new ReceiveThread(new ReceiveThread.Listener() {
            @Override
            public void onRawMessage(Payload.RawMessage message) {
                // Each received item is handed to the receiver first, then its ack is queued as
                // MSG_SEND_PACKET so the ack is written on the looper thread.
                TacoMessageReceiver.dispatch(false, message.toByteArray(), true);
                handler.sendMessage(handler.obtainMessage(MSG_SEND_PACKET, PacketFactory.rawMessageAckPacket(message.getId())));
            }

            @Override
            public void onMessage(Payload.Message message) {
                TacoMessageReceiver.dispatch(false, message.toByteArray());
                handler.sendMessage(handler.obtainMessage(MSG_SEND_PACKET, PacketFactory.messageAckPacket(message.getId(), null)));
            }

            @Override
            public void onNotification(Payload.Notification notification) {
                TacoMessageReceiver.dispatch(true, notification.toByteArray());
                handler.sendMessage(handler.obtainMessage(MSG_SEND_PACKET, PacketFactory.notificationAckPacket(notification.getId(), null)));
            }

            @Override
            public void onConnected() {
                signedIn = true;
                TacoLogger.debug("sign success");
                HashMap<String, String> paramAction = new HashMap<>();
                paramAction.put("taco_signin_status", "1");
                AnswersTracker.recordCountEvent("taco_signin", null, paramAction);
                // The sign-in request is answered, so it leaves the ack cache and is not written
                // again by the resend timer.
                pendingPackets.removeByCmd(TacoPacket.Cmd.SIGNIN_REQ);
                invalidTokenCount = 0;
                heartbeatManager.setTimeout(sessionState.getHeartbeatInterval());
                sessionState.markSignedIn();
                // Schedules the first keep-alive, then writes out whatever was queued while
                // disconnected.
                onHeartbeat();
                flushPendingPackets();
            }

            @Override
            public void onData(byte[] data, int opcode) {
                try {
                    // Only logs the server command; parse failures are printed and swallowed.
                    Payload.ServCmdRequest asReq = Payload.ServCmdRequest.parseFrom(data);
                    TacoLogger.debug("servCmdcmd " + asReq.getCmd());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSignInFailed() {
                TacoLogger.debug("sign failure");
                HashMap<String, String> paramAction = new HashMap<>();
                paramAction.put("taco_signin_status", "0");
                AnswersTracker.recordCountEvent("taco_signin", null, paramAction);
            }

            @Override
            public void onHeartbeat() {
                missedHeartbeats.set(0);
                heartbeatManager.stop();
                // The next keep-alive delay is the full interval minus the time the answer took;
                // for example an interval of 30 and a heartbeat written 1500 ms ago give 30000 -
                // 1500 = 28500 ms, provided 1500 is within HEARTBEAT_RESPONSE_WINDOW.
                long delayTime = heartbeatManager.getInterval() * 1000L;
                long expr = System.currentTimeMillis() - lastHeartbeatTime;
                // expr >= 0 skips the adjustment if the clock went backwards.
                if (lastHeartbeatTime != -1 && expr <= SocketConstants.HEARTBEAT_RESPONSE_WINDOW && expr >= 0) {
                    delayTime = delayTime - expr;
                }
                // If the subtraction leaves nothing, the full interval is used instead.
                if (delayTime <= 0) {
                    delayTime = heartbeatManager.getInterval() * 1000L;
                }
                TacoLogger.debug("next heartbeat time " + delayTime);
                // Replaces any pending keep-alive with this one.
                handler.removeMessages(ConnectionThread.MSG_KEEP_ALIVE);
                handler.sendEmptyMessageDelayed(ConnectionThread.MSG_KEEP_ALIVE, delayTime);
            }

            private void flushPendingPackets() {
                // The queue is copied and cleared under its lock, the same lock
                // SocketManager.enqueuePacket adds under; packets added after the clear wait for
                // the next sign-in.
                if (queue.size() > 0) {
                    synchronized (queue) {
                        final List<TacoPacket> batch = new ArrayList<>(queue);
                        queue.clear();
                        // Writing is posted to the handler so it runs on the looper thread in
                        // order with other writes.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (TacoPacket packet : batch) {
                                    packetWriter.write(packet);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onPacket(TacoPacket packet) {
                // An answered packet is removed from the ack cache so the resend timer no longer
                // writes it.
                pendingPackets.untrack(packet);
                long consume = System.currentTimeMillis() - packet.getTimestamp();
                TacoLogger.debug("seq:" + packet.seq + ":ConsumeTime:" + consume);
            }
        }, new ErrorCallback() {
            @Override
            public void onError(final Exception e) {
                // Errors are handled on the looper thread, in order with the socket messages.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // App and Deal errors end the session without a reconnect.
                        if (e instanceof InvalidAppException
                                | e instanceof DealTacoException) {
                            TacoLogger.debug(Log.getStackTraceString(e));
                            stop();
                        } else if (e instanceof TokenExpiredException) {
                            TacoLogger.debug(Log.getStackTraceString(e));
                            stop();
                            TacoMessageReceiver.onTokenInvalid();
                        } else if (e instanceof InvalidTokenException) {
                            TacoLogger.debug(Log.getStackTraceString(e));
                            // Post-increment: counts 0 to 3 are tolerated, so the fifth
                            // InvalidTokenException since the last successful sign-in ends the
                            // session.
                            if (invalidTokenCount++ >= 4) {
                                stop();
                                TacoMessageReceiver.onTokenInvalid();
                            }
                        } else {
                            // Any other error triggers a reconnect.
                            TacoLogger.debug(" read error reconnect");
                            handler.sendEmptyMessage(MSG_RECONNECT);
                        }
                    }
                });

            }
        });

    }


    private void reportReconnect(String scene) {
        HashMap<String, String> action = new HashMap<>();
        action.put("scene", scene);
        AnswersTracker.recordCountEvent("reconnect", null, action);
    }

    /**
     * Starts the heartbeat manager only if the session had signed in; reconnect() queues this
     * ahead of the close and connect that clear signedIn.
     */
    private void notifySignedIn() {
        if (signedIn) {
            heartbeatManager.start();
        }
    }

    /**
     * Writes every tracked packet again; each write re-arms the 10 s resend timer while anything
     * is still pending.
     */
    private void sendPendingPackets() {
        if (pendingPackets.hasPending()) {
            packetWriter.writeAll(pendingPackets.getPendingPackets());
        }
    }

    private void connect() {
        //幂等控制
        if (connecting) {
            TacoLogger.debug("socket is connecting so return");
            return;
        }
        if (connected) {
            TacoLogger.debug("socket is has connected so return");
            return;
        }
        missedHeartbeats.set(0);
        // Drops every queued message and posted runnable, including delayed keep-alives, heartbeat
        // checks and resends from the old session.
        handler.clearMessages();
        // canConnect() may block this thread for the configured connect delay.
        if (canConnect()) {
            try {
                // Stays false until the reader reports a successful sign-in.
                signedIn = false;
                TacoLogger.debug("connect server。。。");
                connection.connect(config.host, config.port, config.ssl);
                connected = true;
                TacoLogger.debug("connect success");
                // Both streams are set before the sign-in packet is written, and the reader is
                // woken only once its input stream is in place.
                packetReader.setInput(connection.getInputStream());
                packetWriter.setOutputStream(connection.getOutputStream());
                packetWriter.write(PacketFactory.signInPacket(config));
                packetReader.wake();
            } catch (Throwable e) {
                TacoLogger.debug("connect exception" + " close and connect");
                handler.sendEmptyMessage(MSG_CLOSE);
                handler.sendEmptyMessage(MSG_CONNECT);
            }
        } else {
            // Cannot connect means stopped or no usable context, so the looper is ended.
            quit();
        }
        connecting = false;
    }

    @Override
    public synchronized void start() {
        if (!started) {
            started = true;
            // super.start() must come first: getLooper() waits until the thread's looper exists,
            // and the handler is bound to it.
            super.start();
            packetReader.start();
            handler = new MessageHandler(getLooper());
            handler.sendEmptyMessage(MSG_CONNECT);
        }
    }


    /**
     * Queued and run in order: restart the heartbeat manager if signed in, close the socket, then
     * connect again.
     */
    private void reconnect() {
        handler.sendEmptyMessage(MSG_SIGN_IN);
        handler.sendEmptyMessage(MSG_CLOSE);
        handler.sendEmptyMessage(MSG_CONNECT);
    }

    @Override
    public boolean quit() {
        stopped = true;
        Closer.closeQuietly(packetReader);
        Closer.closeQuietly(packetWriter);
        handler.clearMessages();
        return super.quit();
    }

    private boolean canConnect() {
        if (stopped) {
            return false;
        } else if (!ContextChecker.isAvailable(Application.getApplicationContext())) {
            return false;
        } else {
            // The connect delay is in seconds; for example 3 gives a 3000 ms sleep on the looper
            // thread, during which no other message is handled. An interrupt ends the wait early
            // and the connect goes ahead.
            long ts = sessionState.getConnectDelay() * 1000L;
            // if ts < 1 then not wait
            if (ts > 0) {
                try {
                    Thread.sleep(ts);
                } catch (InterruptedException ignore) {
                }
            }
            return true;
        }
    }

    @MainThread
    void triggerHeartbeatIfIdle() {
        final long now = System.currentTimeMillis();
        // More than 15000 ms since the last heartbeat write sends one at once, replacing any
        // scheduled keep-alive; before the first write lastHeartbeatTime is -1, so the test
        // passes.
        if (now - lastHeartbeatTime > 15000) {
            handler.removeMessages(MSG_KEEP_ALIVE);
            handler.sendEmptyMessage(MSG_KEEP_ALIVE);

        }
    }

    private void cancelHeartbeat() {
        if (handler != null) {
            handler.removeMessages(MSG_KEEP_ALIVE);
        }
    }

    @MainThread
    void shutdown() {
        // Once stopped, the next connect() finds canConnect() false and ends the looper; the
        // socket itself is closed by MSG_CLOSE on the looper thread.
        if (stopped) return;

        synchronized (ConnectionThread.class) {
            stopped = true;
            Closer.closeQuietly(packetReader);
            Closer.closeQuietly(packetWriter);
            if (handler != null) {
                handler.sendEmptyMessage(MSG_CLOSE);
            }
        }
    }

    @MainThread
    void updateCredentials(String keyName, String keyValue) {
        // config is updated first so later uses of it carry the new key; the reshard packet then
        // goes through the handler like any other send.
        config.shardingKey = keyName;
        config.shadingVal = keyValue;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_SEND_PACKET,
                    PacketFactory.reshardPacket(keyName, keyValue)));
        }
    }

    @MainThread
    void sendPacket(TacoPacket packet) {
        // Before start() there is no handler and the packet is dropped.
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_SEND_PACKET, packet));
        }
    }

    private void sendHeartbeat() {
        // A heartbeat is written only after sign-in; otherwise a connect is queued, which returns
        // early if the connection is already marked connected.
        if (signedIn) {
            packetWriter.writeHeartbeat();
            lastHeartbeatTime = System.currentTimeMillis();
            // Counted as unanswered until onHeartbeat clears it; MSG_HEARTBEAT_CHECK inspects the
            // count after HEARTBEAT_CHECK_DELAY.
            missedHeartbeats.incrementAndGet();
            handler.sendEmptyMessageDelayed(MSG_HEARTBEAT_CHECK, SocketConstants.HEARTBEAT_CHECK_DELAY);
        } else {
            handler.sendEmptyMessage(MSG_CONNECT);
            TacoLogger.debug("heartbeatEvent unsigned");
            HashMap<String, Object> addition = new HashMap<>();
            addition.put("connecting", connecting ? "1" : "0");
            addition.put("connect", connected ? "1" : "0");
            AnswersTracker.recordCountEvent("heartUnSign", addition, null);
        }
    }

    private void closeSocket() {
        TacoLogger.debug("close Socket ");
        // connected is cleared before closing so a following MSG_CONNECT is not skipped by its
        // guard.
        connected = false;
        cancelHeartbeat();
        Closer.closeSilently(connection);
    }

    private void writePacket(TacoPacket packet) {
        packetWriter.write(packet);
    }

    boolean isRunning() {
        return !stopped;
    }

    boolean isConnected() {
        return connected;
    }

    private void checkHeartbeatResponse() {
        // A non-zero count means no answer arrived since the last write. Each unanswered round
        // adds two, for example 1 after the write, 2 here and 3 after the immediate retry, until
        // the count passes MAX_MISSED_HEARTBEATS and a reconnect is queued.
        if (missedHeartbeats.get() != 0) {
            // too many heartbeats in a row went unanswered
            if (missedHeartbeats.get() > SocketConstants.MAX_MISSED_HEARTBEATS) {
                TacoLogger.debug("heart check over reconnect");
                reportReconnect("c_error");
                handler.sendEmptyMessage(MSG_RECONNECT);
            } else {
                missedHeartbeats.incrementAndGet();
                handler.sendEmptyMessage(MSG_KEEP_ALIVE);
            }
        }
    }

    /**
     * Writes packets to the current socket output stream from the looper thread and reports write
     * failures through its callback.
     */
    class PacketWriter implements Closeable {

        private ErrorCallback errorCallback;

        private OutputStream outputStream;

        PacketWriter(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
        }

        void setOutputStream(OutputStream outputStream) {
            this.outputStream = outputStream;
        }

        private void write(TacoPacket packet) {
            // Tracked and stamped before the stream check, so packets written with no stream stay
            // in the ack cache for later resends.
            pendingPackets.track(packet);
            packet.setTimestamp(System.currentTimeMillis());
            if (outputStream == null) return;

            try {
                TacoLogger.debug(String.format("write op=%s", TacoPacket.Cmd.name(packet.cmd)));
                outputStream.write(packet.toByteBuffer().array());
                // Each write while anything is pending schedules a resend 10 s later; the delayed
                // messages are not merged.
                if (pendingPackets.hasPending()) {
                    handler.sendEmptyMessageDelayed(MSG_RESEND_PENDING, 10000L);
                }
                if (TacoPacket.Cmd.MESSAGE_ACK_REQ.cmd == packet.cmd ||
                        TacoPacket.Cmd.NOTIFICATION_ACK_REQ.cmd == packet.cmd ||
                        TacoPacket.Cmd.OPEN_ACK_REQ.cmd == packet.cmd ||
                        TacoPacket.Cmd.MSG_ACK_REQ.cmd == packet.cmd) {
                    AnswersTracker.recordTiming("taco_sdk_performance_time_from_message_received_to_ack_sended",
                            (int) (System.currentTimeMillis() - packet.getTimestamp()));
                }
            } catch (IOException e) {
                TacoLogger.debug(Log.getStackTraceString(e));
                errorCallback.onError(e);
                // Dropping the stream makes later writes only track packets until connect() sets a
                // new stream.
                outputStream = null;
            }
        }

        private void writeAll(List<TacoPacket> packets) {
            for (TacoPacket packet : packets) {
                write(packet);
            }
        }

        void writeHeartbeat() {
            write(PacketFactory.heartbeatPacket());
        }

        void writeResponse(Payload.ServCmdResponse response) {
            write(PacketFactory.servCmdResponsePacket(response));
        }

        /**
         * Empty: the socket itself is closed by closeSocket().
         */
        @Override
        public void close() throws IOException {

        }
    }

    class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT:
                    connect();
                    break;
                case MSG_SEND_PACKET:
                    writePacket((TacoPacket) msg.obj);
                    break;
                case MSG_RESEND_PENDING:
                    sendPendingPackets();
                    break;
                case MSG_HEARTBEAT:
                    sendHeartbeat();
                    break;
                case MSG_CLOSE:
                    closeSocket();
                    break;
                case MSG_SIGN_IN:
                    notifySignedIn();
                    break;
                case MSG_HEARTBEAT_CHECK:
                    checkHeartbeatResponse();
                    break;
                case MSG_RECONNECT:
                    reconnect();
                    break;
            }
        }

        /**
         * A null token removes every message and posted runnable on this handler.
         */
        void clearMessages() {
            removeCallbacksAndMessages(null);
        }
    }
}
