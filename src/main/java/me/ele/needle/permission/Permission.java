/*
 * Holds one pending permission request in a shared instance and hands it to PermissionActivity.
 * runWithPermission stores the permissions, request code and callback, then starts the activity,
 * which reads them back through the getters. A new call overwrites the stored request.
 */
package me.ele.needle.permission;

import android.content.Context;
import android.content.Intent;

public class Permission {
    private static final Permission ourInstance = new Permission();
    private String[] permissions = null;
    private int requestCode = 1024;
    private PermissionCallBack permissionCallBack;

    private Permission() {

    }

    public static Permission getInstance() {
        return ourInstance;
    }

    public static Permission getOurInstance() {
        return ourInstance;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PermissionCallBack getPermissionCallBack() {
        return permissionCallBack;
    }

    public void runWithPermission(Context context, String[] permissions, int requestCode, PermissionCallBack callBack) {
        // Requests without a context or with no permissions are ignored, and the callback is never
        // called.
        if (context == null || permissions == null || permissions.length <= 0) {
            return;
        }
        this.permissionCallBack = callBack;
        this.requestCode = requestCode;
        this.permissions = permissions;
        context.startActivity(new Intent(context, PermissionActivity.class));
    }
}
