/*
 * Receives a permission request's outcome: all granted, or the denied list.
 */
package me.ele.wp.common.commonutils.permission;

import java.util.List;

public interface PermissionCallback {
    void onAllGranted();

    void onDenied(List<String> deniedPems);
}
