/*
 * Owns the single configured ImageLoader that the image package uses. init builds it with memory
 * and disk caching, white placeholders and an OkHttpImageDownloader, and later calls return that
 * same loader. The package-level helpers first check that init has run. They then display images
 * with per-call placeholders and sizes, save bitmaps to the disk cache, or drop URLs from both
 * caches.
 */
package me.ele.wp.common.commonutils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class ImageLoaderUtil {
    private static final boolean cacheEnabled = true;
    private static final boolean diskCacheEnabled = true;
    /**
     * Null until init runs; checkInitialized guards the helpers that use it.
     */
    private static ImageLoader imageLoader;

    /**
     * @param context {@link Context}
     * @return {@link ImageLoader}
     */
    public static ImageLoader init(Context context) {
        // Only the first call configures the global loader, and the context passed to later calls
        // is ignored.
        if (imageLoader == null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(cacheEnabled)
                    .cacheOnDisk(diskCacheEnabled)
                    .showImageOnLoading(android.R.color.white)
                    .showImageForEmptyUri(android.R.color.white)
                    .showImageOnFail(android.R.color.white)
                    .build();
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options)
                    .imageDownloader(new OkHttpImageDownloader(context))
                    .build();
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(configuration);
        }
        return imageLoader;
    }

    static void loadImage(String url, ImageLoadingListener listener) {
        checkInitialized();
        imageLoader.loadImage(url, listener);
    }

    static void displayImage(ImageView imageView, String url, int placeholder, int w, int h) {
        checkInitialized();
        // Options are built per call so the caller's placeholder replaces the white defaults while
        // loading, for an empty URI and on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(cacheEnabled)
                .cacheOnDisk(diskCacheEnabled)
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .build();
        // The target size in pixels lets the loader decode to roughly w by h instead of the full
        // bitmap.
        ImageSize targetSize = new ImageSize(w, h);
        // Exceptions thrown while starting the load are printed and swallowed, so the view keeps
        // whatever it last showed.
        try {
            imageLoader.displayImage(url, new ImageViewAware(imageView), options, targetSize, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void cacheBitmap(String url, Bitmap bitmap) {
        checkInitialized();
        try {
            // Old disk and memory entries are cleared first, so the saved bitmap replaces any
            // cached copy; a failed save is only printed.
            removeFromCache(url);
            imageLoader.getDiskCache().save(url, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void removeFromCache(String url) {
        checkInitialized();
        DiskCacheUtils.removeFromCache(url, imageLoader.getDiskCache());
        MemoryCacheUtils.removeFromCache(url, imageLoader.getMemoryCache());
    }

    static File getCacheDirectory() {
        return imageLoader.getDiskCache().getDirectory();
    }

    /**
     * Throws IllegalStateException when init has not run.
     */
    static void checkInitialized() {
        if (imageLoader == null) {
            throw new IllegalStateException("Please init ImageLoaderUtil.init(Context context) in Application");
        }
    }
}
