/*
 * Receives the outcome of a permission request: granted when every permission was given, denied
 * otherwise.
 */
package me.ele.needle.permission;

public interface PermissionCallBack {
    void onGranted();

    void onDenied();
}
