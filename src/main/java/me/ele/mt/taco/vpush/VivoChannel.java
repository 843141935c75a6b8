/*
 * A PushChannel backed by the vivo push SDK, kept as a singleton returned by flush(). attach
 * initializes the SDK, and turnOn and turnOff call it asynchronously and react to its result
 * codes; a successful turnOn reports the registration id as the client id. bindAlias runs on its
 * own thread and waits up to five seconds on a latch released by a successful turnOn. isConfigured
 * checks the manifest metadata and SDK state.
 */
package me.ele.mt.taco.vpush;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushManager;
import com.vivo.push.util.VivoPushException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.ele.foundation.Application;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.b.MetaDataReader;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;

/**
 * Vivo Push Channel.
 */
public class VivoChannel extends PushChannel {
    public static String TAG = "Taco";
    private static VivoChannel INSTANCE = new VivoChannel();
    /**
     * Set by attach, and getVersion relies on it having been set.
     */
    private Context context = null;
    /**
     * Released once turnOn reports code 0 or 1, and bindAlias waits on it. It is a one-shot
     * latch, so later turnOn calls do not re-arm it.
     */
    private CountDownLatch initLatch = new CountDownLatch(1);
    /**
     * Set by bindAlias only after the latch wait, so it is null before then and resendAlias sends
     * nothing.
     */
    private String alias;

    public static VivoChannel flush() {
        return INSTANCE;
    }

    @Override
    public void attach(Context context, PushManager2 callback) {
        super.attach(context, callback);
        this.context = context;
        PushManager.getInstance(context).initialize();
    }

    @Override
    public String getVersion() {
        return PushManager.getInstance(context).getVersion();
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void turnOn(Context context) {
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {

            @Override
            public void onStateChanged(int code) {
                TacoLogger.debug(TAG + "VPush turnOnPush onStateChanged code::" + code);
                if (code == 0 || code == 1) {
                    // Lets a waiting bindAlias thread proceed; counting down an already released
                    // latch has no effect.
                    initLatch.countDown();
                    TacoLogger.debug(TAG + "VPush operate success");
                    // regId is only queried when the result is 0
                    if (code == 0) {
                        String regId = PushClient.getInstance(Application.getApplicationContext()).getRegId();
                        if (!TextUtils.isEmpty(regId)) {
                            // setClientId passes non-empty ids on to
                            // PushManager2.onClientIdChanged.
                            setClientId(regId);
                        }
                    }
                } else if (code == 101 || code == 102 || code == 1004 || code == 1005) {
                    TacoLogger.debug(TAG + "VPush error:" + code);
                    // These four codes call retry(), which asks the manager to turn the channel
                    // off through onChannelRetry; other failure codes are only logged.
                    retry();
                } else {
                    TacoLogger.debug(TAG + "VPush error:" + code);
                }
            }
        });
    }

    @Override
    public void turnOff(Context context) {
        PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int code) {
                TacoLogger.debug(TAG + "VPUsh turnOffPush onStateChanged i::" + code);
                if (code == 0 || code == 1) {
                    TacoLogger.debug(TAG + "operate success");
                } else if (code == 101 || code == 102 || code == 1004 || code == 1005) {
                    retry();
                    TacoLogger.debug(TAG + "VPush error:" + code);
                } else {
                    TacoLogger.debug(TAG + "VPush error:" + code);
                }
            }
        });
    }

    @Override
    public void bindAlias(final Context context, final String alias) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The boolean result is ignored, so after a five-second timeout without turnOn
                    // success the alias is still stored and bound.
                    initLatch.await(5, TimeUnit.SECONDS);
                    // Stored before the SDK call, so getAlias returns it even if the bind fails; a
                    // failure is not logged.
                    VivoChannel.this.alias = alias;
                    PushClient.getInstance(context).bindAlias(alias, new IPushActionListener() {
                        @Override
                        public void onStateChanged(int code) {
                            TacoLogger.debug(TAG + "VPush bindAlias onStateChanged i::" + code);
                            if (code == 0 || code == 1) {
                                TacoLogger.debug(TAG + "operate success");
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupt skips both storing and binding the alias.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public boolean isConfigured() {
        // A missing app_id or api_key in the manifest metadata makes the channel unconfigured, and
        // each missing key is logged separately.
        if (TextUtils.isEmpty(MetaDataReader.getMetaData("com.vivo.push.app_id"))
                || TextUtils.isEmpty(MetaDataReader.getMetaData("com.vivo.push.api_key"))) {
            if (TextUtils.isEmpty(MetaDataReader.getMetaData("com.vivo.push.app_id"))) {
                TacoLogger.debug("com.vivo.push.app_id  is empty ");
            }
            if (TextUtils.isEmpty(MetaDataReader.getMetaData("com.vivo.push.api_key"))) {
                TacoLogger.debug("com.vivo.push.api_key  is empty ");
            }
            return false;
        } else {
            // The SDK's isEnablePush must return true, and checkManifest must not throw
            // VivoPushException, for the channel to count as configured.
            boolean isPashservice_disable = PushManager.getInstance(
                    Application.getApplicationContext()).isEnablePush();
            if (!isPashservice_disable) return false;
            try {
                PushClient.getInstance(Application.getApplicationContext())
                        .checkManifest();
            } catch (VivoPushException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getChannelName() {
        return "VPush";
    }

    @Override
    public int getChannelId() {
        return 9;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
