/*
 * Builds the ITaco used by the app. If the app key or secret is empty, it returns the shared
 * NoOpTaco. Otherwise it creates a TacoImpl with a push channel chosen from the device ROM and
 * from which vendor channel classes load at runtime, falling back to a backup channel.
 */
package me.ele.mt.taco.internal.bootstrap;

import android.app.Application;
import android.text.TextUtils;

import me.ele.mt.taco.BackupChannel;
import me.ele.mt.taco.HuaweiChannel;
import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.MeizuChannel;
import me.ele.mt.taco.MiPushChannel;
import me.ele.mt.taco.Taco;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.b.RomUtils;
import me.ele.mt.taco.opush.OPushChannel;
import me.ele.mt.taco.push.NoChannel;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;
import me.ele.mt.taco.vpush.VivoChannel;

public class TacoFactory {

    /**
     * Log tag taken from the public Taco class's simple name.
     */
    private static final String TAG = Taco.class.getSimpleName();

    public ITaco createTaco(Application app, String appKey, String appSecret) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            TacoLogger.debug(TAG + "empty appKey or appSecret, init taco failed");
            return NoOpTaco.instance;
        }
        return TacoImpl.create(app, appKey, appSecret, selectPushChannel());
    }

    /**
     * Branches are tried in order and the first match wins, with the global disable switch checked
     * before any vendor. For example, a MIUI device whose MiPushChannel class loads gets
     * MiPushChannel, and one where it does not falls through to the later checks and, failing
     * them, to BackupChannel.
     */
    private static PushChannel selectPushChannel() {
        if (PushManager2.isDisabled()) {
            return NoChannel.flush();
        } else if (RomUtils.isMiui() && isMiPushPresent()) {
            return MiPushChannel.flush();
        } else if (RomUtils.isFlyme() && isFlymeChannelPresent()) {
            return MeizuChannel.getInstance();
        } else if (RomUtils.isEmui() && isEmuiChannelPresent()) {
            return HuaweiChannel.getInstance();
        } else if (RomUtils.isOppo() && isOpushPresent() && isOpushEnabled()) {
            return OPushChannel.flush();
        } else if (RomUtils.isVivo() && isVpushPresent() && isVpushEnabled()) {
            return VivoChannel.flush();
        } else {
            return BackupChannel.getInstance();
        }

    }

    private static boolean isMiPushPresent() {
        // Referring to the class literal forces the class to resolve. If it is missing at runtime,
        // that throws an Error such as NoClassDefFoundError, which the catch turns into false.
        try {
            MiPushChannel.class.getName();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private static boolean isFlymeChannelPresent() {
        try {
            MeizuChannel.class.getName();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private static boolean isEmuiChannelPresent() {
        try {
            HuaweiChannel.class.getName();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Besides being present, the Oppo channel must report push support.
     */
    private static boolean isOpushEnabled() {
        return OPushChannel.flush().isPushSupported();
    }

    private static boolean isOpushPresent() {
        try {
            OPushChannel.class.getName();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private static boolean isVpushEnabled() {
        // The Vivo channel must also report that it is configured.
        return VivoChannel.flush().isConfigured();
    }

    private static boolean isVpushPresent() {
        try {
            VivoChannel.class.getName();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
