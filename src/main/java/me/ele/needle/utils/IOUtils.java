/*
 * Static helpers for storage and images. They check that external storage is mounted and resolve a
 * file under a directory, creating its parent folders. They also write a bitmap into the shared
 * image collection through the content resolver, and build an HTTP GET for an image url on one
 * lazily created OkHttpClient shared by every caller.
 */
package me.ele.needle.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * File and image helpers of the container: external storage, files for captured photos, saving
 * images to the album, downloading images.
 */
public class IOUtils {
    /**
     * Created by the first downloadImage call and reused afterwards; it is created under the class
     * lock.
     */
    private static OkHttpClient client;

    public static boolean hasSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The file path under dir (parent folders are created); null when they can't be. */
    public static File getFile(String path, File dir) {
        File file = new File(dir, path);
        File parent = file.getParentFile();
        // Returns null only when a missing parent can't be created. An existing parent, or a path
        // with no parent, skips mkdirs.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        return file;
    }

    /** Saves bitmap as a JPEG in the device's pictures; false when it could not be written. */
    public static boolean saveImageToAlbum(Activity activity, Bitmap bitmap) {
        if (activity == null || bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives each save a different display name, unless two saves
        // fall in the same millisecond.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "needle_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // The media entry is inserted empty first; a null uri means the provider refused it,
            // and nothing is written.
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            OutputStream out = activity.getContentResolver().openOutputStream(uri);
            if (out == null) {
                return false;
            }
            // Writes the album copy at JPEG quality 100. The finally block closes the stream even
            // when compress throws.
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** A GET of the image url, for the caller to enqueue. */
    public static Call downloadImage(String url) {
        // The lock makes concurrent first calls end up with a single client.
        synchronized (IOUtils.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        // Only builds the Call; nothing is sent until the caller executes or enqueues it. An
        // invalid url makes Request.Builder.url throw IllegalArgumentException.
        return client.newCall(new Request.Builder().url(url).build());
    }
}
