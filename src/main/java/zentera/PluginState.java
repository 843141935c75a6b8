/*
 * Probes whether the Cronet task class can be loaded and caches the answer in a static flag, which
 * stays false until checkPluginState runs.
 */
package zentera;

import me.ele.wp.casino.cronet.CronetTask;

public class PluginState {

    public static boolean cronetLoaded = false;

    public static void checkPluginState() {
        try {
            CronetTask.class.getName();
            cronetLoaded = true;
        } catch(Throwable t) {
            cronetLoaded = false;
        }
    }
}
