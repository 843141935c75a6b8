/*
 * Lets the pay UI load remote images through the host app, either straight into an ImageView or
 * through a callback that receives the drawable, or an error code and message. Both calls take an
 * optional placeholder.
 */
package me.ele.pay.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String url, @Nullable ImagePlaceholder imagePlaceholder);

    void loadImageWithCallback(String url, @Nullable ImagePlaceholder imagePlaceholder,
                               @NonNull ImageLoadCallback callback);

    interface ImageLoadCallback {
        void onImageLoaded(String url, Drawable drawable);

        void onImageError(String url, String errorCode, String errorMsg);
    }

    class ImagePlaceholder {
        /**
         * Zero until setPlaceholderRes is called.
         */
        int placeholderRes;

        public void setPlaceholderRes(@DrawableRes int placeholderRes) {
            this.placeholderRes = placeholderRes;
        }

        public int getPlaceholderRes() {
            return placeholderRes;
        }
    }
}
