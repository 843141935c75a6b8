/*
 * Captures a photo in two steps: getCameraIntent picks an output file, remembers its path and
 * returns an intent that writes there through a FileProvider URI, and getImage later turns that
 * remembered path into the image list. The path is the only state the two calls share, so they
 * must run in that order on the same instance.
 */
package me.ele.needle.plugins.camera.features.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

import me.ele.needle.plugins.camera.model.ImageFactory;

/**
 * Takes a photo with the device camera into a new file and hands that file back as the image.
 */
public class DefaultCameraModule {
    protected String currentImagePath;

    /** The camera intent, writing to a new jpg in the app's pictures folder; null if none can be made. */
    public Intent getCameraIntent(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to the internal cache directory when external storage is unavailable.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, "Camera_" + System.currentTimeMillis() + ".jpg");
        currentImagePath = file.getAbsolutePath();
        // getUriForFile throws when no provider with this authority covers the file's directory.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".needle.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the URI, and read it, without holding
        // storage permissions itself.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Hands the captured file to listener (null when no photo was started). */
    public void getImage(Context context, Intent intent, OnImageReadyListener listener) {
        if (listener == null) {
            return;
        }
        if (currentImagePath == null) {
            listener.onImageReady(null);
            return;
        }
        listener.onImageReady(ImageFactory.singleListFromPath(currentImagePath));
        // Cleared after delivery, so a second call without a new capture reports null.
        currentImagePath = null;
    }
}
