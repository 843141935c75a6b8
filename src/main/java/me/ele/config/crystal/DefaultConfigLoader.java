/*
 * Handles the local config files. readAssetConfig returns the bundled default file's text, and
 * loadConfig reads the per-env cache file, decrypts it and offers it to the repository as
 * SOURCE_REMOTE. saveConfig writes a new cache file off the main thread. Each load ends by
 * reporting a LoadStatus code to the listeners on the main thread. The cache file path is the
 * settings cache directory plus /env, for example .../crystal/prod.
 */
package me.ele.config.crystal;

import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.ele.config.FileUtils;
import me.ele.config.util.AppUtils;
import me.ele.config.util.ThreadUtils;

public class DefaultConfigLoader extends ConfigModule {

    public static final String DEFAULT_CONFIG_FILE = "crystal_default_config.txt";
    private String cacheDir;


    private String configContent;

    /**
     * A single Runnable instance, so setAutoLoad can cancel a pending post before posting it
     * again.
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadConfig();
        }
    };


    DefaultConfigLoader() {
        // Dereferences CrystalManager's settings directly, so those settings must exist before
        // construction.
        this.cacheDir = CrystalManager.getInstance().getSettings().getCacheDir();
    }

    /**
     * 读取本地asset中的文件配置.
     */
    public String readAssetConfig() {

        // Returns null when settings, context or assets are missing, or when the file cannot be
        // opened or read; a stream that was opened is closed in every case.
        if (getSettings() == null || getSettings().getContext() == null || getSettings()
                .getContext()
                .getAssets() == null) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = getSettings().getContext().getAssets().open(DEFAULT_CONFIG_FILE);
            return FileUtils.readStream(inputStream);
        } catch (IOException e) {
        } catch (Throwable e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
        return null;
    }

    public void setAutoLoad(boolean value) {
        // true runs the load on the main thread: inline when already there, otherwise by
        // cancelling any pending post and posting again, so repeated calls leave one queued load.
        // false runs it on a background thread.
        if (value) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ThreadUtils.cancelMainTask(this.loadTask);
                ThreadUtils.postToMain(this.loadTask);
            } else {
                loadConfig();
            }
        } else {
            ThreadUtils.runInBackground(this.loadTask);
        }
    }


    private void loadConfig() {
        // A cache directory that had to be created on this call counts as not ready, so a first
        // start reports STATUS_NOT_READY rather than a missing file.
        if (ensureCacheDir() && getSettings() != null && getDataManager() != null) {

            String fileLocation = this.cacheDir + "/" + getSettings().getEnv();
            if (FileUtils.fileExists(fileLocation)) {
            } else {
                notifyStatus(CrystalConstants.LoadStatus.STATUS_FILE_MISSING);
                return;

            }
            try {
                File file = new File(fileLocation);
                final String content = FileUtils.readFile(file);
                if (TextUtils.isEmpty(content)) {

                    notifyStatus(CrystalConstants.LoadStatus.STATUS_EMPTY);
                } else {

                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        deliverConfig(content);
                    } else {
                        ThreadUtils.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                deliverConfig(content);
                            }
                        });
                    }
                }
            } catch (Exception e) {

                // With debugEnabled the exception is rethrown to the calling thread; otherwise it
                // becomes STATUS_ERROR.
                if (CrystalManager.getInstance().getSettings() != null
                        && CrystalManager.getInstance().getSettings().isDebugEnabled()) {
                    throw e;
                } else {
                    notifyStatus(CrystalConstants.LoadStatus.STATUS_ERROR);
                }
            }
        } else {

            notifyStatus(CrystalConstants.LoadStatus.STATUS_NOT_READY);
            return;
        }
    }


    /**
     * The cached text is the still-encrypted push payload, hence the decrypt. As SOURCE_REMOTE it
     * is applied only while no uuid is stored, as on first start or after refresh. STATUS_OK is
     * reported even when the text was refused, and no changed-key callbacks are sent from here.
     */
    private void deliverConfig(String content) {
        if (getDataManager() == null) {
            return;
        }

        getDataManager().isUpdateNeeded(getDataManager().decryptData(content), SOURCE_REMOTE);
        getDataManager().notifyStatus(CrystalConstants.LoadStatus.STATUS_OK);
    }

    private void notifyStatus(final int status) {
        // Delivers the status on the main thread, either inline or by posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (getDataManager() != null) {
                getDataManager().notifyStatus(status);
            }
        } else {
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (getDataManager() != null) {
                        getDataManager().notifyStatus(status);
                    }
                }
            });
        }
    }


    public void saveConfig(final String content) {
        if (getSettings() == null) {
            return;
        }

        //uuid
        final String freshId = getSettings().getUuid();

        if (getSettings() != null) {
            if (AppUtils.isMainProcess(getSettings().getContext())) {
            } else {
                return;
            }
        } else {
            return;
        }

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                String fileName = DefaultConfigLoader.this.cacheDir + "/" + getSettings().getEnv();
                File tmpFile = new File(fileName + ".bak");

                // Writing to a .bak file first and renaming after a successful write means a
                // failed write leaves the previous cache file in place; the uuid is saved only
                // after such a write.
                if (FileUtils.writeFile(content, tmpFile)) {

                    File targetFile = new File(fileName);
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }

                    tmpFile.renameTo(targetFile);
                    if (getSettings() != null) {
                        FileUtils.saveUuid(getSettings().getContext(), freshId);
                    }
                }
            }
        });
    }


    /**
     * mkdir creates only the last directory level; this returns false after creating it and true
     * only if it already existed.
     */
    private boolean ensureCacheDir() {
        File dir = new File(this.cacheDir);
        if (!dir.exists()) {

            dir.mkdir();
            return false;

        }
        return true;
    }

}
