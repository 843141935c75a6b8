/*
 * Persists two patch version strings in private SharedPreferences: the last version checked and,
 * once installation is reported, the last version installed.
 */
package me.ele.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

class PatchVersionKeeper {
    private static final String SP_NAME = "patch_version_keeper";

    private static final String KEY_CHECKED = "checked";
    private static final String KEY_INSTALLED = "installed";

    private SharedPreferences sp;

    public PatchVersionKeeper(Context context) {
        // The preferences file name is the package name joined directly to the constant, with no
        // separator.
        sp = context.getSharedPreferences(context.getPackageName() + SP_NAME, Context.MODE_PRIVATE);
    }

    public void updateCheckedVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }

        sp.edit().putString(KEY_CHECKED, version).apply();
    }

    public String getLastChecked() {
        return sp.getString(KEY_CHECKED, null);
    }

    /**
     * Promotes the checked version to installed; if none was checked, writing null removes the
     * installed key.
     */
    public void onInstalled() {
        String lastChecked = sp.getString(KEY_CHECKED, null);
        sp.edit().putString(KEY_INSTALLED, lastChecked).apply();
    }

    public String getLastInstalled() {
        return sp.getString(KEY_INSTALLED, null);
    }

    public void clear() {
        sp.edit().remove(KEY_INSTALLED).remove(KEY_CHECKED).apply();

    }
}
