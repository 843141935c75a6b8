/*
 * Requests Android runtime permissions for one activity and reports the outcome to a
 * PermissionCallback. getInstance returns a shared helper, and from must bind the activity before
 * any other call; it reads the target SDK, the default dangerous set and the manifest's
 * permissions. requestPermissions then picks a path: before Android M everything counts as
 * granted, and with a target SDK below 23 only app-op denials are checked. Otherwise ungranted
 * dangerous permissions are queued and asked for one at a time, and onRequestPermissionsResult,
 * which the activity must forward, moves through the queue. A refusal leads to a rationale dialog
 * or a settings dialog.
 */
package me.ele.wp.common.commonutils.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.ele.wp.common.commonutils.R;

public class PermissionHelper {
    /**
     * Requests are sent with this code, and onRequestPermissionsResult ignores results that carry
     * any other code.
     */
    public static final int REQUEST_CODE = 136;
    private static final String TAG = "b";
    private static PermissionHelper instance;
    /**
     * Permissions listed in the manifest; the set grows with each from call, is never cleared, and
     * collapses duplicates.
     */
    private final HashSet<String> requestedPermissions = new HashSet();
    /**
     * Only permissions in this set are ever requested or checked for an app-op denial.
     */
    private final Set<String> dangerousPermissions = new HashSet();
    /**
     * Weak so the shared helper does not keep the activity alive. Methods read it without a null
     * check, so they rely on from having bound a live activity.
     */
    private WeakReference<Activity> activityRef;
    /**
     * first is the rationale dialog's text and second the settings dialog's text; when the pair is
     * null, string resources are used instead.
     */
    private Pair<String, String> rationale;
    private PermissionCallback callback;
    /**
     * Queue of permissions still to request; its head is removed as each request is sent.
     */
    private List<String> pendingPermissions;
    private int targetSdk;

    /**
     * Call this before setPermissions or addPermissions. On Android M and later it re-adds the
     * default dangerous permissions, which would undo an earlier setPermissions.
     */
    public PermissionHelper from(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        targetSdk = activity.getApplicationInfo().targetSdkVersion;
        if (!isPreMarshmallow()) {
            addDangerousPermissions();
        }
        loadRequestedPermissions();
        return this;
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    @TargetApi(21)
    private void addDangerousPermissions() {
        dangerousPermissions.add("android.permission.READ_CALENDAR");
        dangerousPermissions.add("android.permission.WRITE_CALENDAR");
        dangerousPermissions.add("android.permission.CAMERA");
        dangerousPermissions.add("android.permission.READ_CONTACTS");
        dangerousPermissions.add("android.permission.WRITE_CONTACTS");
        dangerousPermissions.add("android.permission.GET_ACCOUNTS");
        dangerousPermissions.add("android.permission.ACCESS_FINE_LOCATION");
        dangerousPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
        dangerousPermissions.add("android.permission.BODY_SENSORS");
        dangerousPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        dangerousPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Replaces the whole set, so any permission left out is no longer requested.
     */
    public PermissionHelper setPermissions(Set<String> permissions) {
        dangerousPermissions.clear();
        dangerousPermissions.addAll(permissions);
        return this;
    }

    public PermissionHelper addPermissions(Set<String> permissions) {
        dangerousPermissions.addAll(permissions);
        return this;
    }

    public PermissionHelper setRationale(String apply, String help) {
        this.rationale = new Pair(apply, help);
        return this;
    }

    /**
     * If the package lookup fails, the error is logged and the set is left unchanged.
     */
    private synchronized void loadRequestedPermissions() {
        PackageInfo packageInfo = null;
        List permissions = new ArrayList(1);

        try {
            Log.d(TAG, activityRef.get().getPackageName());
            packageInfo = activityRef.get().getPackageManager().getPackageInfo(activityRef.get().getPackageName(), 4096);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "A problem occurred when retrieving permissions", e);
        }

        if (packageInfo != null) {
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null) {
                String[] manifestPermissions = requestedPermissions;
                int count = requestedPermissions.length;

                for (int index = 0; index < count; ++index) {
                    String p = manifestPermissions[index];
                    Log.d(TAG, "Manifest contained permission: " + p);
                    permissions.add(p);
                }
            }
        }

        requestedPermissions.addAll(permissions);
    }

    public synchronized boolean isGranted(@NonNull String permission) {
        // Before Android M permissions are granted at install time, so this is always true there.
        return isPreMarshmallow() ||
                ActivityCompat.checkSelfPermission(activityRef.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public synchronized boolean areGranted(@NonNull String[] permissions) {
        if (isPreMarshmallow()) {
            return true;
        } else {
            // Every permission is checked without stopping at the first refusal, and an empty
            // array yields true.
            boolean result = true;
            String[] permissionArray = permissions;
            int count = permissions.length;

            for (int index = 0; index < count; ++index) {
                String perm = permissionArray[index];
                result &= this.isGranted(perm);
            }

            return result;
        }
    }

    public synchronized boolean hasAllPermissions() {
        // Checks all manifest permissions, including those outside the dangerous set.
        return isPreMarshmallow() || areGranted(toStringArray(requestedPermissions));
    }

    private static boolean isPreMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    private static String[] toStringArray(Collection<String> collection) {
        return collection.toArray(new String[collection.size()]);
    }

    public synchronized void requestAll(PermissionCallback callback) {
        // Asks for every manifest permission; filterUngranted later drops any that are outside the
        // dangerous set.
        requestPermissions(toStringArray(requestedPermissions), callback);
    }

    public synchronized void requestPermissions(@NonNull String[] permissions, @Nullable PermissionCallback callback) {
        // Each call replaces the stored callback, so only the latest caller hears the result.
        this.callback = callback;
        if (isPreMarshmallow()) {
            notifyResult((List) null);
        } else {
            // Apps targeting below 23 get their permissions at install time, so runtime requests
            // do not apply and only app-op revocation is checked.
            if (targetSdk < 23) {
                // if targetSdk < 23, we should use PermissionChecker
                handleBelowTargetSdk(permissions);
            } else {
                requestPending(permissions);
            }
        }
    }

    /**
     * @param deniedPermissions 拒绝的permission集合
     */
    private void notifyResult(List<String> deniedPermissions) {
        if (this.callback != null) {
            // A null or empty list means nothing was denied.
            if (null == deniedPermissions || deniedPermissions.isEmpty()) {
                callback.onAllGranted();
            } else {
                callback.onDenied(deniedPermissions);
            }
        }
    }

    private void handleBelowTargetSdk(@NonNull String[] permission) {
        boolean granted = true;
        for (String permissionStr : permission) {
            // Only PERMISSION_DENIED_APP_OP counts as a refusal here. The first dangerous
            // permission with that result stops the loop and sends the user to settings.
            if (dangerousPermissions.contains(permissionStr) &&
                    PermissionChecker.checkSelfPermission(activityRef.get(), permissionStr) == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                granted = false;
                break;
            }
        }
        if (granted) {
            notifyResult((List) null);
        } else {
            showSettingsDialog();
        }
    }

    private void requestPending(String[] permissions) {
        // Example: a pending list of CAMERA and READ_CONTACTS sends CAMERA and keeps
        // READ_CONTACTS. Each granted result sends the next one, and once the list is empty
        // onAllGranted runs. A list that is empty from the start is reported at once.
        pendingPermissions = filterUngranted(permissions);
        if (pendingPermissions.isEmpty()) {
            notifyResult((List) null);
        } else {
            String[] request = new String[]{pendingPermissions.remove(0)};
            ActivityCompat.requestPermissions(activityRef.get(), request, REQUEST_CODE);
        }
    }

    public void showSettingsDialog() {
        // Cancel finishes the activity. The positive button opens this app's details settings page
        // and then also finishes the activity.
        String message = this.rationale == null ? activityRef.get().getString(R.string.help_message) : rationale.second;

        (new AlertDialog.Builder(activityRef.get())).setMessage(message).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activityRef.get().finish();
            }
        }).setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.parse("package:" + activityRef.get().getPackageName()));
                ActivityCompat.startActivity((Context) activityRef.get(), settingsIntent, (Bundle) null);
                activityRef.get().finish();
            }
        }).show();
    }

    public void showRationaleDialog(final String[] permissions) {
        // As in the settings dialog, cancelling finishes the activity, so the user cannot go on
        // without the permission.
        String message = this.rationale == null ? activityRef.get().getString(R.string.apply_message) : rationale.first;

        (new AlertDialog.Builder(activityRef.get())).setMessage(message).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activityRef.get().finish();
            }
        }).setPositiveButton(R.string.apply, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Apply re-sends the same refused permissions. The pending queue is untouched, so
                // a grant carries on with the next queued permission.
                ActivityCompat.requestPermissions(activityRef.get(), permissions, REQUEST_CODE);
            }
        }).show();
    }

    @RequiresApi(
            api = 23
    )
    public synchronized void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // An empty grantResults, which Android can deliver when a request is interrupted, is
        // ignored. Only the first entry is read because each request holds a single permission.
        if (requestCode == REQUEST_CODE && 0 != grantResults.length) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // shouldShowRequestPermissionRationale is true after an ordinary refusal, so the
                // rationale dialog offers to ask again. When it is false, as after a
                // never-ask-again refusal, only the settings dialog can help.
                if (activityRef.get().shouldShowRequestPermissionRationale(permissions[0])) {
                    this.showRationaleDialog(permissions);
                } else {
                    this.showSettingsDialog();
                }
            } else {
                if (pendingPermissions.isEmpty()) {
                    notifyResult((List) null);
                } else {
                    String[] request = new String[]{pendingPermissions.remove(0)};
                    ActivityCompat.requestPermissions(activityRef.get(), request, REQUEST_CODE);
                }
            }
        }
    }

    @NonNull
    private List<String> filterUngranted(@NonNull String[] permissions) {
        List<String> pending = new ArrayList(permissions.length);
        String[] permissionArray = permissions;
        int count = permissions.length;

        for (int index = 0; index < count; ++index) {
            String perm = permissionArray[index];

            // Keeps the input order and drops permissions that are already granted or outside the
            // dangerous set.
            if (dangerousPermissions.contains(perm) &&
                    ActivityCompat.checkSelfPermission(activityRef.get(), perm) != PackageManager.PERMISSION_GRANTED) {
                pending.add(perm);
            }
        }

        return pending;
    }

    @TargetApi(23)
    public static void openWriteSettings(Activity activity) {
        // Does nothing before Android M; otherwise opens the screen for this package's
        // modify-system-settings permission.
        if (!isPreMarshmallow()) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            ActivityCompat.startActivity(activity, intent, (Bundle) null);
        }
    }
}
