/*
 * Keeps patch state in a private SharedPreferences file named from the package name plus
 * instant_fix_keeper. It holds the stored patch's MD5, encrypted check text, app version code,
 * patch version and save time, as well as environment and test settings. The manager writes the
 * patch fields after a verified download, reads them before loading, and removes them when the
 * patch is cleared.
 */
package me.ele.instantfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import me.ele.foundation.Application;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.manager.PatchTestEnv;

public class PatchPrefs {

    private static volatile PatchPrefs instance;

    private static final String PREFS_NAME = "instant_fix_keeper";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_VERI_TEXT = "veri_text";
    private static final String KEY_APP_VERSION_CODE = "app_version_code";
    private static final String KEY_PATCH_UPDATE_TIME = "patch_update_time";
    private static final String KEY_PATCH_VERSION = "patch_version";
    private static final String KEY_PATCH_ENV = "patch_env";
    private static final String KEY_TEST_PATCH_ENV = "test_patch_env";
    private static final String KEY_TEST_PATCH_ID = "test_patch_id";

    private SharedPreferences prefs;

    private PatchPrefs() {
        Context context = Application.getApplicationContext();
        // Uses the context from Application, so that must be available before first access.
        prefs = context.getSharedPreferences(context.getPackageName() + PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PatchPrefs getInstance() {
        // The instance is created on first call and reused after that.
        if (instance == null) {
            instance = new PatchPrefs();
        }
        return instance;
    }

    public void savePatchInfo(String md5, int versionCode, String version, String verCode) {
        // All fields go into one editor. apply() updates memory at once and writes to disk later,
        // so reads in this process see the new values immediately. The save time is stored as a
        // millisecond string.
        prefs.edit().putString(KEY_MD5, md5).putInt(KEY_APP_VERSION_CODE, versionCode).putString(KEY_PATCH_VERSION, version).putString(KEY_VERI_TEXT, verCode)
                .putString(KEY_PATCH_UPDATE_TIME, String.valueOf(System.currentTimeMillis())).apply();
    }

    public String getPatchUpdateTime() {
        return prefs.getString(KEY_PATCH_UPDATE_TIME, "");
    }

    public String getMd5() {
        return prefs.getString(KEY_MD5, null);
    }

    //记录保存补丁时，应用的版本号
    public int getAppVersionCode() {
        // Defaults to 0 when nothing is saved.
        return prefs.getInt(KEY_APP_VERSION_CODE, 0);
    }

    public String getPatchVersion() {
        return prefs.getString(KEY_PATCH_VERSION, "null");
    }

    public void clearPatchInfo() {
        prefs.edit().remove(KEY_MD5).remove(KEY_APP_VERSION_CODE).remove(KEY_PATCH_VERSION).remove(KEY_PATCH_UPDATE_TIME).remove(KEY_VERI_TEXT).apply();
    }

    public PatchEnv getPatchEnv() {
        String patchEnv = prefs.getString(KEY_PATCH_ENV, "");
        if (TextUtils.isEmpty(patchEnv)) {
            // Returns null when unset; a stored name that matches no PatchEnv constant makes
            // valueOf throw.
            return null;
        }
        return PatchEnv.valueOf(patchEnv);
    }

    public void setPatchEnv(PatchEnv env) {
        if (env != null) {
            prefs.edit().putString(KEY_PATCH_ENV, env.name()).apply();
        }
    }

    public String getVeriText() {
        return prefs.getString(KEY_VERI_TEXT, "");
    }

    //***************************补丁测试用的，测试补丁环境beta/product e.g.******************************
    public PatchTestEnv getTestPatchEnv() {
        // Defaults to BETA when unset; an unknown stored name makes valueOf throw.
        return PatchTestEnv.valueOf(prefs.getString(KEY_TEST_PATCH_ENV, PatchTestEnv.BETA.name()));
    }

    public void setTestPatchEnv(PatchTestEnv patchTestEnv) {
        // patchTestEnv must be non-null, because name() is called on it directly.
        prefs.edit().putString(KEY_TEST_PATCH_ENV, patchTestEnv.name()).apply();
    }

    public String getTestPatchId() {
        return prefs.getString(KEY_TEST_PATCH_ID, "");
    }

    public void setTestPatchId(String patchId) {
        prefs.edit().putString(KEY_TEST_PATCH_ID, patchId).apply();
    }
}
