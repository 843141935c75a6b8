/*
 * Starts the system content picker for images and later turns its result into Image entries backed
 * by local files. A builder-style instance configures and starts the pick, while the static
 * getImages reads the result using the application context saved by the last instance built, so
 * create must run in the process before getImages. Content URIs are copied into the cache
 * directory, while file URIs are used in place.
 */
package me.ele.needle.plugins.camera.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.ele.needle.plugins.camera.model.Image;

/**
 * Picks images from the device's gallery; the picked content is copied to a file of the app so it
 * can be read by path.
 */
public class ImagePicker {
    /**
     * Static so the static result handler can reach it; every constructor call sets it, and
     * nothing clears it.
     */
    private static Context appContext;

    private final Activity activity;
    private boolean folderMode;
    private boolean showCamera;
    /**
     * Multiple selection is the default, and single() turns it off.
     */
    private boolean multiple = true;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker folderMode(boolean folderMode) {
        this.folderMode = folderMode;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker single() {
        multiple = false;
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_ALLOW_MULTIPLE is only a request; the picker app may still return a single item.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked images of a result, or null when the result has none. */
    public static List<Image> getImages(Intent data) {
        if (data == null || appContext == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        // A multiple pick arrives as ClipData and a single one as the intent's data Uri; ClipData
        // takes priority when both are present.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            return null;
        }
        List<Image> images = new ArrayList<>();
        for (Uri uri : uris) {
            File file = copyToFile(uri);
            // Files that fail to copy are skipped, and each id is the entry's position in the
            // result list; e.g. with three picks where the second fails, the ids are 0 and 1.
            if (file != null) {
                images.add(new Image(images.size(), file.getName(), file.getAbsolutePath()));
            }
        }
        // May be empty rather than null when every copy fails.
        return images;
    }

    private static File copyToFile(Uri uri) {
        // A file URI already has a readable path, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // nanoTime keeps names distinct across calls, and the .jpg suffix is used whatever the
        // real image format is.
        File file = new File(appContext.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // try-with-resources accepts a null resource, so a null stream has to be checked here;
            // null is then returned before any bytes are copied.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
