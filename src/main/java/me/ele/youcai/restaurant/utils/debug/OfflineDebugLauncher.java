/*
 * Debug panel plugin that opens the imported library's debug activity from the Application saved
 * in initPrefs, not from the current activity.
 */
package me.ele.youcai.restaurant.utils.debug;

import android.app.Application;
import android.content.Intent;

import me.ele.assistant.AssistantPlugin;
import me.ele.libspeedboat.debug.DebugActivity;

public class OfflineDebugLauncher extends AssistantPlugin {

    public Application application;

    @Override
    public void initPrefs(Application application) {
        super.initPrefs(application);
        this.application = application;
        setIdentifier("打开离线包Debug页面");
    }

    @Override
    public boolean isClickConsumed() {
        Intent intent = new Intent(application, DebugActivity.class);
        // Starting an activity from an Application context needs a new task. initPrefs must run
        // before any click, or application is still null.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
        return true;
    }
}
