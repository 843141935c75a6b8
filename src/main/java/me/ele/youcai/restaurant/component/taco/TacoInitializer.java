/*
 * Sets up the Taco push client for a logged-in user and turns incoming openUrl messages into URL
 * events for MainActivity. init enables the client, picks an environment and the matching
 * credentials from ApiConfig, starts the client, reports the device to the server and installs a
 * TacoManager as the receiver callback. registerOpenUrlHandler adds a listener that launches the
 * app when no activity is alive and then posts the URL as a sticky event. clear resets the client
 * and disables it.
 */
package me.ele.youcai.restaurant.component.taco;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.mt.taco.Taco;
import me.ele.mt.taco.internal.TacoEnv;
import me.ele.push.MessageListener;
import me.ele.push.PushManager;
import me.ele.push.PushMessage;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.base.ApiConfig;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.utils.ActivityStack;

public class TacoInitializer {
    /**
     * The single shared instance; the constructor is private, so this field and getInstance are
     * the only ways to reach it.
     */
    public static final TacoInitializer INSTANCE = new TacoInitializer();

    private TacoInitializer() {
        InstantFixClassMap.get(15, 43);
    }

    public static TacoInitializer getInstance() {
        IncrementalChange change = InstantFixClassMap.get(15, 44);
        if (change != null) {
            return (TacoInitializer) change._access$dispatch(44, new Object[0]);
        }
        return INSTANCE;
    }

    public void registerOpenUrlHandler(final Application application) {
        IncrementalChange change = InstantFixClassMap.get(15, 45);
        if (change != null) {
            change._access$dispatch(45, new Object[]{this, application});
            return;
        }
        // The listener receives the message content as a String, and that String is used as the
        // URL.
        PushManager.registerNotificationHandler("openUrl", String.class, new MessageListener<String>() {
            {
                InstantFixClassMap.get(16, 49);
            }

            @Override
            public void onMessage(PushMessage<String> pushMessage) {
                IncrementalChange listenerChange = InstantFixClassMap.get(16, 50);
                if (listenerChange != null) {
                    listenerChange._access$dispatch(50, new Object[]{this, pushMessage});
                    return;
                }
                ApplicationInfo applicationInfo = application.getApplicationInfo();
                Intent launchIntent = application.getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName);
                // Start the app first when no activity is alive
                if ((launchIntent != null) && (ActivityStack.getActivityStack().isEmpty())) {
                    // The extra is attached before startActivity so the launch intent carries it.
                    launchIntent.putExtra("_show_splash", 0);
                    application.startActivity(launchIntent);
                }
                // Posting it sticky keeps the event for subscribers that register later, so a
                // MainActivity started just above still receives the URL.
                EventBusUtils.postSticky(new MainActivity.UrlEvent(pushMessage.getContent()));
            }
        });
    }

    /**
     * Does nothing unless application, userSession and its login info are all non-null. A repeated
     * call initialises the client again and installs a fresh TacoManager.
     */
    public void init(Application application, UserSession userSession) {
        IncrementalChange change = InstantFixClassMap.get(15, 46);
        if (change != null) {
            change._access$dispatch(46, new Object[]{this, application, userSession});
            return;
        }
        if ((application != null) && (userSession != null) && (userSession.getLoginInfo() != null)) {
            Taco.setEnabled(true);
            Taco.setDebug(true);
            Taco.setAccount(userSession.getLoginInfo().getAccountMobile());
            // Dev or test maps to RELEASE, pre maps to BETA, and every other environment maps to
            // ALPHA. The branches below repeat this mapping when they choose the credentials, so
            // both places must change together.
            TacoEnv.setEnv(ApiConfig.isDevOrTestEnv() ? TacoEnv.RELEASE : ApiConfig.isPreEnv() ? TacoEnv.BETA : TacoEnv.ALPHA);
            if (ApiConfig.isDevOrTestEnv()) {
                Taco.init(application, TacoEnv.RELEASE, TacoCredentials.RELEASE_CREDENTIALS.getAppId(), TacoCredentials.RELEASE_CREDENTIALS.getAppSecret(), false);
            } else if (ApiConfig.isPreEnv()) {
                Taco.init(application, TacoEnv.BETA, TacoCredentials.BETA_CREDENTIALS.getAppId(), TacoCredentials.BETA_CREDENTIALS.getAppSecret(), false);
            } else {
                Taco.init(application, TacoEnv.ALPHA, TacoCredentials.ALPHA_CREDENTIALS.getAppId(), TacoCredentials.ALPHA_CREDENTIALS.getAppSecret(), false);
            }
            TacoUtils.init();
            // Sends the device to the server only when the global UserSession has a non-empty
            // token.
            TacoUtils.activateDeviceIfLoggedIn();
            // Each successful call sets a new TacoManager as the client's one receiver callback.
            Taco.getInstance().setPushListener(new TacoManager(application.getApplicationContext()));
            return;
        }
    }

    public void clear(String account) {
        IncrementalChange change = InstantFixClassMap.get(15, 47);
        if (change != null) {
            change._access$dispatch(47, new Object[]{this, account});
            return;
        }
        // Resets the client before disabling it, which undoes the setEnabled(true) done in init.
        Taco.reset();
        Taco.setEnabled(false);
    }
}
