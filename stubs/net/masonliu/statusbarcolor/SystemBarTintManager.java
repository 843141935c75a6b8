// Stand-in for the masonliu statusbarcolor library: the system bar configuration of an activity's window.
package net.masonliu.statusbarcolor;

import android.app.Activity;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public class SystemBarTintManager {

    private final SystemBarConfig config;

    public SystemBarTintManager(Activity activity) {
        config = new SystemBarConfig(activity);
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public static class SystemBarConfig {

        private final boolean hasNavigationBar;
        private final int navigationBarHeight;

        private SystemBarConfig(Activity activity) {
            Resources res = activity.getResources();
            int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
            hasNavigationBar = id != 0 ? res.getBoolean(id)
                    : !ViewConfiguration.get(activity).hasPermanentMenuKey()
                    && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            int heightId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = hasNavigationBar && heightId != 0 ? res.getDimensionPixelSize(heightId) : 0;
        }

        public boolean hasNavigtionBar() {
            return hasNavigationBar;
        }

        public int getNavigationBarHeight() {
            return navigationBarHeight;
        }
    }
}
