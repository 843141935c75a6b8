/*
 * Chooses a decode size for each image request and builds the URL handed to ImageLoaderUtil. init
 * sets up the loader, derives three square sizes from the screen width and returns the one shared
 * instance. Only init hands that instance out, so the static sizes are set before any display
 * call. Each display method picks a size and a placeholder. loadWithSize or loadWithSuffix then
 * turns local paths into file URIs and appends a resize query to all other URLs.
 */
package me.ele.wp.common.commonutils.image;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import me.ele.wp.common.commonutils.R;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ViewUtils;

public class ImageDisplayHelper {
    /**
     * Format string whose first argument fills the width and whose second fills the height;
     * quality is fixed at 75.
     */
    private static final String resizeParams = "?x-oss-process=image/resize,m_lfit,w_%1$d,h_%2$d,limit_0/quality,q_75";
    private static int largeSize;
    private static int mediumSize;
    private static int smallSize;
    private static int screenWidth;

    private ImageDisplayHelper() {
    }

    /**
     * Can be called again: each call recomputes the sizes from the given context's screen, while
     * ImageLoaderUtil.init configures the loader only once. Example: a width of 1080 gives small
     * 154, medium 270 and large 540 pixels.
     */
    public static ImageDisplayHelper init(Context context) {
        ImageLoaderUtil.init(context.getApplicationContext());
        screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        smallSize = screenWidth / 7;
        mediumSize = screenWidth / 4;
        largeSize = screenWidth / 2;
        return SingletonHolder.INSTANCE;
    }

    private String buildResizeSuffix(int w, int h) {
        return String.format(resizeParams, w, h);
    }

    /**
     * displayDefault and displayWithPlaceholder use the smallest size, a seventh of the screen
     * width. The Small variants use the medium quarter, and the Large variants use half.
     */
    public void displayDefault(ImageView imageView, String url) {
        displayWithPlaceholder(imageView, url, R.color.white);
    }

    public void displaySmall(ImageView imageView, String url) {
        displaySmallWithPlaceholder(imageView, url, R.color.white);
    }

    public void displayLarge(ImageView imageView, String url) {
        displayLargeWithPlaceholder(imageView, url, R.color.white);
    }

    public void displayWithPlaceholder(ImageView imageView, String url, int placeHolder) {
        loadWithSize(imageView, url, placeHolder, smallSize, smallSize);
    }

    public void displaySmallWithPlaceholder(ImageView imageView, String url, int placeHolder) {
        loadWithSize(imageView, url, placeHolder, mediumSize, mediumSize);
    }

    public void displayLargeWithPlaceholder(ImageView imageView, String url, int placeHolder) {
        loadWithSize(imageView, url, placeHolder, largeSize, largeSize);
    }

    public void displayWithDp(ImageView imageView, String url, int dpSize, int placeHolder) {
        displayWithSize(imageView, url, dpSize, dpSize, placeHolder);
    }

    /**
     * Sizes arrive in dp and are turned into pixels with the view's own context. The pixel values
     * then go into both the target size and the resize query.
     */
    public void displayWithSize(ImageView imageView, String url, int widthDp, int heightDp, int placeHolder) {
        int width = ViewUtils.dp2px(imageView.getContext(), widthDp);
        int height = ViewUtils.dp2px(imageView.getContext(), heightDp);
        loadWithSize(imageView, url, placeHolder, width, height);
    }

    public void displayFullWidth(ImageView imageView, String url, int placeHolder) {
        loadWithSize(imageView, url, placeHolder, screenWidth, screenWidth);
    }

    /**
     * The caller's suffix is appended after the resize query, so it must continue that query
     * string; the size is the full screen width in both directions.
     */
    public void displayWithSuffix(ImageView imageView, String url, String suffix, int placeHolder) {
        loadWithSuffix(imageView, url, suffix, placeHolder, screenWidth, screenWidth);
    }

    private void loadWithSize(ImageView imageView, String url, int placeHolder, int w, int h) {
        if (StringUtils2.isNotEmpty(url) && url.startsWith("/")) { // 文件路径
            ImageLoaderUtil.displayImage(imageView, "file://" + url, placeHolder, w, h);
        } else {
            // Example: url img with w = h = 154 becomes
            // img?x-oss-process=image/resize,m_lfit,w_154,h_154,limit_0/quality,q_75, and the same
            // numbers go to the loader as the target size.
            url = url + buildResizeSuffix(w, h);
            ImageLoaderUtil.displayImage(imageView, url, placeHolder, w, h);
        }
    }

    private void loadWithSuffix(ImageView imageView, String url, String suffix, int placeHolder, int w, int h) {
        if (StringUtils2.isNotEmpty(url) && url.startsWith("/")) { // 文件路径
            ImageLoaderUtil.displayImage(imageView, "file://" + url, placeHolder, w, h);
        } else {
            url = url + buildResizeSuffix(w, h) + suffix;
            ImageLoaderUtil.displayImage(imageView, url, placeHolder, w, h);
        }
    }

    /**
     * Each URL is dropped from the disk and memory caches in list order; a null element is skipped
     * by prefetch.
     */
    public void prefetchAll(List<String> urls) {
        for (String url : urls) {
            prefetch(url);
        }
    }

    /**
     * 从磁盘和内存缓存中移除该图片
     *
     * @param url 图片链接
     */
    public void prefetch(String url) {
        if (url == null) {
            return;
        }

        // Local paths get the same prefix as when displayed, so the cache key matches the one
        // loadWithSize used.
        if (StringUtils2.isNotEmpty(url) && url.startsWith("/")) { // 文件路径
            url = "file://" + url;
        }

        ImageLoaderUtil.removeFromCache(url);
    }

    /**
     * Holder class: INSTANCE is created when it is first read, which happens in init.
     */
    private static class SingletonHolder {
        private static final ImageDisplayHelper INSTANCE = new ImageDisplayHelper();
    }
}
