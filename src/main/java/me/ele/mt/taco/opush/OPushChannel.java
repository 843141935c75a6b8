/*
 * Push channel backed by the vendor PushManager SDK. attach registers with an app key and secret
 * read from metadata, and the callback stores the returned registration ID. turnOn, turnOff and
 * bindAlias only record the wanted state and apply it once a registration ID exists, so calls made
 * before registration are replayed from onRegister. A failed registration calls retry, and alias
 * results are only logged. flush returns one shared instance, which the message service uses to
 * post received content.
 */
package me.ele.mt.taco.opush;

import android.content.Context;
import android.text.TextUtils;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;

import java.util.Collections;
import java.util.List;

import me.ele.foundation.Application;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.b.MetaDataReader;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;

public class OPushChannel extends PushChannel {

    private static final String TAG = "OPush";
    private String registrationId;
    private boolean pushEnabled;
    private String alias;
    /**
     * The shared instance that flush returns. The constructor stays public, so any other instance
     * keeps its own registration state.
     */
    private static OPushChannel INSTANCE = new OPushChannel();


    public static OPushChannel flush() {
        return INSTANCE;
    }

    /**
     * Only onRegister and onSetAliases act, and onGetAliases only logs; the remaining callbacks
     * are empty.
     */
    private PushCallback callback = new PushCallback() {
        @Override
        public void onRegister(int errCode, String registerId) {
            // errCode 0 means success. The ID is stored first because applyPushState and
            // applyAlias return early while it is null.
            if (errCode == 0) {
                registrationId = registerId;
                TacoLogger.debug("OPushRegistrationId "+registerId);
                setClientId(registerId);
                TacoLogger.debug("OPushset register success");
                applyPushState();
                applyAlias();
            } else {
                //注册失败，重试
                TacoLogger.error("OPushset register failure errCode "+errCode);
                retry();
            }
        }

        @Override
        public void onUnRegister(int i) {

        }

        @Override
        public void onSetPushTime(int i, String s) {

        }

        @Override
        public void onGetPushStatus(int i, int i1) {

        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {

        }

        @Override
        public void onSetTags(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onGetTags(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onSetAliases(int code, List<SubscribeResult> list) {
            if (code == 0) {

                TacoLogger.debug("OPushset alias success");
            } else {
                //alias上传失败
                TacoLogger.error("OPushset alias failure errCode "+code);
            }
        }

        @Override
        public void onGetAliases(int i, List<SubscribeResult> list) {
            TacoLogger.debug("OPush"+" onGetAliases"+i);
        }

        @Override
        public void onUnsetAliases(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onSetUserAccounts(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onGetUserAccounts(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onUnsetUserAccounts(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onUnsetTags(int i, List<SubscribeResult> list) {

        }

    };


    /**
     * Does nothing before registration completes.
     */
    private void applyPushState() {
        if (registrationId == null) {
            return;
        }

        // pushEnabled starts false, so unless turnOn ran earlier, the first successful
        // registration pauses push.
        if (pushEnabled) {
            PushManager.getInstance().resumePush();
        } else {
            PushManager.getInstance().pausePush();
        }
    }

    private void applyAlias() {
        // Skipped until both a registration ID and an alias exist; onRegister calls it again to
        // apply an alias bound earlier.
        if (registrationId == null || alias == null) {
            return;
        }

        // Sends only the latest alias, as a one-element list.
        PushManager.getInstance().setAliases(
                Collections.singletonList(alias));

    }

    public OPushChannel() {

    }
    @Override
    public void attach(Context context, PushManager2 pushManager) {
        super.attach(context, pushManager);
        // Registration is asynchronous; its result arrives in callback.onRegister, which then
        // applies any pending state.
        PushManager.getInstance().register(context, MetaDataReader.getMetaData("OPUSH_APPKEY"), MetaDataReader.getMetaData("OPUSH_APPSECRET"), callback);

    }
    @Override
    public String getVersion() {
        return PushManager.getInstance().getSDKVersion();
    }

    @Override
    public String getChannelName() {
        return TAG;
    }

    @Override
    public int getChannelId() {
        return 8;
    }

    /**
     * Always true; the device and configuration checks are in isPushSupported.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }
    @Override
    public String getAlias() {
        return alias;
    }
    @Override
    public void turnOn(Context context) {
        pushEnabled=true;
        applyPushState();
    }
    @Override
    public void turnOff(Context context) {
        pushEnabled=false;
        applyPushState();

    }

    @Override
    public void bindAlias(Context context, String alias) {
        this.alias=alias;
        applyAlias();
    }

    /**
     * Needs both OPUSH_APPSECRET and OPUSH_APPKEY metadata to be non-empty, logging each one that
     * is missing, before asking the SDK whether this device supports push.
     */
    public boolean isPushSupported() {
        if (TextUtils.isEmpty(MetaDataReader.getMetaData("OPUSH_APPSECRET")) ||
                TextUtils.isEmpty(MetaDataReader.getMetaData("OPUSH_APPKEY"))) {
            if (TextUtils.isEmpty(MetaDataReader.getMetaData("OPUSH_APPSECRET"))) {
                TacoLogger.debug("OPUSH_APPSECRET "+" is empty ");
            }
            if (TextUtils.isEmpty(MetaDataReader.getMetaData("OPUSH_APPKEY"))) {
                TacoLogger.debug("OPUSH_APPKEY "+" is empty ");
            }
            return false;
        }
        return PushManager.isSupportPush(Application.getApplicationContext());
    }
}
