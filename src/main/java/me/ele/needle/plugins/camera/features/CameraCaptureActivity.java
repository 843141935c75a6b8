/*
 * Gets one image, either from the camera or from the album picker depending on the "type" intent
 * extra, passes it to NeedleActivityUtil and then finishes. For the camera, onCreate checks the
 * camera, phone-state and storage permissions and requests them if any is missing.
 * onRequestPermissionsResult then rechecks them and either launches the camera or finishes.
 * onActivityResult handles request code 10001 through the camera module's callback and 10002
 * through ImagePicker.getImages, forwarding a single image or null. A result other than RESULT_OK
 * only finishes.
 */
package me.ele.needle.plugins.camera.features;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import me.ele.needle.api.utils.NeedleActivityUtil;
import me.ele.needle.plugins.camera.features.camera.DefaultCameraModule;
import me.ele.needle.plugins.camera.features.camera.ImmediateCameraModule;
import me.ele.needle.plugins.camera.features.camera.OnImageReadyListener;
import me.ele.needle.plugins.camera.model.Image;
import me.ele.needle.plugins.camera.model.ImageFactory;

public class CameraCaptureActivity extends AppCompatActivity {

    private static final int RC_CAMERA = 3000;

    /**
     * One instance both builds the camera intent and later resolves the captured image, so it must
     * stay the same object across the round trip.
     */
    private DefaultCameraModule cameraModule = new ImmediateCameraModule();

    private final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        // A null or unrecognised type launches nothing and leaves the activity open.
        if ("CAMERA".equalsIgnoreCase(type)) {
            // When a permission is missing, a request is sent instead and the launch waits for
            // onRequestPermissionsResult.
            if (hasPermissions(permissions, this, RC_CAMERA, true)) {
                startActivityForResult(cameraModule.getCameraIntent(this), 10001);
            }
        } else if ("ALBUM".equalsIgnoreCase(type)) {
            ImagePicker.create(this).folderMode(true).showCamera(false).single().start(10002);
        }
    }

    /**
     * Returns true only if every entry is granted. If even one is missing and shouldRequest is
     * set, the whole array is requested at once under requestCode.
     */
    private boolean hasPermissions(String[] permissions, Activity activity, int requestCode, boolean shouldRequest) {
        boolean hasPermission = true;
        for (String perm : permissions) {
            boolean has = ActivityCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
            if (!has) {
                hasPermission = false;
            }
        }
        if (hasPermission) {
            return true;
        }
        if (shouldRequest) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        return false;
    }

    @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent finalData) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                // The image arrives through a callback, so finishing and forwarding happen inside
                // it rather than after this block.
                cameraModule.getImage(this, finalData, new OnImageReadyListener() {
                    @Override public void onImageReady(List<Image> images) {
                        if (images != null && images.size() == 1) {
                            // double check
                            if (BitmapFactory.decodeFile(images.get(0).getPath()) == null) {
                                if (finalData != null && finalData.getData() != null) {
                                    NeedleActivityUtil.getInstance()
                                        .onActivityResult(requestCode, resultCode,
                                            (NeedleActivityUtil.ActivityReturnData) ImageFactory
                                                .singleListFromPath(finalData.getData().getPath()).get(0));
                                }
                            } else {
                                NeedleActivityUtil.getInstance().onActivityResult(requestCode, resultCode, images.get(0));
                            }
                        } else {
                            // Zero or several images are reported as RESULT_OK with null data.
                            NeedleActivityUtil.getInstance().onActivityResult(requestCode, Activity.RESULT_OK, null);
                        }
                        CameraCaptureActivity.this.finish();
                    }
                });
            }
            // Album results are read synchronously, so this branch can finish right away.
            if (requestCode == 10002) {
                List<Image> images = ImagePicker.getImages(finalData);
                if (images != null && images.size() == 1) {
                    NeedleActivityUtil.getInstance().onActivityResult(requestCode, resultCode, images.get(0));
                } else {
                    NeedleActivityUtil.getInstance().onActivityResult(requestCode, Activity.RESULT_OK, null);
                }
                this.finish();
            }
        } else {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, finalData);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        if (requestCode == RC_CAMERA) {
            // Rechecks the granted state instead of reading grantResults. Passing false keeps a
            // denial from triggering another request, so a denial finishes.
            if (hasPermissions(this.permissions, this, RC_CAMERA, false)) {
                startActivityForResult(cameraModule.getCameraIntent(this), 10001);
            } else {
                this.finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
