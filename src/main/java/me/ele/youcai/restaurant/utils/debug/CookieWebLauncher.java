/*
 * Debug panel plugin whose click opens the app's web activity on a fixed hard-coded page, using
 * the plugin's own context.
 */
package me.ele.youcai.restaurant.utils.debug;

import android.app.Application;

import me.ele.assistant.AssistantPlugin;
import me.ele.youcai.restaurant.component.YcWebActivity;

public class CookieWebLauncher extends AssistantPlugin {

    @Override
    public void initPrefs(Application application) {
        super.initPrefs(application);
        setIdentifier("");
    }

    @Override
    public boolean isClickConsumed() {
        YcWebActivity.start(getContext(),"http://203.0.113.10:8000/cookie.php");
        return true;
    }
}
