/*
 * Static facade for the patch client, delegating almost every call to the Shallow singleton. There
 * are two ways to start. The deprecated init(Builder) stores a builder that checkPatch later
 * passes on. The newer path calls init(Context) and then buildPatch or download.
 * registerPatchListener runs one remote check at once and then subscribes to Freya Index pushes,
 * rechecking whenever the key for its patch type arrives. The static sPatchListener shares results
 * from the first check and from later pushes.
 */
package me.ele.patch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import me.ele.config.freya.IndexConfig;
import me.ele.config.freya.IndexObserver;
import me.ele.foundation.Application;
import me.ele.patch.download.Cancellable;
import me.ele.patch.exposed.DownloadListener;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.model.PatchInfo;

public class AndurilPatch {
    private static final String TAG = "AndurilPatch";

    /**
     * These keys are what patchTypeTransformEventKey returns, and they are compared with incoming
     * push keys in registerPatchListener.
     */
    private static final String AND_FIX_EVENT_NAME = "andfix_fix_push";
    private static final String INSTANT_FIX_EVENT_NAME = "instant_fix_push";
    private static final String ROBUST_EVENT_NAME = "robust_fix_push";
    private static final String BOX_OTA_EVENT_NAME = "box_ota_fix_push";
    private static final String FLUTTER_EVENT_NAME = "flutter_fix_push";
    private static final String REACT_NATIVE_EVENT_NAME = "react-native_fix_push";
    private static final String BCSO_FIX_EVENT_NAME = "bcso_fix_push";

    /**
     * Set only by init(Builder). checkPatch hands it to Shallow unchanged, so it is still null if
     * init(Builder) was never called.
     */
    private static Builder compatBuilder;
    /**
     * A single slot. Each registerPatchListener call replaces the previous listener, and results
     * from earlier subscriptions also go to whichever listener is current.
     */
    private static PatchListener sPatchListener;

    /**
     * 以旧版 Builder 方式初始化
     *
     * @param builder 旧版配置
     */
    @Deprecated
    public static void init(Builder builder) {
        // Rejecting null here stops a later checkPatch from receiving a null builder after an
        // explicit init call.
        if (builder == null) {
            throw new IllegalArgumentException("builder == null");
        }

        compatBuilder = builder;
    }

    /**
     * 以兼容旧版的方式请求热修复包，需先调用 {@link #init(Builder)}。
     *
     * @return Cancellable
     */
    @Deprecated
    public static Cancellable checkPatch() {
        return Shallow.instance().checkPatch(compatBuilder);
    }

    public static void init(Context context) {
        Shallow.init(context);
    }

    public static PatchRequest.Builder buildPatch() {
        return Shallow.instance().buildPatch();
    }

    /**
     * 使用内部线程下载热修复包
     *
     * @param patchInfo PatchInfo
     * @param listener  Listener
     * @return Cancellable
     */
    public static Cancellable download(PatchInfo patchInfo, DownloadListener listener) {
        // Defaults to the internal download thread and zero retries.
        return download(true, 0, patchInfo, listener);
    }

    /**
     * 自定义模式下载热修复包
     *
     * @param useInternal true: 内置线程下载; false: 调用端线程下载
     * @param patchInfo   PatchInfo
     * @param listener    DownloadListener
     * @return Cancellable
     */
    public static Cancellable download(boolean useInternal, int retryTimes, PatchInfo patchInfo, DownloadListener listener) {
        // Both arguments are checked before dispatch, so the caller gets an exception at once
        // instead of a failed download callback.
        if (patchInfo == null || listener == null) {
            throw new IllegalArgumentException("there is null parameter");
        }

        return Shallow.instance().dispatchDownload(useInternal, retryTimes, patchInfo, listener);
    }


    public static void setAutoPatchAdapter(AutoPatchAdapter adapter) {
        Shallow.instance().setAutoPatchAdapter(adapter);
    }

    /**
     * 注册 低能耗 Patch Listener
     */
    public static void registerPatchListener(final Context context, final boolean enableLog, final String patchVersion, final PatchType patchType, PatchListener listener) {
        // The listener is stored before the first check starts, so the response of that check
        // already reaches it.
        sPatchListener = listener;

        //立即检查一次远程补丁
        checkRemotePatch(context.getApplicationContext(), enableLog, patchType);

        //监听 Freya Index 推送，收到对应事件时重新检查
        IndexConfig.getInstance().init(context, patchVersion, Util.getVersionName(context));
        // Computed once per registration. For a PatchType with no mapping this is "", so the
        // observer reacts only to an empty key.
        final String freyaEventName = patchTypeTransformEventKey(patchType);
        IndexConfig.getInstance().registerIndexHandler(context, freyaEventName, new IndexObserver.ObserverListener() {
            @Override
            public void observerUpData(String key, Object obj) {
                // The observer can be called with other keys, and only the one matching this patch
                // type starts a recheck.
                if (!freyaEventName.equals(key)) {
                    return;
                }
                checkRemotePatch(context.getApplicationContext(), enableLog, patchType);
            }
        });
    }

    /**
     * 补丁安装完成后，通知Patch，以开启下一次的调用
     */
    public static void notifyPatchInstalled() {
        Shallow.instance().notifyInstalled();
    }

    /**
     * 清理Patch请求记录，以便重新下载更新
     */
    public static void clear() {
        Shallow.instance().clear();
    }

    /**
     * 低能耗检查是否有热修复包
     *
     * @param enableLog    是否为调试模式：打印 patch log 并使用 BETA 环境
     * @param patchType    热修复包类型
     */
    private static void checkRemotePatch(Context context, boolean enableLog, PatchType patchType) {
        // Example: enableLog true selects the BETA environment and turns on logging, while false
        // selects PRODUCTION. The patch version is always sent as "0.0.0", and the build version
        // is the app's version code as a string.
        AndurilPatch.buildPatch()
                .patchEnv(enableLog ? PatchEnv.BETA : PatchEnv.PRODUCTION)
                .enableLog(enableLog)
                .patchType(patchType)
                .patchVersion("0.0.0")
                .appBuildVersion(String.valueOf(Util.getVersionCode(context)))
                .execute(new PatchListener() {
                    @Override
                    public void onNewPatch(PatchInfo info) {
                        Log.d(TAG, "onNewPatch: " + info);
                        if (sPatchListener != null) {
                            sPatchListener.onNewPatch(info);
                        }
                    }

                    @Override
                    public void onNoPatch() {
                        Log.e(TAG, "onNoPatch: ");
                        // Clearing the request records before forwarding means a later
                        // push-triggered check can fetch again.
                        AndurilPatch.clear();
                        if (sPatchListener != null) {
                            sPatchListener.onNoPatch();
                        }
                    }
                });
    }

    /**
     * PatchType和FreYa数据KEY的转换
     */
    public static String patchTypeTransformEventKey(@NonNull PatchType patchType) {
        // Compares the type's string id against each known type in order, and the first match
        // wins. Any type not listed returns "".
        String patchTypeString = patchType.getPatchType();
        if (PatchType.PATCH_ANDFIX.getPatchType().equals(patchTypeString)) {
            return AND_FIX_EVENT_NAME;
        } else if (PatchType.PATCH_REACT_NATIVE.getPatchType().equals(patchTypeString)) {
            return REACT_NATIVE_EVENT_NAME;
        } else if (PatchType.PATCH_ANDFIX.getPatchType().equals(patchTypeString)) {
            return AND_FIX_EVENT_NAME;
        } else if (PatchType.BOX_OTA.getPatchType().equals(patchTypeString)) {
            return BOX_OTA_EVENT_NAME;
        } else if (PatchType.ROBUST.getPatchType().equals(patchTypeString)) {
            return ROBUST_EVENT_NAME;
        } else if (PatchType.INSTANT_FIX.getPatchType().equals(patchTypeString)) {
            return INSTANT_FIX_EVENT_NAME;
        } else if (PatchType.FLUTTER_FIX.getPatchType().equals(patchTypeString)) {
            return FLUTTER_EVENT_NAME;
        } else if (PatchType.BCSO_FIX.getPatchType().equals(patchTypeString)) {
            return BCSO_FIX_EVENT_NAME;
        }
        return "";
    }

    /**
     * The environment is fixed at construction. The build version defaults to
     * Application.getVersionCode() as a string until setAppBuildVersion replaces it.
     */
    @Deprecated
    public static class Builder {

        private PatchEnv mEnv = PatchEnv.PRODUCTION;
        private PatchListener mListener;
        private boolean mEnableLog;
        private String mAppBuildVersion;

        public Builder(PatchEnv env) {
            mAppBuildVersion = String.valueOf(Application.getVersionCode());
            this.mEnv = env;
        }

        public PatchEnv getPatchEnv() {
            return mEnv;
        }

        public PatchListener getPatchListener() {
            return mListener;
        }

        public Builder setPatchListener(PatchListener listener) {
            // A null listener is ignored, so an earlier listener stays in place.
            if (listener != null) {
                this.mListener = listener;
            }
            return this;
        }

        public Builder enableLog(boolean enable) {
            this.mEnableLog = enable;
            return this;
        }

        public boolean enableLog() {
            return mEnableLog;
        }

        public String getAppBuildVersion() {
            return mAppBuildVersion;
        }

        public Builder setAppBuildVersion(String appBuildVersion) {
            this.mAppBuildVersion = appBuildVersion;
            return this;
        }
    }
}
