/*
 * Hosts the upgrade prompt in its own Activity. start launches it with the version info and a flag
 * saying whether the APK is already on disk, and onCreate reads both back, settles the upgrade
 * type and shows an alert. Accepting opens a horizontal progress dialog and hands the download to
 * the library UpgradeManager, whose callbacks update progress, install on success or close the
 * Activity on failure. Declining or cancelling finishes the Activity after a short delay. The
 * static mIsShowing flag is set by start and cleared in onDestroy, which blocks a second prompt
 * while one exists.
 */
package me.ele.youcai.ycupgrade;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;
import me.ele.upgrademanager.UpgradeManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeDialog extends Activity {

    /**
     * Compared against AppVersionInfo.getUpgradeType(); WIFI_FORCE_TYPE can also be assigned by
     * applyJsonUpgradeType.
     */
    public static final String NORMAL_TYPE = "normal";
    public static final String FORCE_TYPE = "force";
    public static final String WIFI_FORCE_TYPE = "wifi_force";

    private static final String TAG = "UpgradeDialog";

    private final static int MAX_PROGRESS = 100;

    private AppVersionInfo appVersionInfo;
    /**
     * Shared by all instances: true from the moment start launches the Activity until onDestroy,
     * and start does nothing while it is true.
     */
    public static boolean mIsShowing = false;

    private String upgradeType;
    private boolean isApkDownloaded;

    private ProgressDialog progressDialog;

    /**
     * Does nothing when the info is null or a prompt is already up. FLAG_ACTIVITY_NEW_TASK is
     * needed because the caller may pass a non-Activity context, as UpgradeManager does with its
     * application context.
     */
    public static void start(Context context, AppVersionInfo appVersionInfo, boolean isApkDownloaded) {
        if (appVersionInfo != null && !mIsShowing) {
            Intent intent = new Intent(context, UpgradeDialog.class);
            intent.putExtra("mAppVersionInfo", appVersionInfo);
            intent.putExtra("isApkDownloaded", isApkDownloaded);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Set before the Activity is created, so a second start call made in between is
            // already blocked.
            mIsShowing = true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVersionInfo = (AppVersionInfo) getIntent().getSerializableExtra("mAppVersionInfo");
        isApkDownloaded = getIntent().getBooleanExtra("isApkDownloaded", false);
        // The server's type is the default, and applyJsonUpgradeType may replace it, so it must
        // run before showUpdateDialog reads the type through isForceUpdate.
        upgradeType = appVersionInfo.getUpgradeType();
        applyJsonUpgradeType();
        showUpdateDialog();
    }

    private void applyJsonUpgradeType() {
        for (String releaseNote : appVersionInfo.getReleaseNoteList()) {
            if (releaseNote.startsWith("/**") && releaseNote.endsWith("*/")) {
                String json = TextUtils.replace(releaseNote, new String[]{"/**", "*/"}, new String[]{"", ""}).toString();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int type = jsonObject.getInt("upgradeType");
                    if (type == 2) {
                        upgradeType = WIFI_FORCE_TYPE;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG, "handleAppVersionInfo:: error json");
                }
            }
        }
    }

    private void showUpdateDialog() {
        String title = getString(R.string.find_new_version) + appVersionInfo.getVersion();
        List<String> releaseNotes = appVersionInfo.getReleaseNoteList();
        // Only the first release note is shown, and an empty or null list gives an empty message.
        String txtMessage = releaseNotes != null && releaseNotes.size() > 0 ? releaseNotes.get(0) : "";
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(txtMessage)
                .setPositiveButton(R.string.upgrade_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload();
                    }
                });

        // A forced prompt gets no Later button and ignores back presses, so the upgrade button is
        // its only button.
        if (isForceUpdate()) {
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton(R.string.later_on, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    closeActivity();
                }
            });
        }

        AlertDialog dialog = builder.create();
        // A back press or outside touch on a non-forced prompt ends here and closes the Activity.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                closeActivity();
            }
        });

        dialog.show();
    }

    private boolean isForceUpdate() {
        // Unrecognised types fall through to false. WIFI_FORCE_TYPE forces the upgrade only if
        // Wi-Fi is connected when the prompt is built.
        switch (upgradeType) {
            case NORMAL_TYPE:
                // 不强制更新
                return false;
            case FORCE_TYPE:
                // 强制更新
                return true;
            case WIFI_FORCE_TYPE:
                // 仅在Wi-Fi下强制更新
                return NetworkUtils.isWifiConnected(this);
        }
        return false;
    }

    private void startDownload() {
        showProgressDialog();
        downloadApk(appVersionInfo);
    }

    /**
     * Built even when the APK is already downloaded, because the download callbacks update,
     * dismiss or cancel it in every case; it is only shown when a download is needed. A max of 100
     * makes library progress values fill a 0 to 100 bar.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(MAX_PROGRESS);
        progressDialog.setTitle(getString(R.string.download_process));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back presses are blocked, but cancel() called from the download callbacks still fires
        // the listener below and closes the Activity.
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                closeActivity();
            }
        });
        if (!isApkDownloaded) {
            progressDialog.show();
        }
    }

    private void downloadApk(AppVersionInfo appVersionInfo) {
        UpgradeManager.downloadApk(appVersionInfo, new me.ele.upgrademanager.callback.UpgradeCallback() {

            @Override
            public void onProgress(int progress) {
                // 进度更新
                Log.d(TAG, "onProgressChanged ::" + progress);
                progressDialog.setProgress(progress);
            }

            @Override
            public void onSuccess(DownloadedApk downloadedApk) {
                // 下载成功
                Log.d(TAG, "onDownloadSuccess ::" + downloadedApk.getMd5());
                // dismiss, unlike cancel, does not fire the cancel listener, so the Activity stays
                // open while install runs.
                progressDialog.dismiss();
                downloadedApk.install(UpgradeDialog.this);
            }

            @Override
            public void onStart() {
                // 下载取消
                Log.d(TAG, "onDownloadCancelled ::");
                // Shows the cancel toast and cancels the progress dialog, whose listener then
                // finishes the Activity.
                Toast.makeText(UpgradeDialog.this, R.string.download_cancel, Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onError(UpgradeError error) {
                Log.e(TAG, "onDownloadFailure :: e" + error);
                Toast.makeText(UpgradeDialog.this, R.string.upgrade_failure, Toast.LENGTH_SHORT).show();
                // Cancelling rather than dismissing goes through the cancel listener, so a failed
                // download also closes the Activity.
                progressDialog.cancel();
            }
        });

    }

    // 安装apk
    private void installApk(DownloadedApk downloadedApk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(downloadedApk.getApkFile().getPath())), "application/vnd.android.package-archive");
        startActivity(intent);
        closeActivity();
    }

    public void closeActivity() {
        // finish runs 100 ms later on this thread's looper, not inside the dialog callback that
        // called closeActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here lets start open a new prompt once this one is gone.
        mIsShowing = false;
    }
}
