/*
 * Caches one advertisement record and its picture. The constructor reloads the record saved in
 * SharedPreferences. loadAdInfo fetches a fresh record, then a background executor saves it and
 * downloads the picture into the activity's cache directory when the URL changed or the file is
 * missing. getCachedPicPath gives the picture path only to a logged-in user, and only when a
 * picture URL exists and the file is on disk. The user field is set by member injection after
 * construction, so callers that read it must run after injection.
 */
package me.ele.youcai.restaurant.component;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import me.ele.omniknight.scope.OmniScope;
import me.ele.wp.common.commonutils.FileUtils;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.AdApi;
import me.ele.youcai.restaurant.model.AdInfo;
import me.ele.youcai.restaurant.utils.FileWriteUtils;
import me.ele.youcai.restaurant.utils.HttpUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;

@OmniScope
public class AdCache {
    /**
     * The leading slash is needed because the name is appended straight to the cache directory's
     * path string, e.g. /data/cache becomes /data/cache/ad_info_cache_pic.jpg.
     */
    public static final String picFileName = "/ad_info_cache_pic.jpg";

    public AdInfo adInfo;

    public ExecutorService executor;

    @Inject
    public UserSession user;

    @Inject
    public AdCache() {
        init();
    }

    public void init() {
        // Null when nothing was saved; hasAdPic, getJumpUrl and getAdInfo each handle that null.
        adInfo = SharedPreferencesUtil.getObject("adInfo", AdInfo.class);
        // Picture fetches run on this pool, never on the caller's thread.
        executor = Executors.newCachedThreadPool();
    }

    public boolean hasAdPic() {
        return adInfo != null && !TextUtils.isEmpty(adInfo.getPicUrl());
    }

    public String getJumpUrl() {
        return adInfo == null ? "" : adInfo.getJumpUrl();
    }

    @Nullable
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Returns null unless all three checks pass, and it reads the injected user field, so
     * injection must have happened first.
     */
    public String getCachedPicPath(Activity activity) {
        String filePath = activity.getCacheDir() + picFileName;
        File file = new File(filePath);
        if (user.isLoggedIn() && hasAdPic() && file.exists()) {
            return filePath;
        }

        return null;
    }

    /**
     * 访问广告接口
     */
    public void loadAdInfo(final Activity activity) {

        YcApiService.createService(AdApi.class).getAdByLocation(new BaseResponseCallback<AdInfo>(activity) {
            @Override
            public void onSuccess(AdInfo data, Response response, int flag, String message) {
                onAdInfoLoaded(data, response, flag, message);
            }

            public void onAdInfoLoaded(AdInfo data, Response response, int flag, String message) {
                // The previous URL is captured before the field is overwritten, so startPicFetch
                // can tell whether the picture changed; with no earlier record it compares against
                // the empty string.
                String oloPicUrl = adInfo == null ? "" : adInfo.getPicUrl();
                AdCache.this.adInfo = data;
                startPicFetch(activity, oloPicUrl);
            }

            @Override
            public void onSuccessButNull(Response response, int flag, String message) {
                super.onSuccessButNull(response, flag, message);
                // A successful but empty response clears both the in-memory and the saved record,
                // so hasAdPic turns false and getCachedPicPath returns null even if an old file
                // remains.
                adInfo = null;
                SharedPreferencesUtil.putObject("adInfo", adInfo);
            }

            // Network and HTTP failures leave the current record and picture untouched.
            @Override
            public void onFailureHttpError(Response response, int flag, String message) {

            }

            @Override
            public void onFailureNoNetwork(Throwable t) {

            }
        });
    }

    private void startPicFetch(final Activity activity, final String oldPicUrl) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The worker saves whatever adInfo holds when it runs, not a value captured at
                // callback time.
                SharedPreferencesUtil.putObject("adInfo", adInfo);
                File file = new File(activity.getCacheDir() + picFileName);
                // Downloads only when the URL changed or the file is gone; e.g. the same URL with
                // the file present skips the fetch.
                if (!TextUtils.equals(oldPicUrl, adInfo.getPicUrl()) || !file.exists()) {
                    refreshPicFile(activity, adInfo.getPicUrl());
                }
            }
        });
    }

    private void refreshPicFile(Activity activity, String picUrl) {
        File file = new File(activity.getCacheDir() + picFileName);
        // The old picture is removed before downloading, so a failed fetch leaves no file and
        // getCachedPicPath returns null.
        FileUtils.deleteRecursively(file);

        ResponseBody responseBody;
        try {
            responseBody = HttpUtils.fetchResponseBody(picUrl);
            savePicToFile(responseBody, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void savePicToFile(ResponseBody picBody, File outputFile) {
        // Nothing was fetched, so the file stays deleted.
        if (picBody == null) {
            return;
        }

        try {
            FileWriteUtils.writeBytes(outputFile, picBody.bytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The body is closed whether or not the write succeeded.
            picBody.close();
        }
    }

}
