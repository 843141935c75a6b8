/*
 * Lets a page take a photo or pick one from the album and returns it as base64, optionally after
 * cropping. execute starts CameraCaptureActivity with a CAMERA or ALBUM type and registers a
 * result callback with NeedleActivityUtil under the matching code. That callback hands the
 * returned Image to sendRes. sendRes either opens ImageCropActivity and waits on a second
 * callback, or encodes the picked file right away. Each path ends in succeed or fail.
 */
package me.ele.needle.plugins.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;
import me.ele.needle.api.utils.NeedleActivityUtil;
import me.ele.needle.crop.CropResult;
import me.ele.needle.crop.vc.ImageCropActivity;
import me.ele.needle.plugins.camera.features.CameraCaptureActivity;
import me.ele.needle.plugins.camera.model.Image;
import me.ele.needle.plugins.camera.utils.ImageUtil;

public class PluginCamera extends NeedlePlugin<PluginCamera.Param> {

    /**
     * Codes that identify which result listener, camera or album, receives the capture activity's
     * result.
     */
    public static final int CAMERA = 10001;
    public static final int ALBUM = 10002;


    /**
     * Holds the request from the latest execute call. The non-crop path in sendRes passes this
     * field, not its own param argument, to ImageUtil.bitmapToString.
     */
    private Param mParam;
    private Needle mNeedle;

    public PluginCamera(Needle mNeedle) {
        super(mNeedle);
        this.mNeedle = mNeedle;
    }

    @Override
    public void execute(final Param param) {
        mParam = param;
        if ("camera".equalsIgnoreCase(param.getType())) {
            Intent intent = new Intent(mNeedle.getActivity(), CameraCaptureActivity.class);
            intent.putExtra("type", "CAMERA");
            mNeedle.getActivity().startActivity(intent);
            // The listener is registered right after the activity starts and is tied to the CAMERA
            // code. A non-OK result code fails with a camera error.
            NeedleActivityUtil.getInstance().registerOnResultListener(CAMERA, new NeedleActivityUtil.ActivityCallback() {
                @Override
                public void onResult(int resultCode, NeedleActivityUtil.ActivityReturnData returnData) {
                    if (resultCode == Activity.RESULT_OK) {
                        // On success the returned data is cast to Image, so this path depends on
                        // the capture activity returning that type.
                        Image image = (Image) returnData;
                        sendRes(image, param);
                    } else {
                        fail(new ErrorResponse(ErrorType.ERROR_TYPE_PLUGIN.getErrorType(), "camera error"));
                    }
                }
            });

        } else if ("album".equalsIgnoreCase(param.getType())) {
            Intent intent = new Intent(mNeedle.getActivity(), CameraCaptureActivity.class);
            // This branch follows the same flow as the camera branch and differs only in the type
            // extra and the ALBUM code.
            intent.putExtra("type", "ALBUM");
            mNeedle.getActivity().startActivity(intent);
            NeedleActivityUtil.getInstance().registerOnResultListener(ALBUM, new NeedleActivityUtil.ActivityCallback() {
                @Override
                public void onResult(int resultCode, NeedleActivityUtil.ActivityReturnData returnData) {
                    if (resultCode == Activity.RESULT_OK) {
                        Image image = (Image) returnData;
                        sendRes(image, param);
                    } else {
                        fail(new ErrorResponse(ErrorType.ERROR_TYPE_PLUGIN.getErrorType(), "album error"));
                    }
                }
            });
        } else {
            // Any type other than camera or album, compared case-insensitively, fails at once
            // without starting an activity. This includes a missing type, because
            // equalsIgnoreCase(null) is false.
            fail(new ErrorResponse(ErrorType.ERROR_TYPE_BAD_REQUEST.getErrorType(), "un supported method"));
        }
    }

    private void sendRes(final Image image, Param param) {
        // Cropping is chosen only when both options and options.crop are present. For example,
        // crop with width 200 and height 200 opens the cropper sized 200 by 200, while options
        // without crop encode the file directly.
        if (param.getOptions() != null && param.getOptions().getCrop() != null) {
            CropOptions crop = param.options.getCrop();
            int height = crop.getHeight();
            int width = crop.getWidth();
            mNeedle.getActivity().startActivity(ImageCropActivity.generateIntent(mNeedle.getActivity(), image.getPath(), width, height));
            // The crop outcome comes back through the listener registered under 65539, and it
            // carries the cropped Bitmap rather than a file path.
            NeedleActivityUtil.getInstance().registerOnResultListener(65539, new NeedleActivityUtil.ActivityCallback() {
                @Override
                public void onResult(int resultCode, NeedleActivityUtil.ActivityReturnData returnData) {
                    if (resultCode == Activity.RESULT_OK) {
                        CropResult result = (CropResult) returnData;
                        Bitmap bitmap = result.getBitmap();
                        String single = ImageUtil.bitmapToString(bitmap);
                        if (TextUtils.isEmpty(single)) {
                            fail(new ErrorResponse(ErrorType.ERROR_TYPE_PLUGIN.toString(), "image not exists or decode failed!"));
                        } else {
                            // The response keeps the original file path as uri, while base64,
                            // width and height describe the cropped bitmap.
                            succeed(new Response(image.getPath(), single, bitmap.getWidth(), bitmap.getHeight()));
                        }
                    } else {
                        fail(new ErrorResponse(ErrorType.ERROR_TYPE_PLUGIN.getErrorType(), "crop error"));
                    }
                }

            });
        } else {
            // An empty or null string from ImageUtil is treated as an image that is missing or
            // could not be decoded.
            String single = ImageUtil.bitmapToString(image.getPath(), mParam);
            if (TextUtils.isEmpty(single)) {
                fail(new ErrorResponse(ErrorType.ERROR_TYPE_PLUGIN.toString(), "image not exists or decode failed!"));
            } else {
                // This two-argument Response leaves width and height at 0.
                succeed(new Response(image.getPath(), single));
            }
        }
    }

    @Override
    @NonNull
    public String getPluginName() {
        return "needle.image.picker";
    }

    public class Param {

        @SerializedName("type")
        private String type;

        @SerializedName("options")
        private Options options;

        public String getType() {
            return type;
        }

        public Options getOptions() {
            return options;
        }
    }

    /**
     * Options parsed from the request's options object. Only crop is read directly in this class,
     * and the other values reach ImageUtil inside mParam.
     */
    public class Options {

        @SerializedName("quality")
        private int quality = 80;
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;
        @SerializedName("maxSize")
        private float maxSize;
        @SerializedName("crop")
        private CropOptions crop;

        public int getQuality() {
            return quality;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public CropOptions getCrop() {
            return crop;
        }
    }

    /**
     * Target width and height handed to ImageCropActivity when cropping is requested.
     */
    public class CropOptions {
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    class Response {
        @SerializedName("uri")
        private String uri;
        // Declared as Object, but this class only ever sets it to the String produced by
        // ImageUtil.
        @SerializedName("base64")
        private Object base64;
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;

        public Response(String uri, Object base64) {
            this.uri = uri;
            this.base64 = base64;

        }

        public Response(String uri, Object base64, int width, int height) {
            this.uri = uri;
            this.base64 = base64;
            this.width = width;
            this.height = height;
        }
    }
}
