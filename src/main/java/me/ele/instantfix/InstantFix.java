/*
 * Public entry point. init creates the single manager, which at once loads any stored patch and
 * queries for a new one; refreshPatch repeats the query later. The manager reads the beta flag set
 * here, so init must run before it.
 */
package me.ele.instantfix;

import android.content.Context;
import android.content.Intent;

public class InstantFix {

    public static final String TAG = "f";

    private static volatile InstantFixManager instance;

    private static boolean betaEnabled;

    /**
     * Only the first call creates the manager; later calls just overwrite the beta flag.
     */
    public static void init(Context context, boolean isBeta, String appKey) {
        betaEnabled = isBeta;
        if (instance == null) {
            instance = new InstantFixManager(context.getApplicationContext(), appKey);
        }
    }

    //如果服务器在运行期时，补丁包有了更新，向外暴露一个更新api
    public static void refreshPatch() {
        if (instance != null) {
            instance.updatePatch();
        }
    }

    //测试用的，测试补丁包
    //打开 PatchTestActivity
    public static void startPatchTestActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, PatchTestActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static boolean isBeta() {
        return betaEnabled;
    }

}
