/*
 * Starts the download of a patch file described by a PatchInfo and forwards progress and results
 * to a DownloadListener. handleDownload first validates the URL, the verify type, the verify code
 * and the listener. It then reports DOWNLOAD and configures a download on the download package's
 * Shallow, with a new SDK OkHttp client, the retry count, main-thread callbacks and a digest
 * verifier. Only success reports DOWNLOADED. clear simply delegates to that Shallow.
 */
package me.ele.patch;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import me.ele.okhttp.OkHttpFactory;
import me.ele.patch.download.Cancellable;
import me.ele.patch.download.DownloadCallback;
import me.ele.patch.download.VerifyHandler;
import me.ele.patch.download.builtin.DigestVerifyHandler;
import me.ele.patch.exposed.DownloadListener;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.model.PatchInfo;
import me.ele.patch.report.Reporter;
import me.ele.patch.report.Status;

class PatchDownloader {
    private me.ele.patch.download.Shallow shallow;

    public PatchDownloader(Context context) {
        shallow = me.ele.patch.download.Shallow.with(context);
    }

    public void clear() {
        shallow.clear();
    }

    public Cancellable handleDownload(
            boolean useInternal,
            int retryTimes,
            PatchInfo patchInfo,
            final DownloadListener listener
    ) {
        // Invalid input returns Cancellable.NONE without starting any transfer. preCheck has
        // already sent the failure to the listener, if there was one.
        if (!preCheck(patchInfo, listener)) {
            return Cancellable.NONE;
        }

        // Computed once, so the DOWNLOAD and DOWNLOADED reports use the same type.
        final PatchType type = PatchType.of(patchInfo.getType());
        Reporter.report(Status.DOWNLOAD, type);

        return shallow
                .download(
                        patchInfo.getUrl(),
                        OkHttpFactory.newSdkClient(false, false)
                )
                .useInternal(useInternal)
                .retryTimes(retryTimes)
                .callbackOnMain(true)
                .verifyCode(patchInfo.getVerifyCode())
                .verifyHandler(findHandler(patchInfo.getVerifyType()))
                .execute(new DownloadCallback() {
                    @Override
                    public void onProgressChanged(int progress) {
                        listener.onProgressChanged(progress);
                    }

                    @Override
                    public void onCancelled() {
                        listener.onDownloadCancelled();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        listener.onDownloadFailure(t);
                    }

                    @Override
                    public void onSuccess(File result) {
                        Reporter.report(Status.DOWNLOADED, type);
                        listener.onDownloadSuccess(result);
                    }
                });
    }

    private boolean preCheck(PatchInfo patchInfo, DownloadListener listener) {
        String url = patchInfo.getUrl();
        String verifyType = patchInfo.getVerifyType();
        String verifyCode = patchInfo.getVerifyCode();

        // All three strings must be non-empty and the listener non-null. Example: a verifyType of
        // "" fails here even when the URL and code are set.
        if (TextUtils.isEmpty(url)
                || TextUtils.isEmpty(verifyType)
                || TextUtils.isEmpty(verifyCode)
                || listener == null) {
            // With no listener there is nobody to notify, so the method just returns false.
            if (listener != null) {
                Util.wrapToMain(DownloadListener.class, listener)
                        .onDownloadFailure(
                                new IllegalArgumentException(
                                        "url or verifyType or verifyCode is illegal"
                                )
                        );
            }
            return false;
        }
        return true;
    }

    /**
     * preCheck already rejects an empty verifyType, so calls coming from handleDownload always get
     * a DigestVerifyHandler. The FAILURE branch applies only to other callers.
     */
    private VerifyHandler findHandler(String verifyType) {
        if (TextUtils.isEmpty(verifyType)) {
            return VerifyHandler.FAILURE;
        }
        return new DigestVerifyHandler(verifyType);
    }
}
