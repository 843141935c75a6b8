/*
 * Static helpers that launch the system camera, gallery picker and crop activity from a fragment
 * or activity, and turn their results into ImageResult objects. Capture and crop output go to
 * timestamped JPEG files under a photoCache directory. Each launcher returns that path because the
 * other app writes to the file and the caller reads it back from there. File paths become URIs
 * through getFileUri, and each activity that can handle a capture or crop intent is granted read
 * and write access to those URIs. The three request codes are the ones PhotoChooserDialog switches
 * on in onActivityResult.
 */
package me.ele.photochooser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.ele.photochooser.photo.FileUtils;

public class PhotoIntents {

    public static final int REQUEST_CODE_CAMERA = 0X222;
    public static final int REQUEST_CODE_PICK = 0X444;
    public static final int REQUEST_CODE_CROP = 0X333;

    public static void startGalleryPick(Fragment fragment) {
        // first try image pick
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) == null) {
            // failed, so just get image (some times 3rd apps' image pickers capture gallery action)
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            if (intent.resolveActivity(fragment.getActivity().getPackageManager()) == null) {
                // we failed, so show error to the user
                Toast.makeText(fragment.getContext(), R.string.no_view_app, Toast.LENGTH_LONG)
                        .show();
                return;
            }
        }
        fragment.startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    public static String startCamera(Fragment fragment) {
        // create new photo intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // request full size image if possible
        String tempImagePath = createTempImagePath(fragment.getActivity());
        FileUtils.delete(tempImagePath);
        Uri imageUri = getFileUri(fragment.getContext(), tempImagePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // A FileProvider content URI is only readable by apps it is granted to, so each camera app
        // matching the intent gets write and read access before launch.
        List<ResolveInfo> resInfoList = fragment.getActivity().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            fragment.getActivity()
                    .grantUriPermission(packageName, imageUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent
                                    .FLAG_GRANT_READ_URI_PERMISSION);
        }
        // start camera
        fragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        // The caller must keep this path: the capture result intent is not read, and the image is
        // looked up at this file.
        return tempImagePath;
    }

    public static Uri getFileUri(Context context, String path) {
        // From Android N, a FileProvider URI with authority "<package>.fileProvider" is returned;
        // getUriForFile throws IllegalArgumentException if no provider with that authority covers
        // the path. Below N, a plain file URI is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() +
                    ".fileProvider", new File(path));
        } else {
            return Uri.fromFile(new File(path));
        }
    }

    public static ImageResult resultFromIntent(Intent data, Activity activity) {
        if (data != null) {
            Uri imageUri = data.getData();
            return resultFromUri(imageUri, activity);
        }
        return null;
    }

    public static ImageResult resultFromUri(Uri uri, Activity activity) {

        try {
            // resolvePath gives [path, name]: index 1 becomes the file name and index 0 the path.
            // If it returns null or throws, the exception is logged and null is returned.
            String[] data = UriPathUtils.resolvePath(activity, uri);
            ImageResult result = createResult(data[1], data[0]);
            return result;
        } catch (Exception e) {
            Log.e("uri 取图Exception", e.getMessage(), e);
        }
        return null;
    }

    public static ImageResult resultFromCamera(Intent data, Activity activity, String tempImagePath) {
        try {
            // The image comes from tempImagePath alone. The name is the current time in
            // milliseconds plus ".jpg", e.g. 1000 gives "1000.jpg", and the result is null when
            // the path is empty.
            ImageResult result = createResult(System.currentTimeMillis() + ".jpg", tempImagePath);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // RGB_565 stores 2 bytes per pixel instead of 4, so a 1000x1000 decode takes about 2 MB
        // rather than 4 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inInputShareable = true;
        options.inPurgeable = true;
        return options;
    }

    private static ImageResult createResult(String fileName, String absolutePath) {
        // An empty or null path yields null, which callers treat as no image.
        if (!TextUtils.isEmpty(absolutePath)) {
            ImageResult result = new ImageResult();
            result.setFileName(fileName);
            result.setAbsolutePath(absolutePath);
            return result;
        }
        return null;
    }

    /**
     * Get the rotation value according to EXIF
     *
     * @param filePath path to image with exif data
     * @return angle to rotate in degrees
     */
    public static int readExifRotation(String filePath) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface
                    .ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees. Normal, undefined, flipped and
            // transposed orientations all give 0, and so does a file that fails with IOException.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Rotate bitmap
     *
     * @param rotationDegrees angle in degrees to rotate
     * @param bitmap          image to rotate
     * @return rotated image
     */
    public static Bitmap rotateBitmap(int rotationDegrees, Bitmap bitmap) {
        // createBitmap applies this matrix and sizes the new bitmap to the rotated bounds, so 90
        // degrees on a 400x300 bitmap yields 300x400. The final true enables filtering.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        /* create the new bitmap object */
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    public static String startCrop(Fragment fragment, Uri source, int width, int height, int
            requestCode) {
        return startCropInternal(fragment.getActivity(), fragment, source, width, height,
                requestCode);
    }

    public static String startCrop(Activity activity, Uri source, int width, int height, int
            requestCode) {
        return startCropInternal(activity, null, source, width, height, requestCode);
    }

    public static String startCrop(Activity activity, Uri source, int aspectRatio, int requestCode) {
        return startCropInternal(activity, null, source, aspectRatio, requestCode);
    }

    public static String startCrop(Fragment fragment, Uri source, int aspectRatio, int
            requestCode) {
        return startCropInternal(fragment.getActivity(), fragment, source, aspectRatio,
                requestCode);
    }

    private static String startCropInternal(Activity activity, Fragment fragment, Uri source,
            int width, int height, int requestCode) {
        // The crop output goes to a new temp file. The caller keeps this path to find the result,
        // because return-data is false.
        String destination = createTempImagePath(activity);
        // The ratio argument of 1 is not read here, because width and height become the aspect
        // whenever both are positive.
        Intent intent = createCropIntent(activity, source, destination, width, height, 1);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        return destination;
    }

    private static String startCropInternal(Activity activity, Fragment fragment, Uri source, int
            aspectRatio, int requestCode) {
        String destination = createTempImagePath(activity);
        // Zero width and height push createCropIntent into its ratio branch.
        Intent intent = createCropIntent(activity, source, destination, 0, 0, aspectRatio);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        return destination;
    }

    private static Intent createCropIntent(Activity activity, Uri source, String destination, int
            width, int height,
            int aspectRatio) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // With a fixed size, the aspect equals the size: 512x512 gives outputX/Y 512 and aspectX/Y
        // 512. With aspectRatio 3 and no size, aspectX is 3, aspectY is 1 and no output size is
        // set.
        if (width > 0 && height > 0) {
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        } else {
            // no fixed output size: crop by aspect ratio aspectRatio:1
            height = 1;
            width = aspectRatio;
        }
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        // With return-data false, the cropper writes to EXTRA_OUTPUT instead of packing the bitmap
        // into the result intent.
        intent.putExtra("return-data", false);
        Uri output = getFileUri(activity, destination);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        List<ResolveInfo> resInfoList = activity.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // The cropper has to read the source and write the output, so both URIs are granted to
            // each matching app.
            activity.grantUriPermission(packageName, source, Intent
                    .FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.grantUriPermission(packageName, output, Intent
                    .FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    public static boolean canCrop(Context context) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Data is left null and only the type is set, so this asks only whether some activity
        // answers the crop action for images.
        intent.setDataAndType(null, "image/*");
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    private static String createTempImagePath(Context context) {
        // make sure the cache directory exists
        String path = PhotoIntents.getCacheDirectory(context);
        File cacheDir = new File(path);
        // The directory is created on demand so the returned path can be handed straight to
        // another app.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // For example, "<root>/photoCache/cameraTemp_1000.jpg" for a call at 1000 ms. Two calls in
        // the same millisecond give the same name.
        return PhotoIntents.getCacheDirectory(context) + "/" + "cameraTemp_" + System
                .currentTimeMillis() + ".jpg";
    }

    public static void clearCache(final Context context) {
        // Deletion runs on a new thread and this method returns at once. Output files of a pending
        // camera or crop sit in the same directory.
        new Thread() {
            @Override
            public void run() {
                FileUtils.delete(PhotoIntents.getCacheDirectory(context));
            }
        }.start();
    }

    /**
     * @param context
     * @return photo cache dir
     */
    public static String getCacheDirectory(final Context context) {
        // Shared by the temp files here, by PhotoChooserDialog's picker settings and by
        // clearCache.
        return FileUtils.getRootDirectory(context) + "/photoCache";
    }
}
