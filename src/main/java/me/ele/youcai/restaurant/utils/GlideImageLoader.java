/*
 * Wraps Glide calls that load a url, file, resource, Uri or byte array into an ImageView or a
 * custom target. Each method builds one request chain from Glide.with(context) and ends it with
 * into(), which starts the load. The image arrives later, so no method returns it. Almost every
 * method is static; only loadImageResult and loadWithPlaceholder need the instance from
 * getInstance. Some methods catch and print exceptions thrown while building the request, while
 * others let them reach the caller.
 */
package me.ele.youcai.restaurant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;

/**
 * Static helpers around Glide requests. Each method fixes its own disk cache strategy, error
 * drawable and target, so the methods are not interchangeable.
 */
public class GlideImageLoader {

    /**
     * Public, so it can also be set from outside; getInstance creates an instance only while this
     * is null.
     */
    public static GlideImageLoader instance;

    public GlideImageLoader() {
    }

    /**
     * Creates one shared instance on the first call and returns it afterwards. The context is not
     * used. The instance is only needed for loadImageResult and loadWithPlaceholder.
     */
    public static GlideImageLoader getInstance(Context context) {
        if (null == instance) {
            instance = new GlideImageLoader();
        }

        return instance;
    }

    /**
     * DiskCacheStrategy.NONE fetches the url again on every call. Exceptions thrown while building
     * the request are printed and swallowed, so the caller gets no signal.
     */
    public static void loadImage(Context context, String url, ImageView view, int defaultImgId) {
        try {

            // error shows defaultImgId when the load fails.
            Glide.with(context).load(url).error(defaultImgId).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Any existing file at path is deleted and an empty one is created before the request starts.
     * The file stays empty until BitmapFileTarget writes the JPEG. If createNewFile throws, no
     * request is made.
     */
    public static void saveBitmapToFile(final Context context, final String url, String path) {
        final File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
            // asBitmap hands BitmapFileTarget a decoded Bitmap to write into the file that was
            // just created.
            Glide.with(context).load(url).asBitmap().into(new BitmapFileTarget(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * RESULT stores only the decoded, view-sized image on disk, not the downloaded source.
     */
    public void loadImageResult(Context context, String url, ImageView view) {
        try {

            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).into(view);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * SOURCE keeps the original data in the disk cache. crossFade fades from the view's previous
     * drawable to the new image.
     */
    public static void loadFile(Context context, File file, ImageView view, int defaultImgId) {
        // Loads from a local file and shows defaultImgId if decoding fails. Nothing here catches
        // exceptions, so they reach the caller.
        Glide.with(context).load(file).
                error(defaultImgId).crossFade().
                diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }

    public static void loadResource(Context context, int resource, ImageView view, int defaultImgId) {
        try {
            // NONE keeps the resource out of the disk cache, while Glide's memory cache still
            // applies by default.
            Glide.with(context).load(resource).
                    error(defaultImgId).crossFade().
                    diskCacheStrategy(DiskCacheStrategy.NONE).into(view);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    public static void loadUri(Context context, Uri uri, ImageView view, int defaultImgId) {
        // RESULT caches the decoded, sized image for this Uri.
        Glide.with(context).load(uri).
                error(defaultImgId).crossFade().
                diskCacheStrategy(DiskCacheStrategy.RESULT).into(view);
    }

    public void loadWithPlaceholder(Context context, String url, ImageView view, int placeholderImg, int defaultImgId) {
        // The placeholder shows while the load runs, and defaultImgId replaces it on failure.
        Glide.with(context).load(url).
                placeholder(placeholderImg).error(defaultImgId).crossFade().
                diskCacheStrategy(DiskCacheStrategy.RESULT).into(view);
    }

    /**
     * ResizingImageTarget sets the view's layout size from the decoded bitmap. No disk cache
     * strategy is set here, so Glide's default applies.
     */
    public static void loadAdjusted(Context context, String url, ImageView view, int placeholderImg) {
        try {

            // The decoded bitmap goes to ResizingImageTarget rather than straight into the view.
            Glide.with(context).load(url).asBitmap().into(new ResizingImageTarget(view, context));

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * The first size argument becomes Glide's target width and the second its height. ALL caches
     * both the source and the centre-cropped result.
     */
    public static void loadSized(Context context, String url, ImageView view, int placeholderImg, int defaultImgId, int length, int width) {
        // Example: length 200 and width 100 request a box 200 wide and 100 high, and centerCrop
        // fills it by cutting off whatever overflows.
        Glide.with(context).load(url).placeholder(placeholderImg).error(defaultImgId).
                override(length, width).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .into(view);
    }

    /**
     * asGif makes the request fail, and show defaultImgId, when the data is not a GIF.
     */
    public static void loadGif(Context context, String url, ImageView view, int defaultImgId) {
        Glide.with(context).load(url).asGif()
                .error(defaultImgId).crossFade().
                        diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }

    public static void loadGifFile(Context context, File file, ImageView view, int defaultImgId) {
        // Same as loadGif but reads a local file; a file that is not a GIF also ends in the error
        // drawable.
        Glide.with(context).load(file).asGif()
                .error(defaultImgId).crossFade().
                        diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }

    /**
     * asBitmap decodes a single still frame, even for animated images.
     */
    public static void loadBitmapNoCache(Context context, String url, ImageView view, int defaultImgId) {
        Glide.with(context).load(url).asBitmap().error(defaultImgId).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }

    /**
     * As in loadSized, length is the width passed to override and width is the height.
     */
    public static void loadBitmapSized(Context context, String url, ImageView view, int defaultImgId, int length, int width) {
        Glide.with(context).load(url).asBitmap().override(length, width).error(defaultImgId).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }

    public static void loadFileSized(Context context, File file, ImageView view, int defaultImgId, int length, int width) {
        // Same as loadBitmapSized but reads a local file.
        Glide.with(context).load(file).asBitmap().override(length, width).error(defaultImgId).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }

    public static void loadFileBitmap(Context context, File file, ImageView view, int defaultImgId) {
        // Same as loadFileSized without override, so Glide sizes the bitmap to the view.
        Glide.with(context).load(file).asBitmap().error(defaultImgId).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }

    /**
     * The thumbnail is the same url loaded as a separate request. Whichever finishes first is
     * shown, and the full request replaces it.
     */
    public static void loadWithThumbnail(Context context, String url, ImageView view) {
        DrawableTypeRequest<String> thumbnailRequest = Glide.with(context).load(url);

        Glide.with(context)
                .load(url)
                .thumbnail(thumbnailRequest)
                .into(view);
    }

    /**
     * size is a fraction of the main request's dimensions: 0.1f decodes at a tenth of the width
     * and height. Glide requires a value above 0 and at most 1.
     */
    public static void loadThumbnailScale(Context context, String url, ImageView view, float size) {
        Glide.with(context)
                .load(url)
                .thumbnail(size)
                .into(view);
    }

    /**
     * The caller's target receives the bitmap. A SimpleTarget built without sizes asks for the
     * original image size.
     */
    public static void loadInto(Context context, String url, SimpleTarget<Bitmap> bitmapSimpleTarget) {
        Glide.with(context).load(url).asBitmap().into(bitmapSimpleTarget);
    }

    /**
     * The bitmap is shown in the view and also sent to the handler.
     */
    public static void loadToHandler(Context context, String url, ImageView view, Handler handler) {
        HandlerImageTarget target = new HandlerImageTarget(view, handler);
        // The target receives the decoded Bitmap rather than a drawable, because of asBitmap.
        Glide.with(context).load(url).asBitmap().into(target);
    }

    /**
     * The listener runs before the view is updated. If it returns true, Glide leaves the view and
     * the error drawable untouched.
     */
    public static void loadWithListener(Context context, String url, ImageView view, int defaultImgId, RequestListener listener) {
        Glide.with(context).load(url).listener(listener).error(defaultImgId).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }

    public static void loadResourceWithListener(Context context, int resourceId, ImageView view, int defaultImgId, RequestListener listener) {
        // Same as loadWithListener, with a resource id as the source.
        Glide.with(context).load(resourceId).listener(listener).error(defaultImgId).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }

    public static void loadResourceTransformed(Context context, int resourceId, ImageView view, int defaultImgId, RequestListener listener, BitmapTransformation transformation) {
        // No disk cache strategy is set, so Glide's default applies to this resource.
        Glide.with(context)
                .load(resourceId)
                .centerCrop()
                .transform(transformation)
                .listener(listener)
                .error(defaultImgId)
                .into(view);
    }

    public static void loadTransformed(Context context, String url, ImageView view, int defaultImgId, RequestListener listener, BitmapTransformation transformation) {
        try {
            // Builds the same chain as loadResourceTransformed with a url as the source, and
            // catches and prints any exception thrown while building it.
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .transform(transformation)
                    .listener(listener)
                    .error(defaultImgId)
                    .into(view);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * dontAnimate sets the transformed bitmap directly, with no cross-fade.
     */
    public static void loadFitTransformed(Context context, String url, ImageView view, int defaultImgId, RequestListener listener, BitmapTransformation transformation) {
        try {

            Glide.with(context).load(url).asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(transformation)
                    .dontAnimate()
                    .listener(listener)
                    .error(defaultImgId)
                    .into(view);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    public static void loadFitCenterTransformed(Context context, String url, ImageView view, int defaultImgId, RequestListener listener, BitmapTransformation transformation) {
        try {
            // Builds the same request as loadFitTransformed.
            Glide.with(context).load(url).asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(transformation)
                    .dontAnimate()
                    .listener(listener)
                    .error(defaultImgId)
                    .into(view);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    public static void loadResourceFitTransformed(Context context, int resourceId, ImageView view, int defaultImgId, RequestListener listener, BitmapTransformation transformation) {
        try {
            // Unlike the two methods above, it sets no fitCenter and no disk cache strategy, so
            // Glide's defaults apply.
            Glide.with(context).load(resourceId).asBitmap()
                    .transform(transformation)
                    .dontAnimate()
                    .listener(listener)
                    .error(defaultImgId)
                    .into(view);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * The transformation is applied to decoded bitmaps, so it must accept Bitmap resources.
     */
    public static void loadWithTransform(Context context, String url, ImageView view, Transformation transformation) {
        Glide.with(context).load(url).bitmapTransform(transformation).into(view);
    }
    public static void loadResourceTransform(Context context, int resourceId, ImageView view, Transformation transformation) {
        // centerCrop comes before the caller's transformation in the chain.
        Glide.with(context)
                .load(resourceId)
                .centerCrop()
                .bitmapTransform(transformation)
                .into(view);
    }

    /**
     * animApi is an animation resource id, run when the image is set.
     */
    public static void loadAnimated(Context context, String url, ImageView view, int animApi) {
        Glide.with(context).load(url).animate(animApi).into(view);
    }

    public static void loadWithAnimator(Context context, String url, ImageView view, ViewPropertyAnimation.Animator animator) {
        // The animator runs on the view when the image is set, in place of the default cross-fade.
        Glide.with(context).load(url).animate(animator).into(view);
    }

    /**
     * The same view is both Glide's target and the view that receives the circular drawable.
     */
    public static void loadCircular(Context context, String url, ImageView view, int defaultImgId) {
        Glide.with(context).load(url).asBitmap()
                .centerCrop()
                .error(defaultImgId)
                .into(new CircularImageTarget(view, context, view));
    }

    /**
     * url holds the encoded image bytes themselves, not an address.
     */
    public static void loadBytesCircular(Context context, byte[] url, ImageView view, int defaultImgId) {
        Glide.with(context).load(url).asBitmap()
                .centerCrop()
                .error(defaultImgId)
                .into(new CircularBytesImageTarget(view, context, view));
    }

    public static void loadCircularWithListener(Context context, String url, ImageView view, RequestListener listener) {
        // Unlike loadCircular, no error drawable is set; the listener sees the outcome before the
        // target does.
        Glide.with(context).load(url).asBitmap()
                .centerCrop()
                .listener(listener)
                .into(new CircularListenerImageTarget(view, context, view));
    }

}
