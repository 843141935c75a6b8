// Stand-in for the WindVane hybrid SDK: keeps the app parameters, environment and log switch the app sets.
package android.taobao.windvane;

import android.content.Context;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;

public class WindVaneSDK {
    private static Context context;
    private static WVAppParams params;
    private static EnvEnum envMode = EnvEnum.ONLINE;
    private static boolean log;

    public static void init(Context ctx, WVAppParams appParams) {
        context = ctx.getApplicationContext();
        params = appParams;
    }

    public static void setEnvMode(EnvEnum env) {
        if (env != null) {
            envMode = env;
        }
    }

    public static void openLog(boolean open) {
        log = open;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
