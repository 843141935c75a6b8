/*
 * Static helpers around Android runtime permissions for a support Fragment. A request first checks
 * whether any permission wants a rationale, and then either shows a dialog whose OK button makes
 * the request or asks right away. The Fragment passes the system result to
 * onRequestPermissionsResult, which splits the permissions into granted and denied lists and
 * reports them to the receiver if it implements the callbacks. Only when none was denied are the
 * receiver's annotated methods for that request code run.
 */
package me.ele.photochooser.photo.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests of the photo chooser: ask (with a rationale dialog where the system
 * wants one), then report granted and denied permissions to {@link PermissionCallbacks} and call
 * the {@link OnPermissionGranted} method of the request code once all are granted.
 */
public final class PermissionHelper {

    /**
     * Extends the support result callback, so one object can take both the raw system result and
     * the sorted lists.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> permissions);

        void onPermissionsDenied(int requestCode, List<String> permissions);
    }

    private PermissionHelper() {
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(Fragment fragment, String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Asks for the permissions; when the system wants an explanation first, shows the rationale
     * and asks after the user agrees.
     */
    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String... permissions) {
        // One permission wanting a rationale is enough to show the dialog for the whole group, and
        // |= keeps the flag true once it is set.
        boolean showRationale = false;
        for (String permission : permissions) {
            showRationale |= shouldShowRationale(fragment, permission);
        }
        if (showRationale) {
            showRationaleDialog(fragment, rationale, requestCode, permissions);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Cancel has no listener, so declining only closes the dialog: no request is made and no
     * result callback arrives.
     */
    public static void showRationaleDialog(final Fragment fragment, String rationale, final int requestCode,
                                           final String[] permissions) {
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.requestPermissions(permissions, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * For permissions denied for good: offers to open the app's system settings page.
     */
    public static void showSettingsDialog(final Fragment fragment, String rationale) {
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI points the settings screen at this app's own details
                        // page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", fragment.getContext().getPackageName(), null));
                        fragment.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Call this from the Fragment's own result override, passing the object that should be told
     * the outcome.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object receiver) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result, for example when grantResults is empty, counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Granted is reported before denied, and each list only when non-empty, so a mixed result
        // calls both methods.
        if (receiver instanceof PermissionCallbacks) {
            if (!granted.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
        }
        // Annotated methods run only when everything asked for was granted; an empty permissions
        // array runs nothing.
        if (!granted.isEmpty() && denied.isEmpty()) {
            runAnnotatedMethods(receiver, requestCode);
        }
    }

    /**
     * Walks from the receiver's class up to, but not including, Object, so annotated methods
     * declared in superclasses are found too, and setAccessible lets private ones be called.
     */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                OnPermissionGranted annotation = method.getAnnotation(OnPermissionGranted.class);
                // Methods with parameters are skipped even when the request code matches.
                if (annotation != null && annotation.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // An exception thrown inside the annotated method arrives wrapped in
                        // InvocationTargetException and is rethrown unchecked to the caller of
                        // onRequestPermissionsResult.
                        throw new RuntimeException("cannot run " + method, e);
                    }
                }
            }
        }
    }
}
