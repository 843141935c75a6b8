// Stand-in for the WindVane hybrid SDK: its start (the environment, log switch and app parameters the app sets have nothing to steer here).
package android.taobao.windvane;

import android.content.Context;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;

public class WindVaneSDK {

    public static void init(Context ctx, WVAppParams appParams) {
    }

    public static void setEnvMode(EnvEnum env) {
    }

    public static void openLog(boolean open) {
    }
}
