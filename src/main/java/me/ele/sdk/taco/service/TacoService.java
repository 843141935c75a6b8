/*
 * Runs an Android service that owns a single SocketManager connection and drives it through start
 * commands. Each public static helper builds an Intent with an integer op code under "op" plus
 * extras, then starts the service through ServiceStarter. onStartCommand switches on that code and
 * calls the private socket methods on the main thread. The client field is the only shared state:
 * connect replaces it, stopSocket clears it, and the foreground, background, heartbeat and reshard
 * paths use it only while its thread is running. A valid config is saved on start, so later
 * restart, reshard and open-ack commands, which carry no config, can load it back.
 */
package me.ele.sdk.taco.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import me.ele.foundation.Application;
import me.ele.mt.taco.b.AnswersTracker;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.sdk.taco.binder.TacoBinder;
import me.ele.sdk.taco.context.ServiceStarter;
import me.ele.sdk.taco.keepalive.KeepAlive;
import me.ele.sdk.taco.socket.PacketFactory;
import me.ele.sdk.taco.socket.TacoSocketConfig;
import me.ele.sdk.taco.socket.connection.SocketManager;

/**
 * Implementation of App Service of Taco, which is used to maintain connection to taco
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TacoService extends Service {
    private static final String LOG_PREFIX = "TacoService ";
    private static final String OP_KEY = "op";
    private static final String MESSAGE_ID_KEY = "messageId";
    private static final String CHANNEL_KEY = "message_channel";
    private static final String IS_NOTIFICATION_KEY = "isNotification";
    private static final String SHARDING_KEY_KEY = "sharding_key";
    private static final String OPEN_ACK_ID_KEY = "open_ack_id";
    private static final String SHADING_VAL_KEY = "shading_val";
    /**
     * The one live connection. It is null before the first connect and after stopSocket or a
     * config change in connect, and it is only read or written in methods reached from
     * onStartCommand.
     */
    private SocketManager client;

    /**
     * Op 1. An invalid config is not written, so no command is sent and only a "start_error" count
     * and a log remain. A valid config travels inside the Intent and is read back by
     * startFromIntent.
     */
    public static void start(TacoSocketConfig config) {
        Intent taco = new Intent(Application.getApplicationContext(), TacoService.class);
        if (config.writeToIntent(taco)) {
            taco.putExtra(OP_KEY, 1);
            ServiceStarter.startServiceSafely(taco);
        } else {
            AnswersTracker.recordCount("start_error");
            TacoLogger.debug(LOG_PREFIX + "start error");
        }
    }

    /**
     * Op 2. The service clears the saved config as well as closing the socket, so later restart
     * and open-ack commands find nothing to load and do nothing.
     */
    public static void stop() {
        Intent taco = new Intent(Application.getApplicationContext(), TacoService.class);
        taco.putExtra(OP_KEY, 2);
        ServiceStarter.startServiceSafely(taco);
    }

    /**
     * Op 3. With a null messageId no message extras are added, so the service reads a null id and
     * reconnects with the saved config without queuing any ack.
     */
    public static void restartWithMessage(boolean isNotification, String messageId, String channel) {
        Intent taco = new Intent(Application.getApplicationContext(), TacoService.class);
        taco.putExtra(OP_KEY, 3);
        if (messageId != null) {
            taco.putExtra(IS_NOTIFICATION_KEY, isNotification);
            taco.putExtra(MESSAGE_ID_KEY, messageId);
            taco.putExtra(CHANNEL_KEY, channel);
        }
        ServiceStarter.startServiceSafely(taco);
    }

    /**
     * Op 5 is background and op 4 is foreground; these codes must keep matching the cases in
     * onStartCommand.
     */
    public static void background() {
        Intent taco = new Intent(Application.getApplicationContext(), TacoService.class);
        taco.putExtra(OP_KEY, 5);
        ServiceStarter.startServiceSafely(taco);
    }

    public static void foreground() {
        Intent taco = new Intent(Application.getApplicationContext(), TacoService.class);
        taco.putExtra(OP_KEY, 4);
        ServiceStarter.startServiceSafely(taco);
    }

    /**
     * Op 6. The service sends the heartbeat only while the socket thread is running; otherwise it
     * just logs.
     */
    public static void heartbeat() {
        Intent taco = new Intent(Application.getApplicationContext(), TacoService.class);
        taco.putExtra(OP_KEY, 6);
        ServiceStarter.startServiceSafely(taco);
    }

    /**
     * Op 7. Either value may be null here, but the service ignores the command unless both are
     * non-empty.
     */
    public static void reshard(String shardingKey, String shadingVal) {
        ServiceStarter.startServiceSafely(new Intent(Application.getApplicationContext(), TacoService.class)
                .putExtra(OP_KEY, 7)
                .putExtra(SHARDING_KEY_KEY, shardingKey)
                .putExtra(SHADING_VAL_KEY, shadingVal));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TacoLogger.debug(LOG_PREFIX + "TacoService.onCreate");

        KeepAlive.attach(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder. Binding does not create or touch the socket client; only
        // start commands do.
        return new TacoBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may pass a null intent when it restarts a sticky service. Such an intent
        // carries no op, so nothing is done and the service is not kept sticky.
        if (intent == null) return Service.START_NOT_STICKY;

        // A missing op defaults to 0, which matches no case and ends at the final
        // START_NOT_STICKY.
        int op = intent.getIntExtra(OP_KEY, 0);
        switch (op) {
            case 1:
                TacoLogger.debug(LOG_PREFIX + "CMD_START");
                startFromIntent(intent);
                // With redelivery, if the process is killed the system restarts the service with
                // this same intent, config extra included, so the socket is started again.
                return Service.START_REDELIVER_INTENT;
            case 2:
                TacoLogger.debug(LOG_PREFIX + "CMD_STOP  ");
                // The saved config is cleared before stopping, so a stop also blocks later
                // load-based reconnects.
                TacoSocketConfig.clearSaved();
                stopSocket();
                return START_NOT_STICKY;
            case 3: {
                TacoLogger.debug(LOG_PREFIX + "CMD_RESTART  ");
                String messageId = intent.getStringExtra(MESSAGE_ID_KEY);
                boolean isNotification = intent.getBooleanExtra(IS_NOTIFICATION_KEY, false);
                String channel = intent.getStringExtra(CHANNEL_KEY);
                // load returns null when nothing valid is saved; then no restart happens and the
                // message is dropped. A vendor notification reaches the app when it is tapped, so
                // it is acked as opened (TYPE_OPEN); a pass-through message gets the message ack
                // (SocketManager sends that for TYPE_NOTIFICATION).
                TacoSocketConfig config = TacoSocketConfig.load();
                if (config != null) {
                    restartSocket(config, isNotification ? PacketFactory.TYPE_OPEN : PacketFactory.TYPE_NOTIFICATION, messageId, channel);
                }
                return START_NOT_STICKY;
            }
            case 4:
                TacoLogger.debug(LOG_PREFIX + "CMD_FOREGROUND");
                foregroundSocket();
                // The lifecycle commands keep the service sticky. A later system restart with a
                // null intent is ignored by the check at the top of this method.
                return START_STICKY;
            case 5:
                TacoLogger.debug(LOG_PREFIX + "CMD_BACKGROUND");
                backgroundSocket();
                return START_STICKY;
            case 6:
                TacoLogger.debug(LOG_PREFIX + "CMD_HEARTBEAT");
                sendHeartbeat();
                return START_STICKY;
            case 7: {
                TacoLogger.debug(LOG_PREFIX + "CMD_RESHARD");
                String shardingKey = intent.getStringExtra(SHARDING_KEY_KEY);
                String shadingVal = intent.getStringExtra(SHADING_VAL_KEY);
                // Both values must be non-empty or the command does nothing. The saved config is
                // updated first so later restarts sign in with the new sharding, and the running
                // client is updated even when no config was saved.
                if (!TextUtils.isEmpty(shardingKey) && !TextUtils.isEmpty(shadingVal)) {
                    TacoSocketConfig tacoSocketConfig = TacoSocketConfig.load();
                    if (tacoSocketConfig != null) {
                        tacoSocketConfig.shardingKey = shardingKey;
                        tacoSocketConfig.shadingVal = shadingVal;
                        tacoSocketConfig.save();
                    }
                    reshardSocket(shardingKey, shadingVal);
                }
                return START_STICKY;
            }
            case 8: {
                TacoSocketConfig config = TacoSocketConfig.load();
                String open_ack_id = intent.getStringExtra(OPEN_ACK_ID_KEY);
                // This needs a valid saved config and a non-empty id. connect builds a fresh
                // client for any valid config, so an open ack also reconnects before the open
                // packet is queued.
                if (config != null && config.isValid() && !TextUtils.isEmpty(open_ack_id)) {
                    connect(config, PacketFactory.TYPE_OPEN, open_ack_id, null);
                }
                return START_STICKY;
            }
        }
        return Service.START_NOT_STICKY;
    }

    private void startFromIntent(Intent intent) {
        TacoSocketConfig config = TacoSocketConfig.fromIntent(intent);
        // The config is saved before connecting so that later restart, reshard and open-ack
        // commands can load it.
        if (config != null && config.isValid()) {
            config.save();
            startSocket(config);
        } else {
            if (config == null) {
                TacoLogger.debug("start bug config null");
            } else {
                TacoLogger.debug("start bug config inValid");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TacoLogger.debug(LOG_PREFIX + "TacoService.onDestroy");
    }

    private boolean isSocketAvailable() {
        // A client whose thread has stopped counts as unavailable. Foreground and background then
        // restart that same client instead of building a new one.
        return client != null && client.isThreadRunning();
    }


    @MainThread
    private void reshardSocket(String shardingKey, String shadingVal) {
        if (isSocketAvailable()) {
            client.updateCredentials(shardingKey, shadingVal);
        }
    }

    @MainThread
    private void sendHeartbeat() {
        if (isSocketAvailable()) {
            client.triggerHeartbeat();
        } else {
            TacoLogger.debug("setHeartbeat socket unable");
        }
    }

    @MainThread
    private void backgroundSocket() {
        if (isSocketAvailable()) {
            client.onBackground();
        } else {
            TacoLogger.debug("setBackground but socket unable");
            // With no client at all, background does nothing beyond the log.
            if (client != null) client.restart();
        }
    }

    @MainThread
    private void foregroundSocket() {
        if (isSocketAvailable()) {
            client.onForeground();
        } else {
            if (client == null) {
                TacoLogger.debug("setForeground but socket unable,client is null");
                AnswersTracker.recordCount("foreground_nosocket");
                // Instead of building a client here, the service sends itself op 1 again. That
                // intent carries only the op code.
                Intent intent = new Intent(Application.getApplicationContext(), TacoService.class);
                intent.putExtra(OP_KEY, 1);
                ServiceStarter.startServiceSafely(intent);
            } else {
                TacoLogger.debug("setForeground but socket unable,client restart");
                client.restart();
            }
        }
    }

    @MainThread
    private void restartSocket(TacoSocketConfig config, int notificationFlag, String messageId, String channel) {
        // Stopping first sets client to null, so connect skips its config comparison and always
        // builds a new client for a valid config.
        stopSocket();
        connect(config, notificationFlag, messageId, channel);
    }

    @MainThread
    private void startSocket(TacoSocketConfig config) {
        // TYPE_NONE with a null id, so connect queues nothing.
        connect(config, PacketFactory.TYPE_NONE, null, null);
    }

    @MainThread
    private void connect(@NonNull TacoSocketConfig config, int notificationFlag, String messageId, String channel) {
        // A running client whose config differs from the new one is stopped and dropped.
        if (isSocketAvailable() && !client.isSameConfig(config)) {
            client.stop();
            client = null;
            TacoLogger.debug("config changed");
        }
        // Any valid config replaces the client, even one equal to the current config. An invalid
        // config keeps whatever client remains, which is null after a config change.
        if (config.isValid()) {
            if (client != null) client.stop();
            client = new SocketManager(config);
            TacoLogger.debug("Service startSocket");
            client.start();
        } else {
            TacoLogger.debug("config not valid");
        }

        //send only exist messageId
        if (!TextUtils.isEmpty(messageId) && client != null) {
            client.enqueuePacket(notificationFlag, messageId, channel);
        }
    }

    @MainThread
    private void stopSocket() {
        // The reference is dropped, so foreground and background cannot restart this client.
        if (client != null) {
            client.stop();
            client = null;
        }
    }

    /**
     * Op 8. The id is queued as an open ack only if a valid config is saved and the id is
     * non-empty.
     */
    public static void openAck(String connectionId) {
        ServiceStarter.startServiceSafely(new Intent(Application.getApplicationContext(), TacoService.class)
                .putExtra(OP_KEY, 8)
                .putExtra(OPEN_ACK_ID_KEY, connectionId));
    }
}
