/*
 * Serializable handle on a downloaded APK with its md5, version and build number, passed between
 * the download flow, the installer activity and UpgradeUtils. It also builds the install Uri: a
 * plain file Uri below Android N, and from N on a content Uri from UpgradeFileProvider under
 * AUTHORITY.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.Serializable;

import me.ele.foundation.Application;
import me.ele.upgrademanager.provider.UpgradeFileProvider;

public class DownloadedApk implements Serializable {

    public static final String TAG = "DownloadedApk";

    /**
     * Built from the host app's package name, so each app gets its own provider authority.
     */
    public static final String AUTHORITY = Application.getPackageName() + ".me.ele.sdk.upgrademanager";

    private File apkFile;

    private String md5;

    private String version;

    private String appBuildNo;

    DownloadedApk(File apkFile, String md5, String version, String appBuildNo) {
        this.apkFile = apkFile;
        this.md5 = md5;
        this.version = version;
        this.appBuildNo = appBuildNo;
    }

    public File getApkFile() {
        return this.apkFile;
    }

    public String getMd5() {
        return this.md5;
    }

    String getVersion() {
        return this.version;
    }

    String getAppBuildNo() {
        return this.appBuildNo;
    }

    @Deprecated
    public void installLegacy() {
        install(null);
    }

    public void install(Context context) {
        // Does nothing and reports no error when the file has been deleted.
        if (apkFile.exists()) {
            UpgradeUtils.install(context, this);
        }
    }

    @Deprecated
    public boolean isValid() {
        return true;
    }

    Uri getInstallUri(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(apkFile);
        }
        // From N on, a file Uri cannot be handed to another app through an Intent, so a provider
        // Uri is used, with a read grant so the installer can open it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return UpgradeFileProvider.getUriForFile(context, AUTHORITY, apkFile);
    }

    public String toString() {
        return "DownloadedApk{apk=" + apkFile + ", md5='" + md5 + '\'' + ", version='" + version + '\'' + ", appBuildNo='" + appBuildNo + '\'' + '}';
    }
}
