/*
 * Chrome client that passes title and progress changes to optional listeners, logs page console
 * output, grants geolocation prompts and handles file uploads. Each chooser entry point first
 * offers the request to a FileChooserInterceptor. If it declines, the upload callback goes to the
 * ImageChooseResponder and a dialog lets the user choose camera or gallery. The camera path checks
 * storage and permissions, gives the responder the output Uri and starts capture with request code
 * 2. The gallery path starts a content picker with request code 1. Both are started from the
 * responder's activity.
 */
package me.ele.needle;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.uc.webview.export.GeolocationPermissions;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

import java.io.File;

import me.ele.foundation.Application;
import me.ele.needle.activity.support.ImageChooseResponder;
import me.ele.needle.api.interfaces.WebViewLoadListener;
import me.ele.needle.api.utils.L;
import me.ele.needle.framework.R;
import me.ele.needle.utils.IOUtils;
import me.ele.needle.utils.PermissionUtil;

public class NeedleWebChromeClient extends WebChromeClient {

    /**
     * Every listener and helper here is optional, and each use checks it for null.
     */
    private NeedleWebViewImpl.OnReceiveTitleListener mOnReceiveTitleListener;

    private NeedleWebViewImpl.OnProgressChangedListener mOnProgressChangedListener;

    private WebViewLoadListener mWebViewLoadListener;

    private ImageChooseResponder mImageChooseResponder;

    private FileChooserInterceptor mFileChooserInterceptor;

    public NeedleWebChromeClient() {
        super();
    }

    public void setOnReceiveTitleListener(NeedleWebViewImpl.OnReceiveTitleListener onReceiveTitleListener) {
        this.mOnReceiveTitleListener = onReceiveTitleListener;
    }

    public void setOnProgressChangedListener(NeedleWebViewImpl.OnProgressChangedListener onProgressChangedListener) {
        this.mOnProgressChangedListener = onProgressChangedListener;
    }

    public void setWebViewLoadListener(WebViewLoadListener webViewLoadListener) {
        this.mWebViewLoadListener = webViewLoadListener;
    }

    public void setImageChooseReponder(ImageChooseResponder responder) {
        mImageChooseResponder = responder;
    }

    public void setFileChooserInterceptor(FileChooserInterceptor fileChooserInterceptor) {
        mFileChooserInterceptor = fileChooserInterceptor;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (mOnReceiveTitleListener != null) {
            mOnReceiveTitleListener.onReceiveTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (mOnProgressChangedListener != null) {
            mOnProgressChangedListener.onChange(newProgress);
        }
        if (mWebViewLoadListener != null) {
            mWebViewLoadListener.onLoadChanged(newProgress);
        }
        super.onProgressChanged(webView, newProgress);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String log = String.format("[%s] %s -- From line %s of %s",
                consoleMessage.messageLevel(), consoleMessage.message(),
                consoleMessage.lineNumber(), consoleMessage.sourceId());
        // Only ERROR level goes to L.e; all other levels go to L.d.
        if (consoleMessage.messageLevel().equals(ConsoleMessage.MessageLevel.ERROR)) {
            L.e("CONSOLE", log);
        } else {
            L.d("CONSOLE", log);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Allows location for every origin without remembering the choice (retain is false).
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * When the interceptor returns true it keeps uploadMsg; otherwise the responder receives it
     * and the chooser dialog opens.
     */
    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (mFileChooserInterceptor != null) {
            boolean isIntercept;
            isIntercept = mFileChooserInterceptor.onOpenFileChooser(uploadMsg, acceptType, capture);
            if (isIntercept) {
                return;
            }
        }
        if (mImageChooseResponder != null) {
            mImageChooseResponder.onUploadMessage(uploadMsg);
        }
        selectImage(acceptType);
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mFileChooserInterceptor != null) {
            boolean isIntercept;
            isIntercept = mFileChooserInterceptor.onOpenFileChooser(uploadMsg, acceptType);
            if (isIntercept) {
                return;
            }
        }
        if (mImageChooseResponder != null) {
            mImageChooseResponder.onUploadMessage(uploadMsg);
        }
        selectImage(acceptType);
    }

    /**
     * This one-argument variant skips the interceptor, and selectImage(null) makes the gallery
     * accept any type.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (mImageChooseResponder != null) {
            mImageChooseResponder.onUploadMessage(uploadMsg);
        }
        selectImage(null);
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mFileChooserInterceptor != null) {
            boolean isIntercept;
            isIntercept = mFileChooserInterceptor.onOpenFileChooser(webView, filePathCallback, fileChooserParams);
            if (isIntercept) {
                return true;
            }
        }
        if (mImageChooseResponder != null) {
            mImageChooseResponder.onUploadMessages(filePathCallback);
        }
        String acceptTypes = fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 ? fileChooserParams.getAcceptTypes()[0] : "";
        selectImage(acceptTypes);
        // Returns true even when no dialog is shown, for example with no responder, so the web
        // view treats the request as handled.
        return true;
    }

    private void selectImage(final String acceptType) {
        // The dialog needs a responder whose activity exists and is not finishing; otherwise
        // nothing is shown.
        if (isEnableChooseImage()) {
            Activity activity = mImageChooseResponder.getContext();
            Resources resources = mImageChooseResponder.getContext().getResources();
            // Rows follow image_upload_type: row 0 opens the camera, row 1 the gallery, and any
            // other row does nothing.
            String[] types = resources.getStringArray(R.array.image_upload_type);

            new AlertDialog.Builder(activity)
                    .setItems(types, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    fromNativeCamera();
                                    break;
                                case 1:
                                    fromLocalGallery(acceptType);
                                    break;
                            }
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the dialog, for example with the back key, is reported to
                            // the responder.
                            if (mImageChooseResponder != null) {
                                mImageChooseResponder.onCancel();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * 从摄像头获取
     */
    private void fromNativeCamera() {
        // Without mounted external storage there is nowhere to write the photo, so only a toast is
        // shown.
        if (!IOUtils.hasSDCardMounted()) {
            if (isEnableChooseImage()) {
                Toast.makeText(mImageChooseResponder.getContext(), R.string.can_not_take_picture_without_sdcard, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // If the permissions are missing, the responder's callback gets null and capture does not
        // start.
        if (mImageChooseResponder != null && !checkCameraPermission()) {
            if (mImageChooseResponder != null) {
                mImageChooseResponder.operateValueCallback(null);
            }
            return;
        }

        if (isEnableChooseImage()) {
            // The responder gets the Uri before capture starts, so it knows where the camera will
            // write the photo.
            Uri uri = getUri();
            if (mImageChooseResponder != null) {
                mImageChooseResponder.onUploadImageUri(uri);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // A SecurityException from starting the camera is only logged.
            try {
                mImageChooseResponder.getContext().startActivityForResult(intent, 2);
            } catch (SecurityException e) {
                Log.e("Needle Permission", e.toString());
            }
        }
    }

    /**
     * 检查相机需要相关的权限
     */
    private boolean checkCameraPermission() {
        // Passes the three permissions this capture path checks, with request code 0x111, to
        // PermissionUtil.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int permissionsRequestCode = 0x111;//权限请求码
        return PermissionUtil.hasPermissions(permissions, mImageChooseResponder.getContext(), permissionsRequestCode, true);
    }

    /**
     * Returns null when storage is not mounted or no file is made. From Android N it uses a
     * FileProvider content Uri under the package name plus ".needle.fileprovider", because file
     * Uris cannot be passed to other apps there; earlier versions use a plain file Uri. Either way
     * the file is needle/<millis>.jpg, under Pictures on N and later and under the external
     * storage root before.
     */
    private Uri getUri() {
        Uri uri = null;
        if (IOUtils.hasSDCardMounted()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = IOUtils.getFile("needle" + File.separator + System.currentTimeMillis() + ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                if (file != null) {
                    uri = FileProvider.getUriForFile(mImageChooseResponder.getContext(), Application.getPackageName() + ".needle.fileprovider", file);
                }
            } else {
                File file = IOUtils.getFile("needle" + File.separator + System.currentTimeMillis() + ".jpg", Environment.getExternalStorageDirectory());
                if (file != null) {
                    uri = Uri.fromFile(file);
                }
            }
        }
        return uri;
    }

    /**
     * 从本地相册获取
     */
    private void fromLocalGallery(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (!TextUtils.isEmpty(acceptType)) {
            // A list such as "image/png,image/jpeg" becomes type "image/png image/jpeg" and, from
            // KitKat, EXTRA_MIME_TYPES {image/png, image/jpeg}; spaces after commas are kept.
            String[] acceptTypes = acceptType.split(",");
            String mimeType = TextUtils.join(" ", acceptTypes);
            intent.setType(mimeType);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
            }
        } else {
            intent.setType("*/*");
        }
        if (isEnableChooseImage()) {
            mImageChooseResponder.getContext().startActivityForResult(Intent.createChooser(intent, "choose from images"), 1);
        }
    }

    /**
     * Guards every use of the activity: a responder must exist and have an activity, and that
     * activity must not be finishing.
     */
    private boolean isEnableChooseImage() {
        return mImageChooseResponder != null && mImageChooseResponder.getContext() != null && !mImageChooseResponder.getContext().isFinishing();
    }
}
