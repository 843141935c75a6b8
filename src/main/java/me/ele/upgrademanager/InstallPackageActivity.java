/*
 * Activity for Android O and later that leads the user through allowing installs from unknown
 * sources and then installs the APK from its Intent. It queues two actions in an ActionChain: open
 * the system settings screen, then install if permission is now granted. It gives the chain to the
 * configured InstallFlow, which decides when to start it. Each onResume advances the chain, and
 * the activity closes once proceed returns false.
 */
package me.ele.upgrademanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import java.util.LinkedList;

@RequiresApi(api = Build.VERSION_CODES.O)
public class InstallPackageActivity extends Activity {

    private final static String EXTRA_APK = "extra_apk";

    private DownloadedApk apk;

    private ActionChain actionChain;

    public static void start(Context context, DownloadedApk apk) {
        Intent intent = new Intent(context, InstallPackageActivity.class);
        // NEW_TASK lets callers start this activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_APK, apk);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            apk = (DownloadedApk) getIntent().getSerializableExtra(EXTRA_APK);
        }
        // Without an apk extra there is nothing to install, so the screen closes before any chain
        // is built.
        if (apk == null) {
            finish();
            return;
        }

        startInstallFlow();
    }

    private void startInstallFlow() {
        InstallFlow installFlow = UpgradeManager.getInstallFlow();
        LinkedList<ActionChain.Action> actions = new LinkedList<>();
        actions.add(new ActionChain.Action() {
            @Override
            public boolean execute() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivity(intent);
                // Returning true keeps the activity open while settings is shown; the next
                // onResume runs the second action.
                return true;
            }
        });
        actions.add(new ActionChain.Action() {
            @Override
            public boolean execute() {
                if (getPackageManager().canRequestPackageInstalls()) {
                    UpgradeUtils.installDirectly(InstallPackageActivity.this, apk);
                    // Both branches return false, so the activity finishes after this step whether
                    // or not permission was granted.
                    return false;
                }
                return false;
            }
        });
        actionChain = new ActionChain(actions, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        installFlow.run(this, apk, actionChain);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Until the InstallFlow starts the chain, proceed returns true and the activity stays
        // open; after that, a false result closes it.
        if (!actionChain.proceed()) {
            finish();
        }
    }
}
