/*
 * No-op versions of every DownloadCallback method, so callers override only what they need. Being
 * abstract, it is used through anonymous subclasses, as Builder.execute does.
 */
package me.ele.patch.download;

import java.io.File;

public abstract class SimpleDownloadCallback implements DownloadCallback {
    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onFailure(Throwable e) {

    }

    @Override
    public void onCancelled() {

    }
}
