/*
 * Debug panel plugin whose click opens the patch test screen from the imported library, passing it
 * the activity currently on top of the app's activity stack.
 */
package me.ele.youcai.restaurant.utils.debug;

import android.app.Application;

import me.ele.assistant.AssistantPlugin;
import me.ele.instantfix.InstantFix;
import me.ele.youcai.restaurant.utils.ActivityStack;

public class InstantFixDebug extends AssistantPlugin {

    @Override
    public void initPrefs(Application application) {
        super.initPrefs(application);
        setIdentifier("");
    }

    @Override
    public boolean isClickConsumed() {
        InstantFix.startPatchTestActivity(ActivityStack.getInstance().currentActivity());
        return true;
    }
}
