/*
 * Remote-config callback that drives setup once the switches are known. A key change only reruns
 * flow-clean setup, while a status result runs initFlowClean, initCockroach and initDogger, posts
 * deferred Taco setup to the main thread, starts the network receiver, then applies the optional
 * prewarm and Paganini switches.
 */
package me.ele.youcai.restaurant.base;

import java.util.HashSet;

import me.ele.config.ConfigCore;
import me.ele.config.util.ThreadUtils;
import me.ele.paganini.Paganini;
import me.ele.paganini.PaganiniConfig;
import me.ele.wp.casino.PrewarmManager;
import me.ele.youcai.restaurant.utils.HostUtil;

/**
 * Config callbacks that run the setup steps gated on remote switches. They need the switch values
 * loaded first.
 */
public final class ConfigInitCallback implements ConfigCore.IntCallback {

    @Override
    public void onKeysChanged(final HashSet<String> set) {
        // initFlowClean can run from both callbacks, so it may be entered twice.
        AppInitializer.initFlowClean();
    }

    @Override
    public void onStatus(final int nResultCode) {
        AppInitializer.initFlowClean();
        AppInitializer.initCockroach();
        AppInitializer.initDogger(BaseApplication.userSession);
        // Taco init is posted to the main thread rather than run on the callback thread.
        ThreadUtils.postToMain(DeferredInitRunnable.INSTANCE);
        // The application is told config is ready: its network receiver starts now.
        ((BaseApplication) AppInitializer.getApplication()).registerNetworkReceiver();
        // Both switches are read from AppSettings with default false, so missing keys leave
        // prewarming and Paganini off.
        if (AppSettings.getBoolean("useCasinoPrewarm", false)) {
            PrewarmManager.getInstance().addPrewarmURL(HostUtil.INSTANCE.getHost(HostUtil.DomainType.STARGATE));
            PrewarmManager.getInstance().addPrewarmURL(HostUtil.INSTANCE.getHost(HostUtil.DomainType.YCAPI));
        }
        if (AppSettings.getBoolean("usePaganini", false)) {
            // The environment is set before initialize, and the user id comes from the login info
            // when a session with login info exists.
            PaganiniConfig.setEnv(0);
            if (BaseApplication.userSession != null && BaseApplication.userSession.getLoginInfo() != null) {
                Paganini.getInstance(AppInitializer.getApplication()).initialize(AppSettings.deviceId, BaseApplication.userSession.getLoginInfo().getUserId());
            } else {
                // With no login info, Paganini gets an empty user id.
                Paganini.getInstance(AppInitializer.getApplication()).initialize(AppSettings.deviceId, "");
            }
        }
    }

    /**
     * Runs Taco setup with whatever session BaseApplication holds at the moment it is called.
     */
    public static final void runDeferredInit() {
        AppInitializer.initTaco(BaseApplication.userSession);
    }
}
