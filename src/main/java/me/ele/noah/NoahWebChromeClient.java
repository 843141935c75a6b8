/*
 * Chrome client for the hybrid WebView that forwards title and progress updates to optional
 * listeners, routes page console output to the app logger by severity, and runs the page's
 * file-upload flow. Each file-chooser entry point except openFileChooser first lets a
 * FileChooserInterceptor claim the request. Otherwise the page's ValueCallback goes to the
 * ImageChooseResponder and a two-item dialog offers camera capture or a content picker filtered by
 * accepted MIME types. The responder supplies the hosting Activity, receives the photo Uri before
 * the camera starts and is told on cancel. Results return through that Activity's onActivityResult
 * with request code 2 for the camera and 1 for the picker.
 */
package me.ele.noah;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.runtimepermission.PermissionProposer;
import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

import java.io.File;

import me.ele.foundation.Application;
import me.ele.needle.FileChooserInterceptor;
import me.ele.needle.NeedleWebViewImpl;
import me.ele.needle.activity.support.ImageChooseResponder;
import me.ele.needle.api.interfaces.WebViewLoadListener;
import me.ele.needle.api.utils.L;
import me.ele.needle.framework.R;
import me.ele.needle.utils.IOUtils;
import me.ele.needle.utils.PermissionUtil;

/**
 * Web Chrome Client
 */

public class NoahWebChromeClient extends WVUCWebChromeClient {

    public static final String TAG = "NoahWebChromeClient";

    /**
     * All collaborators stay null until their setter runs; uses below either null-check them or
     * run only after canShowChooser has confirmed the responder and its Activity.
     */
    private NeedleWebViewImpl.OnReceiveTitleListener titleListener;
    private NeedleWebViewImpl.OnProgressChangedListener progressListener;
    private WebViewLoadListener loadListener;
    private ImageChooseResponder imageChooseResponder;
    private FileChooserInterceptor fileChooserInterceptor;

    public NoahWebChromeClient(Context context) {
        super(context);
    }

    public void setOnReceiveTitleListener(NeedleWebViewImpl.OnReceiveTitleListener listener) {
        this.titleListener = listener;
    }

    public void setOnProgressChangedListener(NeedleWebViewImpl.OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    public void setWebViewLoadListener(WebViewLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setImageChooseResponder(ImageChooseResponder imageChooseResponder) {
        this.imageChooseResponder = imageChooseResponder;
    }

    public void setFileChooserInterceptor(FileChooserInterceptor fileChooserInterceptor) {
        this.fileChooserInterceptor = fileChooserInterceptor;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The superclass handles the title first; the listener is told afterwards.
        super.onReceivedTitle(view, title);
        if (titleListener != null) {
            titleListener.onReceiveTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // The same progress value reaches both listeners before the superclass sees it.
        if (progressListener != null) {
            progressListener.onChange(i);
        }
        if (loadListener != null) {
            loadListener.onLoadChanged(i);
        }
        super.onProgressChanged(webView, i);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        String line = String.format("[%s] %s -- From line %s of %s", message.messageLevel(), message.message(), message.lineNumber(), message.sourceId());
        if (message.messageLevel().equals(ConsoleMessage.MessageLevel.ERROR)) {
            L.e("CONSOLE", line);
        } else {
            L.d("CONSOLE", line);
        }

        // Returning the superclass result keeps the logging from changing whether the message
        // counts as handled.
        return super.onConsoleMessage(message);
    }

    /**
     * When the interceptor returns true it owns the callback and nothing else runs; with no
     * responder the callback is not stored and canShowChooser stops the dialog.
     */
    public void handleFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (fileChooserInterceptor != null && fileChooserInterceptor.onOpenFileChooser(valueCallback, acceptType, capture)) {
            return;
        }

        if (imageChooseResponder != null) {
            imageChooseResponder.onUploadMessage(valueCallback);
        }

        showChooserDialog(acceptType);
    }

    /**
     * Same flow as the capture variant, with the two-argument interceptor hook.
     */
    public void handleFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        if (fileChooserInterceptor != null && fileChooserInterceptor.onOpenFileChooser(valueCallback, acceptType)) {
            return;
        }

        if (imageChooseResponder != null) {
            imageChooseResponder.onUploadMessage(valueCallback);
        }

        showChooserDialog(acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if (imageChooseResponder != null) {
            imageChooseResponder.onUploadMessage(valueCallback);
        }

        showChooserDialog((String) null);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returns true on every path, telling the WebView that this client takes over the
        // multi-file callback.
        if (fileChooserInterceptor != null && fileChooserInterceptor.onOpenFileChooser(webView, valueCallback, fileChooserParams)) {
            return true;
        }

        if (imageChooseResponder != null) {
            imageChooseResponder.onUploadMessages(valueCallback);
        }

        StringBuilder stringBuilder = new StringBuilder();
        String[] acceptTypes = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;

        if (fileChooserParams != null && acceptTypes != null && acceptTypes.length > 0) {
            for (String accept : acceptTypes) {
                if (!TextUtils.isEmpty(accept)) {
                    stringBuilder.append(accept + ",");
                }
            }
        }

        showChooserDialog(stringBuilder.toString());
        return true;
    }

    private void showChooserDialog(final String accept) {
        // Nothing is shown when there is no responder or its Activity is null or finishing.
        if (canShowChooser()) {
            Activity activity = imageChooseResponder.getContext();
            String[] items = imageChooseResponder.getContext().getResources().getStringArray(R.array.image_upload_type);
            new AlertDialog.Builder(activity)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only indices 0 (camera) and 1 (content picker) are handled; any
                            // other item does nothing.
                            switch (i) {
                                case 0:
                                    try {
                                        // openCamera runs whether the permissions are granted or
                                        // denied, because it rechecks them itself and answers the
                                        // page with null when they are missing.
                                        PermissionProposer.buildPermissionTask(mContext, new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA
                                        }).setTaskOnPermissionGranted(new Runnable() {
                                            @Override
                                            public void run() {
                                                TaoLog.d(TAG, " openFileChooser permission granted");
                                                openCamera();
                                            }
                                        }).setTaskOnPermissionDenied(new Runnable() {
                                            @Override
                                            public void run() {
                                                openCamera();
                                            }
                                        }).execute();
                                    } catch (Exception e) {
                                        // A failure while building or running the permission task
                                        // is only logged, so that choice ends without opening the
                                        // camera.
                                        TaoLog.e(TAG, e.getMessage());
                                    }

                                    break;
                                case 1:
                                    openContentPicker(accept);
                                    break;
                            }
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Lets the responder settle the pending callback when the dialog is
                            // dismissed without a choice.
                            if (imageChooseResponder != null) {
                                imageChooseResponder.onCancel();
                            }
                        }
                    })
                    .show();
        }
    }

    private void openCamera() {
        // Without mounted external storage a toast is shown and the pending callback is left
        // untouched.
        if (!IOUtils.hasSDCardMounted()) {
            if (canShowChooser()) {
                Toast.makeText(imageChooseResponder.getContext(), R.string.can_not_take_picture_without_sdcard, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (imageChooseResponder != null && !hasCameraPermissions()) {
            if (imageChooseResponder != null) {
                // Passing null answers the page with no file so it is not left waiting.
                imageChooseResponder.operateValueCallback(null);
            }
            return;
        }

        if (canShowChooser()) {
            Uri photoUri = createImageUri();
            if (imageChooseResponder != null) {
                // The responder gets the target Uri before the camera launches; the camera writes
                // the photo to it.
                imageChooseResponder.onUploadImageUri(photoUri);
            }

            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);// 去拍照,拍照的结果存到photoUri 所对应的文件中
            try {
                // Request code 2 marks a camera result; a SecurityException is only logged.
                imageChooseResponder.getContext().startActivityForResult(camera, 2);
            } catch (SecurityException e) {
                Log.e("Needle Permission", e.toString());
            }
        }
    }

    private boolean hasCameraPermissions() {
        String[] perms = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        int requestCode = 273;
        // Both storage and camera permissions must be held for this to return true.
        return PermissionUtil.hasPermissions(perms, imageChooseResponder.getContext(), requestCode, true);
    }

    private Uri createImageUri() {
        // save picture to SDCard
        if (IOUtils.hasSDCardMounted()) {
            Uri uriForFile;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                File f = IOUtils.getFile("needle" + File.separator + System.currentTimeMillis() + ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                if (f != null) {
                    uriForFile = FileProvider.getUriForFile(imageChooseResponder.getContext(), Application.getPackageName() + ".needle.fileprovider", f);
                } else {
                    // When IOUtils.getFile returns null, the Uri is null too.
                    uriForFile = null;
                }
            } else {
                File f = IOUtils.getFile("needle" + File.separator + System.currentTimeMillis() + ".jpg", Environment.getExternalStorageDirectory());
                if (f != null) {
                    uriForFile = Uri.fromFile(f);
                } else {
                    uriForFile = null;
                }
            }
            return uriForFile;
        }
        // No mounted storage gives a null Uri.
        return null;
    }

    private void openContentPicker(String accept) {
        Intent content = new Intent(Intent.ACTION_GET_CONTENT);
        content.addCategory(Intent.CATEGORY_OPENABLE);
        if (!TextUtils.isEmpty(accept)) {
            String[] realAccepts = accept.split(",");
            content.setType(TextUtils.join(" ", realAccepts));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                content.putExtra(Intent.EXTRA_MIME_TYPES, realAccepts);
            }
        } else {
            // An empty or null accept string opens the picker to every type.
            content.setType("*/*");
        }

        if (canShowChooser()) {
            // Request code 1 marks a picker result, distinct from the camera's 2.
            imageChooseResponder.getContext().startActivityForResult(Intent.createChooser(content, "choose from images"), 1);
        }
    }

    private boolean canShowChooser() {
        // Guards every use of the responder's Activity: it must exist and not be finishing before
        // dialogs, toasts or intents are started.
        return imageChooseResponder != null && imageChooseResponder.getContext() != null && !imageChooseResponder.getContext().isFinishing();
    }

}
