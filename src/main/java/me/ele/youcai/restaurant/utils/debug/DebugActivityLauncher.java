/*
 * Debug panel plugin whose click starts the imported library's debug activity from the activity
 * currently on top of the app's activity stack.
 */
package me.ele.youcai.restaurant.utils.debug;

import android.app.Application;
import android.content.Intent;

import me.ele.assistant.AssistantPlugin;
import me.ele.libspeedboat.debug.DebugActivity;
import me.ele.youcai.restaurant.utils.ActivityStack;

public class DebugActivityLauncher extends AssistantPlugin {
    @Override
    public void initPrefs(Application application) {
        super.initPrefs(application);
        setIdentifier("");
    }

    @Override
    public boolean isClickConsumed() {
        // The top activity serves as both the Intent context and the launcher, so no new-task flag
        // is needed, but an activity must be in the foreground.
        Intent intent = new Intent(ActivityStack.getInstance().currentActivity(), DebugActivity.class);
        ActivityStack.getInstance().currentActivity().startActivity(intent);
        return true;
    }
}
