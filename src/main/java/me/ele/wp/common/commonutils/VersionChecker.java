/*
 * Compares the installed version code with one saved in shared preferences under
 * VERSION_CLASS_NAME and reports a fresh install, an upgrade, or a downgrade or unchanged version
 * through VersionCallback. The constructor loads the saved VersionInfo once and uses a new one
 * with code 0 when nothing is stored. checkVersion then calls the callback and overwrites the
 * saved record with the current code and name, so a second check on the same build reports
 * onDowngrade.
 */
package me.ele.wp.common.commonutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * <p/>
 * 用于检测版本的更新,使用者需要自己处理版本变更的操作
 * <p/>
 * 升级：versionCode > sp中versionCode
 * 降级：versionCode < sp中versionCode
 * 相等：versionCode = sp中versionCode
 */
public class VersionChecker {
    private Context context;
    /**
     * Kept across calls, so a second checkVersion on the same instance compares against the code
     * written by the first call.
     */
    private VersionInfo versionInfo;


    public VersionChecker(Context c) {
        context = c;
        VersionInfo info = SharedPreferencesUtil.getObject(VersionInfo.KEY_VERSION_CLASS_NAME, VersionInfo.class);
        if (info == null) {
            info = new VersionInfo();
        }
        versionInfo = info;
    }

    public void checkVersion(VersionCallback callback) {
        int currentVersionCode = getVersionCode(context);
        // A stored code of 0 means nothing was saved before, because a new VersionInfo leaves
        // versionCode at its int default.
        if (versionInfo.getVersionCode() == 0) {// frush install
            if (callback != null) {
                callback.onFreshInstall(currentVersionCode);
            }
        } else {
            // Only a strictly greater current code counts as an upgrade. For example, stored 10
            // and current 11 give onUpgrade(10, 11), while equal codes fall through to
            // onDowngrade.
            if (versionInfo.getVersionCode() < currentVersionCode) { // upgrade
                if (callback != null) {
                    callback.onUpgrade(versionInfo.getVersionCode(), currentVersionCode);
                }
            } else {// downgreade
                if (callback != null) {
                    callback.onDowngrade(currentVersionCode);
                }
            }
        }

        // Saved only after the callback returns, so a callback that throws leaves the old record
        // in place, and the same event is reported again on the next check.
        versionInfo.setVersionCode(currentVersionCode);
        versionInfo.setVersionName(getVersionName(context));
        SharedPreferencesUtil.putObject(VersionInfo.KEY_VERSION_CLASS_NAME, versionInfo);
    }

    /**
     * 版本回调
     */
    public interface VersionCallback {
        /**
         * 全新安装
         *
         * @param versionCode 当前版本code
         */
        void onFreshInstall(int versionCode);

        /**
         * 版本升级
         *
         * @param oldVersionCode 老的版本code
         * @param versionCode    当前版本code
         */
        void onUpgrade(int oldVersionCode, int versionCode);

        /**
         * 版本降级或版本未变
         *
         * @param versionCode 当前版本code
         */
        void onDowngrade(int versionCode);
    }

    public static class VersionInfo {
        public final static String KEY_VERSION_CLASS_NAME = "VERSION_CLASS_NAME";

        private int versionCode;
        private String versionName;

        public VersionInfo() {
        }

        public VersionInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }

    /**
     * Any failure during the package lookup yields 1, the same fallback as
     * AppUtils.getVersionCode.
     */
    public static int getVersionCode(Context cxt) {
        PackageManager pm = cxt.getPackageManager();
        int versionCode;
        try {
            PackageInfo pi = pm.getPackageInfo(cxt.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 1;
        }
        return versionCode;
    }

    /**
     * Falls back to 0.0.0 only when the package itself is not found.
     */
    public static String getVersionName(Context cxt) {
        String versionName = "0.0.0";
        PackageManager pm = cxt.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(cxt.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
