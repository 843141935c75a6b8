/*
 * Encodes images as Base64 JPEG strings without line breaks. The path-based entry reads the
 * quality and a target width and height from the plugin's options. It then decodes the file
 * subsampled by a power of two, scales the result down to fit the box if it is still too large,
 * and hands it to the private encoder.
 */
package me.ele.needle.plugins.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import me.ele.needle.plugins.camera.PluginCamera;

/**
 * Turns images into the Base64 JPEG data the picker answers with.
 */
public class ImageUtil {
    private static final int DEFAULT_QUALITY = 80;

    /**
     * Encodes the bitmap at its own size with DEFAULT_QUALITY; a null bitmap gives null.
     */
    public static String bitmapToString(Bitmap bitmap) {
        return bitmapToString(bitmap, DEFAULT_QUALITY);
    }

    /**
     * The image file scaled down to fit the requested width and height (0 = no limit) at the
     * requested quality; null when the file can't be decoded.
     */
    public static String bitmapToString(String path, PluginCamera.Param param) {
        // Without param or options there is no size limit and the default quality applies.
        int quality = DEFAULT_QUALITY;
        int reqWidth = 0;
        int reqHeight = 0;
        if (param != null && param.getOptions() != null) {
            quality = param.getOptions().getQuality();
            reqWidth = param.getOptions().getWidth();
            reqHeight = param.getOptions().getHeight();
        }
        // This first pass only fills bounds.outWidth and outHeight without allocating pixels, so
        // the sample size is known before the real decode.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, reqWidth, reqHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Subsampling only divides by powers of two, so the image can still exceed the box. It is
        // scaled by the smaller ratio to keep its aspect: 2000x1500 into a 1000x1000 box gives
        // scale 0.5 and 1000x750. Each side stays at least 1 pixel.
        if (reqWidth > 0 && reqHeight > 0 && (bitmap.getWidth() > reqWidth || bitmap.getHeight() > reqHeight)) {
            float scale = Math.min(reqWidth / (float) bitmap.getWidth(), reqHeight / (float) bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmapToString(bitmap, quality);
    }

    /**
     * A quality outside 1 to 100, including 0 or a negative value, falls back to DEFAULT_QUALITY.
     * NO_WRAP keeps the Base64 output on one line.
     */
    private static String bitmapToString(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality <= 0 || quality > 100 ? DEFAULT_QUALITY : quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Returns the largest power of two that keeps both sides at or above the request. For
     * 4000x3000 decoded toward 1000x1000, halving gives 2000x1500, which passes, so sample becomes
     * 2. Dividing by 4 gives 1000x750, which fails because 750 < 1000, so the result is 2. Without
     * a positive width and height the result stays 1.
     */
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
