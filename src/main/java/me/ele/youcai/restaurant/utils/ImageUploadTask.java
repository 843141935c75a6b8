/*
 * Background task that compresses one local image, posts it as a multipart form to the upload
 * endpoint, and reports the resulting URL or a failure to a Callback2. The constructor injects
 * SecureService and sets its base URL. doInBackground then builds and sends the request, returning
 * the raw body. onPostExecute parses that body as JSON and picks which callback to call.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Activity;
import android.text.TextUtils;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.youcai.base.ui.ProgressAsyncTask;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.http.SecureService;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ImageUploadTask extends ProgressAsyncTask<String, Void, String> {

    /**
     * 1024 * 1024 = 1,048,576 bytes, the size limit handed to BitmapUtils.compressFile along with
     * the 720x1280 bounds.
     */
    public static final int MAX_SIZE_BYTES = 1024 * 1024;  // 1M
    public static final float MAX_WIDTH = 720f;
    public static final float MAX_HEIGHT = 1280f;

    @Inject
    public SecureService service;

    public Callback2 callback;

    public ImageUploadTask(Activity context, String message, Callback2 callback) {
        super(context, message, false);
        // Must run before the next line, which dereferences service; without injection service is
        // null.
        ComponentInjector.inject(this, UiConstants.application);
        this.callback = callback;
        service.setBaseUrl(HostUtil.INSTANCE.getHost(HostUtil.DomainType.YCAPI));
    }

    @Override
    public String doInBackground(String... params) {
        // Any exception, including a compression or network failure, falls through to return null,
        // which onPostExecute treats as failure.
        try {
            // The part is sent under form field name "file" with filename image.jpg, whatever the
            // source file is called.
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addPart(Headers.of("Content-Disposition",
                            "form-data; name=\"file\"; filename=\"image.jpg\""),
                            RequestBody.create(MediaType.parse("image/jpg"), BitmapUtils.compressFile(params[0], MAX_WIDTH, MAX_HEIGHT, MAX_SIZE_BYTES)))
                    .build();

            Request request = new Request.Builder()
                    .url(service.getBaseUrl() + "/shopping/pic/upload")
                    .post(requestBody)
                    .build();
            Response response = service.getHttpClient().newCall(request).execute();
            // A non-2xx response also yields null.
            if (response.isSuccessful()) {
                return response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(String path) {
        super.onPostExecute(path);
        if (this.callback != null) {
            // Covers both null from a failed request and an empty body.
            if (TextUtils.isEmpty(path)) {
                callback.onFailure();
            } else {
                try {
                    JSONObject obj = new JSONObject(path);
                    int statusCode = obj.getInt("code");
                    // The JSON's own "code" must be 200; a successful HTTP call with any other
                    // code still calls onFailure, as does a body that is not JSON or lacks "code"
                    // or "data".
                    if (statusCode == 200) {
                        String url = obj.getString("data");
                        callback.onSuccess(url);
                    } else {
                        callback.onFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure();
                }
            }
        }
    }

    public interface Callback2 {
        void onSuccess(String url);

        void onFailure();
    }
}
