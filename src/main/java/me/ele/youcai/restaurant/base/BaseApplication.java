/*
 * Application subclass that runs start-up work in a fixed order and gates part of it on a stored
 * privacy-consent flag. attachBaseContext prepares SharedPreferencesUtil and MultiDex, reads the
 * flag into the static privacyAgreed, and starts early initialisation when it is set. onCreate
 * then sets up Hawk and Router before the parent's onCreate. initSdks registers activity tracking
 * and the environment, adds debug tooling in debug builds, and, again only with consent, runs
 * AppInitializer2. Each method except the constructor first asks InstantFixClassMap for an
 * IncrementalChange; when one is returned, it gets the call with boxed arguments and the method's
 * own body is skipped.
 */
package me.ele.youcai.restaurant.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.orhanobut.hawk.Hawk;

import javax.inject.Inject;

import me.ele.assistant.AssistantManager;
import me.ele.mt.taco.Taco;
import me.ele.router.Router;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AppEnv;
import me.ele.youcai.restaurant.utils.debug.ApiTokenDialog;
import me.ele.youcai.restaurant.utils.debug.AppVersionInfo2;
import me.ele.youcai.restaurant.utils.debug.CookieWebLauncher;
import me.ele.youcai.restaurant.utils.debug.DebugActivityLauncher;
import me.ele.youcai.restaurant.utils.debug.InstantFixDebug;
import me.ele.youcai.restaurant.utils.debug.NativeTokenDialog;
import me.ele.youcai.restaurant.utils.debug.OfflineDebugLauncher;
import me.ele.youcai.restaurant.utils.debug.UtVerifySwitch;
import me.ele.youcai.restaurant.utils.debug.WebPackageDebugSwitch;

public class BaseApplication extends UiConstants {

    public static final String TAG = "BaseApplication";

    /**
     * Null until registerNetworkReceiver runs.
     */
    public NetWorkStateReceiver netWorkStateReceiver;

    /**
     * Preference key read in attachBaseContext; a missing value counts as false, so consent is off
     * by default.
     */
    public static final String AGREE_PRIVACY_PERMISSIONS_KEY = "agree_privacy_permissions";

    /**
     * Static, so the consent state is shared across the process; attachBaseContext sets it once
     * per process start and initSdks reads it.
     */
    public static boolean privacyAgreed = false;

    @Inject
    public static UserSession userSession;

    @Inject
    public static VegetableCategoryManager vegetableCategoryManager;

    public BaseApplication() {
        super();
        // The lookup result is discarded here; unlike the other members, the constructor has no
        // dispatch branch.
        InstantFixClassMap.get(451, 2894);
    }

    @Override
    public void attachBaseContext(Context base) {
        IncrementalChange change = InstantFixClassMap.get(451, 2895);
        if (change != null) {
            change._access$dispatch(2895, new Object[]{this, base});
            return;
        }
        // super must run first so the base context exists, and SharedPreferencesUtil.init must
        // come before the consent read below. MultiDex.install runs before
        // AppInitializer.startEarlyProject so that classes outside the primary dex file can be
        // loaded by that call.
        super.attachBaseContext(base);
        SharedPreferencesUtil.init(base);
        MultiDex.install(this);
        // early initialisation only runs once the user has agreed to the privacy terms
        if (SharedPreferencesUtil.getBooleanOr(AGREE_PRIVACY_PERMISSIONS_KEY, false)) {
            privacyAgreed = true;
            AppInitializer.startEarlyProject(this);
        } else {
            privacyAgreed = false;
        }
    }

    @Override
    public void onCreate() {
        IncrementalChange change = InstantFixClassMap.get(451, 2896);
        if (change != null) {
            change._access$dispatch(2896, new Object[]{this});
            return;
        }
        // Hawk and the router are set up before super.onCreate, so anything the parent's onCreate
        // triggers can already use them.
        Hawk.init(this);
        initRouter();
        super.onCreate();
    }

    public void registerNetworkReceiver() {
        IncrementalChange change = InstantFixClassMap.get(451, 2897);
        if (change != null) {
            change._access$dispatch(2897, new Object[]{this});
            return;
        }
        // The receiver is kept in the field so onTerminate can unregister it. The filter covers
        // general connectivity changes plus Wi-Fi state and Wi-Fi network state changes, and each
        // of these broadcasts triggers a fresh check in NetWorkStateReceiver.onReceive.
        netWorkStateReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
    }

    @Override
    public void initSdks() {
        IncrementalChange change = InstantFixClassMap.get(451, 2898);
        if (change != null) {
            change._access$dispatch(2898, new Object[]{this});
            return;
        }
        // The parent's SDK set-up runs first. Activity tracking is then registered, so activities
        // created after this point are pushed onto ActivityStack.
        super.initSdks();
        registerActivityCallbacks();
        AppEnv.getInstance().init(this);
        // Debug builds only (BuildConfig.DEBUG): the debug assistant, a side panel on each screen
        // with the app's debug plugins.
        if (AppUtils.isDebug()) {
            AssistantManager.init(new AssistantManager.Builder(this)
                    .addModules("应用", new AppVersionInfo2(), new InstantFixDebug(), new UtVerifySwitch())
                    .addModules("Token", new ApiTokenDialog(), new NativeTokenDialog())
                    .addModules("H5", new WebPackageDebugSwitch(), new OfflineDebugLauncher(),
                            new DebugActivityLauncher(), new CookieWebLauncher())
                    .build());
        }
        // init7 runs only if agreement was already stored when attachBaseContext ran. Agreeing
        // later through setPrivacyAgreed does not trigger it here: LauncherActivity runs it when
        // the user agrees.
        if (privacyAgreed) {
            AppInitializer2.getInstance(this).init();
        }
    }

    /**
     * Returns the static flag as last set by attachBaseContext or setPrivacyAgreed.
     */
    public static boolean isPrivacyAgreed() {
        IncrementalChange change = InstantFixClassMap.get(451, 2899);
        if (change != null) {
            return (Boolean) change._access$dispatch(2899, new Object[0]);
        }
        return privacyAgreed;
    }

    public static void setPrivacyAgreed(boolean privacyAgreed) {
        IncrementalChange change = InstantFixClassMap.get(451, 2900);
        if (change != null) {
            // The boolean is boxed because the dispatch call takes an Object array.
            change._access$dispatch(2900, new Object[]{new Boolean(privacyAgreed)});
            return;
        }
        // Only the in-memory flag changes. The preference read by attachBaseContext is not written
        // here, so a value set through this call does not survive a restart.
        BaseApplication.privacyAgreed = privacyAgreed;
    }

    private void initRouter() {
        IncrementalChange change = InstantFixClassMap.get(451, 2901);
        if (change != null) {
            change._access$dispatch(2901, new Object[]{this});
            return;
        }
        // Passes Router's own Gson back to its setter; no new instance is built here.
        Router.setGson(Router.getGson());
    }

    private void registerActivityCallbacks() {
        IncrementalChange change = InstantFixClassMap.get(451, 2902);
        if (change != null) {
            change._access$dispatch(2902, new Object[]{this});
            return;
        }
        // These callbacks keep ActivityStack in step with activity lifetimes: each activity is
        // pushed when created and popped when destroyed. The other five callbacks hold only the
        // dispatch check and do nothing else.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            {
                InstantFixClassMap.get(432, 2763);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle semanticSnapshate) {
                IncrementalChange change = InstantFixClassMap.get(432, 2764);
                if (change != null) {
                    change._access$dispatch(2764, new Object[]{this, activity, semanticSnapshate});
                    return;
                }
                ActivityStack.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                IncrementalChange change = InstantFixClassMap.get(432, 2765);
                if (change != null) {
                    change._access$dispatch(2765, new Object[]{this, activity});
                    return;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                IncrementalChange change = InstantFixClassMap.get(432, 2766);
                if (change != null) {
                    change._access$dispatch(2766, new Object[]{this, activity});
                    return;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                IncrementalChange change = InstantFixClassMap.get(432, 2767);
                if (change != null) {
                    change._access$dispatch(2767, new Object[]{this, activity});
                    return;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                IncrementalChange change = InstantFixClassMap.get(432, 2768);
                if (change != null) {
                    change._access$dispatch(2768, new Object[]{this, activity});
                    return;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                IncrementalChange change = InstantFixClassMap.get(432, 2769);
                if (change != null) {
                    change._access$dispatch(2769, new Object[]{this, activity, outState});
                    return;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                IncrementalChange change = InstantFixClassMap.get(432, 2770);
                if (change != null) {
                    change._access$dispatch(2770, new Object[]{this, activity});
                    return;
                }
                ActivityStack.getInstance().popActivity(activity);

            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        IncrementalChange change = InstantFixClassMap.get(451, 2903);
        if (change != null) {
            // Unlike the other methods, this one uses else instead of return, with the same
            // effect: when a change is present, neither super nor Taco is called.
            change._access$dispatch(2903, new Object[]{this, new Integer(level)});
        } else {
            super.onTrimMemory(level);
            // Taco receives the same trim level after the framework's own handling.
            Taco.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        IncrementalChange change = InstantFixClassMap.get(451, 2904);
        if (change != null) {
            change._access$dispatch(2904, new Object[]{this});
            return;
        }
        super.onTerminate();
        // The check covers the case where registerNetworkReceiver was never called.
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
        }
    }
}
