/*
 * Shows a titled dialog with two buttons that get image paths for the host. The camera button
 * checks CAMERA permission and starts a capture, and the album button checks both storage
 * permissions and opens either the themed PhotoPicker or the system gallery. When a permission is
 * missing, PermissionHelper asks for it; a grant re-enters through the annotated methods, and a
 * denial leads to a rationale or settings dialog. Camera and gallery results come back through
 * onActivityResult, may pass through a system crop step, and end in PhotoSelectCallback as a list
 * of absolute paths, after which the dialog dismisses itself. The fluent setters are read directly
 * by the click handlers and result handling, so they take effect only if called before the dialog
 * is shown.
 */
package me.ele.photochooser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.ele.photochooser.photo.ImageLoader;
import me.ele.photochooser.photo.PhotoPicker;
import me.ele.photochooser.photo.PickConfig;
import me.ele.photochooser.photo.PickerSettings;
import me.ele.photochooser.photo.ThemeConfig;
import me.ele.photochooser.photo.permission.OnPermissionGranted;
import me.ele.photochooser.photo.permission.PermissionHelper;

/**
 * 选择照片或拍照 Dialog
 */

public class PhotoChooserDialog extends DialogFragment implements PermissionHelper.PermissionCallbacks {

    private static final int REQUEST_CODE_CAMERA_PERMISSION = 0x88;
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 0x89;
    private static final int REQUEST_CODE_LOAD_IMAGE = 1;

    private String title;
    /**
     * Holds the camera's temp file path while a capture is in flight. cropPhoto then overwrites it
     * with the crop's destination file, and that is the path delivered when the crop returns.
     */
    private String cameraImagePath;
    private PhotoSelectCallback callback;
    private ImageLoader imageLoader;
    private ThemeConfig themeConfig;
    /**
     * True only after setTheme. It picks the themed PhotoPicker over the system gallery, both in
     * the click handler and on the storage-grant path.
     */
    private boolean hasTheme;

    /**
     * These defaults feed both PickConfig and the crop step: a 512x512 output at ratio 1. Only the
     * PhotoPicker route reads maxCount and selectedPaths.
     */
    private int maxCount = 5;
    private boolean cropEnabled = true;
    private int cropWidth = 512;
    private int cropHeight = 512;
    private int aspectRatio = 1;
    private ArrayList<String> selectedPaths = new ArrayList<>();

    public PhotoChooserDialog() {
    }

    public static PhotoChooserDialog newInstance(String title) {
        final PhotoChooserDialog fragment = new PhotoChooserDialog();
        final Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public PhotoChooserDialog setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public PhotoChooserDialog setCallback(PhotoSelectCallback callback) {
        this.callback = callback;
        return this;
    }

    public PhotoChooserDialog setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PhotoChooserDialog setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        //如果长宽比大于0，设置cropWidth和cropHeight都是0才是真正的生效
        if (aspectRatio > 0) {
            // Zeroing both sizes makes cropPhoto skip its fixed-size branch, which needs both
            // sizes above zero, and use the ratio instead. For example, setAspectRatio(2) leads to
            // aspectX 2 and aspectY 1. Calling setCropSize afterwards brings the fixed size back,
            // so call order decides which one wins.
            this.cropHeight = this.cropWidth = 0;
        }
        return this;
    }

    /**
     * 选取或拍照后是否调用系统裁剪页面
     */
    public PhotoChooserDialog setCropEnabled(boolean isMultiCrop) {
        this.cropEnabled = isMultiCrop;
        return this;
    }

    public PhotoChooserDialog setTheme(ThemeConfig theme) {
        hasTheme = true;
        this.themeConfig = theme;
        return this;
    }

    public PhotoChooserDialog setSelectedPaths(ArrayList<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are only set by newInstance, so a dialog made with the bare constructor
        // reaches this line with no arguments.
        title = getArguments().getString("title");
    }

    /**
     * Both values must be above zero for cropPhoto to request a fixed output size; otherwise it
     * falls back to aspectRatio.
     */
    public PhotoChooserDialog setCropSize(int cropWidth, int cropHeight) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog, null);
        builder.setTitle(title).setView(view);

        // camera
        view.findViewById(R.id.dialog_btn_photograph).setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                if (PermissionHelper.hasPermissions(getContext(),
                        new String[]{Manifest.permission.CAMERA})) {
                    // The returned temp path is kept so onActivityResult can build the result,
                    // because the capture writes to this file instead of returning the image in
                    // the intent.
                    cameraImagePath = PhotoIntents.startCamera(PhotoChooserDialog.this);
                } else {
                    // After a grant, onCameraPermissionGranted, tagged with this request code,
                    // starts the camera.
                    PermissionHelper.requestPermissions(PhotoChooserDialog.this,
                            getString(R.string.apply_perm_tip, ""),
                            REQUEST_CODE_CAMERA_PERMISSION, Manifest.permission.CAMERA);
                }
            }
        });

        // album
        view.findViewById(R.id.dialog_btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionHelper.hasPermissions(getContext(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    // With a theme, the PhotoPicker route handles multiple selection and reports
                    // through its own callback. Without one, the system gallery returns a single
                    // image to onActivityResult.
                    if (hasTheme) {
                        openAlbum();
                    } else {
                        PhotoIntents.startGalleryPick(PhotoChooserDialog.this);
                    }
                } else {
                    PermissionHelper.requestPermissions(PhotoChooserDialog.this,
                            getString(R.string.apply_perm_tip, ""),
                            REQUEST_CODE_STORAGE_PERMISSION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });

        return builder.create();
    }

    /**
     * Builds a PickConfig from the dialog's settings and opens PhotoPicker on the host activity,
     * then dismisses at once. Results reach the callback through the picker's ResultCallback, not
     * through onActivityResult.
     */
    private void openAlbum() {

        // The dialog is dismissed right after the picker opens, so a failure reported later
        // is shown with the application, not with this detached fragment.
        final Context appContext = getActivity().getApplicationContext();
        PickConfig config = new PickConfig.Builder().setMaxCount(maxCount)
                .setCropEnabled(cropEnabled)
                .setSelectedPaths(selectedPaths)
                .setCropWidth(cropWidth)
                .setCropHeight(cropHeight)
                .setAspectRatio(aspectRatio)
                .build();

        PhotoPicker.open(REQUEST_CODE_LOAD_IMAGE,
                new PickerSettings.Builder(getActivity(),
                        imageLoader,
                        themeConfig)
                        .setConfig(config)
                        .setCacheDirectory(new File(PhotoIntents.getCacheDirectory(getActivity())))
                        .build(),
                new PhotoPicker.ResultCallback() {
                    @Override
                    public void onHandlerSuccess(int reqeustCode, ArrayList<String> resultList) {
                        if (callback != null) {
                            callback.onPhotosChosen(resultList);
                        }
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        Toast.makeText(appContext, errorMsg, Toast.LENGTH_LONG).show();
                    }
                });
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, such as the user backing out of the camera, gallery or crop, closes
        // the dialog without calling the callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PhotoIntents.REQUEST_CODE_CAMERA:
                    // The image is looked up at the path saved when the camera started, not in the
                    // intent. The result is null only when that path is empty.
                    ImageResult cameraResult = PhotoIntents.resultFromCamera(data, getActivity(),
                            cameraImagePath);
                    if (cameraResult != null) {
                        // The crop runs only when it is enabled and some activity answers the crop
                        // action; otherwise the single path goes straight to the callback.
                        if (!cropEnabled || !PhotoIntents.canCrop(getActivity())) {
                            deliverResult(cameraResult);
                            dismissAllowingStateLoss();
                        } else {
                            // The dialog stays open here so it can receive the crop result, and it
                            // dismisses once REQUEST_CODE_CROP comes back.
                            cropPhoto(cameraResult.getAbsolutePath());
                        }
                    } else {
                        dismissAllowingStateLoss();
                    }
                    break;

                case PhotoIntents.REQUEST_CODE_PICK:
                    // Null when the intent has no data or its URI cannot be resolved to a path, in
                    // which case the dialog just closes.
                    ImageResult result = PhotoIntents.resultFromIntent(data, getActivity());
                    if (result != null) {
                        if (!cropEnabled || !PhotoIntents.canCrop(getActivity())) {
                            deliverResult(result);
                            dismissAllowingStateLoss();
                        } else {
                            cropPhoto(result.getAbsolutePath());
                        }
                    } else {
                        dismissAllowingStateLoss();
                    }
                    break;

                case PhotoIntents.REQUEST_CODE_CROP:
                    if (callback != null) {
                        ArrayList<String> paths = new ArrayList<>();
                        // cameraImagePath now holds the crop destination set by cropPhoto, for
                        // camera and gallery sources alike, so the callback receives the cropped
                        // file.
                        paths.add(cameraImagePath);
                        callback.onPhotosChosen(paths);
                    }
                    dismissAllowingStateLoss();
                    break;

                default:
                    dismissAllowingStateLoss();
                    break;
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void cropPhoto(String path) {
        // A fixed size wins when both dimensions are positive: the default 512x512 asks the
        // cropper for a 512x512 output at aspect 512:512. Otherwise the crop is free-size at
        // aspectRatio:1.
        if (cropWidth > 0 && cropHeight > 0) {
            // The source path is turned into a URI through getFileUri, which uses FileProvider on
            // Android N and later, before it goes to the crop app.
            cameraImagePath = PhotoIntents.startCrop(this,
                    PhotoIntents.getFileUri(getActivity(), path),
                    cropWidth, cropHeight,
                    PhotoIntents.REQUEST_CODE_CROP);
        } else {
            cameraImagePath = PhotoIntents.startCrop(this,
                    PhotoIntents.getFileUri(getActivity(), path),
                    aspectRatio,
                    PhotoIntents.REQUEST_CODE_CROP);
        }
    }

    /**
     * 最终返回的图片
     *
     * @param result
     */
    private void deliverResult(ImageResult result) {
        if (callback != null) {
            // The camera and gallery routes always produce a single-element list; only the
            // PhotoPicker route can deliver more.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(result.getAbsolutePath());
            callback.onPhotosChosen(paths);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper receives this fragment as its callback target. After a grant, the
        // method tagged with the matching request code runs; a denial reaches onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnPermissionGranted(value = REQUEST_CODE_CAMERA_PERMISSION)
    void onCameraPermissionGranted() {
        // Takes the same path as the camera button once permission is held, so the handling in
        // onActivityResult is shared.
        cameraImagePath = PhotoIntents.startCamera(this);
    }

    @OnPermissionGranted(value = REQUEST_CODE_STORAGE_PERMISSION)
    void onStoragePermissionGranted() {
        if (hasTheme) {
            openAlbum();
        } else {
            PhotoIntents.startGalleryPick(this);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> permissions) {
        // isCheck becomes true once any denied permission still allows a rationale, and it stays
        // true for the rest of the loop. With a rationale, the request is offered again under the
        // same code. When none applies, the permission can only be granted from system settings,
        // so the settings dialog is shown.
        if (!permissions.isEmpty()) {
            boolean isCheck = false;
            for (String permission : permissions) {
                if (isCheck || PermissionHelper.shouldShowRationale(this, permission)) {
                    isCheck = true;
                }
            }

            if (isCheck) {
                PermissionHelper.showRationaleDialog(this,
                        getString(R.string.apply_perm_tip,
                                requestCode == REQUEST_CODE_CAMERA_PERMISSION ? "" : ""),
                        requestCode,
                        permissions.toArray(new String[0]));
            } else {
                PermissionHelper.showSettingsDialog(this, getString(R.string.apply_perm_tip,
                        requestCode == REQUEST_CODE_CAMERA_PERMISSION ? "" : ""));
            }
        } else {
            // An empty denied list just closes the dialog.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Receives absolute file paths: one entry from the camera or gallery route, possibly more from
     * the PhotoPicker.
     */
    public interface PhotoSelectCallback {
        void onPhotosChosen(ArrayList<String> photoPaths);
    }
}
