/*
 * Decodes a base64 image sent by the page and saves it to the device album through IOUtils. The
 * page gets succeed with no body if saving works, or an unauthorized error with a fixed message if
 * it does not.
 */
package me.ele.needle.plugins.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;
import me.ele.needle.utils.IOUtils;

public class PluginImageSaver extends NeedlePlugin<PluginImageSaver.Param> {
    private Needle mNeedle;

    public PluginImageSaver(Needle needle) {
        super(needle);
        mNeedle = needle;
    }

    @Override
    public void execute(Param param) {
        String base64 = param.getBase64();
        // Drops any header before the data by keeping only what follows the first comma; for
        // example "abc,XYZ" becomes "XYZ". A comma at index 0 is not stripped.
        if (base64.indexOf(",") > 0) {
            base64 = base64.substring(base64.indexOf(",") + 1);
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and
        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode as an image.
        byte[] imageData = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        if (IOUtils.saveImageToAlbum(mNeedle.getActivity(), bitmap)) {
            succeed(null);
        } else {
            fail(new ErrorResponse(ErrorType.ERROR_TYPE_UNAUTHORIZED.getErrorType(), "请授予写存储卡权限"));
        }
    }

    @NonNull
    @Override
    public String getPluginName() {
        return "needle.image.save";
    }

    class Param {
        @SerializedName("base64")
        private String base64;

        public String getBase64() {
            return base64;
        }
    }

}
