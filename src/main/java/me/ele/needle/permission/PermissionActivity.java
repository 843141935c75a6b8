/*
 * Runs a permission request on behalf of Permission, reports the outcome to the stored callback
 * and then closes. onCreate reports onGranted at once when everything is already granted;
 * otherwise it starts the system request and waits, and onRequestPermissionsResult rechecks and
 * reports onGranted or onDenied.
 */
package me.ele.needle.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class PermissionActivity extends Activity {
    public static final String TAG = "PermissionActivity";
    String[] permissions;
    int reqCode;
    PermissionCallBack permissionCallBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = Permission.getInstance().getPermissions();
        reqCode = Permission.getInstance().getRequestCode();
        permissionCallBack = Permission.getInstance().getPermissionCallBack();
        // With no permissions there is nothing to ask for, so the activity closes without calling
        // the callback.
        if (permissions == null || permissions.length <= 0) {
            Log.e(TAG, "permissions cannot be null");
            finish();
            return;
        }
        // When the check returns false it has already sent the request, and the activity stays
        // open until the result arrives.
        if (hasPermissions(permissions, this, reqCode, true)) {
            if (permissionCallBack != null) {
                permissionCallBack.onGranted();
            }
            finish();
        }
    }

    public boolean hasPermissions(String[] permissions,
                                  Activity activity, int reqCode, boolean autoRequest) {
        boolean allCreated = true;
        // Checks every permission rather than stopping at the first missing one; the result is
        // true only when all are granted.
        for (String per : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, per)
                    != PackageManager.PERMISSION_GRANTED) {
                allCreated = false;
            }
        }
        if (allCreated) {
            return true;
        }
        if (autoRequest) {
            ActivityCompat.requestPermissions(activity, permissions, reqCode);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the stored permissions instead of reading grantResults, so onGranted is
        // reported only when all of them are now granted.
        if (hasPermissions(this.permissions, this, reqCode, false)) {
            if (permissionCallBack != null) {
                permissionCallBack.onGranted();
            }
        } else {
            if (permissionCallBack != null) {
                permissionCallBack.onDenied();
            }
        }
        finish();
    }
}
