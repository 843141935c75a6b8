/*
 * Supplies image bytes to the loader over OkHttp when useOkHttp is set, and falls back to the base
 * downloader when it is not. Every OkHttp request carries casinoFlag as its Boolean tag and passes
 * through CasinoInterceptor. android.resource URIs are opened through the content resolver.
 */
package me.ele.wp.common.commonutils.image;

import android.content.Context;
import android.net.Uri;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import me.ele.wp.casino.CasinoMetricListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zentera.CasinoInterceptor;

public class OkHttpImageDownloader extends BaseImageDownloader {
    /**
     * Both flags are static and read on each request, so changing them affects every downloader
     * from the next download on.
     */
    public static boolean useOkHttp = true;
    public static boolean casinoFlag = true;
    private OkHttpClient httpClient;

    public OkHttpImageDownloader(Context context) {
        super(context);
        // Requests marked with casinoFlag go through Casino/Cronet (zentera) as the forked OkHttp did.
        httpClient = new OkHttpClient.Builder().addInterceptor(new CasinoInterceptor(CasinoMetricListener.NONE)).build();
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        if (!useOkHttp) {
            return super.getStreamFromNetwork(imageUri, extra);
        }

        // The casino mark is the request's Boolean tag (the forked OkHttp's useCasino(casinoFlag)).
        Request request = new Request.Builder().url(imageUri).tag(Boolean.class, casinoFlag).build();
        Response response = httpClient.newCall(request).execute();
        // With no response or no body, the base downloader fetches the URI again on its own.
        if (response == null) {
            return super.getStreamFromNetwork(imageUri, extra);
        }
        ResponseBody body = response.body();
        if (body == null) {
            return super.getStreamFromNetwork(imageUri, extra);
        }

        InputStream is = body.byteStream();
        // contentLength is -1 when the length is unknown, and the cast keeps that value; the
        // stream is wrapped so the loader can read the expected size.
        int contentLength = (int) body.contentLength();
        return new ContentLengthInputStream(is, contentLength);
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        // Resource URIs are opened through the content resolver, and other schemes go to the base
        // class.
        if (imageUri.startsWith("android.resource://")) {
            return context.getContentResolver().openInputStream(Uri.parse(imageUri));
        }
        return super.getStreamFromOtherSource(imageUri, extra);
    }
}
