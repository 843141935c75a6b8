/*
 * Coordinates push for the app through one static instance. init stores the providers, attaches
 * them when online and re-uploads a changed app version, and the providers then call back
 * onTokenReceived and onMessageReceived. Tokens go through registerDevice until device info is
 * accepted and through a token PUT after that, and each request is retried on the main looper,
 * then again on a later activity start. Incoming messages are deduplicated across providers in a
 * preference-backed record, dispatched by type, and their status is reported with a delayed PUT.
 */
package me.ele.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import me.ele.common.Debuger;
import me.ele.configmanager.ConfigManager;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.push.action.OpenActivityMessage;
import me.ele.push.action.UrlRegistrar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Process-wide singleton that attaches the push providers, uploads their tokens, drops messages
 * already received through another provider, sends messages to handlers and reports their status.
 * All of its preferences are shared across instances and runs.
 */
public class PushManager {

    /**
     * Matched against the top-level type of a message; dispatchMessage switches only on the
     * notification, transmission and framework values.
     */
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_TRANSMISSION = "transmission";
    public static final String TYPE_FRAMEWORK = "framework";
    public static final String TYPE_OPEN_ACTIVITY = "openActivity";
    public static final String TYPE_OPEN_URL = "openUrl";

    /**
     * Does nothing if the environment is unchanged. Otherwise it re-reads the server URL, where
     * the config "server" value overrides the environment URL. It then clears the stored tokens
     * and the device flag and replays the old tokens, so each one is uploaded again to the new
     * server through registerDevice.
     */
    public static void setEnv(PushEnv value) {
        if (env == value) {
            return;
        }
        env = value;
        // The config lookup uses the new environment's URL only as its fallback, so a configured
        // "server" value keeps the same URL in every environment.
        serverUrl = ConfigManager.getString(FrameworkApp.PUSH, "server", value.getUrl());
        // Tokens must be taken before they are dispatched. onTokenReceived then compares against
        // an empty store and uploads every one of them.
        Map<String, ?> stores = takeStoredTokens();
        // The static instance already exists once the class is loaded, so this also runs before
        // init. With the provider list still empty nothing is replayed, but the stored tokens are
        // still cleared.
        PushManager manager = getInstance();
        if (manager != null) {
            manager.dispatchTokens(stores);
        }
    }

    /**
     * Base URL for every request, set by init and setEnv from the config "server" value or the
     * environment URL.
     */
    private static String serverUrl;
    /**
     * Chosen once at class load from EnvManager; setEnv compares against it, so passing the same
     * environment there does nothing.
     */
    private static PushEnv env = EnvManager.isProduction() ? PushEnv.PRODUCTION : PushEnv.BETA;
    /**
     * Static fields initialise in textual order. appContext must come before the preferences and
     * before instance, whose field initialisers use it.
     */
    private static final Context appContext = Application.getApplicationContext();
    /**
     * Maps a channel name to the last token the server accepted for it.
     */
    private static SharedPreferences tokenPrefs = appContext.getSharedPreferences("me.ele.push.providerTokens", Context.MODE_PRIVATE);
    /**
     * Maps a message id, as a string, to its receipt time in milliseconds; checkAndRecordMessage
     * reads and prunes it.
     */
    private static SharedPreferences recordPrefs = appContext.getSharedPreferences("me.ele.push.message_records", Context.MODE_PRIVATE);
    /**
     * Holds the push_enabled flag, the deviceInfoUploaded flag and the last accepted version_name.
     */
    private static SharedPreferences settingsPrefs = appContext.getSharedPreferences("me.ele.push.preferences", Context.MODE_PRIVATE);
    /**
     * Handed to package code through getNotificationIdPrefs.
     */
    private static SharedPreferences notificationIdPrefs = appContext.getSharedPreferences("me.ele.push.notificationId", Context.MODE_PRIVATE);
    /**
     * This must stay below appContext and the preferences. The DEFAULT_ constants and
     * KEY_PUSH_ENABLED are declared later but are compile-time constants, so the instance fields
     * can still use them here.
     */
    private static PushManager instance = new PushManager();
    /**
     * When set, transmission messages go here instead of to the registered transmission handlers.
     */
    private MessageListener<String> messageListener;

    /**
     * Both pruning limits start from the constants and can be changed on the instance through the
     * setters.
     */
    private long recordMaxAgeMillis = DEFAULT_RECORD_MAX_AGE_MILLIS;
    private int maxRecords = DEFAULT_MAX_RECORDS;
    /**
     * Source of the random delay used before each status report.
     */
    private Random random = new Random();

    /**
     * One dispatcher per message family: the register methods add typed listeners, and the try and
     * is methods query them.
     */
    private MessageDispatcher frameworkHandlers = new MessageDispatcher();
    private MessageDispatcher transmissionHandlers = new MessageDispatcher();
    private MessageDispatcher notificationHandlers = new MessageDispatcher();
    /**
     * Default notification output bound to the application context; setNotificationHandler
     * replaces it.
     */
    private NotificationHandler notificationHandler = new NotificationHandler(appContext);
    /**
     * Written by the lifecycle callbacks and read when a status report body is built.
     */
    private boolean inForeground = false;

    /**
     * Private, so the static instance is the only one and every static method acts on it.
     */
    private PushManager() {
    }

    /**
     * Records are only pruned once their count exceeds this value.
     */
    public void setMaxRecords(int maxRecords) {
        this.maxRecords = maxRecords;
    }

    /**
     * Age is only checked during a pruning pass, which runs when the record count exceeds
     * maxRecords.
     */
    public void setRecordMaxAge(long recordMaxAgeMillis) {
        this.recordMaxAgeMillis = recordMaxAgeMillis;
    }

    /**
     * Immediately replays the stored tokens of the providers passed to init. Before init the
     * provider list is empty, so nothing is replayed.
     */
    public static void setTokenListener(TokenListener tokenListener) {
        PushManager.tokenListener = tokenListener;
        dispatchStoredTokens();
    }

    static Gson gson() {
        return GsonFactory.getGson();
    }

    public static void setNotificationHandler(NotificationHandler notificationHandler) {
        getInstance().notificationHandler = notificationHandler;
    }

    static SharedPreferences getNotificationIdPrefs() {
        return notificationIdPrefs;
    }

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Retries and status reports are scheduled on the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty until init, so before it enable, disable and token replays do nothing, and
     * checkAndRecordMessage treats every message as new.
     */
    private PushHandler[] providers = {};

    /**
     * serverUrl must be set before uploadVersionIfChanged. Providers are stored even when
     * registerProviders skips attaching them, so enable, disable and duplicate checks still see
     * them.
     */
    public static void init(PushHandler... providers) {
        // Read again on every init, so a changed config value is picked up by a later init.
        serverUrl = ConfigManager.getString(FrameworkApp.PUSH, "server", env.getUrl());
        PushManager manager = getInstance();
        // Stored before attaching, so any callback a provider makes while attaching already sees
        // the full list.
        manager.providers = providers;
        manager.registerActivityCallbacks();
        manager.registerProviders(providers);
        manager.uploadVersionIfChanged();
        OpenActivityMessage.register(appContext);
        UrlRegistrar.register(appContext);
    }

    /**
     * Only channels with a stored token are reported, and only when a listener is set.
     */
    private static void dispatchStoredTokens() {
        Map<String, ?> stores = tokenPrefs.getAll();
        PushManager manager = getInstance();
        for (PushHandler handler : manager.providers) {
            // Replayed tokens come straight from the preferences, with no server call.
            if (stores.containsKey(handler.getChannel()) && tokenListener != null) {
                tokenListener.onToken(handler, stores.get(handler.getChannel()).toString());
            }
        }
    }

    /**
     * maxRetries is read when putJson or postJson starts a chain, and retryDelayMillis before each
     * retry.
     */
    private long retryDelayMillis = DEFAULT_RETRY_DELAY_MILLIS;
    private int maxRetries = DEFAULT_MAX_RETRIES;
    /**
     * Set by setTokenListener; while it is null, accepted tokens are stored but not reported.
     */
    private static TokenListener tokenListener;

    /**
     * Counts started activities. The app is in the foreground while the count is above zero, and
     * this is sent as is_running_foreground.
     */
    private void registerActivityCallbacks() {
        ((android.app.Application) appContext).registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            int startedCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment: only the first start (0 to 1) marks the foreground.
                if (startedCount++ == 0) {
                    inForeground = true;
                }
                // Set when an upload ran out of retries. It is cleared first, so one activity
                // start handles it only once.
                if (pendingRetryOnForeground) {
                    pendingRetryOnForeground = false;
                    // The check is not tied to startedCount, so any activity start, including
                    // moving between activities inside the app, can handle the pending flag.
                    uploadVersionIfChanged();
                    for (PushHandler handler : providers) {
                        handler.attach(PushManager.this, appContext);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement: only the last stop (1 to 0) marks the background.
                if (--startedCount == 0) {
                    inForeground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity outState, Bundle outPersistentState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Runs only if a version was stored before, which registerDevice does on success, and that
     * version differs from the current one. The new version is stored only after the server
     * accepts it, so a failure is tried again on the next init or foreground retry.
     */
    private void uploadVersionIfChanged() {
        if (settingsPrefs.contains("version_name") &&
                !(settingsPrefs.getString("version_name", "").equals(Application.getVersionName()))) {
            Map<String, Object> device = new HashMap<>();
            // The body carries only the device id and the new version.
            device.put("eleme_device_id", Device.getAppUUID());
            device.put("app_version", Application.getVersionName());
            // For example serverUrl + "/app/<package name>/version".
            String uri = serverUrl + String.format("/app/%s/version", Application.getApplicationContext().getPackageName());
            putJson(uri, device, new UploadCallback() {
                @Override
                public void onSuccess() {
                    settingsPrefs.edit().putString("version_name", Application.getVersionName()).apply();
                }
            });
        }
    }

    private static final String KEY_PUSH_ENABLED = "push_enabled";

    /**
     * Saves the flag, then starts every provider. onMessageReceived treats a missing flag as
     * enabled.
     */
    public static void enable() {
        // apply updates the in-memory preferences at once, so onMessageReceived sees the new flag
        // right away.
        settingsPrefs.edit().putBoolean(KEY_PUSH_ENABLED, true).apply();
        // Providers are started even when init attached none because it was offline.
        for (PushHandler handler : getInstance().providers) {
            handler.onStart(Application.getApplicationContext());
        }
    }

    /**
     * Besides stopping the providers, the saved false makes onMessageReceived drop any message
     * still delivered.
     */
    public static void disable() {
        settingsPrefs.edit().putBoolean(KEY_PUSH_ENABLED, false).apply();
        for (PushHandler handler : getInstance().providers) {
            handler.onStop(Application.getApplicationContext());
        }
    }

    /**
     * With no network at init, no provider is attached during this call.
     */
    private void registerProviders(PushHandler... providers) {
        if (!NetworkChecker.isAvailable(appContext)) {
            return;
        }
        for (PushHandler provider : providers) {
            // The other attach call in this class is in onActivityStarted, after an upload has run
            // out of retries.
            provider.attach(this, appContext);
        }
    }

    /**
     * The preferences are read before the clear, and the device flag is reset, so the next upload
     * posts full device info again.
     */
    private static Map<String, ?> takeStoredTokens() {
        final Map<String, ?> stores = tokenPrefs.getAll();
        // Resetting this flag makes uploadToken send each replayed token through registerDevice,
        // with full device info.
        settingsPrefs.edit().putBoolean("deviceInfoUploaded", false).apply();
        tokenPrefs.edit().clear().apply();
        return stores;
    }

    private void dispatchTokens(Map<String, ?> stores) {
        for (PushHandler handler : providers) {
            // Only channels of the providers passed to init are replayed; stored tokens of any
            // other channel are lost with the clear.
            if (stores.containsKey(handler.getChannel())) {
                onTokenReceived(handler, stores.get(handler.getChannel()).toString());
            }
        }
    }

    /**
     * Uploads only when the token differs from the last one the server accepted for this channel.
     */
    public void onTokenReceived(final PushHandler handler, final String token) {
        Log.d("PushManager", String.format("Device token received: provider=%s, token=%s", handler.getChannel(), token));
        // A token equal to the accepted one is not sent again, but copies of a new token that
        // arrive before the first success are each uploaded.
        if (!tokenPrefs.getString(handler.getChannel(), "").equals(token)) {
            uploadToken(handler, token);
        }
    }

    /**
     * Only "code" is read. Success needs an HTTP success status and a code of 200.
     */
    private static class ApiResponse {
        @SerializedName("code")
        int code;
    }

    private interface UploadCallback {
        void onSuccess();
    }

    /**
     * Serialises the map with the shared Gson and sends it with up to maxRetries retries.
     */
    private void putJson(final String uri, Map<String, Object> data, final UploadCallback callback) {
        // The whole map becomes one JSON object, with nested lists and maps such as
        // push_providers_info written as JSON arrays and objects.
        Request request = new Request.Builder().url(uri)
                .put(RequestBody.create(MediaType.parse("application/json"), gson().toJson(data))).build();
        // The same built Request is reused for every retry of this chain.
        sendWithRetry(request, callback, maxRetries);
    }

    /**
     * Same as putJson but with POST; in this class only registerDevice uses it.
     */
    private void postJson(final String uri, Map<String, Object> data, final UploadCallback callback) {
        Request request = new Request.Builder().url(uri)
                .post(RequestBody.create(MediaType.parse("application/json"), gson().toJson(data))).build();
        sendWithRetry(request, callback, maxRetries);
    }

    /**
     * retries is the number of retries left. With the defaults that is up to 6 attempts, 30 s
     * apart. When they run out only the foreground flag is set, and that foreground pass re-runs
     * the version upload and attaches every provider again, whose tokens then go through
     * onTokenReceived.
     */
    private void sendWithRetry(final Request request, final UploadCallback callback, final int retries) {
        // enqueue runs the call on OkHttp's threads, so these callbacks are off the main thread,
        // and retries are posted back through mainHandler.
        HttpClientHolder.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                retry();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A status outside 2xx skips the body and goes straight to retry.
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    ApiResponse result = gson().fromJson(body, ApiResponse.class);
                    // A null parse result and any code other than 200 are both treated as failure
                    // and retried.
                    if (result != null && result.code == 200) {
                        callback.onSuccess();
                        return;
                    }
                }
                retry();
            }

            void retry() {
                // With maxRetries 5 the first call gets retries 5 and each retry passes one less;
                // when the call made with 0 fails, it sets the foreground flag instead of
                // retrying.
                if (retries > 0) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendWithRetry(request, callback, retries - 1);
                        }
                    }, retryDelayMillis);
                } else {
                    // Used up by the next onActivityStarted.
                    pendingRetryOnForeground = true;
                }
            }
        });
    }

    /**
     * Shared by all uploads: any one exhausted chain sets it, and the next activity start clears
     * it.
     */
    private boolean pendingRetryOnForeground = false;

    /**
     * Until device info has been registered, a token goes through registerDevice instead. After
     * that only the token is sent by PUT.
     */
    private void uploadToken(final PushHandler handler, final String token) {
        Log.d("PushManager", "Device token uploading " + handler.getChannel());
        if (!settingsPrefs.getBoolean("deviceInfoUploaded", false)) {
            registerDevice(handler, token);
            return;
        }
        Map<String, Object> confApp = new HashMap<>();
        // The body names the device, the app, its version and a one-element provider list holding
        // this handler's token.
        confApp.put("eleme_device_id", Device.getAppUUID());
        confApp.put("app_id", Application.getApplicationContext().getPackageName());
        confApp.put("app_version", Application.getVersionName());

        List<Map<String, Object>> providers = new ArrayList<>();
        Map<String, Object> confProvider = new HashMap<>();
        confProvider.put("provider_code", handler.getKind());
        confProvider.put("sdk_version", handler.getName());
        confProvider.put("token", token);
        providers.add(confProvider);
        confApp.put("push_providers_info", providers);
        putJson(serverUrl + "/device/token", confApp, new UploadCallback() {
            @Override
            public void onSuccess() {
                Log.d("PushManager", String.format("Successfully register provider=%s", handler.getChannel()));
                // The listener is told before the token is saved, and both happen only after the
                // server accepts it.
                if (tokenListener != null) {
                    tokenListener.onToken(handler, token);
                }
                // Saved only after the server accepts it, so a failed upload is attempted again
                // when the same token is received.
                tokenPrefs.edit().putString(handler.getChannel(), token).apply();
            }
        });
    }

    /**
     * register device info(mobile_brand, system version etc.)
     */
    private void registerDevice(final PushHandler handler, final String token) {
        // Every token that arrives before the first success posts its own full device-info
        // request.
        Map<String, Object> device = new HashMap<>();
        device.put("eleme_device_id", Device.getAppUUID());
        device.put("network_operator", Device.getNetworkOperator());
        device.put("resolution", Device.getResolution());
        device.put("mobile_brand", Device.getBrand());
        device.put("mobile_model", Device.getModel());
        device.put("os_version", Device.getOSVersion());
        device.put("platform", "android");
        device.put("app_id", Application.getApplicationContext().getPackageName());
        device.put("app_version", Application.getVersionName());

        List<Map<String, Object>> providers = new ArrayList<>();
        Map<String, Object> provider = new HashMap<>();
        provider.put("provider_code", handler.getKind());
        provider.put("sdk_version", handler.getName());
        provider.put("token", token);
        providers.add(provider);
        device.put("push_providers_info", providers);

        // POST to /device/info registers the device; its success callback sets the flag that sends
        // later uploads through PUT.
        postJson(serverUrl + "/device/info", device, new UploadCallback() {
            @Override
            public void onSuccess() {
                Log.d("PushManager", String.format("Successfully register provider=%s", handler.getChannel()));
                if (tokenListener != null) {
                    tokenListener.onToken(handler, token);
                }
                tokenPrefs.edit().putString(handler.getChannel(), token).apply();

                //store app version and device info flag together
                settingsPrefs.edit().putString("version_name", Application.getVersionName())
                        .putBoolean("deviceInfoUploaded", true).apply();
            }
        });
    }

    /**
     * Providers pass the raw JSON text of each message here.
     */
    public void onMessageReceived(PushHandler handler, String data) {
        // A missing flag counts as enabled.
        if (!settingsPrefs.getBoolean(KEY_PUSH_ENABLED, true)) {
            return;
        }
        // Bad JSON is logged. Exceptions from handling are swallowed so they never reach the
        // provider.
        try {
            final RawMessage message = gson().fromJson(data, RawMessage.class);
            if (message != null) {
                try {
                    handleMessage(handler, message);
                } catch (Exception e) {
                    // errors while handling a message are ignored
                }
            }

        } catch (Throwable e) {
            Debuger.debug("PushManager", "parse json failure", e);
        }
    }

    private void handleMessage(PushHandler handler, RawMessage message) {
        // Messages without id, type or content are dropped without a status report.
        if (message == null || message.id == null || message.type == null || message.content == null) {
            return;
        }

        // A copy that already came through another provider is reported as RECEIVED with this
        // provider's kind and is not dispatched again.
        if (checkAndRecordMessage(message.id)) {//already received
            setMessageStatus(message.id, message.taskProcessId, handler.getKind(), MessageStatus.RECEIVED);
            return;
        }

        // Storing the provider lets the status reports in dispatchMessage use its kind.
        message.handler = handler;
        dispatchMessage(message);
    }

    /**
     * Content is parsed again per type, and unknown types are ignored. RECEIVED is always reported
     * for notifications. Transmissions report it when a listener is set or a handler accepts the
     * message, and framework messages only when a handler accepts it. Parse failures are logged
     * with no status.
     */
    public static void dispatchMessage(RawMessage message) {
        // Callers must set message.handler, as handleMessage does, because every status report
        // reads its kind.
        try {
            switch (message.type) {
                case TYPE_NOTIFICATION:
                    PushMessage<NotificationMessage> notification = new PushMessage<>(
                            message.id, message.taskProcessId, message.type, gson().fromJson(message.content, NotificationMessage.class));
                    notification.handler = message.handler;
                    // The notification handler gets the message before RECEIVED is reported.
                    getInstance().notificationHandler.send(notification);
                    setMessageStatus(message.id, message.taskProcessId, message.handler.getKind(), MessageStatus.RECEIVED);
                    break;
                case TYPE_TRANSMISSION:
                    // A set listener takes every transmission, and its content is parsed as a
                    // plain String.
                    if (getInstance().messageListener != null) {
                        PushMessage<String> transmission = new PushMessage<>(message.id, message.taskProcessId, message.type,
                                gson().fromJson(message.content, String.class));
                        transmission.handler = message.handler;
                        // onMessage runs before RECEIVED is reported; if it throws, the report is
                        // skipped and onMessageReceived swallows the exception.
                        getInstance().messageListener.onMessage(transmission);
                        setMessageStatus(message.id, message.taskProcessId, message.handler.getKind(), MessageStatus.RECEIVED);
                    } else {// no listener set, fall back to the registered transmission handlers
                        // The content is itself a RawMessage. The outer id and provider are copied
                        // onto it.
                        RawMessage messageTransmit = gson().fromJson(message.content, RawMessage.class);
                        // The inner message keeps its own taskProcessId, and the reports below use
                        // the outer one.
                        messageTransmit.id = message.id;
                        messageTransmit.handler = message.handler;
                        if (getInstance().transmissionHandlers.dispatch(messageTransmit)) {
                            setMessageStatus(message.id, message.taskProcessId, message.handler.getKind(), MessageStatus.RECEIVED);
                        }
                    }
                    break;
                case TYPE_FRAMEWORK:
                    // Framework content is parsed the same way as a transmission routed to
                    // handlers.
                    RawMessage messageFramework = gson().fromJson(message.content, RawMessage.class);
                    messageFramework.id = message.id;
                    messageFramework.handler = message.handler;
                    if (getInstance().frameworkHandlers.dispatch(messageFramework)) {
                        setMessageStatus(message.id, message.taskProcessId, message.handler.getKind(), MessageStatus.RECEIVED);
                    }
                    break;
            }
        } catch (JsonParseException e) {
            // Only JsonParseException is caught here; other exceptions go back to the caller, and
            // through handleMessage they end in onMessageReceived, which swallows them.
            Debuger.debug("PushManager", "JsonParseException " + Log.getStackTraceString(e));
        }
    }

    /**
     * Static entry point that forwards to the singleton so static dispatch code can report status.
     */
    static void setMessageStatus(long messageId, long taskProcessId, int providerKind, MessageStatus status) {
        getInstance().postMessageStatus(messageId, taskProcessId, providerKind, status);
    }

    /**
     * A message id of 0 is skipped. inForeground is captured when this is called, not when the
     * report is sent. Reports are sent after a random delay, and failures are dropped with no
     * retry.
     */
    private void postMessageStatus(final long messageId, final long taskProcessId, final int providerKind, final MessageStatus status) {
        if (messageId == 0) {
            Debuger.debug("PushManager", "set message status with messageId=" + messageId);
            return;
        }
        final Map<String, Object> body = new HashMap<>();
        body.put("eleme_device_id", Device.getAppUUID());
        body.put("provider_code", providerKind);
        body.put("status", status.getStatus());
        body.put("task_process_id", taskProcessId);
        body.put("is_running_foreground", inForeground);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example serverUrl + "/message/123/status".
                HttpClientHolder.getClient().newCall(new Request.Builder().url(serverUrl + String.format("/message/%d/status", messageId))
                        .put(RequestBody.create(MediaType.parse("application/json"), gson().toJson(body))).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a log line is written, whatever the HTTP status.
                        Log.d("PushManager", String.format("Set status of message %d to %s, tpid=%d, provider=%d",
                                messageId, status.name(), taskProcessId, providerKind));
                    }
                });
            }
        }, random.nextInt() % 20000);
    }

    /**
     * Registered transmission handlers only receive messages from dispatchMessage while no message
     * listener is set.
     */
    public static <T> void registerTransmissionHandler(String typeName, Class<T> type, MessageListener<T> listener) {
        getInstance().transmissionHandlers.register(typeName, type, listener);
    }

    /**
     * A set listener takes all transmissions, and passing null sends them to the registered
     * handlers again.
     */
    public static void setMessageListener(MessageListener<String> listener) {
        getInstance().messageListener = listener;
    }

    public static <T> void registerFrameworkHandler(String typeName, Class<T> type, MessageListener<T> listener) {
        getInstance().frameworkHandlers.register(typeName, type, listener);
    }

    /**
     * dispatchMessage sends notifications to notificationHandler, not to these handlers; they are
     * reached through the notification query and try methods.
     */
    public static <T> void registerNotificationHandler(String typeName, Class<T> type, MessageListener<T> listener) {
        getInstance().notificationHandlers.register(typeName, type, listener);
    }

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, which is one day.
     */
    private static final long DEFAULT_RECORD_MAX_AGE_MILLIS = 1000L * 60 * 60 * 24;
    /**
     * Defaults: prune above 50 records, retry 5 times, and wait 30000 ms, which is 30 s, between
     * tries.
     */
    private static final int DEFAULT_MAX_RECORDS = 50;
    private static final int DEFAULT_MAX_RETRIES = 5;
    private static final long DEFAULT_RETRY_DELAY_MILLIS = 30000L;

    /**
     * With more than one provider the same message may arrive several times.
     * Returns true if this message has already been received before, otherwise records it.
     */
    public boolean checkAndRecordMessage(long messageId) {
        // With one provider or none, nothing is recorded and nothing counts as a duplicate.
        if (providers.length <= 1) {
            return false;
        }
        Map<String, ?> records = recordPrefs.getAll();
        // For example, with maxRecords 50 and 53 records, the 3 oldest are removed, then any
        // remaining record older than recordMaxAgeMillis. Non-Long values are ignored.
        if (records.size() > maxRecords) {
            // Keyed by receipt time, so iteration visits the oldest records first.
            TreeMap<Long, String> sorted = new TreeMap<>();
            for (String key : records.keySet()) {
                if (records.get(key) instanceof Long) {
                    sorted.put((Long) records.get(key), key);
                }
            }
            int extra = records.size() - maxRecords;
            long now = System.currentTimeMillis();
            for (long time : sorted.keySet()) {
                if (extra > 0) {
                    recordPrefs.edit().remove(sorted.get(time)).apply();
                    extra--;
                } else if (now - time > recordMaxAgeMillis) {
                    recordPrefs.edit().remove(sorted.get(time)).apply();
                }
            }
        }
        // This checks the map read before pruning, so a record removed during this call still
        // counts as seen.
        boolean result = records.containsKey(String.valueOf(messageId));
        if (!result) {
            // The receipt time is what pruning sorts and ages by.
            recordPrefs.edit().putLong(String.valueOf(messageId), System.currentTimeMillis()).apply();
        }
        return result;
    }

    public static boolean isTransmissionRegistered(String name) {
        return getInstance().transmissionHandlers.dispatchJson(name);
    }

    /**
     * Sends an already parsed message to the transmission handlers without the duplicate check or
     * a status report.
     */
    public static boolean tryHandleTransmission(RawMessage message) {
        return getInstance().transmissionHandlers.dispatch(message);
    }

    public static boolean isNotificationRegistered(String name) {
        return getInstance().notificationHandlers.dispatchJson(name);
    }

    public static boolean isNotificationHandled(Long messageId, Long taskProcessId, String name) {
        return getInstance().notificationHandlers.dispatchWithIds(messageId, taskProcessId, name);
    }

    public static boolean tryHandleNotification(RawMessage message) {
        return getInstance().notificationHandlers.dispatch(message);
    }

    public static boolean isFrameworkRegistered(String name) {
        return getInstance().frameworkHandlers.dispatchJson(name);
    }

    public static boolean tryHandleFramework(RawMessage message) {
        return getInstance().frameworkHandlers.dispatch(message);
    }

    /**
     * Only applies NotificationMessage.setDefaults to the message; nothing is sent to the
     * notification handler here.
     */
    public static void showNotification(NotificationMessage message) {
        NotificationMessage.setDefaults(message);
    }

    /**
     * The device flag and stored version are kept, so the next token goes through PUT
     * /device/token.
     */
    public static void clearAll() {
        // With the records gone, a message already seen is dispatched again if it arrives later.
        recordPrefs.edit().clear().apply();
        tokenPrefs.edit().clear().apply();
    }

    /**
     * Called after the server accepts a token, and when stored tokens are replayed to a new
     * listener.
     */
    public interface TokenListener {
        void onToken(PushHandler handler, String token);
    }
}
